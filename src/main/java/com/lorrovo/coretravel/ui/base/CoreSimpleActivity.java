/*
 * Prepares each screen in onCreate: it applies the current language, prints any saved restart
 * cause, and locks the orientation to landscape on tablets and portrait otherwise. Then it
 * consumes transferred data keyed by the class name, asks the subclass for its configuration and
 * inflates the configured layout. The development button is added to that layout before it becomes
 * the content view, and onLayoutInflated follows. Most other methods forward to the
 * CoreApplication singleton for dialog fragment, client data and service data access. A listener
 * set with setPermissionListener gets one permission result and is then cleared.
 */
package com.lorrovo.coretravel.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import com.peldalix.torc.TActivity;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.tools.Preferences;
import com.peldalix.torc.utility.TabletUtils;
import com.lorrovo.coretravel.Configuration.ConfigurationsForActivity;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.CoreApplication;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.development.DevUFO;
import com.lorrovo.coretravel.development.DevelopmentFragment;
import com.lorrovo.coretravel.utils.customlisteners.CoreActivityCarrier;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentHelper;
import com.lorrovo.coretravel.utils.permissions.CorePermissionListener;

public abstract class CoreSimpleActivity extends TActivity {
    private CoreActivityCarrier mCoreActivityCarrier;
    private CorePermissionListener mCorePermissionListener;
    /**
     * Computed once in onCreate and read by isTablet and by the development dialog sizing.
     */
    private boolean isTablet = false;
    // Configurations
    private ConfigurationsForActivity mConfigurationsForActivity = new ConfigurationsForActivity();
    /**
     * Copied from the activity configuration in onCreate and written back to the application-wide
     * configuration on each onResume. The activity most recently resumed therefore sets the
     * default container.
     */
    private int mDefaultFragmentContainer = 0;

