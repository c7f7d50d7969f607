/*
 * Lists alerts and sends a tap to the matching detail screen. The list arrives in onDataReceived
 * as an AlertsListFragmentData. onViewCreated builds the adapter from it only when both the object
 * and its list are present. Tapping an alert without a URL opens ALERT_DETAIL with that alert, and
 * tapping one with a URL opens WEB_VIEW on it. Both routes replace the current fragment through
 * the activity's fragment manager.
 */
package com.obvevex.atlasjet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.AlertsViewHolder;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AlertsDetailFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.AlertsListFragmentData;
import com.obvevex.data.AlertModelsData;
import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.utils.CoreWebViewFragmentData;
import com.lorrovo.coretravel.utils.customviews.adapters.UniversalListAdapter;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class AlertsListFragment extends BaseFragment {

    @Bind(R.id.alerts_list)
    ListView mListView;
    /**
     * Holds the data object as received; its mAlertsDataList feeds both the adapter and the click
     * handler.
     */
    private AlertsListFragmentData mData;

    public static TFragment getInstance() {
        return new AlertsListFragment();
    }

    @Override
    protected void onTopBarContentClicked(View topBar, int contentID) {

    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isAddition) {
        // Keeps only the reference, and the cast expects an AlertsListFragmentData.
        mData = (AlertsListFragmentData) dataTransferObject;
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);

        configurationsForFragment.layoutID = R.layout.fragment_alerts;
        // The title comes from the text key header_alerts.
        configurationsForFragment.topBarConfig.pageTitle = getText("header_alerts");
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mData != null && mData.mAlertsDataList != null) {
            initializeAlertsList();
        }
    }

    /**
     * Does nothing if the list view is not bound. It expects mData and its list to be non-null,
     * which onViewCreated checks before calling.
     */
    public void initializeAlertsList() {
        if (mListView != null) {
            // The adapter gets the alerts, an inflater built from the application context, the row
            // layout, and the view holder class by name.
            UniversalListAdapter installmentListAdapter = new UniversalListAdapter(mData.mAlertsDataList, LayoutInflater.from(getContext().getApplicationContext()),
                    R.layout.list_item_alerts, AlertsViewHolder.class.getName());
            mListView.setAdapter(installmentListAdapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long lng) {
                    // Ignores a position outside the list; for example, a tap at index 3 on a list
                    // of 3 alerts does nothing.
                    if (mData.mAlertsDataList != null && mData.mAlertsDataList.size() > position && mData.mAlertsDataList.size() > 0) {
                        AlertModelsData alertsData = mData.mAlertsDataList.get(position);
                        // TextUtils.isEmpty is true for both null and empty, and either case shows
                        // the alert's text inside the app.
                        if (TextUtils.isEmpty(alertsData.uRL)) {
                            FragmentController.newBuilder(AtlasFragments.ALERT_DETAIL,
                                    getActivityFragmentManager())
                                    .dataTransferObject(new AlertsDetailFragmentData(alertsData))
                                    .build()
                                    .replace();

                        }else{
                            // The alert's URL and title are handed to the web view screen.
                            FragmentController.newBuilder(AtlasFragments.WEB_VIEW,
                                    getActivityFragmentManager())
                                    .dataTransferObject(new CoreWebViewFragmentData(alertsData.uRL,alertsData.title, false))
                                    .build()
                                    .replace();

                        }
                    }
                }
            });
        }
    }
}
