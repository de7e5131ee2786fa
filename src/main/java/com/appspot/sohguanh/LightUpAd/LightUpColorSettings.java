/*
 * Lets the user pick three background colors and a change interval, then returns them to the
 * activity that started it. Values come from the saved state when the activity is recreated, or
 * otherwise from the launching intent's extras. A color chooser started for result edits the
 * colors, and a 20-entry spinner edits the interval; OK sends them back under the same extra keys.
 * Alongside this it loads banners and interstitials from several ad networks, swaps paired banners
 * every 15 seconds and may show one interstitial when the activity finishes.
 */
package com.appspot.sohguanh.LightUpAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.appbrain.AppBrain;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.mobfox.sdk.interstitialads.InterstitialAd;
import com.mobfox.sdk.interstitialads.InterstitialAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Map;
import java.util.Random;

public class LightUpColorSettings extends Activity
{
	/**
	 * Request codes tell onActivityResult which of the three swatches a chooser result belongs to.
	 */
	private final static int PICK_COLOR_REQUEST_1 = 1;
	private final static int PICK_COLOR_REQUEST_2 = 2;
	private final static int PICK_COLOR_REQUEST_3 = 3;
	
	private static String TAG = "LightUpColorSettings";
	private MyImageView m_imgTextColor1;
	private MyImageView m_imgTextColor2;
	private MyImageView m_imgTextColor3;
	/**
	 * Current colors as ARGB ints; onSaveInstanceState saves them and the OK button returns them.
	 */
	private int m_textColor1;
	private int m_textColor2;	
	private int m_textColor3;		
	/**
	 * Spinner position, 0 to 19, kept current by SelectedDropDown; OK adds 1 before returning it.
	 */
	private int m_changeInterval;
	private Button m_btnTextColor1;
	private Button m_btnTextColor2;
	private Button m_btnTextColor3;
	private Button m_btnOk;
	private Button m_btnCancel;
	private Button m_btnDefault;
	/**
	 * One intent is reused for all three color buttons; only the request code tells the results
	 * apart.
	 */
	private Intent m_colorIntent;
	/**
	 * adView and adView3 form one pair and adView2 and adView4 another; the rotation runnable
	 * keeps one banner of each pair visible.
	 */
	private Banner adView;
	private com.mobfox.sdk.bannerads.Banner adView2;
	private InMobiBanner adView3;
	private InMobiBanner adView4;	
	private InterstitialAd mobfoxInterstitial;	
	private InMobiInterstitial inmobiInterstitial;
	private Resources m_resources; 
	private Spinner m_spinner;	
	/**
	 * The handler reposts m_runnable to drive the banner rotation, and onDestroy removes it.
	 */
	private Handler m_handler;
	private Runnable m_runnable;	
	
	/**
	 * Must run after setContentView, because every findViewById here depends on the inflated
	 * layout.
	 */
	private void init(Bundle savedInstanceState)
	{
		m_resources = this.getResources();

		m_colorIntent = new Intent();
		m_colorIntent.setClass(this, MyColorChooser.class);
		
		m_imgTextColor1 = (MyImageView)findViewById(R.id.imgColor1);
		
		m_imgTextColor2 = (MyImageView)findViewById(R.id.imgColor2);
		
		m_imgTextColor3 = (MyImageView)findViewById(R.id.imgColor3);		
		
		//This is the case when orientation change or user navigate out, or change from 1 orientation to another
		//Remember any values of different textColor choosen by user
		if (savedInstanceState != null)
		{
			m_textColor1 = savedInstanceState.getInt("m_textColor1");
			m_textColor2 = savedInstanceState.getInt("m_textColor2");
			m_textColor3 = savedInstanceState.getInt("m_textColor3");
			m_changeInterval = savedInstanceState.getInt("m_changeInterval"); //spinner use 0 index 
		}
		else
		{	
			// First launch: read the caller's extras, falling back to the LightUpView defaults for
			// any extra that is missing; the interval is used directly as a 0-based spinner
			// position.
			m_textColor1 = getIntent().getIntExtra("bkgrdColor1", LightUpView.DEFAULT_BKGRD_COLOR);
			m_textColor2 = getIntent().getIntExtra("bkgrdColor2", LightUpView.DEFAULT_BKGRD_COLOR);
			m_textColor3 = getIntent().getIntExtra("bkgrdColor3", LightUpView.DEFAULT_BKGRD_COLOR);
			m_changeInterval = getIntent().getIntExtra("changeInterval", LightUpView.DEFAULT_BKGRD_CHANGE_INTERVAL); //spinner use 0 index                 
		}
		// The second argument is true only for pure white, and the same rule is applied wherever a
		// swatch is repainted.
		if (m_textColor1 == Color.WHITE)
			m_imgTextColor1.setImageDrawable(new ColorDrawable(m_textColor1), true);
		else
			m_imgTextColor1.setImageDrawable(new ColorDrawable(m_textColor1), false);
		if (m_textColor2 == Color.WHITE)
			m_imgTextColor2.setImageDrawable(new ColorDrawable(m_textColor2), true);
		else
			m_imgTextColor2.setImageDrawable(new ColorDrawable(m_textColor2), false);
		if (m_textColor3 == Color.WHITE)
			m_imgTextColor3.setImageDrawable(new ColorDrawable(m_textColor3), true);
		else
			m_imgTextColor3.setImageDrawable(new ColorDrawable(m_textColor3), false);
		
        //Spinner to choose period for the changing of background color to happen
        m_spinner = (Spinner) findViewById(R.id.spinnerInterval);
        // The labels run from "1" to "20", so spinner position p shows p+1; for example, position
        // 2 shows "3".
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
                R.layout.spinner_view, new String[] {"1", "2","3", "4","5", "6","7", "8","9", "10","11","12","13","14","15","16","17","18","19", "20" });    
        aa.setDropDownViewResource(R.layout.spinner_view_dropdown);
        
