package com.peldalix.torc;

import android.content.Context;

/**
 * Hands the application context to the framework's static helpers (preferences, logs, requests).
 */
public final class TInjector {

    private static Context context;

    private TInjector() {
    }

    public static Context getContext() {
        return context != null ? context : TApplication.getAppContext();
    }

    /** Called from TActivity.onCreate, after onPreInject. */
    public static void inject(TActivity activity) {
        context = activity.getApplicationContext();
    }
}
