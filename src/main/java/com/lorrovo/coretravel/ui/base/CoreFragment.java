/*
 * Extends the simple fragment base with top-bar and dialog handling, soft-keyboard detection and
 * analytics reporting. onCreate reads the IS_DIALOG argument. In onViewCreated a dialog page fills
 * the dialog header, while other pages push their top-bar configuration, click listener and title
 * into the activity's top bar and then let subclasses add content through onCreateTopBar. Every
 * top-bar click goes through one listener, which handles the back button before passing the click
 * to the subclass. onStart records a start time that onStop turns into a timing event, titled by
 * getScreenName or, failing that, by the bar's middle text.
 */
package com.lorrovo.coretravel.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarContent;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;
import com.lorrovo.coretravel.utils.topbar.listeners.TopBarContentClickListener;

public abstract class CoreFragment extends CoreSimpleFragment {
    public static final String IS_DIALOG = "IS_DIALOG";
    /**
     * Set in onStart and read in onStop to measure, in milliseconds, how long the page was
     * started.
     */
    private Long startTime;
    /**
     * Installed on the activity's top bar in onViewCreated. A back press navigates first, and then
     * every click, the back press included, reaches the subclass's onTopBarContentClicked.
     */
    private TopBarContentClickListener mTopBarContentClickListener = new TopBarContentClickListener() {
        @Override
        public void onTopBarContentClicked(View view, int contentID) {
            // Content -101 navigates back before the click is forwarded
            if (contentID == TopBar.ID_BTN_BACK) {
                goBackToPreviousPage();
            }
            CoreFragment.this.onTopBarContentClicked(view, contentID);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Only the arguments bundle decides dialog mode, so a fragment with no arguments is a
        // normal page. getConfigurationsForFragment runs later, in onCreateView, on this same
        // object, so a subclass can still overwrite the values set here.
        mConfigurationsForFragment.isDialogPage = arguments != null && getArguments().getBoolean(IS_DIALOG);
        if (mConfigurationsForFragment.isDialogPage) {
            mConfigurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.DO_NOT_EFFECT_TOP_BAR;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Add on size changed listener
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Sizes are absolute differences of the edges. A view laid out from 0..1080 by
                // 0..1920 reports width 1080 and height 1920, and on a first layout the old size
                // can be 0.
                CoreFragment.this.onSizeChanged(Math.abs(right - left), Math.abs(bottom - top), Math.abs(oldRight - oldLeft), Math.abs(oldBottom - oldTop));
            }
        });
        TopBar mTopBar = getCoreActivity().getTopBar();
        try {
            // Set up the dialog header if this is a dialog page
            if (mConfigurationsForFragment.isDialogPage) {
                CoreDialogFragment dialogInstance = getCoreActivity().getDialogFragmentInstance();
                if (dialogInstance != null) {
                    // A null or empty title hides both the header title and the indicator area;
                    // otherwise the header shows the page title.
                    if (TextUtils.isEmpty(mConfigurationsForFragment.topBarConfig.pageTitle)) {
                        dialogInstance.hideDialogHeaderTitle();
                        dialogInstance.hideIndicatorArea();
                    } else {
                        dialogInstance.showDialogHeaderTitle();
                        dialogInstance.setDialogHeaderTitle(mConfigurationsForFragment.topBarConfig.pageTitle);
                    }
                }
            }
            // The shared bar is reconfigured only when this page may affect it. It gets the
            // listener and this page's configuration and is reset before any title is added.
            if (mConfigurationsForFragment.topBarConfig.topBarVisibility != TopBarVisibility.DO_NOT_EFFECT_TOP_BAR) {
                if (mTopBar != null) {
                    mTopBar.setContentClickListener(mTopBarContentClickListener);
                    mTopBar.setConfigurations(mConfigurationsForFragment.topBarConfig);
                    mTopBar.resetTopBar();
                }
                if (!TextUtils.isEmpty(mConfigurationsForFragment.topBarConfig.pageTitle) && mTopBar != null) {
                    if (!TextUtils.isEmpty(mConfigurationsForFragment.topBarConfig.pageTitle)) {
                        // The title becomes the bar's middle content, which getTitle later reads
                        // back for analytics. The single overlap flag is passed for both
                        // limitation arguments.
                        TopBarDefaultContent midContent = mTopBar.generateMidContent(-1);
                        midContent.contentText = mConfigurationsForFragment.topBarConfig.pageTitle;
                        mTopBar.setMidContent(midContent);
                        mTopBar.setMidContentLimitation(mConfigurationsForFragment.topBarConfig.isMidContentOverlapping, mConfigurationsForFragment.topBarConfig.isMidContentOverlapping);
                    }
                }
            }
        } catch (Exception e) {
            // Just ignore the exceptions!
        }
        // Subclass content and the screen report are set up only when the bar is to be shown and
        // the page is not a dialog, so hidden-bar and dialog pages record no screen view here.
        if (mTopBar != null && mConfigurationsForFragment.topBarConfig.topBarVisibility == TopBarVisibility.SHOW_TOP_BAR && !mConfigurationsForFragment.isDialogPage) {
            onCreateTopBar(mTopBar);
            mTopBar.refresh();
            // Posting to the bar delays the screen report until the bar's queued work runs. The
            // view-destroyed check drops the report if the page was torn down meanwhile.
            mTopBar.post(new Runnable() {
                @Override
                public void run() {
                    if (!isViewDestroyed()) {
                        try {
                            sendTitleIfExists();
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                }
            });
        }
    }

    /**
     * Subclasses return an analytics name here. The empty default makes getTitle fall back to the
     * top bar's middle text.
     */
    public String getScreenName() {
        return "";
    }

    private void sendTitleIfExists() {
        String title = getTitle();
        if (!TextUtils.isEmpty(getTitle())) {
            getCoreApplication().getAnalytics().sendScreen(title);
        } else {
            L.e("Fragment screen is not recorded by analytics service=" + CoreFragment.TAG);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            // Sends the elapsed milliseconds since onStart under localized category and unit
            // texts. A page with an empty title sends nothing.
            getCoreApplication().getAnalytics().sendTiming(getText("app_navigating"), title, getText("seconds"), System.currentTimeMillis() - startTime);
        }
        super.onStop();
    }

    /**
     * Returns the screen name if set. Otherwise, when a top bar exists, it returns the middle
     * content's text if that content has type 0, or an empty string after logging. With no top bar
     * the empty screen name is returned unchanged.
     */
    private String getTitle() {
        String title = getScreenName();
        if (TextUtils.isEmpty(title) && getTopBar() != null) {
            TopBarContent content = getTopBar().getMidContent();
            if (content != null && content.contentType == 0) {
                title = ((TopBarDefaultContent) content).contentText;
            } else {
                L.e("Fragment screen is not recorded by analytics service=" + CoreFragment.TAG);
                title = "";
            }
        }
        return title;
    }

    @SuppressWarnings("unused")
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        if (!isViewDestroyed()) {
            // A positive change means the view got shorter. If unit150 resolved to 300 px, a
            // height drop from 1800 to 1100 (change 700) reports the keyboard shown, and the
            // reverse reports it gone. A change within 300 in either direction reports nothing.
            int change = oldHeight - newHeight;
            int minThreshold = getResources().getDimensionPixelSize(R.dimen.unit150);
            if (change > minThreshold) {
                onSoftKeyboardVisible();
            } else if (change < -minThreshold) {
                onSoftKeyboardGone();
            }
        }
    }

