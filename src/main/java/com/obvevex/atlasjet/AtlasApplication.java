/*
 * Sets up the process at start: registers the service endpoint, starts Crashlytics through Fabric
 * and the analytics tracker, opens Hawk storage, and reads development options. It also hands the
 * core framework its toast layouts and service URL.
 */
package com.obvevex.atlasjet;

import com.crashlytics.android.Crashlytics;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.peldalix.torc.TActivity;
import com.peldalix.torc.handlers.ResponseHandler;
import com.lorrovo.coretravel.Configuration.ConfigurationsForApplication;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.CoreApplication;
import com.lorrovo.coretravel.development.DevelopmentFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToastConfiguration;
import com.lorrovo.coretravel.ui.alerts.ToastHolder;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

public class AtlasApplication extends CoreApplication {

    private ResponseHandler mServiceData;

    @Override
    public void onCreate() {
        super.onCreate();
        // Slot 0 takes the host from the "app.host" system property when set, else a built-in
        // default, and the handler path is appended in both cases.
        setServiceUrlList(0, System.getProperty("app.host", "https://keyservice.example") + "/v2/handler.ashx");
        Fabric.with(this, new Crashlytics());
        getAnalytics().setTrackerId(getString(R.string.analytics_tracker_id));
        // Hawk must be built before anything reads or writes through it; values are encrypted at
        // the MEDIUM level and kept in SQLite.
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSqliteStorage(this))
                .setLogLevel(LogLevel.FULL)
                .build();
        DevelopmentFragment.readDevelopmentOptions();
    }

    @Override
    public void initializeApplicationConfigurations(ConfigurationsForApplication configurationsForApplication) {
        mServiceData = new ResponseHandler();
  }

    @Override
    public Object getServiceData() {
        return null;
    }

    @Override
    public CoreToastConfiguration getToastConfigurations() {
        // Each ToastHolder takes a layout, its root view id and its text view id.
        ToastHolder tInfoHolder = new ToastHolder(R.layout.layout_information_toast, R.id.information_toast_root, R.id.information_toast_text);
        ToastHolder tWarningHolder = new ToastHolder(R.layout.layout_warning_toast, R.id.warning_toast_root, R.id.warning_toast_text);
        ToastHolder tErrorHolder = new ToastHolder(R.layout.layout_warning_toast, R.id.warning_toast_root, R.id.warning_toast_text);
        return new CoreToastConfiguration(tInfoHolder, tWarningHolder, tErrorHolder);
    }

    @Override
    public Map<Integer, Class<? extends TActivity>> getActivityMap() {
        return null;
    }



    @Override
    public String getServiceURL() {
        // Returns the core constant, not the URL registered in onCreate.
        return CoreConstants.SERVICE_URL;
    }

}
