// Stand-in for the AppBrain ad SDK's ad service: no interstitial is served, so showing one does nothing.
package com.appbrain;

import android.content.Context;

public class AdService {
	public boolean showInterstitial(Context context) {
		return false;
	}
}
