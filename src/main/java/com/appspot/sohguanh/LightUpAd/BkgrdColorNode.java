package com.appspot.sohguanh.LightUpAd;

/**
 * The three background colours and their change interval, stored and read together by LightUpStore.
 */
public class BkgrdColorNode
{
	public int m_bkgrdColor1;
	public int m_bkgrdColor2;
	public int m_bkgrdColor3;
	public int m_changeInterval;

	public BkgrdColorNode(int bkgrdColor1, int bkgrdColor2, int bkgrdColor3, int changeInterval)
	{
		m_bkgrdColor1 = bkgrdColor1;
		m_bkgrdColor2 = bkgrdColor2;
		m_bkgrdColor3 = bkgrdColor3;
		m_changeInterval = changeInterval;
	}
}
