/*
 * Holds the client state: the manifest API key and location flag read at construction, a pending
 * push and beacon, and gift check code values kept in Preferences. The two-argument constructor
 * reads the meta-data, creates the single-thread executor that trigger uses and gives the context
 * to the network helper. Whether a session is alive comes from a preference that the init response
 * handler sets, so triggers fired before that response are held back on the executor. A push
 * stored by setNotification is consumed once by sendNotification or sendBeaconRegion.
 */
package com.peldalix.trace;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.peldalix.torc.network.model.ApplicationStatus;
import com.peldalix.torc.network.model.SegmentData;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.tools.Preferences;
import com.peldalix.trace.beacon.Beacon;
import com.peldalix.trace.model.PushData;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Trace {

    private boolean notificationEnabled;
    private final boolean isTablet;
    private Context applicationContext;
    private String mApiKey = null;
    private String traceApiKey = "";
    private ExecutorService executorService;
    private boolean locationServicesEnabled;


    /**
     * Leaves the context, executor and API key unset; only isTablet gets a value.
     */
    public Trace() {
        this.isTablet = false;
    }

    public Trace(Context applicationContext, boolean isTablet) {
        this.notificationEnabled = true;
        this.applicationContext = applicationContext;
        this.isTablet = isTablet;
        // Besides returning the key, this call stores it in traceApiKey, which the public getter
        // returns.
        this.mApiKey = getTraceApiKey(applicationContext, this.isTablet);

        executorService = Executors.newSingleThreadExecutor();

        ApplicationInfo app = null;
        try {
            app = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Location services stay off unless the meta-data holds the permission key set to true; a
        // missing package entry or meta-data bundle also leaves them off.
        if (app == null || app.metaData == null) {
            locationServicesEnabled = false;
        } else {
            if (app.metaData.containsKey("com.peldalix.trace.permission.LOCATION")) {
                locationServicesEnabled = app.metaData.getBoolean("com.peldalix.trace.permission.LOCATION");
            } else {
                locationServicesEnabled = false;
            }
        }
        start();
    }

    public String getTraceApiKey() {
        return this.traceApiKey;
    }

    /**
     * Tablet builds read a separate meta-data key. A missing meta-data bundle raises
     * NullPointerException here, which is caught, so the method returns an empty string and
     * traceApiKey keeps its initial empty value.
     */
    private String getTraceApiKey(Context context, boolean isTablet) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (isTablet) {
                this.traceApiKey = bundle.getString("com.peldalix.trace.tablet.ApiKey");
            } else {
                this.traceApiKey = bundle.getString("com.peldalix.trace.ApiKey");
            }
            return this.traceApiKey;
        } catch (PackageManager.NameNotFoundException e) {
            L.e("Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            L.e("Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return "";
    }

    private void start() {
        // A null key, where getString found no entry, and an empty key both just log an error;
        // start still goes on to set the network helper's context.
        if (this.mApiKey == null || this.mApiKey.equals("")) {
            L.e("t-race START ERROR: Trace api key is not set. You should set t-race api key by calling TraceApplication.setTraceApiKey before super.onCreate method at your main FragmentActivity's onCreate.");
        }
        TraceNetworkHelper.getInstance().setContext(applicationContext);
    }

    private ApplicationStatus notificationApplicationStatus = null;
    private PushData notificationPushData = null;
    private String pushIdentifier = null;

    public void setNotification(PushData pushData) {
        notificationPushData = pushData;
        // The application status is captured when the push arrives, so sendNotification later acts
        // on the status at arrival, not at sending.
        notificationApplicationStatus = TraceHelper.getInstance().getApplicationStatus();
    }

    public String getPushIdentifier() {
        return pushIdentifier;
    }

    private Beacon beacon = null;

    public void setBeacon(Beacon beacon) {
        this.beacon = beacon;
    }

    protected void openSession() {
        if ((this.applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        }
        // The fully qualified name selects the RequestGenerator in the tools package, not the one
        // in this package used by closeSession.
        TraceNetworkHelper.getInstance().addToMainQueue(com.peldalix.torc.tools.RequestGenerator.Init(), false);
    }

    protected void closeSession() {
        TraceNetworkHelper.getInstance().addToMainQueue(RequestGenerator.closeSession(), false);
    }

    public void addTag(ArrayList<String> tags) {
    }

    /**
     * With a live session the trigger is queued at once; otherwise it waits on the single-thread
     * executor, so early triggers are queued in the order they were fired.
     */
    public void trigger(final String triggerID) {
        if (isSessionAlive()) {
            TraceNetworkHelper.getInstance().addToMainQueue(RequestGenerator.trigger(triggerID));
        } else {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Wait up to five seconds for the session to open
                    if (!isSessionAlive()) {
                        long beginTime = System.currentTimeMillis();
                        long timeOut = 5000L;
                        // Polls every 50 ms for at most 5000 ms; after the timeout the trigger is
                        // queued anyway, whether or not the session opened, and an interrupt only
                        // cuts one sleep short.
                        while (!isSessionAlive() && System.currentTimeMillis() - beginTime < timeOut) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                    TraceNetworkHelper.getInstance().addToMainQueue(RequestGenerator.trigger(triggerID));
                }
            });
        }
    }

    /**
     * Returns false when no push is pending. The fragments get the push only if the app was ACTIVE
     * when setNotification ran, but the identifier is always kept and the pending push cleared, so
     * a second call returns false.
     */
    public boolean sendNotification() {
        if (notificationPushData == null) {
            return false;
        }
        if (notificationApplicationStatus == ApplicationStatus.ACTIVE) {
            TraceDialogFragment.setPushData(notificationPushData);
            TraceJokerFragment.setPushData(notificationPushData);
        }
        pushIdentifier = notificationPushData.PushIdentifier;
        notificationPushData = null;
        return true;
    }

    public void segmentation(String pushIdentifier, ArrayList<SegmentData> segmentationData) {
    }

    /**
     * Passes whatever push is pending, possibly null, to both fragments and clears it together
     * with the beacon; it returns false only when no beacon was set.
     */
    public boolean sendBeaconRegion() {
        if (beacon == null) {
            return false;
        }
        TraceDialogFragment.setPushData(notificationPushData);
        TraceJokerFragment.setPushData(notificationPushData);
        notificationPushData = null;
        beacon = null;
        return true;
    }

    public void registerUser(String deviceID) {
    }

    public void notifyNotificationSuccess(String pushIdentifier) {
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public boolean isTablet() {
        return this.isTablet;
    }

    public boolean isSessionAlive() {
        return Preferences.getBoolean("key_session_opened", false);
    }

    public boolean isLocationServicesEnabled() {
        return locationServicesEnabled;
    }

    /**
     * True only for a stored value that is neither null nor empty, so this returns false after
     * clearGiftCheckCode writes an empty string.
     */
    public boolean hasGiftCheckCode() {
        return !TextUtils.isEmpty(Preferences.getStringValue("GIFT_CHECK_CODE"));
    }

    public String getGiftCheckCode() {
        return Preferences.getStringValue("GIFT_CHECK_CODE");
    }

    public long getGiftCheckCodeExpireDate() {
        // Returns 0 when no expiry has been stored.
        return Preferences.getLong("GIFT_CHECK_CODE_EXPIRE_DATE", 0L);
    }

    public void clearGiftCheckCode() {
        Preferences.setString("GIFT_CHECK_CODE", "");
    }
}
