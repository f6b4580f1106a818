package com.startapp.android.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.startapp.android.publish.model.AdPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {
	@Test
	public void failedLoadReachesTheListenerOnTheMainLooper() throws InterruptedException {
		final Ad ad = new Ad();
		final Ad[] heard = new Ad[1];
		final Looper[] heardOn = new Looper[1];
		new AdLoader(RuntimeEnvironment.getApplication(), ad, new AdPreferences("dev", "app"), new AdEventListener() {
			public void onFailedToReceiveAd(Ad failed) {
				heard[0] = failed;
				heardOn[0] = Looper.myLooper();
			}
		}, AdPreferences.Placement.SPLASH).c();
		// The load runs on its own thread and posts its result to the main looper.
		while (heard[0] == null) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertSame(ad, heard[0]);
		assertSame(Looper.getMainLooper(), heardOn[0]);
		assertEquals(Ad.AdState.UN_INITIALIZED, ad.state);
		assertTrue(ad.errorMessage, ad.errorMessage.startsWith("no ad server for SPLASH ad of com.dorreno.zombie"));
	}
}
