// Stand-in for Fabric (not served; an outside service): starts the given kits by logging them.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static Fabric sInstance;

    public static Fabric with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "kit " + kit.getClass().getSimpleName() + " started (stand-in, reports nothing)");
        }
        if (sInstance == null) {
            sInstance = new Fabric();
        }
        return sInstance;
    }
}
