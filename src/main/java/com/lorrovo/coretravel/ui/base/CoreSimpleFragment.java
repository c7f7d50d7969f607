/*
 * Builds the fragment's view from a configuration the subclass supplies and coordinates with the
 * hosting activity. onCreate may restart the app when it is not running and this fragment must not
 * start early, and it stores the class name in the static TAG. onCreateView consumes data
 * transferred under the fragment's tag, fills mConfigurationsForFragment and inflates its layout.
 * onCreateAnimation stores a delay that onViewCreated waits out before dropping the hardware layer
 * and notifying the activity's sequential runner. mIsViewDestroyed is cleared in onViewCreated and
 * set in onDestroyView, so delayed callbacks can check it before touching the view.
 */
package com.lorrovo.coretravel.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import butterknife.ButterKnife;

import com.peldalix.torc.TFragment;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.CoreApplication;
import com.lorrovo.coretravel.utils.customviews.CoreSequentialRunnable;
import com.lorrovo.coretravel.utils.customviews.CoreSequentialRunner;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.LogHelpers;

public abstract class CoreSimpleFragment extends TFragment {
    public static final String DATA = "___data";
    /**
     * Static, so every subclass shares it and it holds the class name of whichever fragment last
     * ran onCreate.
     */
    public static String TAG;
    /**
     * Defaults to true, so restartWithInit in onCreate runs only for fragments that set this to
     * false before onCreate.
     */
    private boolean mIsAllowedToRunDuringInitialApplicationState = true;
    private boolean mIsViewDestroyed = false;
    // Configurations
    private long mAnimationDuration = 0;
    protected ConfigurationsForFragment mConfigurationsForFragment = new ConfigurationsForFragment();

    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isFinished) {
        if (isFinished) {
            getCoreApplication().getDataTransferHelper().removeData(dataTransferObject.key);
        }
    }

    protected abstract void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment);

    public void onCreate(Bundle savedInstanceState) {
        if (!getCoreApplication().isApplicationRunning() && !mIsAllowedToRunDuringInitialApplicationState) {
            AppHelpers.restartWithInit(getCoreApplication());
        }
        TAG = getClass().getName();
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Load up all data that is transferred between activities
        DataTransferObject dataTransferObject = getCoreApplication().getDataTransferHelper().getData(getTag());
        if (dataTransferObject != null) {
            onDataReceived(dataTransferObject, true);
        }
        getConfigurationsForFragment(mConfigurationsForFragment);
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        View layout;
        // A layoutID below 1 falls back to the superclass view and skips injectViews. A positive
        // ID is inflated without attaching it to the parent, then passed to injectViews.
        if (mConfigurationsForFragment.layoutID < 1) {
            LogHelpers.developmentLog(CoreSimpleFragment.class, "</> This Layout has an ID with 0 or below...");
            layout = super.onCreateView(inflater, viewGroup, savedInstanceState);
        } else {
            layout = inflater.inflate(mConfigurationsForFragment.layoutID, viewGroup, false);
            injectViews(layout);
        }
        return layout;
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        if (anim != null && nextAnim != 0) {
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // The delay covers start offset, duration and a 500 ms margin; for example, offset 0
            // and duration 300 give 800 ms. With no animation, or nextAnim 0, the delay is 500 ms.
            mAnimationDuration = anim.getStartOffset() + anim.getDuration() + 500;
        }
        else mAnimationDuration = 500;
        return anim;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mIsViewDestroyed = false;
        recLifeCycle(this);

        // Set layer type to none
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().setLayerType(View.LAYER_TYPE_NONE, null);
                }
                if (getActivity() instanceof CoreActivity) {
                    CoreActivity activity = getCoreActivity();
                    if (activity != null) {
                        CoreSequentialRunner runner = getCoreActivity().mSequentialRunner;
                        if (runner != null) {
                            runner.onFragmentViewCreated();
                        }
                    }
                }
            }
        }, mAnimationDuration);
    }

    @Override
    protected boolean useDefaultLoading() {
        return false;
    }

    @Override
    @SuppressWarnings("unused")
    public String getQueueTag() {
        // Falls back to the simple class name when no queue tag was set.
        return TextUtils.isEmpty(queueTag) ? getClass().getSimpleName() : queueTag;
    }

    @SuppressWarnings("unused")
    public CoreActivity getCoreActivity() {
        CoreActivity coreActivity = null;
        try {
            // A host that is not a CoreActivity yields null, with the trace printed only in
            // development builds. Callers such as addRunnableInLine check for null.
            coreActivity = (CoreActivity) getActivity();
        } catch (ClassCastException e) {
            if (CoreConstants.IS_DEVELOPMENT_ENABLED) e.printStackTrace();
        }
        return coreActivity;
    }

    public FragmentManager getActivityFragmentManager() {
        if (getActivity() == null) {
            LogHelpers.developmentLog(CoreSimpleFragment.class, "Activity was null");
            return null;
        }
        return getActivity().getSupportFragmentManager();
    }

    public String getText(String key) {
        return LanguageSupportHandler.getText(key);
    }

    public CoreApplication getCoreApplication() {
        // Get core application instance directly
        return CoreApplication.getInstance();
    }

    @SuppressWarnings("unchecked")
    public <T> T getServiceData(Class<T> serviceDataClass) {
        Object serviceRegistry = null;
        try {
            serviceRegistry = getCoreApplication().getServiceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) serviceRegistry;
    }

    public CoreDialogFragment getDialogFragmentIfExist() {
        return CoreApplication.getInstance().getDialogFragmentIfExist();
    }

    public CoreDialogFragment getDialogFragment() {
        return CoreApplication.getInstance().getDialogFragment();
    }

    public void clearDialogFragment() {
        CoreApplication.getInstance().clearDialogFragment();
    }

    public boolean isViewDestroyed() {
        return mIsViewDestroyed;
    }

    @SuppressWarnings("unused")
    protected boolean isTablet() {
        // Casts the host directly, so a host that is not a CoreSimpleActivity throws here instead
        // of returning a value.
        return ((CoreSimpleActivity) getActivity()).isTablet();
    }

    protected boolean isDialogOnScreen() {
        return getCoreActivity() != null && getCoreActivity().getDialogFragmentInstance() != null;
    }

    @SuppressWarnings("unchecked")
    protected <T> T getClientData(int key) {
        Object data = null;
        try {
            data = getCoreApplication().getClientData(key);
        } catch (Exception e) {
            //ignore
        }
        return (T) data;
    }

    protected boolean getIsAllowedToRunDuringInitialApplicationState() {
        return mIsAllowedToRunDuringInitialApplicationState;
    }

    protected boolean addClientData(int key, Object value) {
        return getCoreApplication().addClientData(key, value);
    }

    public void addRunnableInLine(CoreSequentialRunnable runnable) {
        // When the host, its runner or the runnable is null, an error is logged and the runnable
        // is dropped, not queued.
        if (getCoreActivity() != null && getCoreActivity().mSequentialRunner != null
                && runnable != null) {
            getCoreActivity().mSequentialRunner.addRunnableInLine(runnable);
        } else {
            L.e("Error creating sequential runnable. One or more of the variables are null...");
        }
    }

    protected void setIsAllowedToRunDuringInitialApplicationState(boolean isAllowedToRunDuringInitialApplicationState) {
        // If this is set to true then this fragment will be able to run even in the case application is not up and running...
        mIsAllowedToRunDuringInitialApplicationState = isAllowedToRunDuringInitialApplicationState;
    }

    protected boolean clearClientData(int key) {
        return getCoreApplication().clearClientData(key);
    }

    /**
     * Record views life cycle according call stack traces.
     */
    protected void recLifeCycle(Object object) {
        if (CoreConstants.IS_DEVELOPMENT_ENABLED && object != null) {
            try {
                String lifeCycleMessage = object.getClass().getSimpleName() + "." + Thread.currentThread().getStackTrace()[3].getMethodName();
                Log.d("LIFE_CYCLE_TAG", lifeCycleMessage);
            } catch (Exception e) {
                //Just ignore!
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pop the child back stack
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            try {
                getChildFragmentManager().popBackStackImmediate();
            } catch (Exception ex) {
                //ignore!
            }
        }
        recLifeCycle(this);
        // Set before super.onDestroyView, so delayed callbacks that check isViewDestroyed skip the
        // view from this point on.
        mIsViewDestroyed = true;
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the development hooks on every resume. This keys on IS_DEVELOPMENT_ENABLED, whereas
        // the activity checks DevelopmentFragment.isDevelopmentEnabled.
        if (CoreConstants.IS_DEVELOPMENT_ENABLED) {
            developmentEnabled();
        } else {
            developmentDisabled();
        }
    }

    protected void developmentEnabled() {
    }

    protected void developmentDisabled() {
    }
}
