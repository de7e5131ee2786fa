package com.appspot.sohguanh.LightUpAd;

import android.app.Activity;
import android.content.Context;

import com.inmobi.ads.InMobiInterstitial;
import com.mobfox.sdk.interstitialads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Counts the exit interstitials that a settings screen starts: InMobi (made ready), StartApp and
 * MobFox. Tests that use these must instrument com.inmobi, com.startapp and com.mobfox.
 */
public class ExitAdShadows {
	static int started;

	/** Rotates the screen twenty times, each a destroy and recreate, and returns the exit ads started. */
	static int startedOnRotation(Class<? extends Activity> screen) {
		started = 0;
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
		for (int i = 0; i < 20; i++) {
			controller.recreate();
		}
		return started;
	}

	/** Opens and closes the screen twenty times and returns the exit ads started. */
	static int startedOnClose(Class<? extends Activity> screen) {
		started = 0;
		for (int i = 0; i < 20; i++) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			controller.get().finish();
			controller.pause().stop().destroy();
		}
		return started;
	}

	@Implements(InMobiInterstitial.class)
	public static class InMobi {
		@Implementation
		protected boolean isReady() {
			return true;
		}

		@Implementation
		protected void show() {
			started++;
		}
	}

	@Implements(StartAppAd.class)
	public static class StartApp {
		@Implementation
		protected static void showAd(Context context) {
			started++;
		}
	}

	@Implements(InterstitialAd.class)
	public static class MobFox {
		@Implementation
		protected void load() {
			started++;
		}
	}
}
