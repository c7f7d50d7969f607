/*
 * Gives the library spinner CoreSpinner the app's look by overriding its two configuration hooks.
 * getSpinnerConfigurations names the popup layout and its container, cancel, header and confirm
 * views. It embeds the item settings built by getSpinnerItemConfiguration, so item text size,
 * gravity, colours and padding all come from that method. Each call builds new objects from the
 * current context's resources.
 */
package com.obvevex.atlasjet.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.adapters.UniversalSpinnerAdapterConfiguration;
import com.lorrovo.coretravel.utils.customviews.corespinner.CoreSpinner;
import com.lorrovo.coretravel.utils.customviews.corespinner.CoreSpinnerConfiguration;

public class AtlasSpinner extends CoreSpinner {


    /**
     * The three constructors only forward to CoreSpinner. The (Context, AttributeSet) form is the
     * one Android's layout inflater calls when the spinner is declared in XML.
     */
    public AtlasSpinner(Context context) {
        super(context);
    }

    public AtlasSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtlasSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public CoreSpinnerConfiguration getSpinnerConfigurations() {
        CoreSpinnerConfiguration configuration = new CoreSpinnerConfiguration();
        configuration.layoutResourceID = R.layout.layout_jolly_spinner;
        configuration.spinnerContainerID = R.id.jolly_spinner_wheel_container;
        configuration.cancelViewID = R.id.jolly_spinner_cancel;
        configuration.headerViewID = R.id.jolly_spinner_header;
        configuration.confirmViewID = R.id.jolly_spinner_confirm;
        configuration.spinnerItemConfiguration = getSpinnerItemConfiguration();
        return configuration;
    }

    @Override
    public UniversalSpinnerAdapterConfiguration getSpinnerItemConfiguration() {
        UniversalSpinnerAdapterConfiguration configuration = new UniversalSpinnerAdapterConfiguration(getContext().getResources());
        configuration.isFirstItemTextPassive = false;
        configuration.isInactivePassive = true;
        configuration.itemTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.unit30);
        configuration.itemGravity = Gravity.CENTER;
        configuration.dropDownItemBackground = getContext().getResources().getColor(android.R.color.transparent);
        configuration.dropDownItemTextColor = getContext().getResources().getColor(R.color.white);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.unit30);
        // Half of unit30 goes at positions 0 and 2 and the full value at 1 and 3. If unit30
        // resolved to 30 px this gives {15, 30, 15, 30}; integer division rounds odd sizes down,
        // so 31 px also gives 15.
        configuration.dropDownPadding = new int[]{padding / 2, padding, padding / 2, padding};
        return configuration;
    }
}
