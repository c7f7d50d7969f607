/*
 * Shows styled toasts through one Toast object that is cached in the application's client data and
 * reused by every call. show looks up the registered CoreToastConfiguration, inflates the layout
 * chosen for the message type, places the toast across the top of the screen and slides its root
 * in, then chains an exit animation. setToastConfiguration must therefore run before show. If it
 * has not, or anything else in show throws, the message goes through showFailSaveToast with the
 * built-in layout instead.
 */
package com.lorrovo.coretravel.ui.alerts;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;
import android.widget.Toast;

import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.CoreApplication;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.LogHelpers;

public class CoreToast {
    /**
     * Returns the cached Toast, creating and storing a new one when the slot is empty or holds
     * another type, so later calls share one instance.
     */
    private static Toast getToast() {
        Toast toast = null;
        try {
            toast = (Toast) CoreApplication.getInstance().getClientData(CoreConstants.ClientConfigurationsKeys.CLIENT_DATA_TOAST_INSTANCE);
        } catch (ClassCastException e) {
            if (CoreConstants.IS_DEVELOPMENT_ENABLED) {
                LogHelpers.developmentLog(e.getMessage());
                e.printStackTrace();
            }
        }
        if (toast == null) {
            toast = new Toast(CoreApplication.getInstance());
            CoreApplication.getInstance().addClientData(CoreConstants.ClientConfigurationsKeys.CLIENT_DATA_TOAST_INSTANCE, toast);
        }
        return toast;
    }

    /**
     * Change the default template used to create toasts.
     */
    public static void setToastConfiguration(CoreToastConfiguration configuration) {
        // A null configuration is ignored, leaving any earlier one in place.
        if (configuration != null) {
            CoreApplication.getInstance().addClientData(CoreConstants.ClientConfigurationsKeys.CLIENT_DATA_TOAST_CONFIGURATION, configuration);
        }
    }

    /**
     * Display toast message with the success messageType
     *
     * @param message Message to display on the toast
     **/
    public static void show(final String message) {
        show(message, MessageType.SUCCESS);
    }

    /**
     * Display toast message with the given messageType
     *
     * @param message     The string that will be displayed in the toast
     * @param messageType Determines the style of the toast according to user
     * configurations
     */
    public static void show(final String message, final MessageType messageType) {
        try {
            if (TextUtils.isEmpty(message)) {
                L.e("The toast request is ignored. 'Message' was null or empty");
                return;
            }
            CoreToastConfiguration configuration = (CoreToastConfiguration) CoreApplication.getInstance().getClientData(CoreConstants.ClientConfigurationsKeys.CLIENT_DATA_TOAST_CONFIGURATION);
            LayoutInflater inflater = (LayoutInflater) CoreApplication
                    .getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Holders are picked by messageType.ordinal(), so the array given to
            // CoreToastConfiguration must list one entry per MessageType in the enum's declaration
            // order; a shorter array throws and falls back to the plain toast.
            View layout = inflater.inflate(
                    configuration.holder[messageType.ordinal()].layoutId, null);
            TextView text = (TextView) layout.findViewById(configuration.holder[messageType.ordinal()].textId);
            final View animatableRoot = layout.findViewById(configuration.holder[messageType.ordinal()].rootId);
            text.setText(message);
            Toast toast = getToast();
            // Margin, gravity and duration are set on every call because the shared Toast keeps
            // whatever the previous caller left.
            toast.setMargin(0, 0);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
            // The entry animation runs on the layout's root, and its completion runnable then
            // builds the exit set.
            AnimationHelpers.translateAlignedToSelf(0, 0, -1, 0, 0, 300, false, animatableRoot, new Runnable() {
                @Override
                public void run() {
                    AnimationSet s = new AnimationSet(false);
                    s.addAnimation(
                            AnimationHelpers.translateAlignedToSelf(0, 0, 0, -1,
                                    2500, 300, false, null, null));
                    s.addAnimation(AnimationHelpers.alphaAnimation(1, 0, 2500, 180, false, null, null));
                    // Keeps the root in the state the set ends on instead of snapping back once it
                    // finishes.
                    s.setFillAfter(true);
                    animatableRoot.startAnimation(s);
                }
            });
        } catch (Exception e) {
            L.e("Failed to show toast : See log messages.");
            e.printStackTrace();
            showFailSaveToast(message);
        }

    }

    public static void showFailSaveToast(final String message) {
        if (TextUtils.isEmpty(message)) {
            L.e("The toast request is ignored. 'Message' was null or empty");
            return;
        }
        try {
            LayoutInflater inflater = (LayoutInflater) CoreApplication
                    .getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.toast_layout, null);
            TextView text = (TextView) layout.findViewById(R.id.text);
            text.setText(message);
            // Gravity and margin are not touched here, so the shared Toast keeps the placement
            // last set by show, if any.
            Toast toast = getToast();
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            // Last resort using the platform's standard toast with fixed text, so even a failing
            // layout still gives feedback.
            Toast.makeText(CoreApplication.getInstance().getApplicationContext(), "Exception occured while trying to show fail toast", Toast.LENGTH_SHORT).show();
        }
    }
}
