// Stand-in for the StartApp ad SDK's ads: no ad is served, so neither a splash nor an ad is shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
	public static void disableSplash() {
	}

	public static void showAd(Context context) {
	}
}
