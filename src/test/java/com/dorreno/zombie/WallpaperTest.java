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
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenSurface.class)
public class WallpaperTest {
	private final ZombieLiveWallpaperService service = Robolectric.setupService(ZombieLiveWallpaperService.class);
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);

	private void assertScreenShows(String frame) throws IOException {
		int color;
		try (InputStream in = service.getAssets().open(frame)) {
			color = BitmapFactory.decodeStream(in).getPixel(0, 0);
		}
		Bitmap screen = ScreenSurface.screen;
		int[][] points = {{0, 0}, {1079, 0}, {540, 960}, {0, 1919}, {1079, 1919}};
		for (int[] p : points) assertEquals(frame, color, screen.getPixel(p[0], p[1]));
	}

	@Test
	public void framesCoverTheScreenAndWrapFrom125To1() throws IOException {
		int openAssets = ReflectionHelpers.getField(service.getAssets(), "mNumRefs");
		WallpaperService.Engine engine = startEngine(service);
		// Before the surface exists the loop runs on without drawing.
		ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mDrawingAllowed", false);
		engine.onVisibilityChanged(true);
		assertEquals(0, ScreenSurface.frames);
		ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mDrawingAllowed", true);
		runFor(50);
		assertScreenShows("1.jpg");
		runFor(50);
		assertScreenShows("2.jpg");
		service.icount = 125;
		runFor(50);
		assertScreenShows("125.jpg");
		runFor(50);
		assertScreenShows("1.jpg");
		assertEquals(4, ScreenSurface.frames);
		assertEquals("frame streams left open", openAssets, (int) ReflectionHelpers.getField(service.getAssets(), "mNumRefs"));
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

	/** Whether the screen shows the minute hand pointing at minute, beyond the hour hand's reach. */
	private static boolean minuteHandAt(int minute) {
		double theta = Math.PI * (minute / 60f * -2 + 1);
		return ScreenSurface.screen.getPixel(540 + (int) (Math.sin(theta) * 330), 960 + (int) (Math.cos(theta) * 330)) == Color.GREEN;
	}

	@Test
	public void minuteHandShowsLocalMinutesInAHalfHourZone() {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			// With no numerals, date or visible second hand, only the minute hand reaches radius 330.
			prefs.edit().putBoolean("showclock", true).putBoolean("num", false).putBoolean("date", false)
					.putInt("ccolor", Color.GREEN).putInt("scolor", Color.TRANSPARENT).commit();
			int before = Calendar.getInstance().get(Calendar.MINUTE);
			startEngine(service).onVisibilityChanged(true);
			int after = Calendar.getInstance().get(Calendar.MINUTE);
			assertTrue("minute " + before, minuteHandAt(before) || minuteHandAt(after));
		} finally {
			TimeZone.setDefault(zone);
		}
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