    /**
     * Subclasses override this to read the data. Calling super with isFinished true removes the
     * entry from the transfer helper, so it is not delivered again.
     */
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isFinished) {
        if (isFinished) {
            getCoreApplication().getDataTransferHelper().removeData(dataTransferObject.key);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Language and orientation are applied before super.onCreate and before the layout is
        // inflated.
        CoreApplication.getInstance().setLocaleToCurrentLanguage();
        printAppRestartStackTrace();
        recLifeCycle(this);
        L.wtf("ResourceFolder : " + getResources().getString(R.string.value_type));

        // Cache tablet condition for better analysis
        isTablet = TabletUtils.isTablet();
        //Force orientation to be landscape if tablet!
        if (isTablet()) {
            // Then it must be landscape always, set it!
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            L.wtf("Orientation has been set to LANDSCAPE");
        } else {
            // Phones must be portrait as the default setting... Your phone is not tablet remember XD
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            L.wtf("Orientation has been set to PORTRAIT");
        }
        super.onCreate(savedInstanceState);
        // Load up all data that is transferred between activities
        DataTransferObject dataTransferObject = CoreApplication.getInstance().getDataTransferHelper().getData(getClass().getName());
        if (dataTransferObject != null) {
            onDataReceived(dataTransferObject, true);
        }
        // The subclass fills the configuration in place. layoutID and the default fragment
        // container must be set here, since both are read immediately after.
        getConfigurationsForActivity(mConfigurationsForActivity);
        // Cache default fragment container for later usages
        mDefaultFragmentContainer = mConfigurationsForActivity.configurationsForApplication.defaultFragmentContainerID;
        // Inflate the layout for the activities
        View inflatedLayout = LayoutInflater.from(getApplicationContext()).inflate(mConfigurationsForActivity.layoutID, null, false);

        // Add development UFO
        addDevelopmentUFO((ViewGroup) inflatedLayout);

        // Inflate the layout
        setContentView(inflatedLayout);
        onLayoutInflated(inflatedLayout);
        // The screen is kept on only when development mode and the stay-awake constant are both
        // enabled. Subclasses react through developmentEnabled or developmentDisabled.
        if (DevelopmentFragment.isDevelopmentEnabled()) {
            if (CoreConstants.IS_DEVELOPMENT_STAY_AWAKE_ENABLED) {
                this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            developmentEnabled();
        } else {
            developmentDisabled();
        }
    }

    public boolean addClientData(int key, Object value) {
        return getCoreApplication().addClientData(key, value);
    }


    public void setPermissionListener(CorePermissionListener listener) {
        // Listen for the permission result
        mCorePermissionListener = listener;
    }

    public String getText(String key) {
        return LanguageSupportHandler.getText(key);
    }

    /**
     * Get core application
     */
    public CoreApplication getCoreApplication() {
        return CoreApplication.getInstance();
    }

    public CoreDialogFragment getDialogFragmentInstance() {
        return CoreApplication.getInstance().getDialogFragmentIfExist();
    }

    public CoreDialogFragment getDialogFragment() {
        return CoreApplication.getInstance().getDialogFragment();
    }

    public void clearDialogFragment() {
        CoreApplication.getInstance().clearDialogFragment();
    }

    @SuppressWarnings("unused")
    public boolean isTablet() {
        return isTablet;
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

    @SuppressWarnings("unused")
    public CoreActivityCarrier getActivityCarrier() {
        // Created lazily on the first call and reused afterwards; the carrier just hands back this
        // activity.
        if (mCoreActivityCarrier == null) {
            mCoreActivityCarrier = new CoreActivityCarrier() {
                @Override
                public CoreSimpleActivity getActivity() {
                    return CoreSimpleActivity.this;
                }
            };
        }
        return mCoreActivityCarrier;
    }

    /**
     * Record views life cycle according call stack traces.
     */
    protected void recLifeCycle(Object object) {
        if (CoreConstants.IS_DEVELOPMENT_ENABLED && object != null) {
            try {
                // Takes the stack frame at index 3, which on Android's runtime is the caller of
                // recLifeCycle, giving messages such as SomeActivity.onCreate. Any exception, such
                // as a shorter trace, is swallowed.
                String lifeCycleMessage = object.getClass().getSimpleName() + "." + Thread.currentThread().getStackTrace()[3].getMethodName();
                Log.d("LIFE_CYCLE_TAG", lifeCycleMessage);
            } catch (Exception e) {
                //Just ignore!
            }
        }
    }

    protected abstract void getConfigurationsForActivity(ConfigurationsForActivity configurationsForActivity);

    protected abstract void onLayoutInflated(View layoutInflated);

    private final void printAppRestartStackTrace() {
        // Reads a Throwable stored under APP_RESTART_STACK_TRACE and prints it between banner
        // lines. The key is then cleared whether or not a value was found, so each saved cause
        // prints at most once.
        Throwable lastError = (Throwable) Preferences.getSerialObject("APP_RESTART_STACK_TRACE", Throwable.class);
        if (lastError != null) {
            L.e("// =================================== LAST RESTART CAUSE BEGIN ===================================");
            lastError.printStackTrace();
            L.e("// =================================== LAST RESTART CAUSE END =====================================");
        }
        Preferences.clear("APP_RESTART_STACK_TRACE");
    }

    public void addDevelopmentUFO(ViewGroup view) {
        // Append development button if not in store build
        if (!CoreConstants.IS_DEVELOPMENT_ENABLED || CoreConstants.IS_DEVELOPMENT_BUTTON_ENABLED) {
            DevUFO devUFO = new DevUFO(this);
            view.addView(devUFO);
            devUFO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result from multiClickPrevent suppresses this click.
                    if (!UiHelpers.multiClickPrevent(v)) {
                        showDevelopmentDialog();
                    }
                }
            });
        }
    }

    private void showDevelopmentDialog() {
        int margin = getResources().getDimensionPixelSize(R.dimen.unit10);
        // The dialog is half the screen width on tablets and full width on phones, and 99 percent
        // of the screen height; for example, on a 2000 px wide tablet it is 1000 px wide. The two
        // offsets are five units and one unit of unit10.
        CoreFragmentHelper.replaceFragmentInsideDialog(getSupportFragmentManager(), DevelopmentFragment.getInstance(), Gravity.TOP, margin * 5, margin, isTablet ? (int) (AppHelpers.getScreenWidth() * 0.5f) : AppHelpers.getScreenWidth(), (int) (AppHelpers.getScreenHeight() * 0.99f), -1, CoreFragmentAnimation.ANIMATION_TYPE_NO_ANIMATION, -1.0f, null, DevelopmentFragment.class.getName(), false);
        // Runs after the current message, so the dialog created above can be looked up. If no
        // dialog instance is found by then, nothing changes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getDialogFragmentInstance() != null) {
                    getDialogFragmentInstance().setContentBackgroundColor(getResources().getColor(android.R.color.transparent));
                    getDialogFragmentInstance().hideIndicatorArea();
                }
            }
        });

    }

    protected void developmentEnabled() {
    }

    protected void developmentDisabled() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Callback for permission handler
        if (mCorePermissionListener != null) {
            mCorePermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            mCorePermissionListener = null;
        }
    }

    @Override
    protected void onResume() {
        // Written before super.onResume, so work done during the superclass resume already sees
        // this activity's container.
        getCoreApplication().getConfigurationsForApplication().defaultFragmentContainerID = mDefaultFragmentContainer;
        super.onResume();
    }


    @Override
    public boolean isStoreVersion() {
        return mConfigurationsForActivity.isStoreVersion;
    }
}
