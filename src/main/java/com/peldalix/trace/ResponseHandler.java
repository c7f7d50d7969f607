/*
 * Routes server responses by method ID to handlers that record session and beacon state in
 * Preferences or pass framework messages on to dialog and joker creation. An init response marks
 * the session open, stores the beacon configuration as JSON and keeps the device ID, while a
 * beacon-list response stores only the configuration. Notification messages create the dialog and
 * the joker off the calling thread, and trigger messages create the joker on the calling thread.
 * Trace reads the session flag written here to decide when queued triggers may be sent.
 */
package com.peldalix.trace;

import android.os.AsyncTask;
import android.os.Build;

import com.google.gson.Gson;
import com.peldalix.torc.network.model.FMDialog;
import com.peldalix.torc.network.model.FMJocker;
import com.peldalix.torc.network.model.GetBeaconConfigurationsResponse;
import com.peldalix.torc.network.model.InitResponse;
import com.peldalix.torc.network.model.base.TResponse;
import com.peldalix.torc.tools.Preferences;

final class ResponseHandler {

    /**
     * Method IDs other than 0, 8, 5 and 6 fall through with no effect, and the boolean results of
     * init and beaconList are discarded here.
     */
    public static void handleResponse(TResponse response) {
        switch (response.MethodID) {
            case 0:
                init(response);
                break;
            case 8:
                beaconList(response);
                break;
            case 5:
                notification(response);
                break;
            case 6:
                trigger(response);
                break;
        }
    }

    private static void CreateDialog(final FMDialog dialogObject) {
    }

    private static void CreateJoker(final FMJocker jockerObject) {
    }

    /**
     * Init'i işle
     *
     * @param response TResponse
     * @return boolean
     */
    private static boolean init(TResponse response) {
        //noinspection ConstantConditions
        if (response.MethodID != 0)
            return false;

        // Status codes 0 to 3 all count as success and share one path; any other code returns
        // false without touching Preferences.
        switch (response.StatusCode) {
            case 0:
            case 1:
            case 2:
            case 3:

                if (response.getData() == null || response.getData().size() <= 0) {
                    return false;
                }

                // Only the first element of the data list is read, and it must be an InitResponse
                // or the cast throws.
                InitResponse data = (InitResponse) response.getData().get(0);

                // The session flag is set before the beacon and device ID steps, so it is already
                // true even if a later step throws.
                Preferences.setBoolean("key_session_opened", true);

                // Handle beacon
                GetBeaconConfigurationsResponse beaconData = data.Params.containsKey("BeaconUUIDs")
                        ? (GetBeaconConfigurationsResponse) data.Params.get("BeaconUUIDs")
                        : null;
                // When the init parameters have no BeaconUUIDs entry, null is passed on and Gson
                // stores the text null as the beacon status.
                handleBeaconList(beaconData);

                String deviceID = data.Params.get("DeviceID") != null ? String.valueOf(data.Params.get("DeviceID")) : null;
                String gcmId = String.valueOf(data.Params.get("ANDROID_GCM_SENDER_ID"));
                if (gcmId != null) {
                }
                String previousDeviceID = Preferences.getStringValue("key_device_id");
                // The device ID is rewritten only when the response carries one that differs from
                // the saved value; a missing saved value never equals it, so the first ID received
                // is stored.
                if (deviceID != null && !deviceID.equals(previousDeviceID)) {
                    Preferences.setString("key_device_id", deviceID);
                }
                return true;
        }
        return false;
    }

    /**
     * BeaconList'i işle
     *
     * @param response TResponse
     * @return boolean
     */
    private static boolean beaconList(TResponse response) {
        if (response.MethodID != 8)
            return false;
        if (response.getData() == null || response.getData().size() <= 0)
            return false;

        return handleBeaconList((GetBeaconConfigurationsResponse) response.getData().get(0));
    }

    /**
     * Overwrites the beacon status with the configuration serialised by a new Gson instance and
     * reports true in every case.
     */
    private static boolean handleBeaconList(GetBeaconConfigurationsResponse data) {
        Preferences.setString("key_beacon_status", new Gson().toJson(data));
        return true;
    }

    private static void notification(TResponse response) {
        //noinspection ConstantConditions
        if (response.FrameworkMessage == null) {
            return;
        }

        final Object dialogObject = response.FrameworkMessage.get("DIALOG");
        if (dialogObject != null) {
            Runnable dialogTask = new Runnable() {
                @Override
                public void run() {
                    CreateDialog((FMDialog) dialogObject);
                }
            };
            // From Honeycomb on, AsyncTask.execute runs the task on AsyncTask's shared serial
            // executor; older platforms get a thread of their own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                AsyncTask.execute(dialogTask);
            } else {
                new Thread(dialogTask).start();
            }
        }

        final Object jokerObject = response.FrameworkMessage.get("JOKER");
        if (jokerObject != null) {
            Runnable jokerTask = new Runnable() {
                @Override
                public void run() {
                    CreateJoker((FMJocker) jokerObject);
                }
            };
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                AsyncTask.execute(jokerTask);
            } else {
                new Thread(jokerTask).start();
            }
        }
    }

    private static void trigger(TResponse response) {
        //noinspection ConstantConditions
        if (response.FrameworkMessage == null) {
            return;
        }
        // Unlike notification, this creates the joker directly on the thread that delivered the
        // response.
        Object jockerObject = response.FrameworkMessage.get("JOKER");
        if (jockerObject != null) {
            CreateJoker((FMJocker) jockerObject);
        }
    }
}
