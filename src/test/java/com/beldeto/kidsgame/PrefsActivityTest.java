/*
 * Robolectric tests of the settings screen opened from home: each list shows its chosen entry as
 * its summary and follows new values, opening it loads the saved choices into GameAssets, and the
 * mute box is read when Play is pressed.
 */
package com.beldeto.kidsgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrefsActivityTest extends GameTestBase {

	private PrefsActivity openSettings() {
		home.findViewById(R.id.settings).performClick();
		return Robolectric.buildActivity(PrefsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	@Test
	public void eachListShowsTheChosenEntryAndPlayReadsMute() {
		PrefsActivity prefs = openSettings();
		ListPreference labels = (ListPreference) prefs.findPreference("gamepref");
		ListPreference hints = (ListPreference) prefs.findPreference("hintpref");
		assertEquals("Numbers         - 1,2,3 ...", labels.getSummary().toString());
		assertEquals("Never ", hints.getSummary().toString());
		// Setting a value updates the summary at once, without reopening the screen.
		labels.setValue("1");
		hints.setValue("2");
		assertEquals("Capital Letters - A,B,C ...", labels.getSummary().toString());
		assertEquals("Every 2 secs", hints.getSummary().toString());

		((CheckBoxPreference) prefs.findPreference("mute")).setChecked(true);
		// The mute box reaches GameAssets.muteState when Play is pressed.
		play(3);
		assertEquals(1, GameAssets.muteState);
	}

	@Test
	public void savedChoicesSetTheLabelAndHintLevels() {
		// Saved before the screen opens, so the values it loads come from here.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("gamepref", "2").putString("hintpref", "1").commit();
		PrefsActivity prefs = openSettings();
		assertEquals(2, GameAssets.labelStyle);
		assertEquals(1, GameAssets.hintMode);
		assertEquals("Small   Letters - a,b,c ...", prefs.findPreference("gamepref").getSummary().toString());
		assertEquals("Always ", prefs.findPreference("hintpref").getSummary().toString());
	}
}
