/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt: the splash and slider ads are loaded
 * through AdLoader, which finds no ad server, so nothing is ever shown.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
	private static final AdEventListener LOG = new AdEventListener() {
		public void onFailedToReceiveAd(Ad ad) {
			Log.i("StartAppAd", "no ad: " + ad.errorMessage);
		}
	};

	/** A recreated activity (savedInstanceState set) shows no splash again. */
	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
		if (savedInstanceState == null) load(activity, AdPreferences.Placement.SPLASH);
	}

	public static void showSlider(Activity activity) {
		load(activity, AdPreferences.Placement.SLIDER);
	}

	private static void load(Activity activity, AdPreferences.Placement placement) {
		AdPreferences prefs = new AdPreferences(StartAppSDK.developerId, StartAppSDK.appId);
		new AdLoader(activity, new Ad(), prefs, LOG, placement).c();
	}
}
