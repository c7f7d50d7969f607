/*
 * Provides a base activity that routes back presses to listeners registered by fragments, wires a
 * top bar found in the inflated layout and applies the application's configured enter and exit
 * transitions. onLayoutInflated locates the TopBar and attaches an internal listener that first
 * notifies an optional external listener and then the subclass's onTopBarContentClicked. Back
 * listeners live in a map keyed by class name. onBackPressed walks the fragment manager's
 * fragments from last to first and lets the first matching listener consume the press. onDestroy
 * releases the map and the sequential runner, so neither may be used afterwards.
 */
package com.lorrovo.coretravel.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.ui.Listeners.OnBackListener;
import com.lorrovo.coretravel.utils.customviews.CoreSequentialRunnable;
import com.lorrovo.coretravel.utils.customviews.CoreSequentialRunner;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.listeners.TopBarContentClickListener;

import java.util.HashMap;
import java.util.List;

public abstract class CoreActivity extends CoreSimpleActivity {

    public static final String FRAGMENT_ANIMATION = "FRAGMENT_ANIMATION";
    public static final String FRAGMENT_ID = "FRAGMENT_ID";
    /**
     * Queue for CoreSequentialRunnable work added through addRunnableInLine; it is cleaned and
     * nulled in onDestroy.
     */
    public CoreSequentialRunner mSequentialRunner = new CoreSequentialRunner();
    private HashMap<String, OnBackListener> mBackListenerMap = new HashMap<String, OnBackListener>();
    private TopBarContentClickListener mExternalTopBarContentListener;
    private TopBar mTopBar;
    private TopBarContentClickListener mTopBarContentClickListener = new TopBarContentClickListener() {
        @Override
        public void onTopBarContentClicked(View v, int position) {
            if (mExternalTopBarContentListener != null) {
                mExternalTopBarContentListener.onTopBarContentClicked(v, position);
            }
            CoreActivity.this.onTopBarContentClicked(v, position);
        }
    };

    @Override
    public void onLayoutInflated(View root) {
        TopBar tb = TopBar.findTopBar(root);
        setTopBar(tb, mTopBarContentClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendTitleIfExists();

        overridePendingTransition(getCoreApplication().mConfigurationsForApplication.ACTIVITY_CREATE_ANIMATION_ENTER, getCoreApplication().mConfigurationsForApplication.ACTIVITY_CREATE_ANIMATION_EXIT);

    }

    /**
     * Subclasses return a non-empty name to have the screen reported to analytics from onCreate;
     * the default empty string only logs an error.
     */
    public String getScreenName() {
        return "";
    }

    private void sendTitleIfExists() {
        if (!TextUtils.isEmpty(getScreenName())) {
            getCoreApplication().getAnalytics().sendScreen(getScreenName());
        } else {
            L.e("Activity screen is not recorded by analytics service " + getClass().getSimpleName());
        }
    }

    public OnBackListener getOnBackListener() {
        return null == mBackListenerMap || mBackListenerMap.size() == 0 ? null : mBackListenerMap
                .get(mBackListenerMap.size() - 1);
    }

    /**
     * Set the listener on the activity, it will store all of the listeners on
     * this activity, and decide to call which one by the top fragment on this
     * activity
     */
    public void setOnBackListener(final OnBackListener listener) {
        // Keyed by the listener's class name, so a second listener of the same class replaces the
        // first, and the listener must not be null. Lookup on back press matches fragment class
        // names, so a listener is reached only when its class matches a fragment's, as when a
        // fragment registers itself.
        mBackListenerMap.put(listener.getClass().getName(), listener);
    }

    private OnBackListener getBackPressListener() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            // Walks the fragment list backwards from its end and returns the listener of the first
            // fragment whose class name is registered.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                OnBackListener listener;
                if (fragments.get(i) != null
                        && (listener = mBackListenerMap.get(fragments.get(i)
                        .getClass().getName())) != null) {
                    return listener;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        OnBackListener listener = null;
        // The press is consumed only when a matching listener exists and returns true; otherwise
        // the default back handling runs.
        if (mBackListenerMap.size() > 0 && (listener = getBackPressListener()) != null
                && listener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Go back to the previous page: inside the dialog fragment on tablets,
     * otherwise by popping the fragment back stack
     */
    public void backToPreviousPage() {
        // On tablets the pages live inside the dialog fragment, so going back is delegated to it
        // when one exists; otherwise the activity's own back stack is popped.
        if (isTablet()) {
            if (getDialogFragmentInstance() != null) {
                getDialogFragmentInstance().goBackToPreviousPage();
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Adds a core sequential runnable to the sequential run queue. handle it
     * with care!!!
     *
     * @param runnable a runnable implementation that allows sequential run queue
     */
    public void addRunnableInLine(CoreSequentialRunnable runnable) {
        // After onDestroy the runner is null, so requests are logged and dropped.
        if (mSequentialRunner != null && runnable != null) {
            mSequentialRunner.addRunnableInLine(runnable);
        } else {
            L.e("Error creating sequential runnable. One or more of the variables are null...");
        }
    }

    @Override
    protected void onDestroy() {
        mBackListenerMap = null;

        mSequentialRunner.clean();
        mSequentialRunner = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Placed right after finish so the platform applies these transitions to this activity's
        // exit.
        overridePendingTransition(getCoreApplication().mConfigurationsForApplication.ACTIVITY_FINISH_ANIMATION_ENTER, getCoreApplication().mConfigurationsForApplication.ACTIVITY_FINISH_ANIMATION_EXIT);
    }

    protected abstract void onTopBarContentClicked(final View v, final int position);

    public void setTopBarContentClickListener(TopBarContentClickListener externalTopBarContentListener) {
        mExternalTopBarContentListener = externalTopBarContentListener;
    }

    protected final void setTopBar(TopBar topBar, TopBarContentClickListener callback) {
        this.mTopBar = topBar;
        if (mTopBar != null)
            mTopBar.setContentClickListener(callback);
    }

    public TopBar getTopBar() {
        return mTopBar;
    }

}
