/*
 * Checks that gradient direction numbers 0 to 7 map to the eight orientations in a fixed order and
 * back again.
 */
package com.appspot.sohguanh.LightUpAd;

import static org.junit.Assert.*;

import android.graphics.drawable.GradientDrawable.Orientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightUpViewTest {

	@Test
	public void orientationNumbersMapBothWays() {
		// Index i is the number each orientation maps to, stepping round from top-to-bottom.
		Orientation[] directions = {Orientation.TOP_BOTTOM, Orientation.TR_BL, Orientation.RIGHT_LEFT, Orientation.BR_TL,
				Orientation.BOTTOM_TOP, Orientation.BL_TR, Orientation.LEFT_RIGHT, Orientation.TL_BR};
		for (int i = 0; i < directions.length; i++) {
			assertEquals(directions[i], LightUpView.getGradientOrientation(i));
			assertEquals(i, LightUpView.getGradientInt(directions[i]));
		}
		// Numbers outside 0 to 7 fall back to top-to-bottom, and null maps to 0.
		assertEquals(Orientation.TOP_BOTTOM, LightUpView.getGradientOrientation(-1));
		assertEquals(Orientation.TOP_BOTTOM, LightUpView.getGradientOrientation(8));
		assertEquals(0, LightUpView.getGradientInt(null));
	}
}
