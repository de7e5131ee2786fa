package com.appspot.sohguanh.LightUpAd;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's own spinner shadow reports every setSelection at once; on a device the selection
 * is reported by the next layout, and only when it changed. This shadow keeps the device's way.
 */
@Implements(AbsSpinner.class)
public class DeviceSpinnerShadow extends ShadowAbsSpinner {
	@RealObject private AbsSpinner m_spinner;

	@Implementation
	@Override
	protected void setSelection(int position) {
		reflector(AbsSpinnerReflector.class, m_spinner).setSelection(position);
	}

	@ForType(AbsSpinner.class)
	interface AbsSpinnerReflector {
		@Direct
		void setSelection(int position);
	}
}
