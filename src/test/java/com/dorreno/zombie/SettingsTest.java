package com.dorreno.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final ZombiePreferencesActivity activity = Robolectric.buildActivity(ZombiePreferencesActivity.class).setup().get();
	private final ListView list = activity.getListView();

	@Test
	public void screenOpensWithEveryItemAndTheStoreLinks() {
		String[] keys = {"speed", "showclock", "num", "date", "ccolor", "scolor", "csize", "more", "rate"};
		assertEquals(keys.length, list.getAdapter().getCount());
		for (int i = 0; i < keys.length; i++) assertEquals(keys[i], activity.getPreferenceScreen().getPreference(i).getKey());
		Intent more = activity.findPreference("more").getIntent();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:Example Studio", more.getDataString());
		Intent rate = activity.findPreference("rate").getIntent();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.zombie", rate.getDataString());
	}

	private void click(int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachKindOfSettingIsStoredAsTheRunningWallpaperReadsIt() {
		ZombieLiveWallpaperService service = Robolectric.setupService(ZombieLiveWallpaperService.class);
		service.onCreateEngine();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

		View speed = list.getAdapter().getView(0, null, list);
		ViewGroup bar = speed.findViewById(R.id.seekBarPrefBarContainer);
		((SeekBar) bar.getChildAt(0)).setProgress(80);
		assertEquals(80, prefs.getInt("speed", 0));
		assertEquals(20, service.speed);

		click(1);
		assertEquals(true, prefs.getBoolean("showclock", false));
		assertEquals(true, ReflectionHelpers.getField(service, "showclock"));

		click(4);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
		long now = SystemClock.uptimeMillis();
		square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, square.getWidth() - 1, 0, 0));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int color = prefs.getInt("ccolor", Color.WHITE);
		assertNotEquals(Color.WHITE, color);
		assertEquals(color, (int) ReflectionHelpers.getField(service, "fcolor"));

		click(6);
		ListView sizes = ShadowAlertDialog.getLatestAlertDialog().getListView();
		sizes.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", prefs.getString("csize", "1"));
		assertEquals(2, (int) ReflectionHelpers.getField(service, "csize"));
	}
}
