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
    protected final Context a_3;
    protected final Ad b_3;

    protected final AdPreferences c;
    protected final AdEventListener d;

    protected String f = null;
    protected AdPreferences.Placement e_2;

    public d(Context context, Ad ad, AdPreferences adPreferences, AdEventListener listener,
                        AdPreferences.Placement adTag) {
        this.a_3 = context;
        this.b_3 = ad;
        this.c = adPreferences;
        this.d = listener;
        this.e_2 = adTag;
    }

    /**
     * Returns true only when the package is installed at or above the given versionCode. For
     * example, installed 12 and required 10 gives true. A package that is not installed gives
     * false rather than throwing.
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

    protected abstract Object a();

    /**
     * Runs on the main thread. val must not be null, since unboxing null throws. On failure, f
     * holds the error text passed to the ad.
     */
    protected void a(Boolean val) {
        b_3.setState(val ? Ad.AdState.READY : Ad.AdState.UN_INITIALIZED);
        if (!val) {
            b_3.setErrorMessage(f);
            // The listener is optional, so the failure callback is skipped when it is null.
            if (d != null) {
                d.onFailedToReceiveAd(b_3);
            }
        }
    }

    protected abstract boolean a(Object data);

    /**
     * Loads off the main thread at background priority, then posts the result back to the main
     * looper so that a(Boolean) and the listener run on the UI thread.
     */
    public void c() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                final Boolean ret = d.this.d();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        d.this.a(ret);
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches raw data with a() and then lets a(Object) decide success. Subclasses supply both
     * steps.
     */
    protected Boolean d() {
        Object data = a();

        return a(data);
    }

    /**
     * Builds the request from the stored context, preferences and placement.
     */
    protected GetAdRequest e() {
        GetAdRequest request = new GetAdRequest();
        request.fillApplicationDetails(a_3, c);
        request.fillAdPreferences(a_3, c, e_2, r.d(a_3));
        return request;
    }
}
