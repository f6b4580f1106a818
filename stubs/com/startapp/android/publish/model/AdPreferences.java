/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt: the publisher's ids and where an ad goes.
 */
package com.startapp.android.publish.model;

public class AdPreferences {
	public enum Placement { SPLASH, SLIDER }

	final String developerId, appId;

	public AdPreferences(String developerId, String appId) {
		this.developerId = developerId;
		this.appId = appId;
	}
}
