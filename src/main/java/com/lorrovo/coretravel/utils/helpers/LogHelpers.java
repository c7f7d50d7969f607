package com.lorrovo.coretravel.utils.helpers;

import android.util.Log;

import com.lorrovo.coretravel.Configuration.CoreConstants;

/**
 * Logs that are written only while development mode is on.
 */
public class LogHelpers {

    private static final String TAG = "CoreTravel";

    public static void developmentLog(Class<?> sourceClass, String message) {
        if (CoreConstants.IS_DEVELOPMENT_ENABLED) {
            Log.d(sourceClass.getSimpleName(), message);
        }
    }

    public static void developmentLog(String message) {
        if (CoreConstants.IS_DEVELOPMENT_ENABLED) {
            Log.d(TAG, message);
        }
    }

    /**
     * Logs the values in pairs, one "name : value" line each; an odd last value stands alone.
     */
    public static void printValues(String... values) {
        if (!CoreConstants.IS_DEVELOPMENT_ENABLED || values == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i += 2) {
            builder.append(values[i]);
            if (i + 1 < values.length) {
                builder.append(" : ").append(values[i + 1]);
            }
            builder.append('\n');
        }
        Log.d(TAG, builder.toString());
    }
}
