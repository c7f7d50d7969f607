/*
 * Takes a FaqFragmentData through onDataReceived and, when building the fragment's configuration,
 * uses its parentName as the top bar title. Once the view exists, it fills the title and text
 * views from faqParentsData and renders the content with Html.fromHtml.
 */
package com.obvevex.atlasjet.ui.leftmenu.faq;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.datatransferobjects.FaqFragmentData;
import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

/**
 * Shows one FAQ entry: its title and its (HTML) content, under the parent topic's name.
 */
public class FaqContentFragment extends BaseFragment {

    /**
     * Filled by the view binder's bind, which requires this view to exist; it is null after
     * unbind.
     */
    @Bind(R.id.tvFaqContentTitle)
    TextView tvFaqContentTitle;

    @Bind(R.id.tvFaqContentText)
    TextView tvFaqContentText;

    private FaqFragmentData mData;

    public static TFragment getInstance() {
        return new FaqContentFragment();
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isAddition) {
        super.onDataReceived(dataTransferObject, isAddition);
        // The cast throws ClassCastException for any other DataTransferObject subtype; a null
        // object leaves mData null.
        mData = (FaqFragmentData) dataTransferObject;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_faq_content;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        // The title is set only if data has arrived by the time the configuration is read;
        // otherwise pageTitle is left as the super call set it.
        if (mData != null) {
            configurationsForFragment.topBarConfig.pageTitle = mData.parentName;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an entry the text views keep their inflated contents.
        if (mData != null && mData.faqParentsData != null) {
            tvFaqContentTitle.setText(mData.faqParentsData.groupTitle);
            // A null content leaves the text view's inflated text in place, while the title is
            // still set.
            if (mData.faqParentsData.content != null) {
                tvFaqContentText.setText(Html.fromHtml(mData.faqParentsData.content));
            }
        }
    }

    /**
     * Top bar taps and top bar setup need nothing on this page.
     */
    @Override
    protected void onTopBarContentClicked(View topBar, int contentID) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }
}
