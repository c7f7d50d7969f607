/*
 * Opens a web page in a web view under a visible top bar. Once the view is created, the address is
 * read from the text resource keyed atlasglobal_unlimited. When it is found, the web view is
 * configured and loaded, and its client locks the activity screen from the start of each page
 * until that page finishes.
 */
package com.obvevex.atlasjet.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class AtlasGlobalUnlimitedFragment extends BaseFragment {
    @Bind(R.id.wbAtlasGlobalUnlimited)
    WebView wbAtlasGlobalUnlimited;
    private static AtlasGlobalUnlimitedFragment mInstance;
    @Bind(R.id.tvCampaignDetailTitle)
    TextView tvCampaignTitle;

    public static AtlasGlobalUnlimitedFragment getInstance() {
        return new AtlasGlobalUnlimitedFragment();
    }

    @Override
    protected void onTopBarContentClicked(View topBar, int contentID) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUi();
    }

    private void setUi() {


        // A null lookup leaves the web view unconfigured and with nothing loaded.
        String url = getText("atlasglobal_unlimited");
        if (url != null) {
            wbAtlasGlobalUnlimited.getSettings().setJavaScriptEnabled(true);

            wbAtlasGlobalUnlimited.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            wbAtlasGlobalUnlimited.getSettings().setBuiltInZoomControls(true);

            // Wide viewport together with overview mode zooms the page out to fit the view's
            // width, and the built-in controls let the user zoom back in.
            wbAtlasGlobalUnlimited.getSettings().setUseWideViewPort(true);

            wbAtlasGlobalUnlimited.getSettings().setLoadWithOverviewMode(true);
            // Each navigation calls onPageStarted and later onPageFinished, so the screen stays
            // locked while a page loads.
            wbAtlasGlobalUnlimited.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    getCoreActivity().lockScreen();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    getCoreActivity().unlockScreen();
                }
            });
            wbAtlasGlobalUnlimited.loadUrl(url);


        }
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_atlasglobal_unlimited;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }
}
