/*
 * Builds the settings screen and shows ads around it. On creation it starts the ad SDK, shows a
 * splash ad, inflates the preference hierarchy from XML, swaps in a layout that also carries a
 * banner, and shows a slider ad. It then points the "more" and "rate" entries at store intents and
 * attaches a change listener to seven settings. Every listener returns true, so each new value is
 * kept as chosen.
 */
package com.dorreno.zombie;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

public class ZombiePreferencesActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs ahead of the splash and slider calls below in this method.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		// The splash is branded with the app name string and the icon360 drawable.
		StartAppAd.showSplash(this, savedInstanceState,
		        new SplashConfig()
		            .setTheme(SplashConfig.Theme.BLAZE)
		        	.setAppName(getString(R.string.app_name))
		            .setLogo(R.drawable.icon360)	//resource drawable
		);
		// The preferences must be added before the findPreference calls below. Each key must exist
		// in prefs, since findPreference returns null for an unknown key and the following setter
		// would then throw.
		addPreferencesFromResource(R.xml.prefs);
		// For a PreferenceActivity, this layout must contain a ListView with the id
		// android:id/list to host the preference entries.
		setContentView(R.layout.banner_pref); 
		StartAppAd.showSlider(this);
		Preference morePref = findPreference("more");
		// With an intent set, tapping the entry launches it instead of its own UI; the market: URI
		// opens a store search by publisher.
		morePref.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio")));
		Preference ratePref = findPreference("rate");
		// An https link, unlike the market: URI above, can be opened by a browser as well as by
		// the store app.
		ratePref.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.zombie")));
		Preference speedPref = findPreference("speed");
		// Each listener decides whether a change is saved: returning true keeps the new value,
		// returning false would discard it.
		speedPref.setOnPreferenceChangeListener(speedCheckListener);
		Preference showclockPref = getPreferenceScreen()
				.findPreference("showclock");
		showclockPref.setOnPreferenceChangeListener(clockCheckListener);
		Preference ccolorPref = getPreferenceScreen()
				.findPreference("ccolor");
		ccolorPref.setOnPreferenceChangeListener(ccolorCheckListener);
		Preference scolorPref = getPreferenceScreen()
				.findPreference("scolor");
		scolorPref.setOnPreferenceChangeListener(scolorCheckListener);
		Preference numPref = getPreferenceScreen()
				.findPreference("num");
		numPref.setOnPreferenceChangeListener(numCheckListener);
		Preference datePref = getPreferenceScreen()
				.findPreference("date");
		datePref.setOnPreferenceChangeListener(dateCheckListener);
		Preference csizePref = getPreferenceScreen()
				.findPreference("csize");
		csizePref.setOnPreferenceChangeListener(csizeCheckListener);
	}

	/**
	 * Accepts every speed value without checking it; the other six listeners below behave the same
	 * way for their keys.
	 */
	Preference.OnPreferenceChangeListener speedCheckListener = new Preference.OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference preference, Object value) {
			return (true);
		}
	};
	Preference.OnPreferenceChangeListener clockCheckListener = new Preference.OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference preference, Object value) {
			return (true);
		}
	};
	Preference.OnPreferenceChangeListener ccolorCheckListener = new Preference.OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference preference, Object value) {
			return (true);
		}
	};
	Preference.OnPreferenceChangeListener scolorCheckListener = new Preference.OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference preference, Object value) {
			return (true);
		}
	};
	Preference.OnPreferenceChangeListener numCheckListener = new Preference.OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference preference, Object value) {
			return (true);
		}
	};
	Preference.OnPreferenceChangeListener dateCheckListener = new Preference.OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference preference, Object value) {
			return (true);
		}
	};
	Preference.OnPreferenceChangeListener csizeCheckListener = new Preference.OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference preference, Object value) {
			return (true);
		}
	};
}