        m_spinner.setAdapter(aa);
        // The listener is attached before setSelection, so the restored position also passes
        // through SelectedDropDown.
        m_spinner.setOnItemSelectedListener (new SelectedDropDown(this));
        m_spinner.setSelection(m_changeInterval);
        
		//Popup Color chooser on button click
		m_btnTextColor1 = (Button)findViewById(R.id.btnTextColor1);
		m_btnTextColor1.setOnClickListener( new OnClickListener()
        {
			public void onClick(View v)
			{
				// The chosen color comes back through onActivityResult with request code 1.
				startActivityForResult(m_colorIntent, PICK_COLOR_REQUEST_1);
			}
        });

        m_btnTextColor2 = (Button)findViewById(R.id.btnTextColor2);
        m_btnTextColor2.setOnClickListener( new OnClickListener()
        {
			public void onClick(View v)
			{
				startActivityForResult(m_colorIntent, PICK_COLOR_REQUEST_2);
			}
        });
        
        m_btnTextColor3 = (Button)findViewById(R.id.btnTextColor3);
        m_btnTextColor3.setOnClickListener( new OnClickListener()
        {
			public void onClick(View v)
			{
				startActivityForResult(m_colorIntent, PICK_COLOR_REQUEST_3);
			}
        });
                
        m_btnOk = (Button)findViewById(R.id.ok);
        m_btnOk.setOnClickListener( new OnClickListener()
        {
			public void onClick(View v)
			{
				Intent resultIntent = new Intent ();
				resultIntent.putExtra("bkgrdColor1", m_textColor1);
				resultIntent.putExtra("bkgrdColor2", m_textColor2);
				resultIntent.putExtra("bkgrdColor3", m_textColor3);
				resultIntent.putExtra("changeInterval", m_changeInterval+1);  // spinner uses 0 index so +1 to make user understand it uses 1 index
				// RESULT_OK tells OK apart from Cancel and the back key, which give RESULT_CANCELED
				// with no data.
				setResult(RESULT_OK,resultIntent);
				// The result must be set before finish so the caller receives the colors and the
				// interval.
				finish();
			}
        });
        
        m_btnCancel = (Button)findViewById(R.id.cancel);
        m_btnCancel.setOnClickListener( new OnClickListener()
        {
			public void onClick(View v)
			{
				finish();
			}
        });

