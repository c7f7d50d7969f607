package com.lorrovo.coretravel.utils.helpers.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.Configuration.ConfigurationsForApplication;
import com.lorrovo.coretravel.CoreApplication;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.ui.base.CoreDialogFragment;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.LogHelpers;

/**
 * use this helper to replace or add new fragment to your activity
 */
public class CoreFragmentHelper {

    /**
     * Here we are replacing a fragment in the android back stack
     *
     * @param fragmentManager
     * @param newFragment     fragment object
     * @param addToBackStack  if false, fragment is added to backstack only when a previous entry was popped
     * @param TAG             fragment tag
     * @param animationType   animation type
     */
    public static void replaceFragment(final FragmentManager fragmentManager, final TFragment newFragment,
                                       final boolean addToBackStack, final String TAG, final CoreFragmentAnimation animationType) {
        // Uses the container id from the application configuration. A value of zero or less makes
        // the call log and return without a transaction.
        replaceFragment(fragmentManager,
                CoreApplication.getInstance().getConfigurationsForApplication().defaultFragmentContainerID,
                newFragment, addToBackStack, TAG, animationType);
    }

    /**
     * Here we are replacing a fragment in the android back stack
     *
     * @param fragmentManager
     * @param containerID     container id should be a valid id
     * @param newFragment     fragment object
     * @param addToBackStack  if false, fragment is added to backstack only when a previous entry was popped
     * @param TAG             fragment tag
     * @param animationType   animation type
     */
    public static void replaceFragment(final FragmentManager fragmentManager, final int containerID,
                                       final TFragment newFragment, final DataTransferObject dataTransferObject,
                                       final boolean addToBackStack, final String TAG, final CoreFragmentAnimation animationType) {
        if (dataTransferObject != null) {
            // Stored data is keyed by the fragment's class name, so two pending transfers to the
            // same fragment class share one key.
            dataTransferObject.key = newFragment.getClass().getName();
            CoreApplication.getInstance().getDataTransferHelper().addData(dataTransferObject);
        }

        replaceFragment(fragmentManager, containerID, newFragment, addToBackStack, TAG, animationType);
    }

    /**
     * Here we are replacing a fragment in the android back stack
     *
     * @param fragmentManager
     * @param newFragment     fragment object
     * @param addToBackStack  if false, fragment is added to backstack only when a previous entry was popped
     * @param TAG             fragment tag
     * @param animationType   animation type
     */
    public static void replaceFragment(final FragmentManager fragmentManager, final int containerID,
                                       final TFragment newFragment,
                                       final boolean addToBackStack, final String TAG, final CoreFragmentAnimation animationType) {
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final boolean shouldNotAddFragmentToBackStack;

        if (newFragment == null) {
            LogHelpers.developmentLog(CoreFragmentHelper.class, " : Fragment object was null...");
            return;
        }

        if (containerID <= 0) {
            LogHelpers.developmentLog(CoreFragmentHelper.class, " : Fragment container id was invalid...");
            return;
        }

        setAnimation(fragmentTransaction, animationType);

        // When addToBackStack is false and the back stack is not empty, the top entry is popped
        // right away, before this transaction commits. The new fragment then goes on the back
        // stack only if that pop succeeded, so it takes the popped entry's place. With an empty
        // stack nothing is popped and nothing is added.
        shouldNotAddFragmentToBackStack = addToBackStack || (fragmentManager.getBackStackEntryCount() > 0) && fragmentManager.popBackStackImmediate();

        if (shouldNotAddFragmentToBackStack) {
            fragmentTransaction.addToBackStack(TAG);
        }

        // Replace uses TAG both as the fragment tag and as the back stack name, so
        // findFragmentByTag and popBackStack(TAG, ...) refer to the same value.
        fragmentTransaction.replace(containerID, newFragment, TAG);
        fragmentTransaction.commit();
    }

