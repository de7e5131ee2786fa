/*
 * Lets the user pick one of sixteen numbered animations with radio buttons and a duration of 1 to
 * 20 from a spinner, and saves both through a LightUpStore backed by private shared preferences
 * when OK is pressed. onCreate starts the ad SDKs, inflates the layout and hands over to init,
 * which restores the choices, wires the controls and sets up the ads. Two pairs of banners swap
 * visibility every 15 seconds through a self-posting Runnable. onDestroy stops that loop and, only
 * while the activity is finishing, picks one of four interstitial networks at random.
 */
package com.appspot.sohguanh.LightUpAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

public class LightUpAnimSetup extends Activity {

	private final static String TAG = "LightUpAnimSetup";

	/**
	 * Created lazily by getStore; read it only through that method.
	 */
	private LightUpStore m_store;

	/**
	 * m_selAnim holds an animation code from 1 to 16; m_durationInterval holds the zero-based
	 * spinner position, one less than the duration that is stored.
	 */
	private int m_durationInterval, m_selAnim;
	private Spinner m_spinner;
	private Button m_btnOk, m_btnCancel;
	private Banner adView;
	private com.mobfox.sdk.bannerads.Banner adView2;
	private InMobiBanner adView3, adView4;
	private Handler m_handler;
	private Runnable m_runnable;
	private InMobiInterstitial inmobiInterstitial;
	private InterstitialAd mobfoxInterstitial;

	/**
	 * Builds the store on first use over preferences named by TAG, so every read and write after
	 * that shares one instance.
	 */
	private LightUpStore getStore() {
		if (m_store == null) {
			m_store = new LightUpStore(this.getSharedPreferences(TAG,
					Context.MODE_PRIVATE));
		}
		return m_store;
	}

	/**
	 * Maps the clicked radio's id to its animation code, and only when the button ends up checked.
	 * An unknown id leaves m_selAnim as it was. The codes do not follow the order of the cases
	 * (flip is 2, fade in is 3), so any change here must be matched in setRadioChecked.
	 */
	public void onRadioButtonClicked(View view) {
		boolean checked = ((RadioButton) view).isChecked();
		switch (view.getId()) {
		case R.id.rdo_blink:
			if (checked)
				m_selAnim = 1;
			break;
		case R.id.rdo_fade_in:
			if (checked)
				m_selAnim = 3;
			break;
		case R.id.rdo_fade_out:
			if (checked)
				m_selAnim = 4;
			break;
		case R.id.rdo_flip:
			if (checked)
				m_selAnim = 2;
			break;
		case R.id.rdo_rotate_cw:
			if (checked)
				m_selAnim = 6;
			break;
		case R.id.rdo_rotate_anticw:
			if (checked)
				m_selAnim = 5;
			break;
		case R.id.rdo_slide_in_left:
			if (checked)
				m_selAnim = 7;
			break;
		case R.id.rdo_slide_in_right:
			if (checked)
				m_selAnim = 8;
			break;
		case R.id.rdo_slide_in_up:
			if (checked)
				m_selAnim = 9;
			break;
		case R.id.rdo_slide_out_down:
			if (checked)
				m_selAnim = 10;
			break;
		case R.id.rdo_slide_out_left:
			if (checked)
				m_selAnim = 11;
			break;
		case R.id.rdo_slide_out_right:
			if (checked)
				m_selAnim = 12;
			break;
		case R.id.rdo_zoom_in:
			if (checked)
				m_selAnim = 13;
			break;
		case R.id.rdo_zoom_out:
			if (checked)
				m_selAnim = 14;
			break;
		case R.id.rdo_bounce_from_middle:
			if (checked)
				m_selAnim = 15;
			break;
		case R.id.rdo_bounce_into_middle:
			if (checked)
				m_selAnim = 16;
			break;
		}
	}

