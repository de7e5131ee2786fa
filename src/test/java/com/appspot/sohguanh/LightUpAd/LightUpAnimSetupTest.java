/*
 * Checks that the animation screen shows the stored animation and duration. On OK it must store a
 * new choice and return the animation as its result code. It must also keep an unconfirmed choice
 * across recreation. Each case seeds the same preference file the screen reads before building it.
 */
package com.appspot.sohguanh.LightUpAd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LightUpAnimSetupTest {

	private final LightUpStore m_store = new LightUpStore(RuntimeEnvironment.getApplication()
			.getSharedPreferences("LightUpAnimSetup", Activity.MODE_PRIVATE));

	/**
	 * Values are put before the screen is built so its onCreate reads them; idling delivers queued
	 * spinner work.
	 */
	private ActivityController<LightUpAnimSetup> openWithStored(int anim, int duration) {
		m_store.putUserAnim(anim);
		m_store.putUserAnimDuration(duration);
		ActivityController<LightUpAnimSetup> controller = Robolectric.buildActivity(LightUpAnimSetup.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static void choose(Activity activity, int radioId, int spinnerPos) {
		activity.findViewById(radioId).performClick();
		((Spinner) activity.findViewById(R.id.spinnerInterval)).setSelection(spinnerPos);
		// Idle so the spinner's selection callback runs before the test moves on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void okStoresChoiceAndReturnsAnimation() {
		// Stored animation 5 shows as the anticlockwise-rotate radio, and duration 7 as spinner
		// item "7".
		LightUpAnimSetup activity = openWithStored(5, 7).get();
		RadioButton rotate = (RadioButton) activity.findViewById(R.id.rdo_rotate_anticw);
		assertTrue(rotate.isChecked());
		assertEquals("Rotate anticlockwise", rotate.getText().toString());
		assertEquals("7", ((Spinner) activity.findViewById(R.id.spinnerInterval)).getSelectedItem());

		choose(activity, R.id.rdo_fade_in, 9);
		// Fade-in is animation 3, which OK both stores and sets as the result code; spinner
		// position 9 stores duration 10.
		activity.findViewById(R.id.btnOk).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(3, shadowOf(activity).getResultCode());
		assertEquals(3, m_store.getUserAnim());
		assertEquals(10, m_store.getUserAnimDuration());
	}

	@Test
	public void cancelStoresNothing() {
		// Animation 16 is the bounce-into-middle radio.
		LightUpAnimSetup activity = openWithStored(16, 1).get();
		assertTrue(((RadioButton) activity.findViewById(R.id.rdo_bounce_into_middle)).isChecked());
		choose(activity, R.id.rdo_zoom_out, 4);
		activity.findViewById(R.id.btnCancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		// After Cancel the seeded values stay, despite the zoom-out and position-4 choice.
		assertEquals(16, m_store.getUserAnim());
		assertEquals(1, m_store.getUserAnimDuration());
	}

	@Test
	public void recreatedScreenKeepsUnconfirmedChoice() {
		ActivityController<LightUpAnimSetup> controller = openWithStored(1, 1);
		choose(controller.get(), R.id.rdo_slide_out_down, 14);
		// Recreation must restore the unsaved radio and spinner position from instance state, not
		// from the store, which still holds 1 and 1.
		LightUpAnimSetup activity = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((RadioButton) activity.findViewById(R.id.rdo_slide_out_down)).isChecked());
		assertEquals("15", ((Spinner) activity.findViewById(R.id.spinnerInterval)).getSelectedItem());
		activity.findViewById(R.id.btnOk).performClick();
		// Slide-out-down stores as 10, and position 14 as duration 15.
		assertEquals(10, m_store.getUserAnim());
		assertEquals(15, m_store.getUserAnimDuration());
	}
}
