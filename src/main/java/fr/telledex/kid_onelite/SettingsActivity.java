/*
 * Shows the preference screen inflated from R.xml.preferences, and the framework's preference
 * screen writes each choice to the default shared preferences as it is made.
 */
package fr.telledex.kid_onelite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: the language and the voice of R.xml.preferences, saved in the default
 * shared preferences that Needs.loadPref reads when the calling screen gets its result.
 */
public class SettingsActivity extends PreferenceActivity
{
	/**
	 * addPreferencesFromResource is deprecated on PreferenceActivity, which is why the warning is
	 * suppressed here.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
