/*
 * A View whose background is a GradientDrawable supplied by callers, with static helpers that map
 * gradient orientations to int codes 0 to 7 and back. It also holds the default color and interval
 * constants that LightUpStore and LightUpColorSettings use.
 */
package com.appspot.sohguanh.LightUpAd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class LightUpView  extends View
{
    //Default background color is white
    public static int DEFAULT_BKGRD_COLOR = Color.WHITE;
    //Default background change interval is 3
    public static int DEFAULT_BKGRD_CHANGE_INTERVAL = 3;	
    //Default orientation is from top-bottom
    public static GradientDrawable.Orientation DEFAULT_BKGRD_COLOR_DIR = GradientDrawable.Orientation.TOP_BOTTOM;
    
    private static String TAG = "LightUpView";
	private Resources m_resources; 
	private GradientDrawable m_gradDrawable;
	
	
	/**
	 * The codes step 45 degrees at a time, starting from TOP_BOTTOM at 0, with TR_BL at 1 and so
	 * on to TL_BR at 7. Any other value falls back to TOP_BOTTOM; for example, 9 gives TOP_BOTTOM.
	 */
	public static GradientDrawable.Orientation getGradientOrientation(int orientation)
	{
		return (orientation == 0 ? GradientDrawable.Orientation.TOP_BOTTOM :
				orientation == 1 ? GradientDrawable.Orientation.TR_BL :
				orientation == 2 ? GradientDrawable.Orientation.RIGHT_LEFT :
				orientation == 3 ? GradientDrawable.Orientation.BR_TL :
				orientation == 4 ? GradientDrawable.Orientation.BOTTOM_TOP :
				orientation == 5 ? GradientDrawable.Orientation.BL_TR :
				orientation == 6 ? GradientDrawable.Orientation.LEFT_RIGHT :
				orientation == 7 ? GradientDrawable.Orientation.TL_BR : GradientDrawable.Orientation.TOP_BOTTOM);
	}
	
	/**
	 * The inverse of getGradientOrientation; for example, BOTTOM_TOP gives 4, and
	 * getGradientOrientation(4) gives BOTTOM_TOP again. An orientation not listed here gives 0.
	 */
	public static int getGradientInt(GradientDrawable.Orientation orientation)
	{
		return (orientation == GradientDrawable.Orientation.TOP_BOTTOM ? 0 :
			orientation == GradientDrawable.Orientation.TR_BL ? 1 :
			orientation == GradientDrawable.Orientation.RIGHT_LEFT ? 2 :
			orientation == GradientDrawable.Orientation.BR_TL ? 3 :
			orientation == GradientDrawable.Orientation.BOTTOM_TOP ? 4 :
			orientation == GradientDrawable.Orientation.BL_TR ? 5 :
			orientation == GradientDrawable.Orientation.LEFT_RIGHT ? 6 :
			orientation == GradientDrawable.Orientation.TL_BR ? 7 : 0);
		
	}
	
	/**
	 * All three constructors call init, so m_resources is set whichever one inflation uses.
	 */
	public LightUpView(Context context)
	{
		super(context);
		init();
	}

	public LightUpView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);        
		init();
	}
	
	public LightUpView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);     
		init();
	}
	
	public GradientDrawable getBackgrdColor() 
	{
		return m_gradDrawable;
	}

	/**
	 * Keeps the drawable so getBackgrdColor returns the same object that is drawn as the
	 * background.
	 */
	public void setBackgrdColor(GradientDrawable gradientDrawable) 
	{
		m_gradDrawable = gradientDrawable;
		setBackgroundDrawable(m_gradDrawable);
	}
	
	private void init()
	{
		m_resources = this.getResources();
	}
}
