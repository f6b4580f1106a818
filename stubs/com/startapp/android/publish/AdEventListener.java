/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt: hears that an ad failed to load.
 */
package com.startapp.android.publish;

public interface AdEventListener {
	void onFailedToReceiveAd(Ad ad);
}
