package com.dorreno.zombie;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start, not a test: Robolectric is the host that Android's wallpaper system would be. It
 * runs the wallpaper with the stored settings for a few frames and writes the last screen to
 * target/wallpaper.png, then opens the settings screen and writes it to target/settings.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperHost {
	/** Starts the service, asks it for an engine and lets that engine draw on the screen. */
	static WallpaperService.Engine startEngine(ZombieLiveWallpaperService service) {
		WallpaperService.Engine engine = service.onCreateEngine();
		ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mDrawingAllowed", true);
		ScreenSurface.screen = null;
		ScreenSurface.frames = 0;
		return engine;
	}

	static void runFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void write(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	@Config(shadows = ScreenSurface.class)
	public void wallpaper() throws IOException {
		WallpaperService.Engine engine = startEngine(Robolectric.setupService(ZombieLiveWallpaperService.class));
		engine.onVisibilityChanged(true);
		runFor(500);
		write(ScreenSurface.screen, "target/wallpaper.png");
		System.out.println("Drew " + ScreenSurface.frames + " frames; the last is in target/wallpaper.png");
		engine.onVisibilityChanged(false);
	}

	@Test
	public void settings() throws IOException {
		View screen = Robolectric.buildActivity(ZombiePreferencesActivity.class).setup().get().getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		screen.draw(new android.graphics.Canvas(bitmap));
		write(bitmap, "target/settings.png");
		System.out.println("The settings screen is in target/settings.png");
	}
}
