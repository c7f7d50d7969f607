/*
 * Drives the payment-method step of ticket purchase, offering saved credit cards, campaigns,
 * PayPal and BKM. setUI fills two collapsible lists, one from CardPreferencesHelper and one from
 * mBuyTicketData.campaigns. Picking a campaign requests a recalculated price, and the response
 * rewrites the shared mBuyTicketData totals. PayPal and BKM each start with an initialize request
 * whose response either reports an already paid PNR, hands off to a PayPal screen or the BKM app,
 * or shows an error. On resume, a PayPal result in client data slot 2 or BKM values in
 * SharedPreferences lead to a check-payment request, whose response logs ticket information and
 * opens the success screen.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.AtlasApplication;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.CampaignListWithoutScrollAdapter;
import com.obvevex.atlasjet.adapter.CreditCardListWithoutScrollAdapter;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.CreditCard;
import com.obvevex.atlasjet.data.datatransferobjects.PaymentSuccessFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.PaypalPaymentFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.PaypalPaymentResult;
import com.obvevex.atlasjet.ui.SimpleActivity;
import com.obvevex.atlasjet.utils.AConstants;
import com.obvevex.atlasjet.utils.CardPreferencesHelper;
import com.obvevex.data.BkmExpressCheckPaymentRequest;
import com.obvevex.data.BkmExpressCheckPaymentResponse;
import com.obvevex.data.BkmExpressInitializeRequest;
import com.obvevex.data.BkmExpressInitializeResponse;
import com.obvevex.data.CampaignListData;
import com.obvevex.data.CampaignTotalPriceInfoRequest;
import com.obvevex.data.CampaignTotalPriceInfoResponse;
import com.obvevex.data.PaymentCompleteData;
import com.obvevex.data.PaypalCheckPaymentRequest;
import com.obvevex.data.PaypalCheckPaymentResponse;
import com.obvevex.data.PaypalInitializeRequest;
import com.obvevex.data.PaypalInitializeResponse;
import com.obvevex.data.PaypalMessageData;
import com.obvevex.data.SystemMessageData;
import com.obvevex.data.TicketInformation;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.volley.AuthFailureError;
import com.peldalix.torc.network.volley.Response;
import com.peldalix.torc.network.volley.VolleyError;
import com.peldalix.torc.network.volley.toolbox.JsonObjectRequest;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTypeListFragment extends BaseTicketStepsFragment {
    @Bind(R.id.rl_credit_card_icon)
    LinearLayout rlCreditCardIcon;
    @Bind(R.id.rl_credit_card_text)
    RelativeLayout rlCreditCardText;
    @Bind(R.id.rl_credit_cards_arrow)
    RelativeLayout rlCreditCardsArrow;
    @Bind(R.id.rl_paypal_btn)
    LinearLayout rlPaypalBtn;
    @Bind(R.id.rl_bkm_btn)
    LinearLayout rlBkmBtn;

    @Bind(R.id.ll_animatable_creditcard_list_area)
    LinearLayout llAnimatableCreditcardListArea;
    @Bind(R.id.iv_credit_cards_arrow)
    ImageView ivCreditCardsArrow;
    @Bind(R.id.rl_credit_cards_list_area)
    RelativeLayout rlCreditCardsListArea;
    @Bind(R.id.payment_credit_cards_container)
    ScrollView mCCContainerSv;
    @Bind(R.id.ll_payment_credit_cards_btn)
    ViewGroup mPaymentCreditCardArea;

    @Bind(R.id.rl_campaigns_arrow)
    RelativeLayout rlCampaignsArrow;
    @Bind(R.id.iv_campaigns_arrow)
    ImageView ivCampaignsArrow;
    @Bind(R.id.ll_animatable_campaign_list_area)
    RelativeLayout llAnimatableCampaignListArea;
    @Bind(R.id.rl_campaigns_list_area)
    RelativeLayout rlCampaignListArea;
    @Bind(R.id.payment_campaigns_container)
    ScrollView mCamContainerSv;
    @Bind(R.id.LLcampaigns)
    LinearLayout llCampaigns;
    @Bind(R.id.rlSelectedCampaign)
    RelativeLayout rlSelectedCampaign;
    @Bind(R.id.tvSelectedCampaignInfo)
    TextView tvSelectedCampaignInfo;
    @Bind(R.id.tvSelectedCampaignDiscount)
    TextView tvSelectedCampaignDiscount;
    @Bind(R.id.tvSelectedCampaignNormalPrice)
    TextView tvNormalPrice;
    @Bind(R.id.tvSelectCampaign)
    TextView tvSelectCampaign;
    @Bind(R.id.item_no_campaign_iv)
    ImageView ivNoCampaign;
    @Bind(R.id.iv_divider_campaigns)
    ImageView ivCampaignsDivider;
    @Bind(R.id.item_campaign_iv)
    ImageView ivSelectedCampaign;

    /**
     * The same list object as mBuyTicketData.campaigns, assigned in setUI. Appending the
     * no-campaign entry therefore also changes the shared purchase data. Positions reported by the
     * campaign adapter index into this list.
     */
    private List<CampaignListData> campaignsList;
    /**
     * Whether the saved-card list is currently slid open. It starts false and is flipped on each
     * toggle.
     */
    private boolean mCreditCardListShowing = false;
    /**
     * Whether the campaign list is currently slid open. It starts false and is flipped only when
     * campaignsList is non-null.
     */
    private boolean mCampaignListShowing = false;
    private CDialog mBkmExpresssApkDownloadDialog = null;

    /**
     * Return URLs set by initializePayPal and later handed to the PayPal screen by
     * paypalOpenWithToken. They stay empty until the first initialization.
     */
    private String paypalSuccessUrl = "";
    private String paypalCancelUrl = "";
    /**
     * Values copied from the last successful PayPal result before they are sent in the
     * check-payment request.
     */
    private String paymentPaypalToken = "";
    private String paymentPaypalPayerID = "";
    private String paymentPaypalCancel = "";


    public PaymentTypeListFragment() {
    }

    public static PaymentTypeListFragment getInstance() {
        PaymentTypeListFragment fragment = new PaymentTypeListFragment();
        return fragment;
    }

    @Override
    public String getScreenName() {
        // The analytics screen name comes from a text resource key, not a literal.
        return getText("GAI_PaymentMethodSelect");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);
        super.getConfigurationsForFragment(configurations);
        configurations.layoutID = R.layout.fragment_payment_type_list;
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The UI is built only after the base class has finished its own view setup.
        setUI();
    }

    /**
     * Builds both lists and the campaign header. Cards come from CardPreferencesHelper. Campaigns
     * come from the shared purchase data, with a no-campaign entry appended first so the adapter
     * shows it as the last row.
     */
    private void setUI() {
        final List<CreditCard> creditCards = CardPreferencesHelper.getCardList();
        // Only a null card list hides the arrow. An empty but non-null list still shows it.
        if (creditCards != null)
            rlCreditCardsArrow.setVisibility(View.VISIBLE);
        else rlCreditCardsArrow.setVisibility(View.GONE);

        //CAMPAIGNS
        campaignsList = mBuyTicketData.campaigns;
        // Order matters: the no-campaign entry is appended before setCampaignsViews checks the
        // size and before the adapter inflates its rows.
        addWithoutCampaignView();
        setCampaignsViews();

        //Kredi Karti Dinamik Scroll Listesi
        mCCContainerSv.removeAllViews();
        CreditCardListWithoutScrollAdapter adapter = new CreditCardListWithoutScrollAdapter(getActivity().getApplicationContext());
        adapter.inflateViews(getActivity().getApplicationContext(), creditCards, R.layout.item_profie_credit_card_row, 0, false);
        adapter.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        adapter.setDividerDrawable(getResources().getDrawable(R.drawable.divider_horizontal_gray));
        adapter.setItemClickLister(new CreditCardListWithoutScrollAdapter.CCAdapterItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The tapped card's index is passed on as the existing-card selection, while the
                // add-card buttons pass -1 instead.
                startAddCreditCardFragment(position);
            }
        });
        mCCContainerSv.addView(adapter);

        //Kampanya Dinamik Scroll listesi
        mCamContainerSv.removeAllViews();
        CampaignListWithoutScrollAdapter camAdapter = new CampaignListWithoutScrollAdapter(getActivity().getApplicationContext());
        camAdapter.inflateViews(getActivity().getApplicationContext(), campaignsList, R.layout.item_campaign_row, 0, false);
        camAdapter.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        camAdapter.setDividerDrawable(getResources().getDrawable(R.drawable.divider_horizontal_gray));
        camAdapter.setItemClickLister(new CampaignListWithoutScrollAdapter.CampAdapterItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // When addWithoutCampaignView ran, the last position is the no-campaign entry, and
                // the header text is left unchanged for it. The toggle below then closes the list,
                // and the closing branch does not touch this text.
                if (position != campaignsList.size() - 1) {
                    tvSelectCampaign.setText(PaymentTypeListFragment.this.getText("campaign_text_selected"));
                }
                // The selection is stored before toggling so that the closing branch of
                // campaignsShowArrowclick sees it when deciding whether to show the summary row.
                mBuyTicketData.selectedCampaign = campaignsList.get(position);
                campaignsShowArrowclick();
                // The summary row is only refreshed with prices when the recalculated price
                // response arrives.
                getCampaignTotalPriceInfo(position);
            }
        });
        mCamContainerSv.addView(camAdapter);

        // With mCampaignListShowing starting false, this single toggle opens the campaign list 250
        // ms after setup. getHeight() is 0 until a view has been laid out, so a later read gives
        // the real slide distance. Nothing happens if campaignsList is null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                campaignsShowArrowclick();
            }
        }, 250);
    }

    /**
     * Appends a synthetic entry with id 0, zero discount and the "without_campaign" text only when
     * the list is non-empty and its last entry's id is not WITHOUT_CAMPAIGN. A null or empty list
     * is left untouched, and setCampaignsViews then hides the campaign section.
     */
    private void addWithoutCampaignView(){
        if (campaignsList != null && campaignsList.size() > 0 && campaignsList.get(campaignsList.size()-1).campaignId != CampaignListData.WITHOUT_CAMPAIGN){
            CampaignListData withoutCampaign = new CampaignListData();
            withoutCampaign.campaignId = 0;
            withoutCampaign.campaignName = getText("without_campaign");
            withoutCampaign.campaignDiscount = 0.00;
            campaignsList.add(withoutCampaign);
        }
    }

    /**
     * Sends the chosen entry's campaignId, with its campaignCouponFlag as the coupon code,
     * together with the purchase reference number. The reply is handled by
     * onResponse(CampaignTotalPriceInfoResponse).
     */
    private void getCampaignTotalPriceInfo(int position) {
        CampaignTotalPriceInfoRequest request = new CampaignTotalPriceInfoRequest();
        request.campaignId = campaignsList.get(position).campaignId;
        request.discountCouponCode = campaignsList.get(position).campaignCouponFlag;
        request.referenceNumber = mBuyTicketData.recalculateTotalPriceData.referenceNumber;
        addToMainQueue(ARequests.getCampaignTotalPriceInfo(request));
    }

    /**
     * Overwrites flightTotalprice with the discounted payPrice, so later payment logging uses the
     * campaign price. removeSelectedCampaign restores the undiscounted totalPrice on back
     * navigation.
     */
    @Subscribe
    public void onResponse(CampaignTotalPriceInfoResponse response) {
        mBuyTicketData.campaignTotalPriceInfo = response.campaignTotalPriceInfo;
        mBuyTicketData.recalculateTotalPriceData.flightTotalprice = response.campaignTotalPriceInfo.payPrice;
        setSelectedCampaign(mBuyTicketData.selectedCampaign);
    }

    /**
     * The row is first made visible, but for the no-campaign entry its texts are cleared and the
     * whole row is hidden again. For a real campaign the price texts are only filled when price
     * info is already stored, so a selection restored before any response shows just its name and
     * icon.
     */
    private void setSelectedCampaign(CampaignListData campaign) {
        rlSelectedCampaign.setVisibility(View.VISIBLE);
        tvSelectedCampaignInfo.setText(campaign.campaignName);
        if(campaign.campaignId == CampaignListData.WITHOUT_CAMPAIGN) {
            ivNoCampaign.setVisibility(View.VISIBLE);
            ivSelectedCampaign.setVisibility(View.GONE);
            tvSelectedCampaignDiscount.setText("");
            tvNormalPrice.setText("");
            rlSelectedCampaign.setVisibility(View.GONE);
        } else {
            ivNoCampaign.setVisibility(View.GONE);
            ivSelectedCampaign.setVisibility(View.VISIBLE);
            if (mBuyTicketData.campaignTotalPriceInfo != null) {
                setSelectedCampaignPriceText();
            }
        }
    }

    /**
     * A null or empty list hides the whole campaign section. Otherwise a selection already present
     * in mBuyTicketData is shown again.
     */
    private void setCampaignsViews() {
        if (campaignsList == null || campaignsList.size() <= 0) {
            hideCampaigns();
        } else {
            showCampaigns();
            if (mBuyTicketData.selectedCampaign != null) {
                rlSelectedCampaign.setVisibility(View.VISIBLE);
                setSelectedCampaign(mBuyTicketData.selectedCampaign);
            }
        }
    }

    /**
     * Example: payPrice 90.0, totalPrice 100.0 and currency "TRY" give "90.0 TRY" as the price to
     * pay and a struck-through "100.0 TRY". OR-ing the flag keeps any paint flags already set.
     */
    private void setSelectedCampaignPriceText(){
        tvSelectedCampaignDiscount.setText(String.valueOf(mBuyTicketData.campaignTotalPriceInfo.payPrice + " " + mBuyTicketData.campaignTotalPriceInfo.currency));
        tvNormalPrice.setText(String.valueOf(mBuyTicketData.campaignTotalPriceInfo.totalPrice + " " + mBuyTicketData.campaignTotalPriceInfo.currency));
        tvNormalPrice.setPaintFlags(tvNormalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    /**
     * Stores the card index in the shared purchase data and then replaces this fragment with the
     * add-card screen. The shown callers pass -1 when no saved card was picked.
     */
    private void startAddCreditCardFragment(int cardPosition) {
        mBuyTicketData.existingCardSelectionPosition = cardPosition;
        FragmentController.newBuilder(AtlasFragments.ADD_CREDIT_CARD, getActivityFragmentManager()).build().replace();
    }

    private void hideCampaigns() {
        llCampaigns.setVisibility(View.GONE);
        ivCampaignsDivider.setVisibility(View.GONE);
    }

    private void showCampaigns() {
        ivCampaignsDivider.setVisibility(View.VISIBLE);
        llCampaigns.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_payment_credit_cards_btn)
    public void creditCardClick(View view) {
        startAddCreditCardFragment(-1);
    }

    @OnClick(R.id.ll_credit_card_btn)
    public void creditCardShowArrowClick() {
        L.wtf("kredi kart listesi");
        if (CardPreferencesHelper.getCardList() != null) {
            if (mCreditCardListShowing) {
                viewReturnDownAnimation(ivCreditCardsArrow);
                ObjectAnimator.ofFloat(llAnimatableCreditcardListArea, "translationY", 0).start();
            } else {
                viewReturnUpAnimation(ivCreditCardsArrow);
                ObjectAnimator.ofFloat(llAnimatableCreditcardListArea, "translationY", rlCreditCardsListArea.getHeight()).start();
            }
            mCreditCardListShowing = !mCreditCardListShowing;
        } else {
            startAddCreditCardFragment(-1);
        }
    }

    @OnClick(R.id.LLcampaigns)
    public void campaignsShowArrowclick() {
        // Opening resets the header to the "campaign_text" prompt and hides the summary row.
        // Closing shows the summary row again only for a selected real campaign, not for the
        // no-campaign entry.
        if (campaignsList != null) {
            if (mCampaignListShowing) {
                viewReturnDownAnimation(ivCampaignsArrow);
                ObjectAnimator.ofFloat(llAnimatableCampaignListArea, "translationY", 0).start();
                if (mBuyTicketData.selectedCampaign != null && mBuyTicketData.selectedCampaign.campaignId != CampaignListData.WITHOUT_CAMPAIGN) {
                    rlSelectedCampaign.setVisibility(View.VISIBLE);
                }
            } else {
                    viewReturnUpAnimation(ivCampaignsArrow);
                    ObjectAnimator.ofFloat(llAnimatableCampaignListArea, "translationY", rlCampaignListArea.getHeight()).start();
                    tvSelectCampaign.setText(getText("campaign_text"));
                    rlSelectedCampaign.setVisibility(View.GONE);
                }
            mCampaignListShowing = !mCampaignListShowing;
        }
    }

    /**
     * Undoes a campaign choice in the shared data. The total is reset to the undiscounted price
     * only when price info exists. Both the selection and the price info are then cleared, so a
     * later visit starts without a campaign.
     */
    private void removeSelectedCampaign() {
        if (mBuyTicketData.selectedCampaign != null) {
            if (mBuyTicketData.campaignTotalPriceInfo != null)
                mBuyTicketData.recalculateTotalPriceData.flightTotalprice = mBuyTicketData.campaignTotalPriceInfo.totalPrice;
            mBuyTicketData.selectedCampaign = null;
        }
        if (mBuyTicketData.campaignTotalPriceInfo != null) {
            mBuyTicketData.campaignTotalPriceInfo = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        // The campaign is removed before the base class handles the back press.
        removeSelectedCampaign();
        return super.onBackPressed();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rl_paypal_btn)
    public void paypalClick(View view) {
        L.wtf("paypal ile ödeme");
        initializePayPal();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rl_bkm_btn)
    public void bkmClick(View view) {
        L.wtf("bkm ile ödeme");
        initializeBkmExpress();
    }

    private void initializeBkmExpress() {
        // The mobile success and cancel URLs are custom-scheme prefixes ending in "token=". The
        // reply is handled by onResponse(BkmExpressInitializeResponse).
        BkmExpressInitializeRequest request = new BkmExpressInitializeRequest();
        request.referenceNumber = mBuyTicketData.recalculateTotalPriceData.referenceNumber;
        request.mobileSuccessURL = "airline://true?token=";
        request.mobileCancelURL = "airline://false?token=";
        addToMainQueue(ARequests.getBKMExpressInitializeReq(request));
    }

    /**
     * If the app package resolves to a launch intent, it is started in a new task with the
     * merchant token as an extra. Otherwise a dialog offers to open the download URL from the
     * response, and only the positive button acts.
     */
    private void bkmExpressOpenWithToken(Context mContext, String bkmToken, final String bkmMobileAppDownloadURL) {
        String package_Name = "com.bkm.mobil";
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(package_Name);
        if (intent != null) {
            L.wtf("BKM Open Application");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bkm-merchant-token", bkmToken);
            startActivity(intent);
        } else {
            String alertMessage = "BKM Express ile ödeme yapabilmek için BKM Express uygulamasının cihazınızda yüklü olması gerekiyor." +
                                    "EVET'i seçtiğinizde Android Market'e yönlendirileceksiniz.";

            mBkmExpresssApkDownloadDialog = new CDialog.Builder(getActivity(), CDialog.DialogType.DIALOG)
                    .setTitle("UYARI")
                    .setMessage(alertMessage)
                    .create()
                    .setOnClickListener(new OnDialogClickListener() {

                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                            openAndroidMarket(bkmMobileAppDownloadURL);
                        }
                    });

            mBkmExpresssApkDownloadDialog.show();
        }
    }

    private void checkPaymentBkmExpress(String bkmExpressToken) {
        BkmExpressCheckPaymentRequest request = new BkmExpressCheckPaymentRequest();
        // The token comes from the values that bkmOnResult reads from SharedPreferences.
        request.bkmExpressToken = bkmExpressToken;
        addToMainQueue(ARequests.getBKMExpressCheckPaymentReq(request));
    }

    private void openAndroidMarket(final String bkmMobileAppDownloadURL) {
        // The intent is started on the UI thread. If no app can open the URL,
        // ActivityNotFoundException is only printed.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(bkmMobileAppDownloadURL));
                    intentMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentMarket);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onResponse(BkmExpressInitializeResponse response) {
        if (response.bkmMessageData.pnrStatus && response.bkmMessageData.pnrNumber.length() > 5) {
            CoreToast.show("ODEME DAHA ONCEDEN YAPILMIS\nPNR:" +
                    "" + response.bkmMessageData.pnrNumber);
            L.wtf("PAYPAL PAYMENT SUCCESS : PNR:" + response.bkmMessageData.pnrNumber);

        } else if (response.bkmMessageData.bkmToken != null && !response.bkmMessageData.bkmToken.equals("")
                && response.bkmMessageData.bkmActionURL != null && !response.bkmMessageData.bkmActionURL.equals("")) {

            L.wtf("Token alındı islem devam ediyor");
            bkmExpressOpenWithToken(getContext(), response.bkmMessageData.bkmToken, response.bkmMessageData.bkmMobileAppDownloadURL);
        } else {
            L.e("Hata olustu " + response.bkmMessageData.resultMessage);
            CoreToast.show(getText("alerts_service_error_try_again_later"), MessageType.ERROR);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onResponse(BkmExpressCheckPaymentResponse response) {
        // Every branch logs ticket information first. Only a non-empty PNR sets the global success
        // flag and opens the success screen.
        PaymentCompleteData d = response.paymentCompleteData;
        // Total passengers across all seven types. For example, 2 adults, 1 child and 1 infant
        // give 4.
        int passenger_count =
                mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.CHILD) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.INF) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.OGR) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.TSK) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.YP) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.SC);
        // Guarantees a non-null message object and text whenever the data is present, so the
        // systemMessageData.message reads below neither throw nor turn into "null".
        if (d != null && (d.systemMessageData == null || d.systemMessageData.message == null)) {
            response.paymentCompleteData.systemMessageData = new SystemMessageData();
            response.paymentCompleteData.systemMessageData.message = "";
        }
        // A departure class description starting with 'E' is logged as "ECO", and any other first
        // letter as "BUS".
        String ticketType = mBuyTicketData.depclassDesc.charAt(0) == 'E' ? "ECO" : "BUS";
        if (d != null) {
            if (!d.pnrNumber.equals("")) {
                AConstants.buyTicketIsSuccess = true;
                L.wtf("*** PNR IS EXIST   : " + d.pnrNumber);
                setTicketInformation(response.paymentCompleteData.pnrNumber, String.valueOf(mBuyTicketData.recalculateTotalPriceData.flightTotalprice),
                        String.valueOf(mBuyTicketData.recalculateTotalPriceData.referenceNumber),
                        true, mBuyTicketData.passengers.get(0).getFullName(),
                        String.valueOf(response.paymentCompleteData.systemMessageData.message),
                        "BKM", mBuyTicketData.recalculateTotalPriceData.currency, passenger_count, mBuyTicketData.tripType, ticketType);
                // The success screen receives the whole response tagged "bkm".
                FragmentController.newBuilder(AtlasFragments.PAYMENT_SUCCESS,
                        getActivityFragmentManager())
                        .dataTransferObject(new PaymentSuccessFragmentData(response, "bkm"))
                        .build()
                        .replace();
            } else {
                // A missing PNR is still logged, with an empty PNR and success false, before the
                // error toast.
                setTicketInformation("", String.valueOf(mBuyTicketData.recalculateTotalPriceData.flightTotalprice),
                        String.valueOf(mBuyTicketData.recalculateTotalPriceData.referenceNumber),
                        false, mBuyTicketData.passengers.get(0).getFullName(),
                        String.valueOf(response.paymentCompleteData.systemMessageData.message),
                        "BKM", mBuyTicketData.recalculateTotalPriceData.currency, passenger_count, mBuyTicketData.tripType, ticketType);
                L.e("PNR IS NOT EXIST BKM GET PNR FAIL");
                CoreToast.show(getText("alerts_service_error_try_again_later"), MessageType.ERROR);
            }

        } else {
            // With no payment data at all, the log gets an empty message, since there is no
            // systemMessageData to read.
            setTicketInformation("", String.valueOf(mBuyTicketData.recalculateTotalPriceData.flightTotalprice),
                    String.valueOf(mBuyTicketData.recalculateTotalPriceData.referenceNumber),
                    false, mBuyTicketData.passengers.get(0).getFullName(),
                    "",
                    "BKM", mBuyTicketData.recalculateTotalPriceData.currency, passenger_count, mBuyTicketData.tripType, ticketType);
            L.e("bkmExpressCheckPaymentReturn  Result data is null or Empty.");
            CoreToast.show(getText("alerts_service_error_try_again_later"), MessageType.ERROR);
        }
    }

    private void bkmPaymentCompleted(String pnrNumber) {
        // Shows a toast with the PNR.
        L.i("BKM  Payment completed metodu yapılacak islemler gerceklestirilir. " + pnrNumber);
        CoreToast.show("BKM ile ödeme gerçekleştirildi.\nPNR: " + pnrNumber);
    }

    /**
     * Reads four keys that this class never writes. A check request is sent only when the
     * confirmation is non-empty, the result is exactly "true" and the token is non-empty. The keys
     * are always cleared afterwards, so the same outcome is not handled again on the next resume.
     */
    private void bkmOnResult() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("csdgjh23029fi092f", getActivity().MODE_PRIVATE);
        String webConfirmation = sharedPreferences.getString("bkmWebConfirmation", "");
        String webResult = sharedPreferences.getString("bkmWebResult", "");
        String webToken = sharedPreferences.getString("bkmWebToken", "");
        if (!TextUtils.isEmpty(webConfirmation)) {
            if (webResult.equals("true")) {
                if (!TextUtils.isEmpty(webToken)) {
                    checkPaymentBkmExpress(webToken);
                } else {
                    L.e("Token alinamadi... WebData\n" + sharedPreferences.getString("bkmWebData", ""));
                    CoreToast.show(getText("alerts_service_error_try_again_later"), MessageType.ERROR);
                }
            } else {
                L.e("BKM BkmResult GetData Failed");
                L.e("BkmResult GetData Failed...Exception");
                L.e("BKM Result - OnResume GetData Cancel" +
                        " - webResult == Bkm Returned False");
                CoreToast.show(getText("alerts_service_error_try_again_later"), MessageType.ERROR);
            }
        } else {
            L.e("BkmResult GetWebConfirmation Failed...Exception");
        }
        // Clearing runs on every path, including an empty confirmation.
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("bkmWebData", "");
        e.putString("bkmWebConfirmation", "");
        e.putString("bkmWebToken", "");
        e.putString("bkmWebResult", "");
        e.apply();
    }

    //Paypal metodları bundan sonra devam ediyor

    private void initializePayPal() {
        // The same return URLs are kept in fields for the PayPal screen. The reply is handled by
        // onResponse(PaypalInitializeResponse).
        PaypalInitializeRequest request = new PaypalInitializeRequest();
        request.referenceNumber = mBuyTicketData.recalculateTotalPriceData.referenceNumber;
        request.mobileSuccessURL = "https://online.airline.example/Online/mobile/paypalreturn.jsp";
        request.mobileCancelURL = "https://online.airline.example/Online/mobile/paypalreturn.jsp?ppcancel=1";
        paypalSuccessUrl = request.mobileSuccessURL;
        paypalCancelUrl = request.mobileCancelURL;
        addToMainQueue(ARequests.getPaypalInitializeReq(request));
    }

    private void paypalOpenWithToken(String token, String actionURL) {
        // The checkout URL is the action URL with the token appended. For example, an action URL
        // ending "?token=" and the token "T1" give "...?token=T1".
        PaypalPaymentFragmentData paypalPaymentFragmentData =
                new PaypalPaymentFragmentData(actionURL + token, paypalSuccessUrl, paypalCancelUrl);
        L.wtf("PAYPAL Sitesine yonlendiriliyor...");
        // Opened in SimpleActivity for a result. The outcome is read back in onResume from client
        // data slot 2.
        FragmentController.replaceOnActivityWithResult(getCoreActivity(),
                AtlasFragments.PAYMENT_PAYPAL, SimpleActivity.class, paypalPaymentFragmentData, (byte) 0);
    }

    private void checkPaymentPayPal(String paypalToken, String payerID, String cancel) {
        PaypalCheckPaymentRequest request = new   PaypalCheckPaymentRequest();
        request.paypalToken = paypalToken;
        request.payerId = payerID;
        request.ppCancel = cancel;
        // The reply is handled by onResponse(PaypalCheckPaymentResponse).
        addToMainQueue(ARequests.getPaypalCheckPaymentReq(request));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onResponse(PaypalInitializeResponse response) {
        // There are three outcomes. paymentStatus "1" with a PNR longer than 5 characters means
        // already paid: a toast is shown, an analytics event is logged and a topic subscription is
        // made. A non-empty token and action URL open the PayPal screen. Anything else, including
        // missing message data, shows a generic error.
        if (response.paypalMessageData != null) {
            if (response.paypalMessageData.paymentStatus != null && response.paypalMessageData.paymentStatus.equals("1")
                    && response.paypalMessageData.pnrNumber != null && response.paypalMessageData.pnrNumber.length() > 5) {
                CoreToast.show("Paypal ODEME DAHA ONCEDEN YAPILMIS.\nPNR:" + response.paypalMessageData.pnrNumber);
                L.wtf("PAYPAL PAYMENT SUCCESS : PNR:" + response.paypalMessageData.pnrNumber);
                createBkmLogEvent(response.paypalMessageData.pnrNumber);
                createBkmTopic();
            } else {
                if (response.paypalMessageData.paypalToken != null && !response.paypalMessageData.paypalToken.equals("")
                        && response.paypalMessageData.paypalActionURL != null && !response.paypalMessageData.paypalActionURL.equals("")) {
                    paypalOpenWithToken(response.paypalMessageData.paypalToken, response.paypalMessageData.paypalActionURL);
                } else {
                    L.e("hata olustu : " + response.paypalMessageData.errorMessage);
                    CoreToast.show(getText("alerts_service_error_try_again_later"), MessageType.ERROR);
                }
            }
        } else {
            L.e("paypal payment PaypalMessageData Hatali");
            CoreToast.show(getText("alerts_service_error_try_again_later"), MessageType.ERROR);
        }

    }

    /**
     * The PNR is logged under the "flight_number" key through the base activity's Firebase
     * Analytics instance.
     */
    private void createBkmLogEvent(String pnrNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("flight_number", pnrNumber);
        getBaseActivity().mFirebaseAnalytics.logEvent("payment_with_bkm", bundle);

    }

    private void createBkmTopic() {
        // Subscribes this device to a Firebase Cloud Messaging topic.
        FirebaseMessaging.getInstance().subscribeToTopic("payment_with_bkm");
    }

    private void createPaypalLogEvent(String pnrNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("flight_number", pnrNumber);
        // Same pattern as createBkmLogEvent, under the "payment_with_paypal" event name.
        getBaseActivity().mFirebaseAnalytics.logEvent("payment_with_paypal", bundle);

    }

    private void createPaypalTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("payment_with_paypal");

    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onResponse(PaypalCheckPaymentResponse response) {
        // A cancelled or declined payment comes back without a PNR, as with the payment app.
        if (response.paymentCompleteData == null || TextUtils.isEmpty(response.paymentCompleteData.pnrNumber)) {
            CoreToast.show(getText("alerts_service_error_try_again_later"), MessageType.ERROR);
            return;
        }
        // The global success flag is set only past the PNR check above.
        AConstants.buyTicketIsSuccess = true;
        int passenger_count =
                mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.CHILD) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.INF) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.OGR) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.TSK) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.YP) +
                        mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.SC);
        // Same passenger count and ticket type derivation as the BKM check handler.
        String ticketType = mBuyTicketData.depclassDesc.charAt(0) == 'E' ? "ECO" : "BUS";
        setTicketInformation(response.paymentCompleteData.pnrNumber, String.valueOf(mBuyTicketData.recalculateTotalPriceData.flightTotalprice),
                String.valueOf(mBuyTicketData.recalculateTotalPriceData.referenceNumber),
                true, mBuyTicketData.passengers.get(0).getFullName(),
                response.paymentCompleteData.systemMessageData.message,
                "PAYPAL", mBuyTicketData.recalculateTotalPriceData.currency, passenger_count, mBuyTicketData.tripType, ticketType);
        // The success screen receives the whole response tagged "pay".
        FragmentController.newBuilder(AtlasFragments.PAYMENT_SUCCESS, getActivityFragmentManager())
                .dataTransferObject(new PaymentSuccessFragmentData(response, "pay"))
                .build()
                .replace();
        L.wtf("paypal payment Basarılı");

        if (response.paymentCompleteData != null && response.paymentCompleteData.pnrNumber != null) {
            createPaypalLogEvent(response.paymentCompleteData.pnrNumber);

        }
        createPaypalTopic();
        CoreToast.show("Paypal ile ödeme başarılı bir şekilde tamamlandı.");
    }

    /**
     * A result of 1 means the PayPal screen returned normally. Its token, payer ID and cancel flag
     * are stored and sent for server-side checking. Any other value only shows a cancel message.
     */
    private void paypalOnResult(PaypalPaymentResult result) {
        if (result.result == 1) {
            L.i("OnActivityResultPAYPAL - RESULT_OK");
            paymentPaypalToken = result.mPaypalToken;
            paymentPaypalPayerID = result.mPaypalPayerID;
            paymentPaypalCancel = result.mPpCancel;
            L.i("OnActivityResult PAYPAL New Token PpCancel " + paymentPaypalCancel);
            checkPaymentPayPal(paymentPaypalToken, paymentPaypalPayerID, paymentPaypalCancel);
            L.wtf("Paypal ile ödeme işlemi kontrol ediliyor.");
        } else {
            L.wtf("OnActivityResultPAYPAL - RESULT_CANCEL");
            CoreToast.show(getText("paypal_cancel_payment_text"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A PayPal result takes priority. Slot 2 is cleared after handling so the same result is
        // not checked twice. Otherwise every resume runs bkmOnResult, which only logs an error
        // when nothing is stored.
        PaypalPaymentResult result = (PaypalPaymentResult) getClientData(2);
        if (result != null) {
            paypalOnResult(result);
            clearClientData(2);
        } else  bkmOnResult();
    }

    @Override
    protected void developmentEnabled() {
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            // Simulates a tap on the new-card area, which opens the add-card screen with position
            // -1.
            mPaymentCreditCardArea.performClick();
        }
    }
    private void setTicketInformation(String pnrNumber, String price, String referanceNumber,
                                      boolean paymentStatus, String passengerInfo,
                                      String paymentResultMessage, String paymentType, String currency,
                                      int passengerCount, String tripType, String ticketType) {

        // Every record gets the fixed platform "ANDROID_TELEFON" and an environment of "TEST" or
        // "LIVE", chosen by IS_DEVELOPMENT_ENABLED.
        TicketInformation ticketInformation = new TicketInformation.Builder()
                .setPnr(pnrNumber)
                .setAmount(price)
                .setReferenceNo(referanceNumber)
                .setSuccess(paymentStatus)
                .setPassengerInfo(passengerInfo)
                .setResponseMessage(paymentResultMessage)
                .setPaymentType(paymentType)
                .setCurrency(currency)
                .setPassengerCount(passengerCount)
                .setTripType(tripType)
                .setTicketType(ticketType)
                .setPlatform("ANDROID_TELEFON")
                .setEnviroment(CoreConstants.IS_DEVELOPMENT_ENABLED ? "TEST" : "LIVE")
                .build();

        // The application context is passed on to obtain the shared request queue.
        sendTicketInfo(AtlasApplication.getAppContext(), ticketInformation);
    }

    private void sendTicketInfo(Context context, TicketInformation ticketInfo) {
        // The object is serialized with Gson and reparsed into a JSONObject, because the request
        // takes a JSONObject body. If reparsing fails the body stays null.
        Gson gson = new Gson();
        String ticketInfoString = gson.toJson(ticketInfo);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(ticketInfoString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // POST request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1,
                System.getProperty("app.host", "http://203.0.113.10") + "/LogTestService/api/ticket", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int methodId) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Header fields sent with every ticket log request.
                Map<String, String> params = new HashMap<>();
                params.put("username", "test");
                params.put("password", "<password>");
                return params;
            }
        };

        // Queued on the ticket-info queue that PaymentCreditCardFragment provides for this
        // context.
        PaymentCreditCardFragment.getTicketInfoQueue(context).add(jsonObjectRequest);
    }


}
