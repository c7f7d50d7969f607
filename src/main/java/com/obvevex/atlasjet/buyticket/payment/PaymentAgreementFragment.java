/*
 * Shows an HTML text from PaymentAgreementFragmentData, either the sales agreement or the fee
 * rules, under a visible top bar. The top bar's title depends on the page type. The data object is
 * stored in onDataReceived. It is then read when building the configuration and again when the
 * view is created.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.datatransferobjects.PaymentAgreementFragmentData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.base.CoreFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class PaymentAgreementFragment extends CoreFragment{

    @Bind(R.id.payment_information_text)
    CoreTextView mInformationTv;

    private PaymentAgreementFragmentData mData;

    public static PaymentAgreementFragment getInstance(){

        PaymentAgreementFragment paymentAgreementFragment = new PaymentAgreementFragment();

        return paymentAgreementFragment;
    }

    @Override
    protected void onDataReceived(DataTransferObject data, boolean isComingFromSavedState) {

        // The cast assumes callers always pass PaymentAgreementFragmentData; any other type throws
        // ClassCastException.
        mData = (PaymentAgreementFragmentData) data;

        super.onDataReceived(data, isComingFromSavedState);
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {

        configurations.layoutID = R.layout.fragment_payment_agreement;

        // The title is chosen only if mData is already set when this runs. Without it, the layout
        // and top bar are still shown but no title is set.
        if(mData != null) {
            if (mData.mPageType == PaymentAgreementFragmentData.PaymentAgreementPageType.SALES_AGREEMENT) {
                configurations.topBarConfig.pageTitle = getText("header_payment_sales_agreement");
            } else if (mData.mPageType == PaymentAgreementFragmentData.PaymentAgreementPageType.PAYMENT_RULES) {
                configurations.topBarConfig.pageTitle = getText("leftmenu_fee_rules");
            }
        }
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null or empty text leaves the layout's default text in place. Otherwise the text is
        // parsed as HTML, so tags such as <b> are rendered rather than shown.
        if(mData != null && !TextUtils.isEmpty(mData.mText)){
            mInformationTv.setText(Html.fromHtml(mData.mText));
        }
    }

    @Override
    protected void onTopBarContentClicked(View clickedItem, int contentId) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBarView) {

    }
}
