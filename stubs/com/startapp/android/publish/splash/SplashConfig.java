/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt: the splash look, which no ad shows, so
 * the setters keep nothing.
 */
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme { BLAZE }

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setAppName(String appName) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}
}
