package com.dorreno.zombie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's screen: a wallpaper surface that draws on a 1080x1920 bitmap and counts the frames
 * posted to it.
 */
@Implements(Surface.class)
public class ScreenSurface {
	static Bitmap screen;
	static int frames;

	@Implementation
	protected Canvas lockCanvas(Rect dirty) {
		if (screen == null) screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		return new Canvas(screen);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
		frames++;
	}
}
