/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt: device facts for an ad request.
 */
package com.startapp.android.publish.g;

import android.content.Context;
import android.util.DisplayMetrics;

public class r {
	/** The screen size in pixels, such as "1080x1920". */
	public static String d(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}
}
