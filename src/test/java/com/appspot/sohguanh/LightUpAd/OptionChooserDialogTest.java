/*
 * Checks that the option dialog shows its title and preselection, and reports the chosen text and
 * position only when OK is pressed. Cancel must report nothing, and null or empty options must
 * show no dialog.
 */
package com.appspot.sohguanh.LightUpAd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionChooserDialogTest {

	private final List<OptionChooserDialog.OptionSelectedEvent> m_events = new ArrayList<OptionChooserDialog.OptionSelectedEvent>();

	private OptionChooserDialog dialog(String[] options) {
		// Each dialog is built on a bare activity, preselects 1 and records every event in
		// m_events.
		OptionChooserDialog dialog = new OptionChooserDialog(Robolectric.setupActivity(Activity.class));
		dialog.setTitle("Pick");
		dialog.setData(options);
		dialog.setSelectedPos(1);
		dialog.setOnOptionSelectedListener(ose -> m_events.add(ose));
		dialog.show();
		return dialog;
	}

	@Test
	public void okReportsSelectedOptionAndPosition() {
		dialog(new String[] {"a", "b", "c"});
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Pick", shadowOf(shown).getTitle().toString());
		assertEquals(1, shown.getListView().getCheckedItemPosition());
		shadowOf(shown).clickOnItem(2);
		// Picking an item alone reports nothing; only OK does.
		assertTrue(m_events.isEmpty());

		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// OK's handling is queued on the main looper, so idle before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, m_events.size());
		assertEquals("c", m_events.get(0).getSelectedOption());
		// The event carries both the option text and its position.
		assertEquals(2, m_events.get(0).getSelectedOptionPos());
	}

	@Test
	public void cancelReportsNothing() {
		dialog(new String[] {"a", "b"});
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(m_events.isEmpty());
	}

	@Test
	public void noOptionsShowNoDialog() {
		dialog(null);
		dialog(new String[0]);
		// Neither call shows an AlertDialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
