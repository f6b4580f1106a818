package com.dorreno.zombie;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