    /**
     * Add fragment the Android back stack
     *
     * @param fragmentManager
     * @param containerID     container id should be a valid id
     * @param newFragment     fragment object
     * @param TAG             fragment tag
     * @param animationType   animation type
     */
    public static void addFragment(final FragmentManager fragmentManager, final int containerID,
                                   final TFragment newFragment,final DataTransferObject dataTransferObject,
                                   final boolean addToBackStack, final String TAG,
                                   final CoreFragmentAnimation animationType) {

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (newFragment == null)
            return;

        // Data is registered before the commit, so it is already stored when the fragment is
        // created.
        if (dataTransferObject != null) {
            dataTransferObject.key = newFragment.getClass().getName();
            CoreApplication.getInstance().getDataTransferHelper().addData(dataTransferObject);
        }

        setAnimation(fragmentTransaction, animationType);

        fragmentTransaction.addToBackStack(TAG);

        // An already added fragment gets no commit, so the prepared transaction, including its
        // back stack entry, is dropped.
        if (!newFragment.isAdded()) {
            fragmentTransaction.add(containerID, newFragment, TAG);
            fragmentTransaction.commit();
        }
    }

    /**
     * A null animationType makes the switch throw a NullPointerException.
     */
    private static void setAnimation(FragmentTransaction fragmentTransaction, CoreFragmentAnimation animationType) {
        ConfigurationsForApplication mConfigurationsForApplication;
        switch (animationType) {
            case ANIMATION_TYPE_DEFAULT:
                mConfigurationsForApplication = CoreApplication.getInstance().mConfigurationsForApplication;

                fragmentTransaction.setCustomAnimations(
                        mConfigurationsForApplication.ENTER_ANIMATION_FOR_FRAGMENT,
                        mConfigurationsForApplication.EXIT_ANIMATION_FOR_FRAGMENT,
                        mConfigurationsForApplication.ENTER_ANIMATION_FOR_PREV_FRAGMENT,
                        mConfigurationsForApplication.EXIT_ANIMATION_FOR_PREV_FRAGMENT);
                break;
            case ANIMATION_TYPE_NO_ANIMATION:
                break;
            case ANIMATION_TYPE_ENTER_FROM_LEFT:
                // The enter and exit animations here are the pop animations of ENTER_FROM_RIGHT,
                // and the reverse, so the motion mirrors it.
                fragmentTransaction.setCustomAnimations(R.anim.anim_horizontal_fragment_in_from_pop, R.anim.anim_horizontal_fragment_out_from_pop,
                        R.anim.anim_horizontal_fragment_in, R.anim.anim_horizontal_fragment_out);
                break;
            case ANIMATION_TYPE_ENTER_FROM_RIGHT:
                fragmentTransaction.setCustomAnimations(R.anim.anim_horizontal_fragment_in, R.anim.anim_horizontal_fragment_out,
                        R.anim.anim_horizontal_fragment_in_from_pop, R.anim.anim_horizontal_fragment_out_from_pop);
                break;
            case ANIMATION_TYPE_ENTER_FROM_BOTTOM:
                fragmentTransaction.setCustomAnimations(R.anim.anim_vertical_fragment_in, R.anim.anim_vertical_fragment_out,
                        R.anim.anim_vertical_fragment_in_from_pop, R.anim.anim_vertical_fragment_out_from_pop);
                break;
            case ANIMATION_TYPE_ENTER_WITH_ALPHA:
                fragmentTransaction.setCustomAnimations(R.anim.anim_alphain, R.anim.anim_alphaout, R.anim.anim_alphain, R.anim.anim_alphaout);
                break;
            case ANIMATION_TYPE_ENTER_FROM_RIGHT_NO_ENTRANCE:
                // A resource id of 0 means no animation, so the incoming fragment appears without
                // moving in.
                fragmentTransaction.setCustomAnimations(0, R.anim.anim_horizontal_fragment_out,
                        R.anim.anim_horizontal_fragment_in_from_pop, R.anim.anim_horizontal_fragment_out_from_pop);
                break;
            case ANIMATION_TYPE_ENTER_FROM_BOTTOM_EXIT_FROM_LEFT:
                fragmentTransaction.setCustomAnimations(R.anim.anim_vertical_fragment_in, R.anim.anim_horizontal_fragment_out,
                        R.anim.anim_horizontal_fragment_in_from_pop, R.anim.anim_horizontal_fragment_out_from_pop);
                break;
            case ANIMATION_TYPE_ENTER_FROM_RIGHT_EXIT_FROM_LEFT:
                // The 0 leaves the outgoing fragment without an exit animation. Pop animations
                // still slide.
                fragmentTransaction.setCustomAnimations(R.anim.anim_horizontal_fragment_in, 0,
                        R.anim.anim_horizontal_fragment_in_from_pop, R.anim.anim_horizontal_fragment_out_from_pop);
                break;
        }
    }