        m_btnDefault = (Button)findViewById(R.id.defualt);
        m_btnDefault.setOnClickListener( new OnClickListener()
        {
			public void onClick(View v)
			{
				// Only this screen's values change; the caller sees them only if OK is pressed
				// afterwards.
				m_textColor1 = m_textColor2 = m_textColor3 = Color.WHITE;
				m_imgTextColor1.setImageDrawable(new ColorDrawable(m_textColor1), true);
				m_imgTextColor2.setImageDrawable(new ColorDrawable(m_textColor2), true);
				m_imgTextColor3.setImageDrawable(new ColorDrawable(m_textColor3), true);
				m_changeInterval = 0;
				m_spinner.setSelection(0);				//Default is white, and interval to change is 1
             }
        });
        adView = (Banner) findViewById(R.id.adView);    
        adView2 = (com.mobfox.sdk.bannerads.Banner) findViewById(R.id.adView2);
        adView2.setInventoryHash("YOUR_MOBFOX_INVENTORY_HASH");	
        adView2.setRefresh(10);
		adView2.load();
		// The two InMobi banners are built in code at 320x50 and are not taken from the layout;
		// each is wrapped in a FrameLayout and centred in rlTop or rlBottom below.
		adView3 = new InMobiBanner(this, 1431974249706079L);
		adView3.setBannerSize(320, 50);
		adView3.load();
		adView4 = new InMobiBanner(this, 1431974249706079L);
		adView4.setBannerSize(320, 50);
		adView4.load();	    			

