// Stand-in for the MobFox ad SDK's banner: an empty view that a layout inflates; no ad is served, so load does nothing.
package com.mobfox.sdk.bannerads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {
	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInventoryHash(String hash) {
	}

	public void setRefresh(int seconds) {
	}

	public void load() {
	}
}
