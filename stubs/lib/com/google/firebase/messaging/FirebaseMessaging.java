// Stand-in for Firebase Cloud Messaging (needs Google's servers and project configuration): the subscribed topics are kept and logged.
package com.google.firebase.messaging;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging sInstance;

    private final Set<String> mTopics = new LinkedHashSet<String>();

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    public void subscribeToTopic(String topic) {
        if (mTopics.add(topic)) {
            Log.i("FirebaseMessaging", "subscribed to " + topic + ", topics " + mTopics);
        }
    }
}
