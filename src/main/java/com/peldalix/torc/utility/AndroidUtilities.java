package com.peldalix.torc.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device facts sent with requests.
 */
public final class AndroidUtilities {

    private AndroidUtilities() {
    }

    /** Type of the active network ("WIFI", "MOBILE", ...), or "NONE" when there is none. */
    public static String connectionType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
        } catch (Exception e) {
            return "NONE";
        }
    }
}
