/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt: an ad's load state and error text.
 */
package com.startapp.android.publish;

public class Ad {
	public enum AdState { UN_INITIALIZED, READY }

	AdState state = AdState.UN_INITIALIZED;
	String errorMessage;

	public void setState(AdState state) {
		this.state = state;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
