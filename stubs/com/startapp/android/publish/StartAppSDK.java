/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt: init keeps the ids for the ad requests
 * of StartAppAd.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	static String developerId, appId;

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		StartAppSDK.developerId = developerId;
		StartAppSDK.appId = appId;
	}
}