	/**
	 * Reverse of onRadioButtonClicked: checks the button for a code, and for a code outside 1 to
	 * 16 it checks no button.
	 */
	private void setRadioChecked(int anim) {
		if (anim == 1) {
			((RadioButton) this.findViewById(R.id.rdo_blink)).setChecked(true);
		} else if (anim == 2) {
			((RadioButton) this.findViewById(R.id.rdo_flip)).setChecked(true);
		} else if (anim == 3) {
			((RadioButton) this.findViewById(R.id.rdo_fade_in)).setChecked(true);
		} else if (anim == 4) {
			((RadioButton) this.findViewById(R.id.rdo_fade_out)).setChecked(true);
		} else if (anim == 5) {
			((RadioButton) this.findViewById(R.id.rdo_rotate_anticw)).setChecked(true);
		} else if (anim == 6) {
			((RadioButton) this.findViewById(R.id.rdo_rotate_cw)).setChecked(true);
		} else if (anim == 7) {
			((RadioButton) this.findViewById(R.id.rdo_slide_in_left)).setChecked(true);
		} else if (anim == 8) {
			((RadioButton) this.findViewById(R.id.rdo_slide_in_right)).setChecked(true);
		} else if (anim == 9) {
			((RadioButton) this.findViewById(R.id.rdo_slide_in_up)).setChecked(true);
		} else if (anim == 10) {
			((RadioButton) this.findViewById(R.id.rdo_slide_out_down)).setChecked(true);
		} else if (anim == 11) {
			((RadioButton) this.findViewById(R.id.rdo_slide_out_left)).setChecked(true);
		} else if (anim == 12) {
			((RadioButton) this.findViewById(R.id.rdo_slide_out_right)).setChecked(true);
		} else if (anim == 13) {
			((RadioButton) this.findViewById(R.id.rdo_zoom_in)).setChecked(true);
		} else if (anim == 14) {
			((RadioButton) this.findViewById(R.id.rdo_zoom_out)).setChecked(true);
		} else if (anim == 15) {
			((RadioButton) this.findViewById(R.id.rdo_bounce_from_middle)).setChecked(true);
		} else if (anim == 16) {
			((RadioButton) this.findViewById(R.id.rdo_bounce_into_middle)).setChecked(true);
		}
	}

	/**
	 * Casts the context it is given to LightUpAnimSetup, so it must be built with this activity.
	 */
	class SelectedDropDown implements AdapterView.OnItemSelectedListener {
		private Context m_context;

		public SelectedDropDown(Context c) {
			m_context = c;
		}

		/**
		 * pos is zero-based, so position 4 stands for a duration of 5.
		 */
		public void onItemSelected(AdapterView<?> parent, View v, int pos, long l) {
			((LightUpAnimSetup) m_context).m_durationInterval = pos;
		}

