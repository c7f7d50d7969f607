/*
 * Shows the text of one alert on a screen with a visible top bar. The alert arrives in
 * onDataReceived as an AlertsDetailFragmentData. Its title becomes the page title when the
 * configuration is built after the data arrives, and its content fills the text view once the view
 * exists. Without data, the layout is shown with neither of these set.
 */
package com.obvevex.atlasjet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.AlertsDetailFragmentData;
import com.obvevex.data.AlertModelsData;
import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class AlertsDetailFragment extends BaseFragment {

    @Bind(R.id.alerts_detail_text)
    TextView mDetailTv;
    /**
     * Set only by onDataReceived; the title and the body text are both skipped while it is null.
     */
    private AlertModelsData mData;
    public static TFragment getInstance() {
        return new AlertsDetailFragment();
    }

    @Override
    protected void onTopBarContentClicked(View topBar, int contentID) {

    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isAddition) {
        // The cast expects an AlertsDetailFragmentData. The alert is stored before the base class
        // handles the object.
        mData = ((AlertsDetailFragmentData)dataTransferObject).mAlertData;
        super.onDataReceived(dataTransferObject, isAddition);
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);

        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        if (mData != null) {
            configurationsForFragment.topBarConfig.pageTitle =mData.title;
        }
        configurationsForFragment.layoutID = R.layout.fragment_alert_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mData != null) {
            mDetailTv.setText(mData.content);
        }
    }
}