		// Starting state: the layout banners are shown and the InMobi ones hidden, which the
		// runnable then toggles.
		adView.setVisibility(View.VISIBLE);
		adView3.setVisibility(View.GONE);
		adView2.setVisibility(View.VISIBLE);
		adView4.setVisibility(View.GONE);		
		
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.rlTop);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		FrameLayout fl = new FrameLayout(this);
		fl.addView(adView3);		
		rl.addView(fl, rlp);

		rl = (RelativeLayout)findViewById(R.id.rlBottom);		
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		fl = new FrameLayout(this);
		fl.addView(adView4);
		rl.addView(fl, rlp2);		
		
		//Swap the banners every 15 seconds
		m_handler = new Handler();
		// Each run flips each pair and reposts itself, so at 15 s adView3 and adView4 show, and at
		// 30 s adView and adView2 return. A pair in which neither banner is visible stays
		// unchanged.
		m_runnable = new Runnable()
		{
			@Override
			public void run() 
			{
				try
				{
					if (adView.getVisibility() == View.VISIBLE)  //StartApp        	
					{
						adView.setVisibility(View.GONE);
						adView3.setVisibility(View.VISIBLE); //InMobi
					}	
					else if (adView3.getVisibility() == View.VISIBLE)
					{
						adView3.setVisibility(View.GONE);
						adView.setVisibility(View.VISIBLE);
					}
					
					if (adView2.getVisibility() == View.VISIBLE)  //mobfox        	
					{
						adView2.setVisibility(View.GONE);
						adView4.setVisibility(View.VISIBLE); //InMobi
					}	
					else if (adView4.getVisibility() == View.VISIBLE)
					{
						adView4.setVisibility(View.GONE);
						adView2.setVisibility(View.VISIBLE);
					}
					
					// The repost is inside the try, so a NullPointerException thrown earlier in
					// this run ends the rotation.
					m_handler.postDelayed(m_runnable, 15*1000);
				}
				catch (NullPointerException npe){}
			}
		};	
		// The first swap happens 15 seconds after init.
		m_handler.postDelayed(m_runnable, 15*1000);
		
		// Nothing is loaded here; onDestroy may call load, and the listener shows the ad as soon
		// as it arrives.
		mobfoxInterstitial = new InterstitialAd(this);
	    mobfoxInterstitial.setListener(new InterstitialAdListener() 
		{
	        @Override
	        public void onInterstitialLoaded(InterstitialAd interstitial) 
	        {
	        	interstitial.show();
	        }

	        @Override
	        public void onInterstitialFailed(InterstitialAd interstitial,
	        		Exception e) 
	        {
	        }

	        @Override
	        public void onInterstitialShown(InterstitialAd interstitial) 
	        {
	        }

	        @Override
	        public void onInterstitialFinished() 
	        {
	        }

	        @Override
	        public void onInterstitialClosed(InterstitialAd interstitial) 
	        {
	        }

	        @Override
	        public void onInterstitialClicked(InterstitialAd interstitial) 
	        {
	        }

	    });
		// The inventory hash must be set before onDestroy calls load.
		mobfoxInterstitial.setInventoryHash("YOUR_MOBFOX_INVENTORY_HASH");

		//Implementation of InMobi Interstitial
        inmobiInterstitial = new InMobiInterstitial(LightUpColorSettings.this, 1506931726219L, new InMobiInterstitial.InterstitialAdListener2() {
            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {

            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {

            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {

            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {

            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {

            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {

            }

            @Override
            public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {

            }

            @Override
            public void onAdReceived(InMobiInterstitial inMobiInterstitial) {

            }
        });
        // Loaded up front so that isReady can already be true when onDestroy picks InMobi; all of
        // the listener's callbacks are empty.
        inmobiInterstitial.load();
		// AppBrain is initialised here, and onDestroy later asks it for an interstitial.
		AppBrain.init(this);
	}
	
	/**
	 * The chooser returns the picked color as the resultCode itself, not as an extra. The color is
	 * taken only when data is non-null and its "cancel" extra is false or absent; for example,
	 * request 2 with resultCode 0xFF800080 and no "cancel" extra sets m_textColor2 to purple. A
	 * null data leaves every color as it was.
	 */
	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		if (requestCode == PICK_COLOR_REQUEST_1)
		{
			if (data != null)
			{
				if (data.getBooleanExtra("cancel", false) == false)
				{
					m_textColor1 = resultCode;
					if (m_textColor1 == Color.WHITE)
						m_imgTextColor1.setImageDrawable(new ColorDrawable(m_textColor1), true);
					else
						m_imgTextColor1.setImageDrawable(new ColorDrawable(m_textColor1), false);
				}
			}			
		}
		else if (requestCode == PICK_COLOR_REQUEST_2)
		{
			if (data != null)
			{
				if (data.getBooleanExtra("cancel", false) == false)
				{
					m_textColor2 = resultCode; 
					if (m_textColor2 == Color.WHITE)
						m_imgTextColor2.setImageDrawable(new ColorDrawable(m_textColor2), true);
					else
						m_imgTextColor2.setImageDrawable(new ColorDrawable(m_textColor2), false);
				}
			}			
		}
		else if (requestCode == PICK_COLOR_REQUEST_3)
		{
			if (data != null)
			{
				if (data.getBooleanExtra("cancel", false) == false)
				{
					m_textColor3 = resultCode; 
					if (m_textColor3 == Color.WHITE)
						m_imgTextColor3.setImageDrawable(new ColorDrawable(m_textColor3), true);
					else
						m_imgTextColor3.setImageDrawable(new ColorDrawable(m_textColor3), false);			
				}
			}			
		}
	}
    
    /**
     * The keys must match the ones init reads from savedInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	outState.putInt("m_textColor1", m_textColor1);
    	outState.putInt("m_textColor2", m_textColor2);    	
    	outState.putInt("m_textColor3", m_textColor3);    	
    	outState.putInt("m_changeInterval", m_changeInterval);
    }
    
    /**
     * Keeps the activity as a Context and casts it back, so it must be built with a
     * LightUpColorSettings.
     */
    class SelectedDropDown implements OnItemSelectedListener  
    { 
    	private Context m_context;
    		  	 
    	public SelectedDropDown (Context context)
    		{ m_context = context;	}
    	
		/**
		 * Stores the 0-based position; the +1 happens only when OK is pressed.
		 */
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
		{
			((LightUpColorSettings) m_context).m_changeInterval = pos;
		}

		public void onNothingSelected(AdapterView<?> parent) 
		{
		}
  		  
	} 
    
	@Override
	public void onDestroy() 
	{ 
    	//removeCalbacks to prevent leaking the Handler
    	if (m_handler != null)
    		m_handler.removeCallbacks(m_runnable);				
        // nextInt(4) returns 0 to 3, so each network gets one chance in four each time the
        // activity finishes; none is shown when it is only recreated for a configuration change.
        Random random = new Random();
        int chance = random.nextInt(4);
        if(chance == 0 && isFinishing())
        {
			//InMobi
			if (inmobiInterstitial != null) 
			{            
				// If the InMobi ad has not finished loading, nothing is shown this time.
				if (inmobiInterstitial.isReady()) 
				{
					inmobiInterstitial.show();
				}
			}        
        }
        else if(chance == 1 && isFinishing())
        {
			//StartApp
	    	StartAppAd.showAd(this);        	
        }
        else if(chance == 2 && isFinishing())
        {
	        //MobFox
			if (mobfoxInterstitial != null)
				mobfoxInterstitial.load();        	
        }
        else if(chance == 3)
        {
			//AppBrain
			if (isFinishing()) 
			{
				// Shown only when the activity is really finishing, as in the other branches.
				AppBrain.getAds().showInterstitial(this);
			}        	
        }
		// The superclass call comes last, after the callbacks are removed and any interstitial is
		// requested.
		super.onDestroy();
	}

    /**
     * Order matters: requestWindowFeature must come before setContentView, and the ad SDKs are
     * initialised before init loads any banner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.disableSplash();
		InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID");
        setContentView(R.layout.shader_color);
        init(savedInstanceState);
    }    
}