		/**
		 * With nothing selected, the last position is kept.
		 */
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	private void init(Bundle savedInstanceState) {
		ScrollView v = (ScrollView) this.findViewById(R.id.scrollView);

		// A saved bundle wins over the store, so choices not yet confirmed with OK survive
		// recreation. For example, a stored duration of 5 becomes position 4, and the spinner
		// shows "5".
		if (savedInstanceState != null) {
			m_selAnim = savedInstanceState.getInt("m_selAnim");
			m_durationInterval = savedInstanceState.getInt("m_durationInterval");
		} else {
			m_selAnim = getStore().getUserAnim();
			// zero base
			m_durationInterval = getStore().getUserAnimDuration() - 1;
		}
		//init rdos
		setRadioChecked(m_selAnim);

		m_spinner = (Spinner) findViewById(R.id.spinnerInterval);
		// Twenty entries, so positions 0 to 19 stand for durations 1 to 20.
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.spinner_view, new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20" });
		aa.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spinner.setAdapter(aa);
		m_spinner.setOnItemSelectedListener(new SelectedDropDown(this));
		// The listener is attached before the selection is set, so the field and the spinner agree
		// from the start.
		m_spinner.setSelection(m_durationInterval);

		m_btnOk = (Button) findViewById(R.id.btnOk);
		m_btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adds the one back before storing. The result code is the animation code itself,
				// so choosing zoom in returns 13. The codes start at 1 and so never equal
				// RESULT_CANCELED, which is 0.
				getStore().putUserAnim(m_selAnim);
				getStore().putUserAnimDuration(m_durationInterval + 1);
				setResult(m_selAnim, null);
				finish();
			}
		});

		m_btnCancel = (Button) findViewById(R.id.btnCancel);
		m_btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED, null);
				finish();
			}
		});

		// adView and adView2 come from the layout; adView3 and adView4 are built in code and are
		// their partners in the swap.
		adView = (Banner) findViewById(R.id.adView);
		adView2 = (com.mobfox.sdk.bannerads.Banner) findViewById(R.id.adView2);
		adView2.setInventoryHash("YOUR_MOBFOX_INVENTORY_HASH");
		adView2.setRefresh(10);
		adView2.load();

		adView3 = new InMobiBanner(this, 1431974249706079l);
		adView3.setBannerSize(320, 50);
		adView3.load();
		adView4 = new InMobiBanner(this, 1431974249706079l);
		adView4.setBannerSize(320, 50);
		adView4.load();

		// One banner of each pair starts visible, which lets the runnable alternate them.
		adView.setVisibility(View.VISIBLE);
		adView3.setVisibility(View.GONE);
		adView2.setVisibility(View.VISIBLE);
		adView4.setVisibility(View.GONE);

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlTop);
		// Each InMobi banner is wrapped in a FrameLayout and centred in its RelativeLayout,
		// adView3 in rlTop and adView4 in rlBottom.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		FrameLayout fl = new FrameLayout(this);
		fl.addView(adView3);
		rl.addView(fl, params);

		rl = (RelativeLayout) findViewById(R.id.rlBottom);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		fl = new FrameLayout(this);
		fl.addView(adView4);
		rl.addView(fl, params);

		// swap the visible banners every 15 seconds
		m_handler = new Handler();
		// For each pair it hides the visible banner and shows its partner, then posts itself again
		// after 15000 ms. If neither banner of a pair is visible, that pair is left alone. Because
		// the repost is inside the try, a NullPointerException ends the cycle.
		m_runnable = new Runnable() {
			public void run() {
				try {
					if (adView.getVisibility() == View.VISIBLE) {
						adView.setVisibility(View.GONE);
						adView3.setVisibility(View.VISIBLE);
					} else if (adView3.getVisibility() == View.VISIBLE) {
						adView3.setVisibility(View.GONE);
						adView.setVisibility(View.VISIBLE);
					}
					
					if (adView2.getVisibility() == View.VISIBLE) {
						adView2.setVisibility(View.GONE);
						adView4.setVisibility(View.VISIBLE);
					} else if (adView4.getVisibility() == View.VISIBLE) {
						adView4.setVisibility(View.GONE);
						adView2.setVisibility(View.VISIBLE);
					}
	
					m_handler.postDelayed(m_runnable, 15000);
				} catch(NullPointerException e){
				}
			}
		};
		// First post that starts the loop; onDestroy removes it.
		m_handler.postDelayed(m_runnable, 15000);
		
		//INTERSTITIAL
		mobfoxInterstitial = new InterstitialAd(this);
		// Shows the ad as soon as it loads. The only load call is in onDestroy, so loading there
		// is what shows it.
		mobfoxInterstitial.setListener(new InterstitialAdListener() {

			@Override
			public void onInterstitialShown(InterstitialAd interstitialAd) {
			}

			@Override
			public void onInterstitialLoaded(InterstitialAd interstitialAd) {
				interstitialAd.show();
			}

			@Override
			public void onInterstitialFailed(InterstitialAd interstitialAd, Exception e) {
			}

			@Override
			public void onInterstitialFinished() {
			}

			@Override
			public void onInterstitialClosed(InterstitialAd interstitialAd) {
			}

			@Override
			public void onInterstitialClicked(InterstitialAd interstitialAd) {
			}
			
		});
		// setting Inventory Hash
		mobfoxInterstitial.setInventoryHash("YOUR_MOBFOX_INVENTORY_HASH");

		// Loaded now so that isReady can already be true by the time onDestroy checks it.
		inmobiInterstitial = new InMobiInterstitial(this, 1506931726219l, new InMobiInterstitial.InterstitialAdListener2() {
			@Override
			public void onAdDismissed(InMobiInterstitial ad) {
			}

			@Override
			public void onAdDisplayFailed(InMobiInterstitial ad) {
			}

			@Override
			public void onAdDisplayed(InMobiInterstitial ad) {
			}

			@Override
			public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params) {
			}

			@Override
			public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
			}

			@Override
			public void onAdLoadSucceeded(InMobiInterstitial ad) {
			}

			@Override
			public void onAdReceived(InMobiInterstitial ad) {
			}

			@Override
			public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> params) {
			}

			@Override
			public void onAdWillDisplay(InMobiInterstitial ad) {
			}

			@Override
			public void onUserLeftApplication(InMobiInterstitial ad) {
			}
		});
		inmobiInterstitial.load();

		//set app brain
		AppBrain.init(this); 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onSaveInstanceState(Bundle out) {
		super.onSaveInstanceState(out);
		out.putInt("m_selAnim", m_selAnim);
		out.putInt("m_durationInterval", m_durationInterval);
	}

	@Override
	public void onDestroy() {
		// Removed first so that the swap loop does not run against a destroyed activity.
		if(m_handler != null){
			m_handler.removeCallbacks(m_runnable);
		}
		
		// show interstitial ads by throwing dice to see who should be displaying it, only when
		// the activity is finishing and not when it is recreated
		Random r = new Random();
		// k is uniform over 0 to 3, so each network has a one-in-four chance. Every branch also
		// needs isFinishing(), so a recreation such as a rotation shows nothing, and the InMobi
		// branch shows nothing unless its ad is ready.
		int k = r.nextInt(4);
		if (k == 0 && isFinishing()) {
			if (inmobiInterstitial != null) {
				if (inmobiInterstitial.isReady()) {
					inmobiInterstitial.show();
				}
			}
		} else if (k == 1 && isFinishing()) {
			StartAppAd.showAd(this);
		} else if (k == 2 && isFinishing()) {
			if (mobfoxInterstitial != null) {
				mobfoxInterstitial.load();
			}
		} else if (k == 3) {
			if (isFinishing()) {
				AppBrain.getAds().showInterstitial(this);
			}
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature before setContentView. The SDKs are set up before
		// init, which builds the InMobi banners and uses the StartApp banner inflated from the
		// layout.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//INIT STARTAPP ADS
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.disableSplash();
		
		//INIT INMOBI
		InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID");
		setContentView(R.layout.anim_setup);
		init(savedInstanceState);
	}
}
