// Stand-in for the MobFox ad SDK's interstitial: no ad is served, so load and show do nothing.
package com.mobfox.sdk.interstitialads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setListener(InterstitialAdListener listener) {
	}

	public void setInventoryHash(String hash) {
	}

	public void load() {
	}

	public void show() {
	}
}
