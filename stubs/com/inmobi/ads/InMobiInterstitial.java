// Stand-in for the InMobi ad SDK's interstitial: no ad is served, so it is never ready and show does nothing.
package com.inmobi.ads;

import android.content.Context;

import java.util.Map;

public class InMobiInterstitial {
	public interface InterstitialAdListener2 {
		void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);
		void onAdLoadSucceeded(InMobiInterstitial ad);
		void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);
		void onAdDisplayed(InMobiInterstitial ad);
		void onAdDisplayFailed(InMobiInterstitial ad);
		void onUserLeftApplication(InMobiInterstitial ad);
		void onAdDismissed(InMobiInterstitial ad);
		void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);
		void onAdWillDisplay(InMobiInterstitial ad);
		void onAdReceived(InMobiInterstitial ad);
	}

	public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
	}

	public void load() {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
