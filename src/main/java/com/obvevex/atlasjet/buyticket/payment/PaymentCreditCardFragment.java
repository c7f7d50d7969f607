/*
 * Runs the credit card step of ticket buying. It shows the total price and any campaign discount
 * from the shared mBuyTicketData, collects owner name, card number, expiry and CVV, and asks the
 * server for installment options once a full card number is typed. Text watchers recolor labels
 * and start the installment lookup, and validate gates paymentReq, which sends a payment built
 * from the fields and the chosen installment. Replies arrive through the @Subscribe onResponse
 * overloads: installments fill the spinner, contract text opens the agreement pages, and the
 * payment result leads to the success screen or an error dialog. In both payment outcomes the
 * result is also reported over a separate request queue.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.AtlasApplication;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.AtlasSpinner;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.CreditCard;
import com.obvevex.atlasjet.data.datatransferobjects.PaymentAgreementFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.PaymentSuccessFragmentData;
import com.obvevex.atlasjet.utils.AConstants;
import com.obvevex.atlasjet.utils.CardPreferencesHelper;
import com.obvevex.data.CCListRequest;
import com.obvevex.data.CCListResponse;
import com.obvevex.data.CCPayRequest;
import com.obvevex.data.CCPayResponse;
import com.obvevex.data.CreditCardListData;
import com.obvevex.data.GetContractResponse;
import com.obvevex.data.TicketInformation;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.peldalix.torc.network.volley.AuthFailureError;
import com.peldalix.torc.network.volley.RequestQueue;
import com.peldalix.torc.network.volley.Response;
import com.peldalix.torc.network.volley.Volley;
import com.peldalix.torc.network.volley.VolleyError;
import com.peldalix.torc.network.volley.toolbox.JsonObjectRequest;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.CoreDateUtils;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.CustomizedDatePickerDialog;
import com.lorrovo.coretravel.utils.customviews.corespinner.CoreSpinner;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCreditCardFragment extends BaseTicketStepsFragment {


    @Bind(R.id.payment_credit_card_total_price_value)
    CoreTextView mPriceValueTv;
    @Bind(R.id.payment_credit_card_total_price_currency_value)
    CoreTextView mPriceCurrencyTv;
    @Bind(R.id.payment_credit_card_owner_name_tv)
    CoreTextView mOwnerNameTv;
    @Bind(R.id.payment_credit_card_owner_name_value)
    CoreEditText mCardOwnerNameEt;
    @Bind(R.id.payment_credit_card_card_number_tv)
    CoreTextView mCardNumberTv;
    @Bind(R.id.payment_credit_card_card_number_value)
    EditText mCardNumberEt;
    /**
     * Spinner labels built from mInstallmentList in the same order, so a spinner position indexes
     * both lists alike.
     */
    private ArrayList<String> mInstallmentNumList;
    private ArrayList<CreditCardListData> mInstallmentList;
    /**
     * Installment option the user picked. It is null until a pick is made and is reset to null on
     * every new card number lookup, which makes validate fail until an option is chosen again.
     */
    private CreditCardListData mSelectInstallment = null;

    @Bind(R.id.ctv_add_creditcard_expiredate_label)
    CoreTextView mExpireDateTv;
    @Bind(R.id.ctv_add_creditcard_expiredate_value)
    CoreTextView mExpireDateValueTv;


    @Bind(R.id.ctv_add_creditcard_cvv_value)
    EditText mCvvEt;
    @Bind(R.id.ctv_add_creditcard_cvv_label)
    CoreTextView mCvvTv;

    @Bind(R.id.payment_credit_card_current_card_installments_tv)
    CoreTextView mCardInstallmentTv;

    @Bind(R.id.payment_credit_card_current_card_installments_spn)
    AtlasSpinner mCurrentCardInstallmentSpn;

    @Bind(R.id.Ll_payment_credit_card_discount)
    LinearLayout llDiscount;
    @Bind(R.id.tv_payment_credit_card_discount)
    TextView tvDiscountText;


    /**
     * Maps the spinner position back to mInstallmentList. This works because
     * onResponse(CCListResponse) adds one label per list entry, in list order.
     */
    private final CoreSpinner.OnCoreSpinnerItemSelectedListener mInstallmentSelectionListener = new CoreSpinner.OnCoreSpinnerItemSelectedListener() {
        @Override
        public void onItemSelected(View view, int position, String title) {
            mSelectInstallment = mInstallmentList.get(position);
        }
    };

    public PaymentCreditCardFragment() {
    }

    /**
     * Instances are made here; the fragment reads its state from the inherited mBuyTicketData
     * rather than arguments.
     */
    public static PaymentCreditCardFragment getInstance() {
        PaymentCreditCardFragment paymentCreditCardFragment = new PaymentCreditCardFragment();
        return paymentCreditCardFragment;
    }

    @Override
    public String getScreenName() {
        return getText("GAI_PaymentWithCreditCardScreen");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);

        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_payment_credit_card;
        configurationsForFragment.topBarConfig.pageTitle = getText("payment_screen_title");
    }

    /**
     * setUI must run before useExistingCardData. The watchers it installs then see the stored card
     * number being set, and a 19-character stored number starts the installment lookup right away.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUI();
        useExistingCardData();
    }

    private void setUI() {
        // Concatenating with an empty string turns the numeric total into text for the label.
        mPriceValueTv.setText("" + mBuyTicketData.recalculateTotalPriceData.flightTotalprice);
        mPriceCurrencyTv.setText(mBuyTicketData.recalculateTotalPriceData.flightCurrency);

        mCurrentCardInstallmentSpn.setHeaderText(getText("credit_card_installment_options"));
        mCurrentCardInstallmentSpn.setOnItemSelectedListener(mInstallmentSelectionListener);


        // Owner name is forced to capitals as typed. Card number takes digits only and is capped
        // at 19 characters: 16 digits plus the three separating spaces of the hint format.
        mCardOwnerNameEt.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        mCardNumberEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mCardNumberEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});

        mCardOwnerNameEt.setNextFocusDownId(mCardNumberEt.getId());
        mCardNumberEt.setNextFocusDownId(mCvvEt.getId());


        // The Next key on the name field moves focus to the card number, and the Next key on the
        // card number moves it to the CVV.
        setEditorActionListener(mCardOwnerNameEt, mCardNumberEt);
        setEditorActionListener(mCardNumberEt, mCvvEt);

        // The owner name label only resets to the neutral color. The card number and CVV watchers
        // reset their labels and also drive the installment lookup.
        addEmptyCheckTextWatcher(mCardOwnerNameEt, mOwnerNameTv);
        addCreditCardNumTextWatcher(mCardNumberEt, mCardNumberTv);
        addCreditCardNumTextWatcher(mCvvEt, mCvvTv);

        UiHelpers.addTextFormatterByHint(mCardNumberEt, getText("payment_credit_card_cc_number_format"));
        UiHelpers.addTextFormatterByHint(mCvvEt, getText("payment_credit_card_cvv_format"));


        // The discount row appears only for a selected campaign with a non-zero id. Its text is
        // rendered as HTML, and it stays at its layout default when campaignText is null.
        if (mBuyTicketData.selectedCampaign != null && mBuyTicketData.selectedCampaign.campaignId != 0) {
            llDiscount.setVisibility(View.VISIBLE);
            if (mBuyTicketData.selectedCampaign.campaignText != null) {
                tvDiscountText.setText(Html.fromHtml(mBuyTicketData.selectedCampaign.campaignText));
            }
        } else {
            llDiscount.setVisibility(View.GONE);

        }
    }

    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * Prefills from a stored card at the position picked on an earlier step. When no card comes
     * back, the fields are left empty for manual entry.
     */
    private void useExistingCardData() {
        CreditCard creditCard = CardPreferencesHelper.getCardAt(mBuyTicketData.existingCardSelectionPosition);
        if (creditCard != null) {
            mCardOwnerNameEt.setText(creditCard.nameSurname);
            mCardNumberEt.setText(creditCard.cardNumber);
            mExpireDateValueTv.setText(creditCard.lastDate);
        }
    }

    private void addEmptyCheckTextWatcher(final EditText editText, final TextView label) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit and sets the label back to the neutral gray. A label that
                // validate turned red recovers as soon as the user types.
                setTextColor(label, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setEditorActionListener(EditText editText, final EditText etNextFocus) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etNextFocus.requestFocus();
                }
                // Returning false lets the keyboard's default Next handling run as well as the
                // explicit focus request.
                return false;
            }
        });
    }

    /**
     * One watcher class serves both the card number and CVV fields; afterTextChanged tells them
     * apart by comparing the field with the two members.
     */
    private void addCreditCardNumTextWatcher(final EditText etCurrent, final TextView label) {
        etCurrent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etCurrent == mCardNumberEt) {
                    String tempStr = mCardNumberEt.getText().toString();
                    // Below 7 characters the typed prefix is too short for a lookup, so any
                    // installment text shown for an earlier number is cleared.
                    if (tempStr.length() < 7) {
                        mCurrentCardInstallmentSpn.setText("");
                    } else if (tempStr.length() == 19) // 16 digits plus formatting spaces
                    {
                        // At 19 characters the number is complete. For example, "5331 6912 3456
                        // 7890" loses its spaces to give "5331691234567890", and its first six
                        // digits, "533169", are sent to fetch installments.
                        setTextColor(label, true);
                        tempStr = tempStr.replace(" ", "");
                        getCreditCardListData(tempStr.substring(0, 6));
                    }
                } else if (etCurrent == mCvvEt) {
                    // The CVV label goes back to neutral once three characters are entered.
                    if (mCvvEt.getText().toString().length() == 3)
                        setTextColor(label, true);
                }
            }
        });
    }


    /**
     * true paints the label gray_inactive and false paints it red_vivid; validate uses false to
     * flag a field that failed.
     */
    private void setTextColor(TextView tv, boolean isValid) {
        if (isValid)
            tv.setTextColor(getActivity().getResources().getColor(R.color.gray_inactive));
        else
            tv.setTextColor(getActivity().getResources().getColor(R.color.red_vivid));
    }

    /**
     * Every check runs before the result is returned, so each label is recolored in one pass
     * instead of stopping at the first failure. The card number must be exactly 19 characters with
     * its spaces, the CVV exactly 3, and the installment needs both spinner text and a picked
     * option.
     */
    private boolean validate() {
        boolean nameCheck = false;
        boolean numberCheck = false;
        boolean cvvCheck = false;
        boolean expireCheck = false;
        boolean installmentCheck = false;


        if (!TextUtils.isEmpty(mCardOwnerNameEt.getText()))
            nameCheck = true;

        setTextColor(mOwnerNameTv, nameCheck);

        if (!TextUtils.isEmpty(mCardNumberEt.getText()) && mCardNumberEt.getText().length() == 19)
            numberCheck = true;

        setTextColor(mCardNumberTv, numberCheck);

        if (!TextUtils.isEmpty(mCvvEt.getText()) && mCvvEt.getText().length() == 3)
            cvvCheck = true;

        setTextColor(mCvvTv, cvvCheck);

        if (!TextUtils.isEmpty(mExpireDateValueTv.getText()))
            expireCheck = true;


        if (!TextUtils.isEmpty(mCurrentCardInstallmentSpn.getText()) && mSelectInstallment != null)
            installmentCheck = true;

        setTextColor(mCardInstallmentTv, installmentCheck);


        // Returns true only when all five checks pass, including expiry, which has no label
        // coloring of its own.
        if (!nameCheck || !numberCheck || !cvvCheck || !expireCheck || !installmentCheck)
            return false;
        else
            return true;

    }


    /**
     * Clears any earlier installment pick before asking for options for a new card prefix, so a
     * pick made for another card cannot be sent with this one.
     */
    private void getCreditCardListData(String ccNumSixDigit) {
        mSelectInstallment = null;
        CCListRequest request = new CCListRequest();
        request.ccsixdigit = ccNumSixDigit;

        addToMainQueue(ARequests.getCCListRequestReq(request).setBehind(true));
    }


    /**
     * Called only after validate succeeds, so mSelectInstallment is non-null here. The expiry text
     * must contain a slash: the part before it is sent as month and the part after it as year.
     */
    private void paymentReq() {
        String bcc_expire[] = mExpireDateValueTv.getText().toString().split("/");

        CCPayRequest request = new CCPayRequest();
        request.referenceNumber = mBuyTicketData.recalculateTotalPriceData.referenceNumber;
        // Every non-digit is stripped, so "5331 6912 3456 7890" is sent as "5331691234567890".
        request.number = mCardNumberEt.getText().toString().replaceAll("[^0-9]", "");
        request.month = bcc_expire[0];
        request.isAwardTicket = 0;
        request.year = bcc_expire[1];
        request.cvv = mCvvEt.getText().toString();
        // The owner name goes through the inherited trToEnCharacterReplacement before it is sent.
        request.checkName = trToEnCharacterReplacement(mCardOwnerNameEt.getText().toString());
        request.cardCode = mSelectInstallment.code;
        request.installment = mSelectInstallment.installment;
        request.joker = 0;
        // The campaign id and coupon code come from campaignTotalPriceInfo, not from the
        // selectedCampaign used for the discount row. Without it they are sent as 0 and an empty
        // code. isAwardTicket and joker are always 0 on this screen.
        if (mBuyTicketData.campaignTotalPriceInfo != null) {
            request.campaignId = mBuyTicketData.campaignTotalPriceInfo.campaignId;
            request.discountCouponCode = mBuyTicketData.campaignTotalPriceInfo.discountCouponCode;
        } else {
            request.campaignId = 0;
            request.discountCouponCode = "";
        }

        addToMainQueue(ARequests.getCCPayReq(request));
    }

    /**
     * Records which link asked for the contract, so onResponse(GetContractResponse) can reopen the
     * right page after the download.
     */
    private boolean mContractForPaymentRules = false;

    @OnClick(R.id.payment_credit_card_agreement_area)
    public void onClickAgreement() {
        // The contract is fetched only once; its response stores the text and calls back the
        // handler that asked for it, which then opens its page.
        if (TextUtils.isEmpty(mBuyTicketData.agreementText)) {
            mContractForPaymentRules = false;
            addToMainQueue(ARequests.getContractRequest());
        } else {
            FragmentController.newBuilder(AtlasFragments.PAYMENT_AGREEMENT, getActivityFragmentManager())
                    .dataTransferObject(new PaymentAgreementFragmentData(PaymentAgreementFragmentData.PaymentAgreementPageType.SALES_AGREEMENT, mBuyTicketData.agreementText))
                    .build().replace();
        }
    }

    /**
     * This link also waits for the agreement text to be loaded, although the page it opens shows
     * the payment rules string with each "%n" turned into a line break.
     */
    @OnClick(R.id.payment_credit_card_rules_and_conditions)
    public void onClickPaymentRules() {
        if (TextUtils.isEmpty(mBuyTicketData.agreementText)) {
            mContractForPaymentRules = true;
            addToMainQueue(ARequests.getContractRequest());
        } else {
            FragmentController.newBuilder(AtlasFragments.PAYMENT_AGREEMENT, getActivityFragmentManager())
                    .dataTransferObject(new PaymentAgreementFragmentData(PaymentAgreementFragmentData.PaymentAgreementPageType.PAYMENT_RULES, getText("payment_rules_and_conditions").replaceAll("%n", "\n")))
                    .build().replace();
        }
    }

    @OnClick(R.id.payment_credit_card_owner_name_tv)
    public void onClickName() {
        mCardOwnerNameEt.requestFocus();
    }

    @OnClick(R.id.ctv_add_creditcard_cvv_label)
    public void onClickCvv() {
        mCvvEt.requestFocus();
    }

    @OnClick(R.id.payment_credit_card_card_number_tv)
    public void onClickCardNumber() {
        mCardNumberEt.requestFocus();
    }


    /**
     * Payment is sent only when validate passes; otherwise the invalid labels are already red and
     * a toast asks the user to fill the required fields.
     */
    @OnClick(R.id.payment_credit_card_continue)
    public void onClickContinue() {
        if (validate()) {
            paymentReq();
        } else {
            CoreToast.show(getText("alert_fill_required_areas"), MessageType.ERROR);
        }
    }

    @OnClick(R.id.ll_add_creditcard_expiredate)
    public void addExpireDateOnclick(View v) {
        CustomizedDatePickerDialog datePickerDialog = new CustomizedDatePickerDialog(getCoreActivity(), "aa",
                new CustomizedDatePickerDialog.DateSelectedListener() {
                    @Override
                    public void onDateSelected(String formattedDate, int selectedDay, int selectedMonth, int selectedYear) {
                        L.d("slecteddate = " + formattedDate);
                        mExpireDateValueTv.setText(formattedDate);
                    }
                });
        // The minimum date of today keeps past expiry dates out, and hiding the day field leaves
        // only month and year to pick. paymentReq later splits the resulting text on a slash.
        datePickerDialog.setMinDateToday();
        datePickerDialog.hideDayField();
        datePickerDialog.show();
    }


    @OnClick(R.id.payment_credit_card_current_card_installments_area)
    public void onCurrentCardInstallmentClicked() {
        // Tapping anywhere in the installment area opens the spinner.
        mCurrentCardInstallmentSpn.performClick();
    }


    @Subscribe
    public void onResponse(GetContractResponse getContractResponse) {
        // When the text is empty, nothing is stored and no page opens, so the handler is not
        // called again and cannot loop back into another request. When the text is present, the
        // handler called next finds it and opens its page.
        if (!TextUtils.isEmpty(getContractResponse.contractText)) {
            mBuyTicketData.agreementText = getContractResponse.contractText;
            if (mContractForPaymentRules)
                onClickPaymentRules();
            else
                onClickAgreement();
        }
    }

    @Subscribe
    public void onResponse(ErrorModel errorModel) {
        // Every server error model that reaches this subscriber is shown as an error toast.
        CoreToast.show(errorModel.Message, MessageType.ERROR);
    }


    /**
     * A null response changes nothing. Otherwise both lists are replaced, and each label is the
     * card name plus the cash text for one installment, or the count plus the suffix for more. For
     * example, installment 3 gives name + " 3 " + suffix.
     */
    @Subscribe
    public void onResponse(CCListResponse response) {
        if (response != null) {
            mInstallmentList = response.creditCardDataList;
            mInstallmentNumList = new ArrayList<>();

            String cashText = getText("credit_card_installment_cash");
            String installmentSuffixText = getText("credit_card_installment_suffix");
            for (CreditCardListData creditCardListData : mInstallmentList) {
                String addInstallmentStr = creditCardListData.name;
                if (creditCardListData.installment == 1)
                    addInstallmentStr += " " + cashText;
                else
                    addInstallmentStr += " " + creditCardListData.installment + " " + installmentSuffixText;

                mInstallmentNumList.add(addInstallmentStr);
            }

            mCurrentCardInstallmentSpn.setSpinnerItems(mInstallmentNumList);

        }
    }

    /**
     * Total passenger count and ticket class are worked out first, because every branch below
     * reports them. mBuyTicketData must hold at least one passenger, since the report uses the
     * first passenger's name.
     */
    @Subscribe
    public void onResponse(CCPayResponse payResponse) {
        int adultCount = this.mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT);
        int childCount = this.mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.CHILD);
        int infantCount = this.mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.INF);
        int ogrCount = this.mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.OGR);
        int tskCount = this.mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.TSK);
        int YacCount = this.mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.YP);
        int civCount = this.mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.SC);
        int totalPassengerCount = adultCount + childCount + infantCount + ogrCount + tskCount + YacCount + civCount;
        String ticketClass;
        // Only the first character of depclassDesc is checked: 'E' gives "ECO" and anything else
        // gives "BUS".
        if (this.mBuyTicketData.depclassDesc.charAt(0) == 'E') {
            ticketClass = "ECO";
        } else {
            ticketClass = "BUS";
        }
        if (payResponse.paymentCompleteData != null) {
            // With both a PNR and a system message, the payment counts as complete. The result is
            // reported, an analytics event is logged, the topic is subscribed, and the success
            // page opens.
            if (payResponse.paymentCompleteData.systemMessageData != null && payResponse.paymentCompleteData.pnrNumber != null) {
                AConstants.buyTicketIsSuccess = true;
                setTicketInformation(payResponse.paymentCompleteData.pnrNumber, String.valueOf(mBuyTicketData.recalculateTotalPriceData.flightTotalprice), String.valueOf(mBuyTicketData.recalculateTotalPriceData.referenceNumber), true, mBuyTicketData.passengers.get(0).getFullName(), payResponse.paymentCompleteData.systemMessageData.message, "CreditCard", mBuyTicketData.recalculateTotalPriceData.currency, totalPassengerCount, this.mBuyTicketData.tripType, ticketClass);
                createCreditCardLogEvent(payResponse.paymentCompleteData.pnrNumber);
                createCreditCardTopic();
                FragmentController.newBuilder(AtlasFragments.PAYMENT_SUCCESS, getActivityFragmentManager()).dataTransferObject(new PaymentSuccessFragmentData(payResponse, "kk")).build().replace();
            } else if (payResponse.paymentCompleteData.pnrNumber == null) {
                // With no PNR, the payment is reported as failed with an empty PNR, and the error
                // dialog shows the server message.
                setTicketInformation("", String.valueOf(mBuyTicketData.recalculateTotalPriceData.flightTotalprice), String.valueOf(mBuyTicketData.recalculateTotalPriceData.referenceNumber), false, mBuyTicketData.passengers.get(0).getFullName(), payResponse.paymentCompleteData.getMessage(), "CreditCard", mBuyTicketData.recalculateTotalPriceData.currency, totalPassengerCount, this.mBuyTicketData.tripType, ticketClass);
                showErrorDialog(payResponse);
            } else {
                // With a PNR but no system message, it still counts as success, but no analytics
                // event or topic subscription takes place.
                AConstants.buyTicketIsSuccess = true;
                setTicketInformation(payResponse.paymentCompleteData.pnrNumber, String.valueOf(mBuyTicketData.recalculateTotalPriceData.flightTotalprice), String.valueOf(mBuyTicketData.recalculateTotalPriceData.referenceNumber), true, mBuyTicketData.passengers.get(0).getFullName(), payResponse.paymentCompleteData.getMessage(), "CreditCard", mBuyTicketData.recalculateTotalPriceData.currency, totalPassengerCount, this.mBuyTicketData.tripType, ticketClass);
                FragmentController.newBuilder(AtlasFragments.PAYMENT_SUCCESS, getActivityFragmentManager()).dataTransferObject(new PaymentSuccessFragmentData(payResponse, "kk")).build().replace();
            }
        } else {
            CoreToast.show("Example Air servislerinde bir hata oluştu.", MessageType.ERROR);
        }
    }

    /**
     * Packs the outcome into a TicketInformation and sends it. Platform is fixed, and environment
     * is "TEST" when the development flag is on and "LIVE" otherwise.
     */
    private void setTicketInformation(String pnr, String amount, String referenceNo, boolean isSuccessful, String passengerInfo, String responseMessage, String paymentType, String currency, int passengerCount, String tripType, String ticketType) {
        TicketInformation ticketInformation = new TicketInformation.Builder()
                .setPnr(pnr)
                .setAmount(amount)
                .setReferenceNo(referenceNo)
                .setSuccess(isSuccessful)
                .setPassengerInfo(passengerInfo)
                .setResponseMessage(responseMessage)
                .setPaymentType(paymentType)
                .setCurrency(currency)
                .setPassengerCount(passengerCount)
                .setTripType(tripType)
                .setTicketType(ticketType)
                .setPlatform("ANDROID_TELEFON")
                .setEnviroment(CoreConstants.IS_DEVELOPMENT_ENABLED ? "TEST" : "LIVE")
                .build();

        sendTicketInfo(AtlasApplication.getAppContext(), ticketInformation);


    }

    /**
     * Logs the PNR under "flight_number" in the activity's analytics instance; only the fully
     * successful branch calls this.
     */
    private void createCreditCardLogEvent(String pnr) {
        Bundle bundle = new Bundle();
        bundle.putString("flight_number", pnr);
        getBaseActivity().mFirebaseAnalytics.logEvent("payment_with_credit_card", bundle);
    }

    private void createCreditCardTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("payment_with_credit_card");
    }

    private static RequestQueue sTicketInfoQueue;

    /** One request queue, separate from the main queue, carries the ticket reports of both payment screens. */
    static RequestQueue getTicketInfoQueue(Context context) {
        if (sTicketInfoQueue == null) {
            // The application context is used so that the static queue does not keep the
            // fragment's activity alive.
            sTicketInfoQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sTicketInfoQueue;
    }

    /**
     * The ticket is serialized with Gson and parsed back into a JSONObject for the request body.
     * If that parse fails, the body stays null and the request is still queued.
     */
    private void sendTicketInfo(Context context, TicketInformation ticketInformation) {
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        String ticketJson = gson.toJson(ticketInformation);
        String url = System.getProperty("app.host", "https://203.0.113.10") + "/LogTestService/api/ticket";
        try {
            jsonObject = new JSONObject(ticketJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // method 1 is POST
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(1, url, jsonObject,
                new com.peldalix.torc.network.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new com.peldalix.torc.network.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError, int methodId) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                String username = "test";
                String password = "test";
                headers.put("username", username);
                headers.put("password", password);
                return headers;
            }
        };

        getTicketInfoQueue(context).add(jsObjRequest);
    }


    /**
     * Called only from the branch without a PNR. It prefers the system message and falls back to
     * paymentCompleteData.getMessage(). OK only dismisses the dialog, leaving the form as it was
     * so the user can try again.
     */
    private void showErrorDialog(CCPayResponse errorMessage) {
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(errorMessage.paymentCompleteData.systemMessageData != null ? errorMessage.paymentCompleteData.systemMessageData.message : errorMessage.paymentCompleteData.getMessage())
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();

        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void developmentEnabled() {
        // Test values are filled in once, and the flag is cleared afterwards so that later
        // openings of the screen start empty.
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            mCardOwnerNameEt.setText("TEST USER");
            mCardNumberEt.setText("5331 69");
            mCvvEt.setText("000");
            mExpireDateValueTv.setText(CoreDateUtils.getFormattedDateUsingDayMonthYear(20, 10, 2020));
            CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED = false;
        }
    }
}
