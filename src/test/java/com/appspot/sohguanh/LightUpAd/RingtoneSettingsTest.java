/*
 * Checks the ringtone screen. It must show the stored ringtone URI, ask the system ringtone picker
 * for a ringtone, and take a pick only when the picker returns OK. On OK it stores the pick and
 * returns it in the ringtone extra. Cancel finishes with code 1 and no data and leaves the store
 * alone, and the exit interstitial starts on close but not on rotation.
 */
package com.appspot.sohguanh.LightUpAd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RingtoneSettingsTest {

	private static final String STORED = "content://media/internal/audio/media/7";
	private static final String PICKED = "content://media/internal/audio/media/12";

	/**
	 * Opens the preference file the screen reads and writes, so seeded and stored ringtones can be
	 * checked.
	 */
	private final LightUpStore m_store = new LightUpStore(RuntimeEnvironment.getApplication()
			.getSharedPreferences("RingtoneSettings", Activity.MODE_PRIVATE));

	private RingtoneSettings open() {
		// Seeded before launch so the screen's text shows STORED.
		m_store.putRingtone(STORED);
		return Robolectric.setupActivity(RingtoneSettings.class);
	}

	private static String shown(Activity activity) {
		return ((TextView) activity.findViewById(R.id.txtRingtone)).getText().toString();
	}

	private static void pick(RingtoneSettings activity, int resultCode, String uri) {
		activity.findViewById(R.id.btnRingtone).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
		assertEquals(RingtoneManager.TYPE_RINGTONE, picker.intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
		// Feeds back the picker's reply, carrying the chosen URI under the picked-URI extra with
		// the given result code.
		shadowOf(activity).receiveResult(picker.intent, resultCode,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(uri)));
	}

	@Test
	public void pickedRingtoneIsStoredAndReturnedOnOk() {
		RingtoneSettings activity = open();
		assertEquals(STORED, shown(activity));

		pick(activity, Activity.RESULT_CANCELED, PICKED);
		// A cancelled pick is ignored even though its data holds a URI.
		assertEquals(STORED, shown(activity));
		pick(activity, Activity.RESULT_OK, PICKED);
		assertEquals(PICKED, shown(activity));

		activity.findViewById(R.id.btnOk).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(PICKED, shadowOf(activity).getResultIntent().getStringExtra("ringtone"));
		// The store is written only on OK, as the Cancel test shows.
		assertEquals(PICKED, m_store.getRingtone());
	}

	@Test
	public void cancelReturnsOneAndStoresNothing() {
		RingtoneSettings activity = open();
		pick(activity, Activity.RESULT_OK, PICKED);
		activity.findViewById(R.id.btnCancel).performClick();
		assertEquals(1, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
		// The unconfirmed pick is dropped, so the store still holds STORED.
		assertEquals(STORED, m_store.getRingtone());
	}

	@Test
	@Config(shadows = {ExitAdShadows.InMobi.class, ExitAdShadows.StartApp.class, ExitAdShadows.MobFox.class},
			instrumentedPackages = {"com.inmobi", "com.startapp", "com.mobfox"})
	public void exitAdShowsOnCloseButNotOnRotation() {
		// Twenty recreations start no exit ad; twenty closes start at least one.
		assertEquals(0, ExitAdShadows.startedOnRotation(RingtoneSettings.class));
		assertTrue(ExitAdShadows.startedOnClose(RingtoneSettings.class) > 0);
	}
}
