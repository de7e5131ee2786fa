/*
 * Lets the user pick a ringtone, shows its URI as text, saves it to private preferences and
 * returns it to the calling activity, while rotating banner adverts and sometimes showing an
 * interstitial on exit. onCreate starts the advert SDKs, inflates the layout and calls init. init
 * wires the buttons, restores the shown ringtone from saved state or the store, and starts a
 * Handler loop that swaps banner pairs. The picker's answer comes back through onActivityResult
 * into the text view, which holds the choice until OK writes it out, and onSaveInstanceState keeps
 * it across recreation. onDestroy stops the loop and, when finishing, picks one of four
 * interstitials at random.
 */
package com.appspot.sohguanh.LightUpAd;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class RingtoneSettings extends Activity {
	/**
	 * TAG also names the SharedPreferences file opened in getStore, so renaming the class changes
	 * which stored settings are read.
	 */
	private static String TAG = RingtoneSettings.class.getSimpleName();
	//for the ringtone picker on response
	private static final int PICK_RINGTONE_REQUEST = 1;

	private Button    m_btnRingtone;
	private Button    m_btnOk;
	private Button    m_btnCancel;
	private TextView  m_txtRingtone;
			
	/**
	 * Null until first use; read it through getStore, which creates it lazily.
	 */
	private LightUpStore m_store;
	
	//For rotating adverts. Every 15s change the banner
	private Runnable m_runnable;
	/**
	 * Created in init on the main thread, so the rotation runnable runs on the UI thread, where
	 * changing view visibility is allowed.
	 */
	private Handler  m_handler;
			
	/**
	 * The four banners form two pairs swapped by the runnable: adView with adView3, and adView2
	 * with adView4; adView3 is placed in rlTop and adView4 in rlBottom.
	 */
	private Banner adView;
	private com.mobfox.sdk.bannerads.Banner adView2;
	private InMobiBanner adView3;	
	private InMobiBanner adView4;
	
    /**
     * inmobiInterstitial is loaded in init so isReady can already be true in onDestroy, while
     * mobfoxInterstitial is only loaded from onDestroy.
     */
    private InMobiInterstitial inmobiInterstitial;
    private InterstitialAd mobfoxInterstitial;
    	
	private LightUpStore getStore(){
		if ( m_store == null ){
			m_store = new LightUpStore(getSharedPreferences(TAG, MODE_PRIVATE));
		}
		return m_store;
	}
	
	/**
	 * Must run after setContentView, since every findViewById here expects the ringtone_setup
	 * views; a missing view would throw on its first use below.
	 */
	private void init(Bundle savedInstanceState){    				

		//The RINGTONE button
        m_btnRingtone = (Button) findViewById(R.id.btnRingtone);
        m_btnRingtone.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
            	
				   Intent ringtonePickerIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
				   // With the silent option hidden the picker offers only ringtones, and its
				   // answer arrives in onActivityResult under PICK_RINGTONE_REQUEST.
				   ringtonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
				   ringtonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
				   ringtonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,
		        	        getResources().getString(R.string.sel_ringtone));
		            
				   startActivityForResult(ringtonePickerIntent,PICK_RINGTONE_REQUEST);
				
			}
		});
                
        //selected Ringtone textview
        m_txtRingtone = (TextView) findViewById(R.id.txtRingtone);
        
        // Saved state takes priority over the store so that a pick made but not yet confirmed with
        // OK survives a rotation.
        if (savedInstanceState != null){
        	//then set the value back
        	m_txtRingtone.setText(savedInstanceState.getString("m_txtRingtone"));
        } else {
        	//then set the value from store
        	m_txtRingtone.setText(getStore().getRingtone());
        }
        
        //"OK" button
        m_btnOk = (Button) findViewById(R.id.btnOk);
        m_btnOk.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				// Saves whatever the text view shows; if nothing new was picked, this writes back
				// the value already stored.
				String ringtone = m_txtRingtone.getText().toString();
				getStore().putRingtone(ringtone);
				
				Intent returnIntent = new Intent();
				returnIntent.putExtra("ringtone",ringtone);
				// RESULT_OK means OK with the "ringtone" extra, result 1 means cancel with no data,
				// and the back key gives RESULT_CANCELED; the caller tells them apart by these codes.
				setResult(RESULT_OK,returnIntent);
							
				finish();					
				
			}
		});
        
        //"Cancel" button
        m_btnCancel = (Button) findViewById(R.id.btnCancel);
        m_btnCancel.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				setResult(1,null);
			
				finish();
				
			}
		});

        //startapp banner
        adView = (Banner) findViewById(R.id.adView);

        //mobfox banner
        adView2 = (com.mobfox.sdk.bannerads.Banner) findViewById(R.id.adView2);
        adView2.setInventoryHash("YOUR_MOBFOX_INVENTORY_HASH");
        adView2.setRefresh(10);
        adView2.load();
        
        //inmobi banners
        adView3 = new InMobiBanner(RingtoneSettings.this, 1431974249706079L);
        adView3.setBannerSize(320, 50);
        adView3.load();
        
        adView4 = new InMobiBanner(RingtoneSettings.this, 1431974249706079L);
        adView4.setBannerSize(320, 50);
        adView4.load();
        
        // Each pair starts with one banner visible and its partner GONE; the runnable only flips a
        // pair when one of its two is visible.
        adView.setVisibility(View.VISIBLE);
        adView3.setVisibility(View.GONE);
        
        adView2.setVisibility(View.VISIBLE);
        adView4.setVisibility(View.GONE);
        
        //Setting the advert - top banner - inmobi
        RelativeLayout rlTop = (RelativeLayout) findViewById(R.id.rlTop);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                 ViewGroup.LayoutParams.WRAP_CONTENT,
                 ViewGroup.LayoutParams.WRAP_CONTENT);
             params.addRule(RelativeLayout.CENTER_IN_PARENT);
             FrameLayout fl = new FrameLayout(RingtoneSettings.this);
             fl.addView(adView3);
             rlTop.addView(fl,params);

        //Setting the advert - bottom banner - inmobi
        RelativeLayout rlBottom = (RelativeLayout) findViewById(R.id.rlBottom);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                 ViewGroup.LayoutParams.WRAP_CONTENT,
                 ViewGroup.LayoutParams.WRAP_CONTENT);
             params2.addRule(RelativeLayout.CENTER_IN_PARENT);
             FrameLayout fl2 = new FrameLayout(RingtoneSettings.this);
             fl2.addView(adView4);
             rlBottom.addView(fl2,params2);

        //Handler to rotate adverts
		m_handler = new Handler();
		m_runnable = new Runnable() {				
			@Override
			public void run() {		
				
				try {
					
					// Worked example: at 15s adView goes GONE and adView3 VISIBLE, at 30s they
					// swap back; a pair with neither banner visible stays hidden.
					if ( adView.getVisibility() == View.VISIBLE ){
						adView.setVisibility(View.GONE);
						adView3.setVisibility(View.VISIBLE);
					} else
					if ( adView3.getVisibility() == View.VISIBLE ){
						adView3.setVisibility(View.GONE);
						adView.setVisibility(View.VISIBLE);						
					}
					
					if ( adView2.getVisibility() == View.VISIBLE ){
						adView2.setVisibility(View.GONE);
						adView4.setVisibility(View.VISIBLE);
					} else
					if ( adView4.getVisibility() == View.VISIBLE ){
						adView4.setVisibility(View.GONE);
						adView2.setVisibility(View.VISIBLE);						
					}
					
					//resume for next round
					m_handler.postDelayed(m_runnable, 15000);
	
				} catch (NullPointerException e){
					//catch error so it NEVER crashes whenever the handler is active
				}
			}				
		};	        
		// The first swap happens 15s after init.
		m_handler.postDelayed(m_runnable, 15000);
        
        //Interstitial setup
        //mobfox
        mobfoxInterstitial = new InterstitialAd(RingtoneSettings.this);
        mobfoxInterstitial.setListener(new InterstitialAdListener(){
			@Override
			public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                // Shows the advert as soon as loading completes; loading is only started from
                // onDestroy when choose is 2.
                interstitialAd.show();				
			}
			@Override
			public void onInterstitialFailed(InterstitialAd interstitialAd,Exception e) {				
			}
			@Override
			public void onInterstitialFinished() {				
			}
			@Override
			public void onInterstitialClicked(InterstitialAd interstitialAd) {				
			}
			@Override
			public void onInterstitialClosed(InterstitialAd interstitialAd) {				
			}
			@Override
			public void onInterstitialShown(InterstitialAd interstitialAd) {				
			}
        });
        mobfoxInterstitial.setInventoryHash("YOUR_MOBFOX_INVENTORY_HASH");

        //inmobi
        inmobiInterstitial = new InMobiInterstitial(RingtoneSettings.this, 1506931726219L,
                new InMobiInterstitial.InterstitialAdListener2() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad) {               
            }
 
            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus requestStatus) {
            }
 
            @Override
            public void onAdReceived(InMobiInterstitial ad) {
            }
 
            @Override
            public void onAdDisplayFailed(InMobiInterstitial ad) {                
            }
 
            @Override
            public void onAdDisplayed(InMobiInterstitial ad) {                
            }
 
            @Override
            public void onAdDismissed(InMobiInterstitial ad) {                
            }
 
            @Override
            public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> arg1) {               
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial ad) {}
 
            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial ad,
                    Map<Object, Object> arg1) {}
 
            @Override
            public void onUserLeftApplication(InMobiInterstitial ad) {}
        
        });

        // Loaded early so the exit check on isReady can pass; its listener ignores every event.
        inmobiInterstitial.load();
        
		AppBrain.init(this);
    
	}
	
	//Handling return intent from ringtone picker
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {      
         // A cancelled picker or any other request code leaves the shown text unchanged.
         if (requestCode == PICK_RINGTONE_REQUEST && resultCode == Activity.RESULT_OK) {              
              Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
              // A null URI is ignored, so the previous text stays.
              if (uri != null) {
            	m_txtRingtone.setText(uri.toString());
              } 
         }
    }

    //if orientation is changed, then take care of saving the state of these variables
    @Override
     protected void onSaveInstanceState(Bundle outState) {
         super.onSaveInstanceState(outState);
         // Uses the same key that init reads back when savedInstanceState is not null.
         outState.putString("m_txtRingtone", m_txtRingtone.getText().toString());
    }	
        
	@Override
	public void onDestroy(){
	    if ( m_handler != null ){
	    	// Removed before anything else so no swap runs against the views of a destroyed
	    	// activity.
	    	m_handler.removeCallbacks(m_runnable);
	    }
	    
	    //Show interstitial before exit - inmobi, startapp, mobfox or appbrain, chosen at random;
	    //none when the activity is only destroyed for a configuration change
	    int range = 4;
        Random random = new Random();
        // choose falls in 0 to 3 with equal chance; for example 2 starts a mobfox load, whose
        // listener shows the advert once it arrives.
        int choose = random.nextInt(range);
        
        // isFinishing is false when the activity is only being recreated, such as on rotation, so
        // no interstitial is shown then.
        if ( choose == 0 && isFinishing() ){
			if (inmobiInterstitial != null && inmobiInterstitial.isReady()) {
				inmobiInterstitial.show();
			}
        } else if ( choose == 1 && isFinishing() ){
        	StartAppAd.showAd(this);
        } else if ( choose == 2 && isFinishing() ){
			if (mobfoxInterstitial != null) {
				mobfoxInterstitial.load();
			}
        } else if ( choose == 3 ){
			if ( isFinishing() ){
				AppBrain.getAds().showInterstitial(this);
			}        
        }

	    super.onDestroy();
	}	
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//we need to init these two services for "exit" interstitial to work
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.disableSplash();
		
		// Both SDKs are started before init because init constructs the InMobi banners and
		// interstitial.
		InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID");
		
		this.setContentView(R.layout.ringtone_setup); 
		
		init(savedInstanceState);
	}	
}
