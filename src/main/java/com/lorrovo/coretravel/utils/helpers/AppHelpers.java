/*
 * Application-wide helpers: restarting the process or the activity stack, showing and hiding the
 * soft keyboard, checking that a received value is present and telling the user when it is not,
 * and reading screen size, status bar height, version name and label. The metric and package
 * lookups all go through the CoreApplication singleton, so that instance must exist before they
 * are called.
 */
package com.lorrovo.coretravel.utils.helpers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.CoreApplication;
import com.lorrovo.coretravel.ui.alerts.CoreToast;

import java.util.ArrayList;

public class AppHelpers {

    /**
     * Schedules the launcher intent through the alarm service 100 ms ahead and then ends the
     * process; the alarm must be set before exit, since nothing in this process runs afterwards to
     * start the app again.
     */
    public static void restartWithInit(Application application) {
        L.wtf("Application is about to be restarted.");

        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code, so
        // repeated calls leave one scheduled launch.
        PendingIntent myActivity = PendingIntent.getActivity(
                application,
                123456,
                application.getBaseContext().getPackageManager().getLaunchIntentForPackage(
                        application.getBaseContext().getPackageName()
                ),
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        AlarmManager alarmManager = (AlarmManager) application.getSystemService(
                Context.ALARM_SERVICE
        );
        alarmManager.set(
                AlarmManager.RTC,
                System.currentTimeMillis() + 100,
                myActivity
        );

        System.exit(0);
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the existing task, making the
     * started activity the only one; CLEAR_TASK has no effect without NEW_TASK.
     */
    public static void restartWithActivity(Activity activity, Class<?> activityClass) {
        Intent i = new Intent(activity, activityClass);
        i.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );

        activity.startActivity(i);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view getCurrentFocus returns null and the resulting exception is
        // swallowed, so the call then does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
            );
            imm.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    0
            );
        } catch (Exception ignored) {
        }
    }

    public static void showSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
        );

        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // open can close it.
        imm.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY
        );
    }

    /**
     * @param variableDefinition 'Add your variable name here' will be written when there is any exception.
     * @param errorCode          0 for server error, 1 for general error, 2 or bigger for handled as not event
     */
    public static boolean isDataExist(
            Object o,
            String variableDefinition,
            int errorCode
    ) {
        // The do-while(false) is a block that each failed check leaves with break, so result
        // becomes true only when no check fails.
        boolean result = false;

        do {
            if (o == null) {
                L.e("IsDataExist:ObjectNullException: " + variableDefinition);
                break;
            }

            // Exact class comparison: only a plain String or ArrayList is tested for emptiness;
            // subclasses and other collection types count as present whenever non-null.
            if (o.getClass() == String.class &&
                    TextUtils.isEmpty((String) o)) {
                L.e("IsDataExist:StringEmptyException: " + variableDefinition);
                break;
            }

            if (o.getClass() == ArrayList.class &&
                    ((ArrayList) o).size() < 1) {
                L.e("IsDataExist:ArrayListEmptyException: " + variableDefinition);
                break;
            }

            result = true;
        } while (false);

        // errorCode 0 shows the server error toast, 1 the general one, any other value only logs;
        // the English text is used when the translation lookup returns empty.
        if (!result) {
            switch (errorCode) {
                case 0:
                    String text = LanguageSupportHandler.getText("server_error");
                    CoreToast.show(TextUtils.isEmpty(text) ? "A server error occurred. Please try again." : text);
                    break;
                case 1:
                    String text2 = LanguageSupportHandler.getText("general_error");
                    CoreToast.show(TextUtils.isEmpty(text2) ? "An error occurred. Please try again." : text2);
                    break;
            }
        }

        return result;
    }

    public static int getScreenWidth() {
        return CoreApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return CoreApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        // status bar height
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform dimension is not found, which leaves the
        // height at 0.
        int resourceId = CoreApplication.getInstance().getResources().getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
        );

        if (resourceId > 0) {
            statusBarHeight =
                    CoreApplication.getInstance().getResources().getDimensionPixelSize(
                            resourceId
                    );
        }

        return statusBarHeight;
    }

    public static String getVersionName() {
        String result = "";

        try {
            String packageName = CoreApplication.getInstance().getPackageName();
            PackageInfo packageInfo;
            packageInfo = CoreApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            // If the package lookup throws, the empty string is returned instead.
            result = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getApplicationName() {
        String result = "";

        try {
            String packageName = CoreApplication.getInstance().getPackageName();
            PackageManager packageManager = CoreApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // The label comes back as a CharSequence and is converted to a String; on lookup
            // failure the result stays empty.
            result = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

}
