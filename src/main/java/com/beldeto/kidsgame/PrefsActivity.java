/*
 * Preference screen that reads the stored gamepref and hintpref values once, in onCreate, and
 * copies them into GameAssets.labelStyle and GameAssets.hintMode, with a matching summary on each
 * list. It then registers itself as a change listener. From that point, a change only refreshes
 * the summary of the list preference that changed, and the GameAssets fields keep their onCreate
 * values until the screen is created again.
 */
package com.beldeto.kidsgame;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

/****************************************************************************
 * PrefsActivity, sets up the activity for handling preferences
 *****************************************************************************/

public class PrefsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Which preferences XML is loaded depends on amazonStore. The screen is locked to landscape.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if( GameAssets.amazonStore == 1)
			addPreferencesFromResource(R.xml.prefs_amazon);
		else 
			addPreferencesFromResource(R.xml.prefs);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Both preference XML files must declare gamepref and hintpref as ListPreferences, or the
		// cast or the setSummary calls below fail.
		ListPreference listPref2 = (ListPreference) findPreference("gamepref");
		// A missing key matches here through the default "3", so the second default "2" never
		// decides anything. A stored "2" gives 2, and any other value, such as "1", falls through
		// to 1 with capital letters.
		if (sp.getString("gamepref", "3").equals("3")) {
			GameAssets.labelStyle = 3;
			listPref2.setSummary("Numbers         - 1,2,3 ...");
		} else if (sp.getString("gamepref", "2").equals("2")) {
			GameAssets.labelStyle = 2;
			listPref2.setSummary("Small   Letters - a,b,c ...");
		} else {
			GameAssets.labelStyle = 1;
			listPref2.setSummary("Capital Letters - A,B,C ...");
		}
		ListPreference listPref3 = (ListPreference) findPreference("hintpref");
		// hintpref follows the same mapping into hintMode.
		if (sp.getString("hintpref", "3").equals("3")) {
			// As with gamepref, a missing hintpref counts as "3", which is Never.
			GameAssets.hintMode = 3;
			listPref3.setSummary("Never ");
		} else if (sp.getString("hintpref", "2").equals("2")) {
			GameAssets.hintMode = 2;
			listPref3.setSummary("Every 2 secs");
		} else {
			GameAssets.hintMode = 1;
			listPref3.setSummary("Always ");
		}

		// Registration comes after the summaries are set, so later edits reach
		// onSharedPreferenceChanged below.
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * This only updates the summary shown. labelStyle and hintMode are set only in onCreate.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// cast to the right kind of preferences
		Preference pref = findPreference(key);
		if (pref instanceof ListPreference) {
			ListPreference listPref = (ListPreference) pref;
			// getEntry gives the label of the newly chosen value, not the stored value string, so
			// the summary matches what the list shows.
			pref.setSummary(listPref.getEntry());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed()
	{
		// Back just closes this screen.
		finish();
	}


}
