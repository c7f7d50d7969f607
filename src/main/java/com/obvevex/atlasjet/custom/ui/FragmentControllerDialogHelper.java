/*
 * Shows a fragment inside a dialog for ids meant to appear as dialogs, choosing size, position,
 * dim and animation per id before handing it to CoreFragmentHelper. FragmentController reaches it
 * through its public static wrapper, including from getFragment() for the dialog id.
 */
package com.obvevex.atlasjet.custom.ui;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.obvevex.atlasjet.AtlasApplication;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.passengers.FlightPlanUnregisteredPassengersFragment;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.peldalix.torc.TFragment;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.utility.TabletUtils;
import com.lorrovo.coretravel.CoreApplication;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentHelper;

public class FragmentControllerDialogHelper {

    private FragmentControllerDialogHelper() {

    }

    /**
     * Starts from a centered, wrap-content, 40 percent dim, unanimated layout, and each case may
     * adjust these values. Only DIALOG_UNREGISTERED_PASSENGERS is mapped; any other id logs an
     * error and returns without showing anything.
     */
    protected static void replaceFragmentInsideDialog(final int fragmentId, final FragmentManager fragmentManager,
                                                      final DataTransferObject dataTransferObject) {
        final boolean isTablet = TabletUtils.isTablet();
        TFragment fragment = null;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int gravity = Gravity.CENTER;
        int x = 0;
        int y = 0;
        float dimAmount = 0.4f;
        CoreFragmentAnimation animationType = CoreFragmentAnimation.ANIMATION_TYPE_NO_ANIMATION;

        switch (fragmentId) {
            case AtlasFragments.DIALOG_UNREGISTERED_PASSENGERS:
                fragment = FlightPlanUnregisteredPassengersFragment.getInstance();
                // Uses ninety percent of the screen width, truncated by the cast; for example, a
                // 1080-pixel screen gives 972.
                width = (int) (AppHelpers.getScreenWidth() * 0.9f);
                break;

            default:
                // These zeroed sizes are never used, because fragment stays null and the method
                // returns just below.
                width = 0;
                height = 0;
        }

        if (fragment == null) {
            L.e("Fragment not found exception. Did you declare your fragmentId(" + fragmentId + ") into the " + FragmentControllerDialogHelper.class.getSimpleName() + "?");
            return;
        }

        final String tag = fragment.getClass().getName();
        if (TextUtils.isEmpty(tag)) {
            L.e("Fragment TAG empty exception. You must set your fragments tag.");
            return;
        }

        // Passes the dialog layout values, the data object and the class-name tag; the literal -1
        // and false go to CoreFragmentHelper as they stand.
        CoreFragmentHelper.replaceFragmentInsideDialog(fragmentManager, fragment, gravity, x, y, width, height, -1, animationType, dimAmount, dataTransferObject, tag,
                false);
    }

    /**
     * On sw600 devices, returns the unit660 dimension multiplied by 1.15 and truncated; otherwise
     * returns the sum of the unit650 and unit5 dimensions, all in pixels.
     */
    private static int getHybridScreenWidth() {
        if (TabletUtils.isSw600()) {
            return (int) (CoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.unit660) * 1.15f);
        }

        return CoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.unit650)
                + CoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.unit5);
    }

    /**
     * Returns the top bar height dimension plus the status bar height, in pixels.
     */
    private static int getHybridScreenTopOffset() {
        return AtlasApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.height_topbar)
                + AppHelpers.getStatusBarHeight();
    }
}
