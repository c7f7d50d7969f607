/*
 * Per-fragment settings holder with a layout ID, a dialog flag and a top-bar configuration created
 * fresh for each instance.
 */
package com.lorrovo.coretravel.Configuration;

import com.lorrovo.coretravel.utils.topbar.configurations.TopBarConfigurations;

public class ConfigurationsForFragment {

    public int layoutID = 0;

    public boolean isDialogPage = false;

    public TopBarConfigurations topBarConfig;

    public ConfigurationsForFragment() {
        topBarConfig = new TopBarConfigurations();
    }
}
