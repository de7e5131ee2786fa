/*
 * Drives the colour screen the way the launcher opens it, with three colours and a zero-based
 * interval position. It checks the swatches shown, the chooser round trip, the white marker,
 * Default, Cancel, recreation, the fifteen-second banner swap and the exit interstitial. Spinner
 * selection goes through DeviceSpinnerShadow, so it is reported on layout as on a device. Chooser
 * replies are faked as a colour result code plus a cancel flag, the form MyColorChooser returns.
 */
package com.appspot.sohguanh.LightUpAd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSpinnerShadow.class)
public class LightUpColorSettingsTest {

	/**
	 * Swatch image ids in slot order; shown() reads them in this order.
	 */
	private static final int[] SLOTS = {R.id.imgColor1, R.id.imgColor2, R.id.imgColor3};

	/**
	 * intervalPos is the spinner position, one less than the interval the screen returns; e.g. 4
	 * shows "5".
	 */
	private ActivityController<LightUpColorSettings> open(int color1, int color2, int color3, int intervalPos) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightUpColorSettings.class)
				.putExtra("bkgrdColor1", color1).putExtra("bkgrdColor2", color2)
				.putExtra("bkgrdColor3", color3).putExtra("changeInterval", intervalPos);
		ActivityController<LightUpColorSettings> controller = Robolectric.buildActivity(LightUpColorSettings.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static int[] shown(Activity activity) {
		int[] colors = new int[3];
		for (int i = 0; i < 3; i++) {
			// Each slot holds a ColorDrawable whose colour is that slot's current pick.
			colors[i] = ((ColorDrawable) ((MyImageView) activity.findViewById(SLOTS[i])).getDrawable()).getColor();
		}
		return colors;
	}

	/**
	 * Clicks OK or Cancel, runs queued work and requires the screen to finish; the returned data
	 * is null after Cancel.
	 */
	private static Intent press(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getResultIntent();
	}

	private static Intent chooserResult(boolean cancel) {
		return new Intent().putExtra("cancel", cancel);
	}

	@Test
	public void picksColoursAndReturnsThemOnOk() {
		LightUpColorSettings activity = open(Color.RED, Color.WHITE, Color.BLUE, 4).get();
		assertArrayEquals(new int[] {Color.RED, Color.WHITE, Color.BLUE}, shown(activity));
		assertEquals("5", ((Spinner) activity.findViewById(R.id.spinnerInterval)).getSelectedItem());
		assertEquals("Colour 2", ((Button) activity.findViewById(R.id.btnTextColor2)).getText().toString());

		activity.findViewById(R.id.btnTextColor2).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MyColorChooser.class.getName(), chooser.intent.getComponent().getClassName());
		// The chooser's result code carries the colour itself; with cancel false, slot 2 takes
		// green.
		shadowOf(activity).receiveResult(chooser.intent, Color.GREEN, chooserResult(false));
		assertArrayEquals(new int[] {Color.RED, Color.GREEN, Color.BLUE}, shown(activity));

		activity.findViewById(R.id.btnTextColor3).performClick();
		chooser = shadowOf(activity).getNextStartedActivityForResult();
		// With the cancel flag set the reply is ignored, so slot 3 stays blue rather than taking
		// colour 0.
		shadowOf(activity).receiveResult(chooser.intent, 0, chooserResult(true));
		assertArrayEquals(new int[] {Color.RED, Color.GREEN, Color.BLUE}, shown(activity));

		Intent result = press(activity, R.id.ok);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(Color.RED, result.getIntExtra("bkgrdColor1", 0));
		assertEquals(Color.GREEN, result.getIntExtra("bkgrdColor2", 0));
		assertEquals(Color.BLUE, result.getIntExtra("bkgrdColor3", 0));
		// Position 4 comes back as interval 5.
		assertEquals(5, result.getIntExtra("changeInterval", 0));
	}

	private static boolean markedWhite(Activity activity, int id) {
		// Draws the slot onto a 100×50 offscreen canvas; any text recorded by Robolectric's canvas
		// shadow counts as the white marker.
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
		activity.findViewById(id).draw(canvas);
		return shadowOf(canvas).getTextHistoryCount() > 0;
	}

	@Test
	public void whiteSlotIsMarked() {
		LightUpColorSettings activity = open(Color.RED, Color.WHITE, Color.BLUE, 4).get();
		// Red gets no marker; white slot 2 does.
		assertFalse(markedWhite(activity, R.id.imgColor1));
		assertTrue(markedWhite(activity, R.id.imgColor2));
	}

	@Test
	public void defaultMakesAllWhiteAndIntervalOne() {
		LightUpColorSettings activity = open(Color.RED, Color.GREEN, Color.BLUE, 0).get();
		activity.findViewById(R.id.defualt).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Default moves the spinner to position 0, shown as "1", and turns all three slots white,
		// each then carrying the marker.
		assertEquals("1", ((Spinner) activity.findViewById(R.id.spinnerInterval)).getSelectedItem());
		assertArrayEquals(new int[] {Color.WHITE, Color.WHITE, Color.WHITE}, shown(activity));
		assertTrue(markedWhite(activity, R.id.imgColor3));
		Intent result = press(activity, R.id.ok);
		assertEquals(Color.WHITE, result.getIntExtra("bkgrdColor1", 0));
		assertEquals(1, result.getIntExtra("changeInterval", 0));
	}

	@Test
	public void cancelReturnsNoData() {
		LightUpColorSettings activity = open(Color.RED, Color.GREEN, Color.BLUE, 2).get();
		// Cancel finishes with RESULT_CANCELED and no data, which the launcher skips.
		assertNull(press(activity, R.id.cancel));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void recreatedScreenKeepsUnconfirmedPicks() {
		ActivityController<LightUpColorSettings> controller = open(Color.RED, Color.GREEN, Color.BLUE, 2);
		LightUpColorSettings activity = controller.get();
		activity.findViewById(R.id.btnTextColor1).performClick();
		// Yellow for slot 1 and spinner position 9 are picked but not confirmed before recreation.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Color.YELLOW, chooserResult(false));
		((Spinner) activity.findViewById(R.id.spinnerInterval)).setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();

		activity = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new int[] {Color.YELLOW, Color.GREEN, Color.BLUE}, shown(activity));
		// Both survive recreation: slot 1 stays yellow and position 9 returns interval 10.
		assertEquals(10, press(activity, R.id.ok).getIntExtra("changeInterval", 0));
	}

	@Test
	public void bannersSwapEveryFifteenSecondsUntilDestroyed() {
		ActivityController<LightUpColorSettings> controller = open(Color.RED, Color.GREEN, Color.BLUE, 2);
		LightUpColorSettings activity = controller.get();
		// Each pair is {ordinary banner, InMobi banner}; index 0 starts visible.
		View[] top = {activity.findViewById(R.id.adView), inMobiBanner(activity, R.id.rlTop)};
		View[] bottom = {activity.findViewById(R.id.adView2), inMobiBanner(activity, R.id.rlBottom)};
		RelativeLayout.LayoutParams slot = (RelativeLayout.LayoutParams) ((View) bottom[1].getParent()).getLayoutParams();
		// The holder of the bottom InMobi banner must be centred in its parent.
		assertEquals(RelativeLayout.TRUE, slot.getRule(RelativeLayout.CENTER_IN_PARENT));

		assertShowing(top, bottom, 0);
		// After 15 s each pair shows its InMobi banner; another 15 s swaps back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertShowing(top, bottom, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertShowing(top, bottom, 0);

		controller.pause().stop().destroy();
		// Once destroyed the screen must stop swapping, so the banners stay as they were.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertShowing(top, bottom, 0);
	}

	/**
	 * The InMobi banner is the first child of the slot's second child, so this path follows the
	 * layout's nesting.
	 */
	private static View inMobiBanner(Activity activity, int slotId) {
		ViewGroup slot = (ViewGroup) activity.findViewById(slotId);
		return ((ViewGroup) slot.getChildAt(1)).getChildAt(0);
	}

	/**
	 * For both pairs, the view at index shown is visible and the other is gone.
	 */
	private static void assertShowing(View[] top, View[] bottom, int shown) {
		for (View[] pair : new View[][] {top, bottom}) {
			assertEquals(View.VISIBLE, pair[shown].getVisibility());
			assertEquals(View.GONE, pair[1 - shown].getVisibility());
		}
	}

	@Test
	@Config(shadows = {ExitAdShadows.InMobi.class, ExitAdShadows.StartApp.class, ExitAdShadows.MobFox.class},
			instrumentedPackages = {"com.inmobi", "com.startapp", "com.mobfox"})
	public void exitAdShowsOnCloseButNotOnRotation() {
		// Twenty recreations must start no exit ad, while twenty real closes must start at least
		// one.
		assertEquals(0, ExitAdShadows.startedOnRotation(LightUpColorSettings.class));
		assertTrue(ExitAdShadows.startedOnClose(LightUpColorSettings.class) > 0);
	}
}
