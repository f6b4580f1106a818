package com.dorreno.zombie;

import static com.dorreno.zombie.WallpaperHost.runFor;
import static com.dorreno.zombie.WallpaperHost.startEngine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenSurface.class)
public class WallpaperTest {
	private final ZombieLiveWallpaperService service = Robolectric.setupService(ZombieLiveWallpaperService.class);
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);

	private void assertScreenShows(String frame) throws IOException {
		int color = BitmapFactory.decodeStream(service.getAssets().open(frame)).getPixel(0, 0);
		Bitmap screen = ScreenSurface.screen;
		int[][] points = {{0, 0}, {1079, 0}, {540, 960}, {0, 1919}, {1079, 1919}};
		for (int[] p : points) assertEquals(frame, color, screen.getPixel(p[0], p[1]));
	}

	@Test
	public void framesCoverTheScreenAndWrapFrom125To1() throws IOException {
		WallpaperService.Engine engine = startEngine(service);
		engine.onVisibilityChanged(true);
		assertScreenShows("1.jpg");
		runFor(50);
		assertScreenShows("2.jpg");
		service.icount = 125;
		runFor(50);
		assertScreenShows("125.jpg");
		runFor(50);
		assertScreenShows("1.jpg");
		assertEquals(4, ScreenSurface.frames);
	}

	/** Counts the pixels of color and the farthest of them from the centre. */
	private static int[] find(int color) {
		int[] pixels = new int[1080 * 1920];
		ScreenSurface.screen.getPixels(pixels, 0, 1080, 0, 0, 1080, 1920);
		int count = 0, farthest = 0;
		for (int i = 0; i < pixels.length; i++) {
			if (pixels[i] != color) continue;
			count++;
			farthest = Math.max(farthest, (int) Math.hypot(i % 1080 - 540, i / 1080 - 960));
		}
		return new int[]{count, farthest};
	}

	@Test
	public void clockIsDrawnInItsColoursAndSizeOnlyWhenShown() {
		prefs.edit().putBoolean("showclock", true).putInt("ccolor", Color.GREEN).putInt("scolor", Color.BLUE).commit();
		WallpaperService.Engine engine = startEngine(service);
		engine.onVisibilityChanged(true);
		assertTrue(find(Color.BLUE)[0] > 0);
		int[] face = find(Color.GREEN);
		assertTrue(face[0] > 0);
		assertTrue("face radius " + face[1], face[1] >= 500 && face[1] <= 520);

		engine.onVisibilityChanged(false);
		prefs.edit().putString("csize", "2").commit();
		engine.onVisibilityChanged(true);
		face = find(Color.GREEN);
		assertTrue("face radius " + face[1], face[1] >= 250 && face[1] <= 262);

		engine.onVisibilityChanged(false);
		prefs.edit().putBoolean("showclock", false).commit();
		engine.onVisibilityChanged(true);
		assertEquals(0, find(Color.GREEN)[0]);
		assertEquals(0, find(Color.BLUE)[0]);
	}

	@Test
	public void settingChangesReachTheServiceAndTheRunningEngine() {
		prefs.edit().putInt("speed", 80).commit();
		assertEquals(20, service.speed);

		WallpaperService.Engine engine = startEngine(service);
		engine.onVisibilityChanged(true);
		prefs.edit().putInt("speed", 90).commit();
		runFor(20);
		assertEquals(2, ScreenSurface.frames);
		runFor(30);
		assertEquals(5, ScreenSurface.frames);
	}

	@Test
	public void hidingOrDestroyingStopsTheLoop() {
		WallpaperService.Engine engine = startEngine(service);
		engine.onVisibilityChanged(true);
		engine.onVisibilityChanged(false);
		runFor(1000);
		assertEquals(1, ScreenSurface.frames);

		engine.onVisibilityChanged(true);
		engine.onDestroy();
		runFor(1000);
		assertEquals(2, ScreenSurface.frames);
	}
}