    protected void onSoftKeyboardVisible() {
    }

    protected void onSoftKeyboardGone() {
    }

    public TopBar getTopBar() {
        return getCoreActivity().getTopBar();
    }

    protected abstract void onCreateTopBar(TopBar topBar);

    protected abstract void onTopBarContentClicked(View view, int contentID);

    /**
     * Hides the keyboard first. A dialog page delegates to the dialog, if one exists. Otherwise
     * child entries are popped first, but only when the activity back stack also has entries; with
     * an empty activity back stack the activity finishes.
     */
    public void goBackToPreviousPage() {
        AppHelpers.hideSoftKeyboard(getActivity());
        if (mConfigurationsForFragment.isDialogPage) {
            CoreDialogFragment dialog = getDialogFragmentIfExist();
            if (dialog != null)
                dialog.goBackToPreviousPage();
        } else {
            if (getActivity() != null) {

                if (getActivityFragmentManager() != null && getActivityFragmentManager().getBackStackEntryCount() > 0) {
                    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                        getChildFragmentManager().popBackStack();
                    } else {
                        getActivityFragmentManager().popBackStack();
                    }

                } else {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Rebuilds the subclass's bar content on demand; the activity must have a top bar, because the
     * result of getTopBar is used without a null check.
     */
    public void recreateTopbar() {
        onCreateTopBar(getTopBar());
        getTopBar().refresh();
    }

    public boolean isDialogPage() {
        return mConfigurationsForFragment.isDialogPage;
    }
}
