/*
 * Persists background colors, the change interval and several integer and string options in a
 * SharedPreferences. All puts go through a single editor created in the constructor, and each put
 * commits at once. Each get reads the preferences directly and supplies a fixed default when the
 * key is absent. Change-listener registration is passed straight through to the preferences.
 */
package com.appspot.sohguanh.LightUpAd;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import java.util.Map;

public class LightUpStore 
{
	private static String TAG = "LightUpStore";
	private SharedPreferences m_appInfo;         
    /**
     * Reused for every put; each commit writes all the edits pending on it.
     */
    private SharedPreferences.Editor m_appInfoEditor;  
    private Map<String,?> m_mapAppInfo;
	
	public LightUpStore (SharedPreferences appSharedPref) 
	{
		m_appInfo = appSharedPref;	
        m_appInfoEditor = m_appInfo.edit();
	}
	
    /**
     * commit writes synchronously on the calling thread.
     */
    public void writeToDisk()
    {
    	//If return false, file didn't write. Doesn't do anything special on success
    	m_appInfoEditor.commit();				        	
    }
    
    //BkgrdColor are all saved together
    public void putBkgrdColorToStore(BkgrdColorNode bkgrdColorNode)
    {
		// The keys match the extra names that LightUpColorSettings reads and returns, so the same
		// names carry the data in both places.
		m_appInfoEditor.putInt("bkgrdColor1", bkgrdColorNode.m_bkgrdColor1);
		m_appInfoEditor.putInt("bkgrdColor2", bkgrdColorNode.m_bkgrdColor2);		
		m_appInfoEditor.putInt("bkgrdColor3", bkgrdColorNode.m_bkgrdColor3);
		m_appInfoEditor.putInt("changeInterval", bkgrdColorNode.m_changeInterval);

		// One commit covers all four values, so they are written together.
		writeToDisk();
    }
    
    public BkgrdColorNode getBkgrdColorFromStore()
    {    	
    	// Missing keys give the LightUpView defaults; with empty preferences this yields white
    	// three times and an interval of 3.
    	return new BkgrdColorNode(
    			m_appInfo.getInt("bkgrdColor1", LightUpView.DEFAULT_BKGRD_COLOR),
    			m_appInfo.getInt("bkgrdColor2", LightUpView.DEFAULT_BKGRD_COLOR),
    			m_appInfo.getInt("bkgrdColor3", LightUpView.DEFAULT_BKGRD_COLOR),
    			m_appInfo.getInt("changeInterval", LightUpView.DEFAULT_BKGRD_CHANGE_INTERVAL));
    }
    
    public void putSettingOption(int option)
    {
    	m_appInfoEditor.putInt("setting_option", option);
    	writeToDisk();
    }
    public int getSettingOption()
    {    	
    	return m_appInfo.getInt("setting_option", 0);//Default is 0
    }
    
    public void putUserOption(int option)
    {
    	m_appInfoEditor.putInt("user_option", option);
    	writeToDisk();
    }
    public int getUserOption()
    {    	
    	return m_appInfo.getInt("user_option", 1);//Default is 1
    }
    
    public void putUserAnim(int option)
    {
    	m_appInfoEditor.putInt("user_anim", option);
    	writeToDisk();
    }
    public int getUserAnim()
    {    	
    	return m_appInfo.getInt("user_anim", 1);//Default is 1
    }
    
    public void putUserAnimDuration (int secs)
    {
    	m_appInfoEditor.putInt("user_anim_duration", secs);
    	writeToDisk();
    }
    public int getUserAnimDuration()
    {    	
    	return m_appInfo.getInt("user_anim_duration", 1);//Default is 1 
    }
    
    public void putRingtone(String ringtone)
    {
    	m_appInfoEditor.putString("ringtone", ringtone);
    	writeToDisk();
    }
    public String getRingtone()
    {    	
    	return m_appInfo.getString("ringtone", null); //Default is NULL i.e. none
    }
    
    public void registerOnSharedPreferenceChangeListener (OnSharedPreferenceChangeListener listener)
    {
    	m_appInfo.registerOnSharedPreferenceChangeListener(listener);
    }
    
    public void unregisterOnSharedPreferenceChangeListener (OnSharedPreferenceChangeListener listener)
    {
    	m_appInfo.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