    /**
     * This method used when we have to view fragment inside a dialog.
     *
     * @param tFragment          tFragment
     * @param dialogGravity      dialog gravity
     * @param topOffset          dialog possition (from top)
     * @param leftOffset         dialog possition (from left)
     * @param dialogBackgroundColor dialog background color, -1 to keep the default
     * @param animationType      set animation type from #{@link CoreFragmentAnimation}
     * @param dimAmount          dim amount
     * @param data       transfer data to fragment. if null, then no data will set
     * @param TAG                fragment tag
     */
    public static void replaceFragmentInsideDialog(FragmentManager fragmentManager, final TFragment tFragment, final int dialogGravity, final int topOffset, final int leftOffset,
                                                   final int width, final int height,
                                                   final int dialogBackgroundColor, final CoreFragmentAnimation animationType, final float dimAmount,
                                                   final DataTransferObject data, final String TAG, boolean alwaysShowNewDialog) {

        // With alwaysShowNewDialog false, one shared dialog instance is reused. If it is already
        // visible, it is not shown again and only its content is replaced.
        final CoreDialogFragment dialogFragment = alwaysShowNewDialog
                ? CoreApplication.getInstance().getNewDialogFragmentInstance()
                : CoreApplication.getInstance().getDialogFragment();

        if (!dialogFragment.isVisible()) {
            try {
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                // show() commits a transaction, and getDialog() can still be null right after it.
                // The window setup therefore runs in a later main thread message.
                dialogFragment.show(fragmentManager, null);

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        final Window mWindow = dialogFragment.getDialog().getWindow();

                        // A width or height of 0 means WRAP_CONTENT. Any other value goes to
                        // setLayout as is.
                        mWindow.setLayout(width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width,
                                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
                        mWindow.setGravity(Gravity.CENTER);
                        // The second setGravity replaces CENTER, so dialogGravity is the one that
                        // applies.
                        mWindow.setGravity(dialogGravity);

                        WindowManager.LayoutParams wlp = mWindow.getAttributes();

                        // A negative dimAmount falls back to 0.4.
                        wlp.dimAmount = dimAmount < 0 ? 0.4f : dimAmount;

                        // Negative offsets keep the window's current x and y.
                        if (leftOffset >= 0)
                            wlp.x = leftOffset;

                        if (topOffset >= 0) {
                            wlp.y = topOffset;

                            // The height is cut by the top offset when the window would reach past
                            // the screen. Example: y 300, height 2000, screen 1920 gives height
                            // 1700.
                            if ((wlp.y + wlp.height) > AppHelpers.getScreenHeight()) {
                                wlp.height -= wlp.y;
                            }
                        }

                        mWindow.setAttributes(wlp);
                        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                });
            } catch (IllegalStateException ignored) {
            }
        }

        // Posted so that it runs after the dialog show and the window setup queued above.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                if (data != null) {
                    data.key = tFragment.getClass().getName();
                    CoreApplication.getInstance().getDataTransferHelper().addData(data);
                }

                Bundle mBundle = new Bundle();
                // IS_DIALOG tells the hosted fragment it runs inside the dialog.
                mBundle.putBoolean("IS_DIALOG", true);

                dialogFragment.replaceDialogFragment(tFragment, mBundle,
                        true, TAG, animationType);

                // -1 leaves the dialog content background unchanged.
                if (dialogBackgroundColor != -1) {
                    dialogFragment.setContentBackgroundColor(dialogBackgroundColor);
                }

            }
        });

    }
}
