/*
 * Wraps a static Trace engine behind a lazily created singleton that an app drives from its
 * activity lifecycle, and through which it reaches tracing, push, segmentation and gift-code
 * features. init must run once before the first getInstance, because the constructor reads the
 * NFC, GPS and display facts from the engine only when the singleton is created. Lifecycle
 * callbacks keep activeActivity and applicationStatus current: onResume marks the app ACTIVE and
 * opens a session, while onPause marks it BACKGROUND, clears the stored session flag and closes
 * the session. Methods that delegate to the engine check for it first. When it is missing they log
 * the same message and skip the call, returning false, an empty string, null, zero or an empty
 * DisplayMetrics where a value is due.
 */
package com.peldalix.trace;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.peldalix.torc.network.json.DeserializedJsonToObjectConverter;
import com.peldalix.torc.network.model.ApplicationStatus;
import com.peldalix.torc.network.model.SegmentData;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.tools.Preferences;
import com.peldalix.trace.model.PushData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class TraceHelper {

    /**
     * Shared helper, created on the first getInstance call and then reused for every later call.
     */
    private static TraceHelper instance;
    /**
     * Engine set by init and null until then. A later init replaces it but does not rerun the
     * constructor's feature checks on the existing singleton.
     */
    private static Trace trace;
    /**
     * Device features captured once in the constructor; both stay false if the singleton was
     * created before init.
     */
    private boolean hasNFC, hasGPS;
    private ApplicationStatus applicationStatus;
    /**
     * Volatile so the polling loop in getActiveActivityDelayedIfNull sees a value written by a
     * lifecycle callback on another thread.
     */
    private volatile FragmentActivity activeActivity;
    private TraceDialogResult mDialogResult;
    /**
     * Root view of the layout passed to onCreate, or null when no layout was given.
     */
    private Button mDialogButton;
    /**
     * Stays null when the constructor ran before init; getMetrics then fills it on first use.
     */
    private DisplayMetrics metrics;

    /**
     * Hands the engine the application context rather than the given one, so the engine gets the
     * long-lived context even when an activity is passed in.
     */
    public static void init(Context context, boolean debugMode) {
        trace = new Trace(context.getApplicationContext(), debugMode);
    }

    public static TraceHelper getInstance() {
        if (instance == null) {
            instance = new TraceHelper();
        }
        return instance;
    }

    private TraceHelper() {
        this.hasNFC = false;
        this.hasGPS = false;
        this.applicationStatus = ApplicationStatus.INACTIVE;
        this.activeActivity = null;
        // Without init, trace stays null. In this branch hasNFC and hasGPS stay false and metrics
        // is left unset.
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            PackageManager packageManager = trace.getApplicationContext().getPackageManager();
            // NFC goes through a helper that guards the API level, while GPS queries its feature
            // constant directly.
            this.hasNFC = hasNFC(packageManager);
            this.hasGPS = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
            this.metrics = trace.getApplicationContext().getResources().getDisplayMetrics();
        }
    }

    public ApplicationStatus getApplicationStatus() {
        return this.applicationStatus;
    }

    /**
     * Called from an activity's onCreate method.
     *
     * @param activity        Current activity instance.
     * @param traceDialogResult callback from dialog.
     */
    public void onCreate(FragmentActivity activity, TraceDialogResult traceDialogResult) {
        onCreate(activity, traceDialogResult, 0);
    }

    /**
     * Records the callback and activity and prepares the dialog button. With layoutId 0 the button
     * is cleared. Otherwise the layout's root view is cast to Button, so that layout must have a
     * Button at its root or a ClassCastException is thrown. The trace-enabled flag is written even
     * without init, but the tablet flag needs the engine.
     */
    public void onCreate(FragmentActivity fragmentActivity, TraceDialogResult traceDialogResult, int layoutId) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        }
        this.mDialogResult = traceDialogResult;
        this.activeActivity = fragmentActivity;
        if (layoutId != 0) {
            LayoutInflater li = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the view is detached and its root layout params are not
            // applied.
            View dialogView = li.inflate(layoutId, null);
            mDialogButton = (Button) dialogView;
        } else {
            mDialogButton = null;
        }
        if (trace != null) {
            Preferences.setBoolean("key_is_tablet", trace.isTablet());
        }
        Preferences.setBoolean("key_is_trace_enabled", true);

    }

    /**
     * Both fragment callbacks only swap activeActivity and leave the status and the session
     * untouched.
     */
    public void onFragmentResume(FragmentActivity activity) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        }
        else {
            this.activeActivity = activity;
        }
    }

    public void onFragmentPause(FragmentActivity activity) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        }
        else {
            this.activeActivity = activity;
        }
    }

    /**
     * Called from an activity's onResume method.
     *
     * @param activity        Current activity instance.
     */
    public void onResume(FragmentActivity activity) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            this.applicationStatus = ApplicationStatus.ACTIVE;
            this.activeActivity = activity;
            L.d("[TRACE] - Application Status changed to " + this.applicationStatus);
            // Each activity resume opens a session. Moving between activities therefore pairs the
            // old activity's closeSession in onPause with an openSession here.
            trace.openSession();
        }
    }

    /**
     * Called from an activity's onPause method.
     *
     * @param activity        Current activity instance.
     */
    public void onPause(FragmentActivity activity) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            this.activeActivity = activity;
            Preferences.setBoolean("key_session_opened", false);
            applicationStatus = ApplicationStatus.BACKGROUND;
            L.d("[TRACE] - Application Status changed to " + applicationStatus);
            // A finishing activity is dropped so getActiveActivity does not return one being
            // destroyed; a paused activity that is not finishing stays referenced.
            if (activeActivity.isFinishing()) {
                activeActivity = null;
            }
            trace.closeSession();
        }
    }

    /**
     * Returns false both when the engine is missing and when the engine reports no live session.
     */
    public boolean isSessionAlive() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            return false;
        }
        return trace.isSessionAlive();
    }

    public FragmentActivity getActiveActivity() {
        return this.activeActivity;
    }

    /**
     * When no activity is set, checks up to five times, 500 ms apart, so the calling thread can
     * block about 2.5 seconds before the field is returned, possibly still null. A warning is
     * logged on the third try. The wait ends early only if another thread sets activeActivity
     * through a lifecycle callback. An interrupt is printed and the loop goes on.
     */
    protected FragmentActivity getActiveActivityDelayedIfNull() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        }
        if (this.activeActivity == null) {
            for (int i = 0; i < 5; i++) {
                L.e("activeActivity - getActivity - " + (i + 1));
                if (this.activeActivity != null) {
                    break;
                }
                if (i == 2 && this.activeActivity == null) {
                    L.e("ActiveActivity is null - call trace onStart method, when the application begins.");
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return this.activeActivity;
    }

    /**
     * Null when no activity is tracked, for example after a finishing activity went through
     * onPause.
     */
    public Class<?> getActiveActivityClass() {
        return this.activeActivity != null ? this.activeActivity.getClass() : null;
    }

    public TraceDialogResult getTraceDialogResult() {
        return this.mDialogResult;
    }

    protected Button getTraceDialogButton() {
        return this.mDialogButton;
    }

    /**
     * Null when init has not run.
     */
    public Context getApplicationContext() {
        return trace != null ? trace.getApplicationContext() : null;
    }

    /**
     * Copies the payload's string extras into a new PushData. collapse_key, Message, from and
     * Title are read under their own names, and the short keys PP, PI, BI and G fill the push
     * parameters, push identifier, big image URL and gift check code. A null bundle yields a
     * PushData with no fields filled. The missing-engine check here only logs, so parsing still
     * runs.
     */
    public PushData handlePushNotificationData(Bundle bundle) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        }

        PushData data = new PushData();
        if (bundle != null) {

            data.collapse_key = bundle.getString("collapse_key");
            data.Message = bundle.getString("Message");
            data.from = bundle.getString("from");
            data.Title = bundle.getString("Title");
            String pushParams = bundle.getString("PP");
            data.PushIdentifier = bundle.getString("PI");
            data.BigImageUrl = bundle.getString("BI");
            data.GiftCheckCode = bundle.getString("G");
            // Any exception thrown while converting the PP JSON or casting the result to
            // LinkedHashMap leaves PushParameters null instead of failing the whole payload.
            try {
                LinkedHashMap<String, String> pushParamsHash = (LinkedHashMap<String, String>) new DeserializedJsonToObjectConverter().convertJsonToObject(pushParams);
                data.PushParameters = pushParamsHash;
            } catch (Exception e) {
                data.PushParameters = null;
            }
        }
        return data;
    }

    /**
     * From API 21 checks whether the own process is in the foreground. Before that, checks only
     * the top running task. An empty task list counts as not in background; true only
     * when the top activity belongs to another package.
     */
    public boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (context.getPackageName().equals(process.processName)) {
                        // Any importance other than IMPORTANCE_FOREGROUND, such as visible or
                        // service, counts as being in the background.
                        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
            // Reached when the process list is null or holds no process named after the package.
            return false;
        }
        // Only the top task is requested, since only its top activity is compared.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * FEATURE_NFC exists from API 9 on, so older devices report no NFC without a query.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private boolean hasNFC(PackageManager packageManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
        } else {
            return false;
        }
    }

    /**
     * Without the engine, returns a new default DisplayMetrics on each call and caches nothing.
     * Otherwise the resources' metrics are read once and reused.
     */
    public DisplayMetrics getMetrics() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            return new DisplayMetrics();
        }
        if (this.metrics == null) {
            this.metrics = trace.getApplicationContext().getResources().getDisplayMetrics();
        }
        return this.metrics;
    }

    public String getTraceApiKey() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            // An empty string stands in for the key when the engine is missing.
            return "";
        }
        return trace.getTraceApiKey();
    }

    public boolean sendBeaconRegion() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            return false;
        }
        return trace.sendBeaconRegion();
    }

    public boolean sendNotification() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            return false;
        }
        return trace.sendNotification();
    }

    public boolean isNotificationEnabled() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            return false;
        }
        return trace.isNotificationEnabled();
    }

    public void setNotificationEnabled(boolean isEnabled) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            trace.setNotificationEnabled(isEnabled);
        }
    }

    public String getPushIdentifier() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            return "";
        }
        return trace.getPushIdentifier();
    }


    public void setNotification(PushData pushData) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            trace.setNotification(pushData);
        }
    }

    public void trigger(String triggerName) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            trace.trigger(triggerName);
        }
    }

    /**
     * Deprecated alias that forwards to the same engine call as addSegmentationData.
     */
    @Deprecated
    public void segmentation(String segmentationID, ArrayList<SegmentData> segmentData) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            trace.segmentation(segmentationID, segmentData);
        }
    }

    public void addSegmentationData(String segmentationID, ArrayList<SegmentData> segmentData) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            trace.segmentation(segmentationID, segmentData);
        }
    }

    public void addTag(ArrayList<String> tags) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            trace.addTag(tags);
        }
    }

    public void registerUser(String username) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            trace.registerUser(username);
        }
    }

    /**
     * Deprecated alias of notifyNotificationSuccess, with the same engine call.
     */
    @Deprecated
    public void successNotification(String notificationId) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            trace.notifyNotificationSuccess(notificationId);
        }
    }

    public void notifyNotificationSuccess(String notificationId) {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            trace.notifyNotificationSuccess(notificationId);
        }
    }

    /**
     * Fixed when the singleton is created, so this stays false if getInstance ran before init.
     */
    public boolean hasNFC() {
        return this.hasNFC;
    }

    public boolean hasGPS() {
        return this.hasGPS;
    }

    /**
     * Retrieves notification large icon id from the preferences.
     */
    public int getNotificationLargeIconId() {
        // Returns -1 when no id was ever stored. These icon and color settings go straight to
        // Preferences and work before init.
        return Preferences.getInt("NOTIFICATION_LARGE_ICON_ID", -1);
    }

    /**
     * Sets notification large icon id that is used to show the notification large icon image.
     *
     * @param notificationLargeIcon to be set
     */
    public void setNotificationLargeIconId(int notificationLargeIcon) {
        Preferences.setInt("NOTIFICATION_LARGE_ICON_ID", notificationLargeIcon);
    }

    /**
     * Retrieves notification small icon color from the preferences.
     */
    public int getNotificationColor() {
        return Preferences.getInt("NOTIFICATION_COLOR", -1);
    }

    /**
     * Sets notification small icon color that is used to show the notification small icon image.
     *
     * @param color to be set
     */
    public void setNotificationColor(int color) {
        Preferences.setInt("NOTIFICATION_COLOR", color);
    }

    /**
     * Retrieves notification small icon id from the preferences.
     */
    public int getNotificationSmallIconId() {
        return Preferences.getInt("NOTIFICATION_SMALL_ICON_ID", -1);
    }

    /**
     * Sets notification small icon id that is used to show the notification small image.
     *
     * @param notificationSmallIcon to be set
     */
    public void setNotificationSmallIconId(int notificationSmallIcon) {
        Preferences.setInt("NOTIFICATION_SMALL_ICON_ID", notificationSmallIcon);
    }

    public boolean isLocationServicesEnabled() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            return false;
        }
        return trace.isLocationServicesEnabled();
    }

    public boolean hasGiftCheckCode() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            return false;
        }
        return trace.hasGiftCheckCode();
    }

    public String getGiftCheckCode() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            // Returns null here, not an empty string as getPushIdentifier does.
            return null;
        }
        return trace.getGiftCheckCode();
    }

    public long getGiftCheckCodeExpireDate() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
            // Returns 0 when the engine is missing; any other value and its unit come from the
            // engine.
            return 0;
        }
        return trace.getGiftCheckCodeExpireDate();
    }

    public void clearGiftCheckCode() {
        if (trace == null) {
            L.d("[TRACE] - TraceHelper is not initted. TraceHelper.init() method must be called on application start for once.");
        } else {
            trace.clearGiftCheckCode();
        }
    }
}
