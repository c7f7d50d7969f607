/*
 * Displays one passenger's boarding card barcode page in a web view and lets the user save it to
 * the gallery or leave. onDataReceived stores the passenger and boarding type. onViewCreated picks
 * the kiosk or regular barcode URL from them and locks the screen until a second after the page
 * finishes. The save button names the image after the passenger, and an SMS result delivered
 * through the event bus is reported with a toast.
 */
package com.obvevex.atlasjet.checkin;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.datatransferobjects.BoardingCardDisplayFragmentData;
import com.obvevex.data.SendSmsResponse;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.GalleryHelper;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class BoardingCardDisplayFragment extends BaseFragment {

    private static BoardingCardDisplayFragment mInstance;
    private BoardingCardDisplayFragmentData mData;
    @Bind(R.id.wv_boarding_card_display)
    WebView mWebView;
    @Bind(R.id.btn_boarding_card_display_return_home)
    TextView mHomeOrSmsTv;

    public static BoardingCardDisplayFragment getInstance() {
        return new BoardingCardDisplayFragment();
    }

    @Override
    protected void onDataReceived(DataTransferObject data, boolean isFragmentHiddenAndTransactionHasBeenPopped) {
        // Stored without a null check; onViewCreated returns early when it is null, leaving the
        // web view empty.
        mData = (BoardingCardDisplayFragmentData) data;
    }

    /**
     * Callers use getInstance(); the system uses this constructor to recreate the fragment.
     */
    public BoardingCardDisplayFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getScreenName() {
        return getText("GAI_CheckinBoardingCard");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_boarding_card_display;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurationsForFragment.topBarConfig.pageTitle = getText("title_boarding_card_display");


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mData == null) {
            return;
        }

        // For kiosk cards the button shows the return-home label; in every case its click only
        // finishes the activity.
        if (mData.mBoardingType.isKIOSK()) {
            mHomeOrSmsTv.setText(getText("Checkin_Boarding_Card_Screen_Return_Home"));
        }

        // The lock set here is released only from onPageFinished, so the user cannot interact
        // while the barcode loads.
        getCoreActivity().lockScreen();

        mWebView.setBackgroundColor(0);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Redirects load in this same web view instead of leaving the app, and returning
                // true marks the URL as handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Unlocking waits 1000 ms after the page finishes, and the activity check skips it
                // if the fragment was detached in the meantime.
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getCoreActivity() != null)
                            getCoreActivity().unlockScreen();
                    }
                }, 1000);


            }

        });
        mWebView.loadUrl(mData.mBoardingType.isKIOSK() ? mData.mPassenger.barcodeUrlStr : mData.mPassenger.boardingBarcodeUrlStr);


    }

    @OnClick(R.id.btn_boarding_card_display_go_to_gallery)
    public void onSaveToGalleryClicked(View view) {
        // The click is handled only when multiClickPrevent returns false.
        if (!UiHelpers.multiClickPrevent(view)) {
            String pngName = "";

            // With first name A, last name B and a kiosk card, the image is named "Boarding Card -
            // A B - KIOSK"; without data or passenger it is just "Boarding Card - ".
            if (mData != null) {
                if (mData.mPassenger != null) {
                    pngName = mData.mPassenger.firstName + " " + mData.mPassenger.lastName;
                    //eğer kiosk boarding card ise sona bunu ekliyoruz
                    pngName = pngName + (mData.mBoardingType.isKIOSK() ? " - KIOSK" : "");
                }
            }

            if (GalleryHelper.saveIntoGallery(mWebView, "Boarding Card - " + pngName)) {
                CoreToast.show(getText("alerts_checkin_boarding_card_gallery_saved"));
            } else {
                CoreToast.show(getText("alerts_general_error_msg"));
            }
        }
    }

    @OnClick(R.id.btn_boarding_card_display_return_home)
    public void onHomeOrSmsClicked(View view) {
        if (!UiHelpers.multiClickPrevent(view)) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onSmsResponse(SendSmsResponse smsResponse) {
        // A true status shows the kiosk completion toast; any other status shows the retry-later
        // error.
        if (smsResponse.sendSms.status) {
            CoreToast.show(getText("alert_kiosk_checkin_completed_successfully"));
        } else {
            CoreToast.show(getText("alerts_service_error_try_again_later"));
        }
    }

    /**
     * Both top-bar hooks are empty, so this screen adds no top-bar buttons and ignores top-bar
     * clicks.
     */
    @Override
    protected void onTopBarContentClicked(View view, int id) {
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
    }


}
