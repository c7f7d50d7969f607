/*
 * Abstract application base that sets up shared services once at start-up and is then reached
 * process-wide through getInstance. onCreate builds the application settings, lets the subclass
 * fill them and stores them, then applies the subclass toast settings and starts analytics, so
 * both subclass hooks run before anything else is ready. Afterwards it holds mutable state for
 * callers: a lifecycle flag, a stack of dialog fragments and an int-keyed map of client objects.
 * Session closure and external toast requests are routed to CoreToast.
 */
package com.lorrovo.coretravel;

import com.peldalix.torc.TApplication;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.tools.Preferences;
import com.lorrovo.analytics.Analytics;
import com.lorrovo.coretravel.Configuration.ConfigurationsForApplication;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.ui.alerts.CoreToastConfiguration;
import com.lorrovo.coretravel.ui.base.CoreDialogFragment;
import com.lorrovo.coretravel.utils.LocaleHelper;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.helpers.DataTransferHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class CoreApplication extends TApplication {

    public ConfigurationsForApplication mConfigurationsForApplication;
    //analytics
    private Analytics analytics;

    public long appStartTime;
    //locale help
    private LocaleHelper mLocaleHelper;
    /**
     * Starts OFF, and within this class only setApplicationState changes it, so INIT and ON must
     * be set by callers.
     */
    private ApplicationState mApplicationState = ApplicationState.OFF;
    private HashMap<Integer, Object> mClientData;
    /**
     * Used as a stack with the newest dialog fragment at the end; it is created lazily, so null
     * and empty both mean no dialog.
     */
    private List<CoreDialogFragment> mDialogFragmentInstanceList = null;
    private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable e) {

            Preferences.setSerialObject(CoreConstants.Keys.APP_RESTART_STACK_TRACE, e);
            e.printStackTrace();
            AppHelpers.restartWithInit(CoreApplication.this);
        }
    };

    private Thread.UncaughtExceptionHandler defaultUEH = Thread.getDefaultUncaughtExceptionHandler();

    private DataTransferHelper mDataTransferHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        mLocaleHelper = new LocaleHelper();

        mClientData = new HashMap<>();

        //set configurations
        mConfigurationsForApplication = new ConfigurationsForApplication();
        // The subclass hook mutates the fresh instance in place; the next call then stores it,
        // substituting a default only for null.
        initializeApplicationConfigurations(mConfigurationsForApplication);
        setApplicationConfigurations(mConfigurationsForApplication);

        //turn on default toast.
        isTorcHandlesToasts = true;
        CoreToast.setToastConfiguration(getToastConfigurations());
        //analytics
        analytics = Analytics.getInstance(this);
        analytics.setDebug(false); // enable to see analytics logs

        mDataTransferHelper = new DataTransferHelper();

        // Wall-clock milliseconds taken after all other start-up work.
        appStartTime = System.currentTimeMillis();
    }

    public abstract Object getServiceData();

    @Override
    public abstract String getServiceURL();

    public Analytics getAnalytics() {
        return analytics;
    }

    public boolean isApplicationRunning() {
        return mApplicationState.isApplicationRunning();
    }

    public ApplicationState getApplicationState() {
        return mApplicationState;
    }

    public void setApplicationState(ApplicationState applicationState) {
        this.mApplicationState = applicationState;
    }

    public abstract void initializeApplicationConfigurations(ConfigurationsForApplication app);

    /**
     * ConfigurationsForActivity copies this reference when constructed, so replacing it later does
     * not update instances already built.
     */
    public void setApplicationConfigurations(ConfigurationsForApplication app) {
        if (app == null) {
            mConfigurationsForApplication = new ConfigurationsForApplication();
        } else {
            mConfigurationsForApplication = app;
        }
    }

    public ConfigurationsForApplication getConfigurationsForApplication() {
        return mConfigurationsForApplication;
    }

    public abstract CoreToastConfiguration getToastConfigurations();

    /**
     * Replaces the shared list with a copy and selects the default entry; e.g.
     * setServiceUrlList(1, a, b, c) sets SERVICE_URL to b. A null or empty list changes nothing,
     * and an index outside the list throws ArrayIndexOutOfBoundsException after the list has
     * already been replaced.
     */
    public void setServiceUrlList(int defaultIndex, String... serviceUrlList) {
        if (serviceUrlList != null && serviceUrlList.length > 0) {
            CoreConstants.SERVICE_URL_LIST = new String[serviceUrlList.length];
            System.arraycopy(serviceUrlList, 0, CoreConstants.SERVICE_URL_LIST, 0, serviceUrlList.length);
            CoreConstants.SERVICE_URL = CoreConstants.SERVICE_URL_LIST[defaultIndex];
        }
    }

    /**
     * Peeks at the top of the dialog stack without creating anything, returning null when the
     * stack is absent or empty.
     */
    public CoreDialogFragment getDialogFragmentIfExist() {
        return mDialogFragmentInstanceList != null && mDialogFragmentInstanceList.size() > 0 ?
                mDialogFragmentInstanceList.get(mDialogFragmentInstanceList.size() - 1) : null;
    }

    /**
     * Returns the top dialog and pushes a new one only when the stack is empty, so repeated calls
     * share one instance.
     */
    public CoreDialogFragment getDialogFragment() {
        if (mDialogFragmentInstanceList == null) {
            mDialogFragmentInstanceList = new ArrayList<>();
        }

        if (mDialogFragmentInstanceList.size() == 0) {
            mDialogFragmentInstanceList.add(new CoreDialogFragment());
        }
        return mDialogFragmentInstanceList.get(mDialogFragmentInstanceList.size() - 1);
    }

    /**
     * Always pushes a new dialog, which becomes the top returned by both getters until
     * clearDialogFragment pops it.
     */
    public CoreDialogFragment getNewDialogFragmentInstance() {
        if (mDialogFragmentInstanceList == null) {
            mDialogFragmentInstanceList = new ArrayList<>();
        }
        mDialogFragmentInstanceList.add(new CoreDialogFragment());
        return mDialogFragmentInstanceList.get(mDialogFragmentInstanceList.size() - 1);
    }

    /**
     * Pops only the top entry; after two pushes, one call leaves the first dialog as the top.
     */
    public void clearDialogFragment() {
        if (mDialogFragmentInstanceList != null && mDialogFragmentInstanceList.size() > 0) {
            mDialogFragmentInstanceList.remove(mDialogFragmentInstanceList.size() - 1);
        }
    }

    /**
     * Returns null both for an unknown key and when the map is missing, and in that case it
     * recreates the map empty.
     */
    public Object getClientData(int configType) {
        if (mClientData == null) {
            mClientData = new HashMap<>();
            return null;
        } else {
            if (mClientData.containsKey(configType)) {
                return mClientData.get(configType);
            } else {
                return null;
            }
        }
    }

    /**
     * The old value is removed before the null check, so passing null erases an existing entry and
     * still returns false; e.g. adding x under -9000 and then null under -9000 leaves no entry.
     */
    public boolean addClientData(int configType, Object configValue) {
        if (mClientData == null) {
            mClientData = new HashMap<>();
        }

        if (mClientData.containsKey(configType)) {
            mClientData.remove(configType);
        }

        if (configValue == null) {
            L.e("Given data object was null");
            return false;
        } else {
            mClientData.put(configType, configValue);
            return true;
        }
    }

    /**
     * Returns true only when an entry was actually removed.
     */
    public boolean clearClientData(int configType) {
        if (mClientData == null || !mClientData.containsKey(configType)) {
            return false;
        } else {
            mClientData.remove(configType);
            return true;
        }
    }

    @Override
    public void onSessionClosed() {

        CoreToast.show("Session expired!");
        AppHelpers.restartWithInit(getInstance());
    }

    /**
     * Casts the base singleton, so it throws ClassCastException if the running application is not
     * a CoreApplication.
     */
    public static CoreApplication getInstance() {
        return (CoreApplication) TApplication.getInstance();
    }

    @Override
    public void showExternalToast(String message, MessageType messageType) {
        CoreToast.show(message, messageType);
    }

    public DataTransferHelper getDataTransferHelper() {
        return mDataTransferHelper;
    }

    /**
     * Reads the JVM default locale directly rather than asking mLocaleHelper.
     */
    public Locale getLocale() {
        return Locale.getDefault();
    }

    public void setLocaleToCurrentLanguage() {
        mLocaleHelper.setLocaleToCurrentLanguage();
    }
}
