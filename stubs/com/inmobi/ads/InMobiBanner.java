// Stand-in for the InMobi ad SDK's banner: an empty view made in code; no ad is served, so load does nothing.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

public class InMobiBanner extends View {
	public InMobiBanner(Context context, long placementId) {
		super(context);
	}

	public void setBannerSize(int widthDp, int heightDp) {
	}

	public void load() {
	}
}
