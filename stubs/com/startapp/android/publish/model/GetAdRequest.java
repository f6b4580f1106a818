/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt: an ad request, filled from the app and
 * its ad preferences; it is never sent.
 */
package com.startapp.android.publish.model;

import android.content.Context;

public class GetAdRequest {
	private String packageName, developerId, appId, screen;
	private AdPreferences.Placement placement;

	public void fillApplicationDetails(Context context, AdPreferences prefs) {
		packageName = context.getPackageName();
		developerId = prefs.developerId;
		appId = prefs.appId;
	}

	public void fillAdPreferences(Context context, AdPreferences prefs, AdPreferences.Placement placement, String screen) {
		this.placement = placement;
		this.screen = screen;
	}

	@Override
	public String toString() {
		return placement + " ad of " + packageName + " (developer " + developerId + ", app " + appId + ", screen " + screen + ")";
	}
}
