/*
 * Loads an ad off the main thread and reports the result back on it. c() starts a
 * background-priority thread that calls d(), which fetches data through the subclass's a() and
 * judges it with a(Object). The Boolean outcome is posted to the main looper and handed to
 * a(Boolean), which sets the ad state and notifies the listener on failure. Subclasses build their
 * request with e() and may fill errorMessage before returning false.
 */
package com.startapp.android.publish.d;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.g.r;
import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.model.GetAdRequest;

/**
 * Handles the basic task management required for loading an ad
 */
public abstract class d {
    protected final Context context;
    protected final Ad ad;

    protected final AdPreferences adPreferences;
    protected final AdEventListener listener;

    /**
     * Stays null until a subclass sets it; a(Boolean) copies it into the ad when loading fails.
     */
    protected String errorMessage = null;
    /**
     * Not final, unlike the other fields, so a subclass can change the placement before e() builds
     * the request.
     */
    protected AdPreferences.Placement placement;

    public d(Context context, Ad ad, AdPreferences adPreferences, AdEventListener listener,
                        AdPreferences.Placement adTag) {
        this.context = context;
        this.ad = ad;
        this.adPreferences = adPreferences;
        this.listener = listener;
        this.placement = adTag;
    }

    /**
     * True only when the package is installed with versionCode at least version. For example,
     * installed code 12 against version 10 gives true, and a package that is not installed gives
     * false.
     */
    protected static boolean a(Context context, String packageName, int version) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return info.versionCode >= version;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs on the background thread; its result goes to a(Object) unchanged, null included.
     */
    protected abstract Object a();

    /**
     * Runs on the main thread. val must not be null, since unboxing null throws. On failure,
     * errorMessage holds the error text passed to the ad.
     */
    protected void a(Boolean val) {
        ad.setState(val ? Ad.AdState.READY : Ad.AdState.UN_INITIALIZED);
        if (!val) {
            ad.setErrorMessage(errorMessage);
            if (listener != null) {
                listener.onFailedToReceiveAd(ad);
            }
        }
    }

    /**
     * Also runs on the background thread; returning true makes a(Boolean) mark the ad READY.
     */
    protected abstract boolean a(Object data);

    public void c() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Background priority keeps the load from competing with the UI thread for CPU.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                final Boolean ret = d.this.d();
                // Posting to the main looper makes a(Boolean) and any listener callback run on the
                // UI thread, whatever thread called c().
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        d.this.a(ret);
                    }
                });
            }
        }).start();
    }

    protected Boolean d() {
        Object data = a();

        return a(data);
    }

    protected GetAdRequest e() {
        GetAdRequest request = new GetAdRequest();
        request.fillApplicationDetails(context, adPreferences);
        // Adds the placement and the value from r.d(context) to the request after the application
        // details.
        request.fillAdPreferences(context, adPreferences, placement, r.d(context));
        return request;
    }
}
