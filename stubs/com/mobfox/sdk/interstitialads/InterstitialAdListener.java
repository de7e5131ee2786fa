// Stand-in for the MobFox ad SDK's interstitial listener; the stand-in interstitial never calls it.
package com.mobfox.sdk.interstitialads;

public interface InterstitialAdListener {
	void onInterstitialLoaded(InterstitialAd interstitial);
	void onInterstitialFailed(InterstitialAd interstitial, Exception e);
	void onInterstitialShown(InterstitialAd interstitial);
	void onInterstitialFinished();
	void onInterstitialClosed(InterstitialAd interstitial);
	void onInterstitialClicked(InterstitialAd interstitial);
}
