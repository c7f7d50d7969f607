package com.peldalix.torc.network.volley;

import android.content.Context;

import com.peldalix.torc.network.Connection;

/**
 * Creates a started request queue of its own, apart from the application's main queue.
 */
public final class Volley {

    private Volley() {
    }

    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = Connection.newRequestQueue(context);
        queue.start();
        return queue;
    }
}
