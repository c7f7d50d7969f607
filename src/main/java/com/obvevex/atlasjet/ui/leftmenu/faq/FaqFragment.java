/*
 * Receives a FaqFragmentData and, once its view exists, hands mData.faqData.faqModels to a
 * FaqAdapter on a vertical RecyclerView, registering itself as the adapter's topic listener. A tap
 * comes back as a position. The model at that position is wrapped in a new FaqFragmentData and
 * passed by FragmentController to the FAQ_SUB_TOPIC fragment through replace().
 */
package com.obvevex.atlasjet.ui.leftmenu.faq;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.FaqAdapter;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.datatransferobjects.FaqFragmentData;
import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

/**
 * Lists the FAQ topics of the GetFaqDataResponse. Tapping a topic opens its sub-topics.
 */
public class FaqFragment extends BaseFragment implements FaqAdapter.OnFaqTopicSelectedListener {

    @Bind(R.id.rvFaqTopics)
    RecyclerView rvFaqTopics;

    /**
     * Set by onDataReceived. It must be in place before onViewCreated, or the list is never
     * filled.
     */
    private FaqFragmentData mData;

    public static TFragment getInstance() {
        return new FaqFragment();
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isAddition) {
        super.onDataReceived(dataTransferObject, isAddition);
        // Any other DataTransferObject subtype makes this cast throw ClassCastException.
        mData = (FaqFragmentData) dataTransferObject;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_faq;
        // The page title is looked up by the text key, so it does not depend on the received data.
        configurationsForFragment.topBarConfig.pageTitle = getText("Left_Menu_FAQ");
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without data or topics the list stays empty.
        if (mData != null && mData.faqData != null && mData.faqData.faqModels != null) {
            // A LinearLayoutManager built with only a context lays the topics out vertically.
            rvFaqTopics.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            FaqAdapter adapter = new FaqAdapter(mData.faqData.faqModels);
            // The listener is registered only here, so taps reach onFaqTopicSelected only when
            // mData and its models exist.
            adapter.setFaqTopicSelectedListener(this);
            rvFaqTopics.setAdapter(adapter);
        }
    }

    @Override
    public void onFaqTopicSelected(int pos) {
        // pos indexes the same faqModels list that the adapter was built from, so the model opened
        // is the one tapped.
        FragmentController.newBuilder(AtlasFragments.FAQ_SUB_TOPIC, getActivityFragmentManager())
                .dataTransferObject(new FaqFragmentData(mData.faqData.faqModels.get(pos)))
                .build()
                .replace();
    }

    /**
     * This page needs no handling for top bar taps or top bar setup.
     */
    @Override
    protected void onTopBarContentClicked(View topBar, int contentID) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }
}
