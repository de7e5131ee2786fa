/*
 * Checks the colour chooser's grid of 25 swatches, the preview of the picked colour, and its
 * results. OK returns the colour as the result code with cancel false, and Cancel returns 0 with
 * cancel true. A pick must also survive recreation. swatches and button are reused by
 * LightUpActivityTest.
 */
package com.appspot.sohguanh.LightUpAd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyColorChooserTest {

	static List<View> swatches(MyColorChooser chooser) {
		// The grid sits in the second child of the screen's root view, a container whose first
		// child holds the rows; swatches are collected row by row in layout order, which is the
		// index the tests use.
		ViewGroup main = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup rows = (ViewGroup) ((ViewGroup) main.getChildAt(1)).getChildAt(0);
		List<View> swatches = new ArrayList<View>();
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				swatches.add(row.getChildAt(c));
			}
		}
		return swatches;
	}

	static Button button(MyColorChooser chooser, int index) {
		// The view with id 2 holds the buttons in its third child: index 0 is OK, 1 is Cancel.
		return (Button) ((ViewGroup) ((ViewGroup) chooser.findViewById(2)).getChildAt(2)).getChildAt(index);
	}

	private static int selected(MyColorChooser chooser) {
		return ((ColorDrawable) chooser.m_selectedColorView.getDrawable()).getColor();
	}

	@Test
	public void tappedSwatchIsShownAndReturnedOnOk() {
		MyColorChooser chooser = Robolectric.setupActivity(MyColorChooser.class);
		List<View> swatches = swatches(chooser);
		assertEquals(25, swatches.size());
		// White is preselected before any tap.
		assertEquals(Color.WHITE, selected(chooser));

		swatches.get(24).performClick();
		assertEquals(MyColor.BIEGE, selected(chooser));
		assertEquals("OK", button(chooser, 0).getText().toString());
		button(chooser, 0).performClick();
		assertTrue(chooser.isFinishing());
		// The picked colour itself is the result code.
		assertEquals(MyColor.BIEGE, shadowOf(chooser).getResultCode());
		assertFalse(shadowOf(chooser).getResultIntent().getBooleanExtra("cancel", true));
	}

	@Test
	public void cancelReturnsZeroAndCancelFlag() {
		MyColorChooser chooser = Robolectric.setupActivity(MyColorChooser.class);
		swatches(chooser).get(8).performClick();
		button(chooser, 1).performClick();
		// Cancel returns 0 even though swatch 8 was tapped.
		assertEquals(0, shadowOf(chooser).getResultCode());
		assertTrue(shadowOf(chooser).getResultIntent().getBooleanExtra("cancel", false));
	}

	@Test
	public void recreatedChooserKeepsPick() {
		ActivityController<MyColorChooser> controller = Robolectric.buildActivity(MyColorChooser.class).setup();
		swatches(controller.get()).get(15).performClick();
		MyColorChooser chooser = controller.recreate().get();
		// Swatch 15's pick is kept across recreation.
		assertEquals(MyColor.ORANGE, selected(chooser));
		button(chooser, 0).performClick();
		assertEquals(MyColor.ORANGE, shadowOf(chooser).getResultCode());
	}
}
