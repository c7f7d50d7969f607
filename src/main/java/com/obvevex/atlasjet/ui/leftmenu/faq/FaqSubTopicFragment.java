/*
 * The topic arrives through onDataReceived and is kept in mTopic. getConfigurationsForFragment
 * then uses it for the page title, and onViewCreated uses it to fill the list. A tap on a row
 * comes back through onSubTopicClicked, which opens the FAQ content screen in place of this one.
 * If the topic has not arrived before those calls, no title is set and the list stays empty.
 */
package com.obvevex.atlasjet.ui.leftmenu.faq;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.FaqSubTopicAdapter;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.datatransferobjects.FaqFragmentData;
import com.obvevex.data.FaqContentData;
import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

/**
 * Lists the sub-topics of one FAQ topic, titled with the topic. Tapping a sub-topic opens its
 * first entry, which also gives the sub-topic its title.
 */
public class FaqSubTopicFragment extends BaseFragment implements FaqSubTopicAdapter.OnFaqSubTopicListener {

    @Bind(R.id.rvFaqSubTopics)
    RecyclerView rvFaqSubTopics;

    /**
     * Null until onDataReceived runs; every later step checks it or depends on it.
     */
    private FaqContentData mTopic;

    public static TFragment getInstance() {
        return new FaqSubTopicFragment();
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isAddition) {
        super.onDataReceived(dataTransferObject, isAddition);
        // The cast throws ClassCastException if any DataTransferObject other than FaqFragmentData
        // is delivered.
        mTopic = ((FaqFragmentData) dataTransferObject).faqContentData;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_faq_sub_topic;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        // With no topic yet, the page title stays as the base configuration left it.
        if (mTopic != null) {
            configurationsForFragment.topBarConfig.pageTitle = mTopic.groupTitle;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a topic or sub-topics the list stays empty.
        if (mTopic != null && mTopic.faqParentsList != null) {
            rvFaqSubTopics.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            // The adapter gets the topic's own list, so row positions match indexes into
            // mTopic.faqParentsList in onSubTopicClicked.
            FaqSubTopicAdapter adapter = new FaqSubTopicAdapter(mTopic.faqParentsList);
            // Registers this fragment as the adapter's click listener, so a row tap calls
            // onSubTopicClicked with that row's position.
            adapter.setFaqSubTopicListener(this);
            rvFaqSubTopics.setAdapter(adapter);
        }
    }

    @Override
    public void onSubTopicClicked(int pos) {
        // pos picks the sub-topic, and its first entry (parents.get(0)) is passed on with the
        // topic's groupTitle. An empty parents list would throw IndexOutOfBoundsException, so each
        // sub-topic needs at least one entry. replace() swaps the FAQ content screen in for this
        // one.
        FragmentController.newBuilder(AtlasFragments.FAQ_CONTENT, getActivityFragmentManager())
                .dataTransferObject(new FaqFragmentData(mTopic.faqParentsList.get(pos).parents.get(0), mTopic.groupTitle))
                .build()
                .replace();
    }

    /**
     * Clicks on top-bar content are ignored on this screen.
     */
    @Override
    protected void onTopBarContentClicked(View topBar, int contentID) {

    }

    /**
     * Adds nothing to the top bar beyond the SHOW_TOP_BAR setting from the configuration.
     */
    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }
}
