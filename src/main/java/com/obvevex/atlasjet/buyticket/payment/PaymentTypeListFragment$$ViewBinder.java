/*
 * Connects the payment-type screen's layout to PaymentTypeListFragment. bind looks up each view by
 * ID in source, casts it into the matching target field and attaches click handlers, and unbind
 * drops the field references afterwards. Each click listener is a DebouncingOnClickListener that
 * forwards to a handler method on the fragment, so the fragment must declare fields and methods
 * with the types and signatures used here. A missing view stops bind before the remaining fields
 * are set.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

/**
 * Bu sınıf otomatik olarak ButterKnifeProcessor tarafındna üretilmiştir
 * KESİNLİKLE ÇIKARILMAMALIDIR
 */
@SuppressWarnings("unchecked")
public class PaymentTypeListFragment$$ViewBinder<T extends com.obvevex.atlasjet.buyticket.payment.PaymentTypeListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step pairs findRequiredView with castView. findRequiredView fails with the quoted
     * description when the ID is absent from source. castView infers its target type from the
     * field being assigned, so a layout view of a different type fails at the cast.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder for each looked-up view. Only its latest value matters at each step.
        View view;
        view = finder.findRequiredView(source, R.id.rl_credit_card_icon, "field 'rlCreditCardIcon'");
        target.rlCreditCardIcon = finder.castView(view, R.id.rl_credit_card_icon, "field 'rlCreditCardIcon'");

        view = finder.findRequiredView(source, R.id.rl_credit_card_text, "field 'rlCreditCardText'");
        target.rlCreditCardText = finder.castView(view, R.id.rl_credit_card_text, "field 'rlCreditCardText'");

        view = finder.findRequiredView(source, R.id.rl_credit_cards_arrow, "field 'rlCreditCardsArrow'");
        target.rlCreditCardsArrow = finder.castView(view, R.id.rl_credit_cards_arrow, "field 'rlCreditCardsArrow'");

        // The description names both the field and paypalClick because this one lookup feeds the
        // field and the listener below.
        view = finder.findRequiredView(source, R.id.rl_paypal_btn, "field 'rlPaypalBtn' and method 'paypalClick'");
        target.rlPaypalBtn = finder.castView(view, R.id.rl_paypal_btn, "field 'rlPaypalBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paypalClick(p0);
            }
        });

        // The BKM button follows the same field-plus-listener pattern, and a tap reaches bkmClick
        // with the clicked view.
        view = finder.findRequiredView(source, R.id.rl_bkm_btn, "field 'rlBkmBtn' and method 'bkmClick'");
        target.rlBkmBtn = finder.castView(view, R.id.rl_bkm_btn, "field 'rlBkmBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bkmClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_animatable_creditcard_list_area, "field 'llAnimatableCreditcardListArea'");
        target.llAnimatableCreditcardListArea = finder.castView(view, R.id.ll_animatable_creditcard_list_area, "field 'llAnimatableCreditcardListArea'");

        view = finder.findRequiredView(source, R.id.iv_credit_cards_arrow, "field 'ivCreditCardsArrow'");
        target.ivCreditCardsArrow = finder.castView(view, R.id.iv_credit_cards_arrow, "field 'ivCreditCardsArrow'");

        view = finder.findRequiredView(source, R.id.rl_credit_cards_list_area, "field 'rlCreditCardsListArea'");
        target.rlCreditCardsListArea = finder.castView(view, R.id.rl_credit_cards_list_area, "field 'rlCreditCardsListArea'");

        // This ScrollView is emptied and refilled by the fragment with its credit card list
        // adapter.
        view = finder.findRequiredView(source, R.id.payment_credit_cards_container, "field 'mCCContainerSv'");
        target.mCCContainerSv = finder.castView(view, R.id.payment_credit_cards_container, "field 'mCCContainerSv'");

        // This view is both a field and the tap target for creditCardClick. The fragment also
        // calls performClick on it in development autofill mode, which goes through this listener.
        view = finder.findRequiredView(source, R.id.ll_payment_credit_cards_btn, "field 'mPaymentCreditCardArea' and method 'creditCardClick'");
        target.mPaymentCreditCardArea = finder.castView(view, R.id.ll_payment_credit_cards_btn, "field 'mPaymentCreditCardArea'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.creditCardClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_campaigns_arrow, "field 'rlCampaignsArrow'");
        target.rlCampaignsArrow = finder.castView(view, R.id.rl_campaigns_arrow, "field 'rlCampaignsArrow'");

        view = finder.findRequiredView(source, R.id.iv_campaigns_arrow, "field 'ivCampaignsArrow'");
        target.ivCampaignsArrow = finder.castView(view, R.id.iv_campaigns_arrow, "field 'ivCampaignsArrow'");

        view = finder.findRequiredView(source, R.id.ll_animatable_campaign_list_area, "field 'llAnimatableCampaignListArea'");
        target.llAnimatableCampaignListArea = finder.castView(view, R.id.ll_animatable_campaign_list_area, "field 'llAnimatableCampaignListArea'");

        view = finder.findRequiredView(source, R.id.rl_campaigns_list_area, "field 'rlCampaignListArea'");
        target.rlCampaignListArea = finder.castView(view, R.id.rl_campaigns_list_area, "field 'rlCampaignListArea'");

        view = finder.findRequiredView(source, R.id.payment_campaigns_container, "field 'mCamContainerSv'");
        target.mCamContainerSv = finder.castView(view, R.id.payment_campaigns_container, "field 'mCamContainerSv'");

        // The campaigns header toggles the campaign list. campaignsShowArrowclick takes no
        // arguments, so the clicked view is discarded.
        view = finder.findRequiredView(source, R.id.LLcampaigns, "field 'llCampaigns' and method 'campaignsShowArrowclick'");
        target.llCampaigns = finder.castView(view, R.id.LLcampaigns, "field 'llCampaigns'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.campaignsShowArrowclick();
            }
        });

        view = finder.findRequiredView(source, R.id.rlSelectedCampaign, "field 'rlSelectedCampaign'");
        target.rlSelectedCampaign = finder.castView(view, R.id.rlSelectedCampaign, "field 'rlSelectedCampaign'");

        view = finder.findRequiredView(source, R.id.tvSelectedCampaignInfo, "field 'tvSelectedCampaignInfo'");
        target.tvSelectedCampaignInfo = finder.castView(view, R.id.tvSelectedCampaignInfo, "field 'tvSelectedCampaignInfo'");

        view = finder.findRequiredView(source, R.id.tvSelectedCampaignDiscount, "field 'tvSelectedCampaignDiscount'");
        target.tvSelectedCampaignDiscount = finder.castView(view, R.id.tvSelectedCampaignDiscount, "field 'tvSelectedCampaignDiscount'");

        // The field name differs from the ID tvSelectedCampaignNormalPrice. The ID decides which
        // view is bound.
        view = finder.findRequiredView(source, R.id.tvSelectedCampaignNormalPrice, "field 'tvNormalPrice'");
        target.tvNormalPrice = finder.castView(view, R.id.tvSelectedCampaignNormalPrice, "field 'tvNormalPrice'");

        view = finder.findRequiredView(source, R.id.tvSelectCampaign, "field 'tvSelectCampaign'");
        target.tvSelectCampaign = finder.castView(view, R.id.tvSelectCampaign, "field 'tvSelectCampaign'");

        view = finder.findRequiredView(source, R.id.item_campaign_iv, "field 'ivSelectedCampaign'");
        target.ivSelectedCampaign = finder.castView(view, R.id.item_campaign_iv, "field 'ivSelectedCampaign'");

        view = finder.findRequiredView(source, R.id.iv_divider_campaigns, "field 'ivCampaignsDivider'");
        target.ivCampaignsDivider = finder.castView(view, R.id.iv_divider_campaigns, "field 'ivCampaignsDivider'");

        view = finder.findRequiredView(source, R.id.item_no_campaign_iv, "field 'ivNoCampaign'");
        target.ivNoCampaign = finder.castView(view, R.id.item_no_campaign_iv, "field 'ivNoCampaign'");


        ((View) finder.findRequiredView(source, R.id.ll_credit_card_btn, "method 'creditCardShowArrowClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // ll_credit_card_btn only gets a listener and no field, so unbind has nothing
                    // to clear for it. Taps either toggle the saved-card list or open the add-card
                    // screen.
                    @Override
                    public void doClick(View p0) {
                        target.creditCardShowArrowClick();
                    }
                });
    }

    /**
     * Sets back to null all 24 fields that bind assigned. The click listeners stay on those views
     * and are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.rlCreditCardIcon = null;
        target.rlCreditCardText = null;
        target.rlCreditCardsArrow = null;
        target.rlPaypalBtn = null;
        target.rlBkmBtn = null;
        target.llAnimatableCreditcardListArea = null;
        target.ivCreditCardsArrow = null;
        target.rlCreditCardsListArea = null;
        target.mCCContainerSv = null;
        target.mPaymentCreditCardArea = null;
        target.rlCampaignsArrow = null;
        target.ivCampaignsArrow = null;
        target.llAnimatableCampaignListArea = null;
        target.rlCampaignListArea = null;
        target.mCamContainerSv = null;
        target.llCampaigns = null;
        target.rlSelectedCampaign = null;
        target.tvSelectedCampaignInfo = null;
        target.tvSelectedCampaignDiscount = null;
        target.tvNormalPrice = null;
        target.tvSelectCampaign = null;
        target.ivSelectedCampaign = null;
        target.ivCampaignsDivider = null;
        target.ivNoCampaign = null;
    }
}
