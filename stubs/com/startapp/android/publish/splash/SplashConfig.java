/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt: the splash look, which no ad shows.
 */
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme { BLAZE }

	private Theme theme;
	private String appName;
	private int logo;

	public SplashConfig setTheme(Theme theme) {
		this.theme = theme;
		return this;
	}

	public SplashConfig setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public SplashConfig setLogo(int logo) {
		this.logo = logo;
		return this;
	}
}
