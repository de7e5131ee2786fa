/*
 * Checks the store's defaults for absent keys, that each put reads back unchanged, and that
 * listener registration reaches the preference file. Each test builds its store over the
 * preference file named test; the first test relies on that file holding no values yet.
 */
package com.appspot.sohguanh.LightUpAd;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightUpStoreTest {

	private LightUpStore store = new LightUpStore(RuntimeEnvironment.getApplication()
			.getSharedPreferences("test", Context.MODE_PRIVATE));

	@Test
	public void absentValuesGiveDefaults() {
		// With nothing stored, the node is three whites with interval 3; the setting option is 0,
		// user option, animation and duration are 1, and the ringtone is null.
		BkgrdColorNode node = store.getBkgrdColorFromStore();
		assertArrayEquals(new int[] {Color.WHITE, Color.WHITE, Color.WHITE, 3},
				new int[] {node.m_bkgrdColor1, node.m_bkgrdColor2, node.m_bkgrdColor3, node.m_changeInterval});
		assertEquals(0, store.getSettingOption());
		assertEquals(1, store.getUserOption());
		assertEquals(1, store.getUserAnim());
		assertEquals(1, store.getUserAnimDuration());
		assertNull(store.getRingtone());
	}

	@Test
	public void putValuesComeBackAsWritten() {
		store.putBkgrdColorToStore(new BkgrdColorNode(Color.RED, Color.GREEN, Color.BLUE, 7));
		store.putSettingOption(2);
		store.putUserOption(4);
		store.putUserAnim(16);
		store.putUserAnimDuration(20);
		// A ringtone is kept as the URI string it was given.
		store.putRingtone("content://media/ringtone/5");

		BkgrdColorNode node = store.getBkgrdColorFromStore();
		assertArrayEquals(new int[] {Color.RED, Color.GREEN, Color.BLUE, 7},
				new int[] {node.m_bkgrdColor1, node.m_bkgrdColor2, node.m_bkgrdColor3, node.m_changeInterval});
		assertEquals(2, store.getSettingOption());
		assertEquals(4, store.getUserOption());
		assertEquals(16, store.getUserAnim());
		assertEquals(20, store.getUserAnimDuration());
		assertEquals("content://media/ringtone/5", store.getRingtone());
	}

	@Test
	public void onlyRegisteredListenerHearsPut() {
		final List<String> heard = new ArrayList<String>();
		SharedPreferences.OnSharedPreferenceChangeListener kept = (prefs, key) -> heard.add("kept " + key);
		SharedPreferences.OnSharedPreferenceChangeListener dropped = (prefs, key) -> heard.add("dropped " + key);
		store.registerOnSharedPreferenceChangeListener(kept);
		store.registerOnSharedPreferenceChangeListener(dropped);
		// Registering then unregistering dropped leaves only kept, which hears one call with the
		// key user_anim.
		store.unregisterOnSharedPreferenceChangeListener(dropped);

		// A single put fires one change, so heard ends with exactly one entry.
		store.putUserAnim(5);

		assertEquals(List.of("kept user_anim"), heard);
	}
}
