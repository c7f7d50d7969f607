/*
 * Per-activity settings holder whose constructor links it to the shared application settings held
 * by the CoreApplication singleton.
 */
package com.lorrovo.coretravel.Configuration;

import com.lorrovo.coretravel.CoreApplication;

public class ConfigurationsForActivity {

    public int layoutID = 0;

    public boolean isStoreVersion = false;

    public ConfigurationsForApplication configurationsForApplication;

    public ConfigurationsForActivity() {
        configurationsForApplication = CoreApplication.getInstance().mConfigurationsForApplication;
    }
}
