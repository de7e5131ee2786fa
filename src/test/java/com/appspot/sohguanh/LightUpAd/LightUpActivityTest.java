/*
 * End-to-end check of the launcher's settings round trip. It seeds the launcher's preference store
 * and opens the colour screen with the intent the launcher started. Colour 1 is then repicked
 * through the real chooser, and each result is handed back by hand so the launcher stores and
 * repaints. It then checks that a dataless Cancel changes nothing and that the other options start
 * their screens with the last choice preselected.
 */
package com.appspot.sohguanh.LightUpAd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LightUpActivityTest {

	/**
	 * Reads the launcher's current gradient stops from the view's background drawable.
	 */
	private static int[] gradient(LightUpActivity activity) {
		return ((LightUpView) activity.findViewById(R.id.lightUpView)).getBackgrdColor().getColors();
	}

	/** Taps the screen, checks the preselected option, picks one with OK and returns the screen it starts. */
	private static ShadowActivity.IntentForResult chooseSetting(LightUpActivity activity, int preselected, int option) {
		activity.findViewById(R.id.lightUpView).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new String[] {"Background colours", "Animation", "Ringtone"}, shadowOf(dialog).getItems());
		assertEquals(preselected, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(option);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's OK is handled through the main looper, so idling runs the listener that
		// starts the screen before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void startsWithStoredGradientAndStoresNewColours() {
		// Seeded under the launcher's preference name, so its first paint reads red, green, blue
		// with interval 5.
		new LightUpStore(RuntimeEnvironment.getApplication().getSharedPreferences("LightUpActivity", Activity.MODE_PRIVATE))
				.putBkgrdColorToStore(new BkgrdColorNode(Color.RED, Color.GREEN, Color.BLUE, 5));
		LightUpActivity launcher = Robolectric.setupActivity(LightUpActivity.class);
		assertArrayEquals(new int[] {Color.RED, Color.GREEN, Color.BLUE}, gradient(launcher));

		ShadowActivity.IntentForResult colours = chooseSetting(launcher, 0, 0);
		assertEquals(LightUpColorSettings.class.getName(), colours.intent.getComponent().getClassName());
		// Stored interval 5 goes out as 4 for the zero-based spinner.
		assertEquals(4, colours.intent.getIntExtra("changeInterval", 0));
		LightUpColorSettings settings = open(LightUpColorSettings.class, colours.intent);

		settings.findViewById(R.id.btnTextColor1).performClick();
		Intent chooserIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
		MyColorChooser chooser = open(MyColorChooser.class, chooserIntent);
		MyColorChooserTest.swatches(chooser).get(10).performClick(); // yellow
		// Button 0 is the chooser's OK, which returns the picked colour as its result code.
		MyColorChooserTest.button(chooser, 0).performClick();
		shadowOf(settings).receiveResult(chooserIntent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

		settings.findViewById(R.id.ok).performClick();
		// Delivers the colour screen's OK result to the launcher, which stores it and repaints.
		shadowOf(launcher).receiveResult(colours.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
		BkgrdColorNode stored = new LightUpStore(launcher.getSharedPreferences("LightUpActivity", Activity.MODE_PRIVATE)).getBkgrdColorFromStore();
		// Interval 5 survives the trip: 4 on the way out, plus one on OK.
		assertArrayEquals(new int[] {Color.YELLOW, Color.GREEN, Color.BLUE, 5},
				new int[] {stored.m_bkgrdColor1, stored.m_bkgrdColor2, stored.m_bkgrdColor3, stored.m_changeInterval});
		assertArrayEquals(new int[] {Color.YELLOW, Color.GREEN, Color.BLUE}, gradient(launcher));
		shadowOf(launcher).receiveResult(colours.intent, Activity.RESULT_CANCELED, null); // Cancel there
		assertArrayEquals(new int[] {Color.YELLOW, Color.GREEN, Color.BLUE}, gradient(launcher));

		// Preselected 0 because the last stored option was the colour screen; the next call
		// expects 1 because this one stored it.
		assertEquals(LightUpAnimSetup.class.getName(), chooseSetting(launcher, 0, 1).intent.getComponent().getClassName());
		assertEquals(RingtoneSettings.class.getName(), chooseSetting(launcher, 1, 2).intent.getComponent().getClassName());
	}
}
