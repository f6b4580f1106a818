/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt: the load task builds the ad request
 * through the app's own task d, but there is no ad server to send it to, so every load fails.
 */
package com.startapp.android.publish;

import android.content.Context;

import com.startapp.android.publish.d.d;
import com.startapp.android.publish.model.AdPreferences;

public class AdLoader extends d {
	public AdLoader(Context context, Ad ad, AdPreferences adPreferences, AdEventListener listener,
			AdPreferences.Placement placement) {
		super(context, ad, adPreferences, listener, placement);
	}

	@Override
	protected Object a() {
		errorMessage = "no ad server for " + e();
		return null;
	}

	@Override
	protected boolean a(Object data) {
		return data != null;
	}
}
