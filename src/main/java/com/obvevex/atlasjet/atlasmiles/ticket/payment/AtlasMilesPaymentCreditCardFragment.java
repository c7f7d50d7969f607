/*
 * Collects holder name, card number, expiry and CVV to pay for a miles ticket by card, offers
 * installment options looked up from the card's first six digits, and sends the payment.
 * onViewCreated shows the price, attaches filters, watchers and formatters, then fills in any
 * saved card. When the number reaches 19 characters, a card-list request goes out, and its
 * response fills the spinner whose selection sets mSelectInstallment. Continue runs validate and
 * then paymentReq, and server replies arrive through the Otto @Subscribe methods. atlasMilesData,
 * set in onDataReceived, is the shared state read throughout, and it also caches the agreement
 * text once fetched.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.AtlasSpinner;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AtlasMilesData;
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
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.CoreDateUtils;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.CustomizedDatePickerDialog;
import com.lorrovo.coretravel.utils.customviews.corespinner.CoreSpinner;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

import java.util.ArrayList;

public class AtlasMilesPaymentCreditCardFragment extends BaseMilesTicketStepsFragment {
	@Bind(R.id.atlasmiles_payment_credit_card_total_price_value)
	CoreTextView mPriceValueTv;
	@Bind(R.id.atlasmiles_payment_credit_card_total_price_currency_value)
	CoreTextView mPriceCurrencyTv;
	@Bind(R.id.atlasmiles_payment_credit_card_owner_name_tv)
	CoreTextView mOwnerNameTv;
	@Bind(R.id.atlasmiles_payment_credit_card_owner_name_value)
	CoreEditText mCardOwnerNameEt;
	@Bind(R.id.atlasmiles_payment_credit_card_card_number_tv)
	CoreTextView mCardNumberTv;
	@Bind(R.id.atlasmiles_payment_credit_card_card_number_value)
	EditText mCardNumberEt;
	@Bind(R.id.ctv_atlasmiles_add_creditcard_expiredate_label)
	CoreTextView mExpireDateTv;
	@Bind(R.id.ctv_atlasmiles_add_creditcard_expiredate_value)
	CoreTextView mExpireDateValueTv;
	@Bind(R.id.ctv_atlasmiles_add_creditcard_cvv_value)
	EditText mCvvEt;
	@Bind(R.id.ctv_atlasmiles_add_creditcard_cvv_label)
	CoreTextView mCvvTv;
	@Bind(R.id.atlasmiles_payment_credit_card_current_card_installments_tv)
	CoreTextView mCardInstallmentTv;
	@Bind(R.id.atlasmiles_payment_credit_card_current_card_installments_spn)
	AtlasSpinner mCurrentCardInstallmentSpn;

	/**
	 * Options from the last CCListResponse, in the same order as the spinner labels in
	 * mInstallmentNumList, so a spinner position indexes both lists.
	 */
	private ArrayList<CreditCardListData> mInstallmentList;
	private ArrayList<String> mInstallmentNumList;
	/**
	 * Stays null until the user picks an option, and is reset to null on every new card-list
	 * request. That way an option from a previous card prefix can't be paid with, and validate
	 * fails until a new choice is made.
	 */
	private CreditCardListData mSelectInstallment = null;
	/**
	 * Remembers which page a pending contract request was started for: true for payment rules,
	 * false for the sales agreement.
	 */
	private boolean mShowPaymentRulesAfterContract = false;

	/**
	 * Callers use getInstance(); the system uses this constructor to recreate the fragment.
	 */
	public AtlasMilesPaymentCreditCardFragment() {

	}

	public static AtlasMilesPaymentCreditCardFragment getInstance() {
		return new AtlasMilesPaymentCreditCardFragment();
	}

	@Override
	public String getScreenName() {
		return getText("GAI_PaymentWithCreditCardScreen");
	}

	/**
	 * Precondition: the object must be an AtlasMilesData or the cast throws. It has to arrive
	 * before onViewCreated, because setUI reads atlasMilesData right away.
	 */
	@Override
	protected void onDataReceived(DataTransferObject dataTransferObject, boolean isRestored) {
		atlasMilesData = (AtlasMilesData) dataTransferObject;
	}

	@Override
	protected void getConfigurationsForFragment(ConfigurationsForFragment mCoreConfiguration) {
		super.getConfigurationsForFragment(mCoreConfiguration);
		super.getConfigurationsForFragment(mCoreConfiguration);
		mCoreConfiguration.layoutID = R.layout.fragment_atlasmiles_payment_credit_card;
	}

	/**
	 * setUI runs before useExistingCardData so that watchers and formatters are already attached
	 * when saved values are written. For example, a saved number that ends up 19 characters long
	 * starts the installment lookup at once.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setUI();
		useExistingCardData();
	}

	private void setUI() {
		// Concatenating with "" turns the numeric price into a string for setText.
		mPriceValueTv.setText("" + atlasMilesData.recalculateTotalPriceData.flightTotalprice);
		mPriceCurrencyTv.setText(atlasMilesData.recalculateTotalPriceData.flightCurrency);
		mCurrentCardInstallmentSpn.setHeaderText(getText("credit_card_installment_options"));
		mCurrentCardInstallmentSpn.setOnItemSelectedListener(mInstallmentSelectionListener);

		mCardOwnerNameEt.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
		mCardNumberEt.setInputType(InputType.TYPE_CLASS_NUMBER);
		// 19 characters is the length that both the watcher and validate treat as a complete
		// formatted number, so input is capped there.
		mCardNumberEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });

		// The focus chain goes from name to number to CVV and skips expiry, which is only set
		// through the date picker.
		mCardOwnerNameEt.setNextFocusDownId(mCardNumberEt.getId());
		mCardNumberEt.setNextFocusDownId(mCvvEt.getId());

		setEditorActionListener(mCardOwnerNameEt, mCardNumberEt);
		setEditorActionListener(mCardNumberEt, mCvvEt);

		// The name label uses a plain reset-on-edit watcher. The number and CVV share the
		// length-checking watcher.
		addEmptyCheckTextWatcher(mCardOwnerNameEt, mOwnerNameTv);
		addCreditCardNumTextWatcher(mCardNumberEt, mCardNumberTv);
		addCreditCardNumTextWatcher(mCvvEt, mCvvTv);

		UiHelpers.addTextFormatterByHint(mCardNumberEt, getText("payment_credit_card_cc_number_format"));
		UiHelpers.addTextFormatterByHint(mCvvEt, getText("payment_credit_card_cvv_format"));

	}

	/**
	 * getCardAt returns null when there is no saved card at the chosen position, and the fields
	 * are then left empty for manual entry.
	 */
	private void useExistingCardData() {
		CreditCard mCard = CardPreferencesHelper.getCardAt(atlasMilesData.existingCardSelectionPosition);
		if (mCard != null) {
			mCardOwnerNameEt.setText(mCard.nameSurname);
			mCardNumberEt.setText(mCard.cardNumber);
			mExpireDateValueTv.setText(mCard.lastDate);
		}
	}

	/**
	 * Any edit turns the label back to gray, clearing the red that validate may have set.
	 */
	private void addEmptyCheckTextWatcher(EditText et, final TextView tv) {
		et.addTextChangedListener(new TextWatcher() {

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				setTextColor(tv, true);
			}

			@Override public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Returning false lets the default IME handling still run after focus moves to the next field.
	 */
	private void setEditorActionListener(EditText editText, final EditText etNextFocus) {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					etNextFocus.requestFocus();
				}
				return false;
			}
		});
	}

	/**
	 * One watcher class serves both the number and CVV fields, telling them apart by comparing et
	 * with the field references.
	 */
	private void addCreditCardNumTextWatcher(final EditText et, final TextView tv) {
		et.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override public void afterTextChanged(Editable s) {
				if (et == mCardNumberEt) {
					String ccNum = mCardNumberEt.getText().toString();
					// Below 7 characters the installment text is cleared. Lengths 7 to 18 do
					// nothing, and exactly 19 starts the lookup. For example, "1234 5678 9012
					// 3456" loses its spaces to become "1234567890123456", and "123456" is sent.
					if (ccNum.length() < 7) {
						mCurrentCardInstallmentSpn.setText("");
					} else if (ccNum.length() == 19) {
						setTextColor(tv, true);
						ccNum = ccNum.replace(" ", "");
						getCreditCardListData(ccNum.substring(0, 6));
					}
				} else if (et == mCvvEt) {
					// The CVV label is reset only at exactly 3 characters, the length validate
					// requires.
					if (mCvvEt.getText().toString().length() == 3) {
						setTextColor(tv, true);
					}
				}
			}
		});
	}

	/**
	 * true gives the gray color used for valid or being-edited fields, and false gives red to flag
	 * an error.
	 */
	private void setTextColor(TextView textView, boolean active) {
		if (active)
			textView.setTextColor(getActivity().getResources().getColor(R.color.gray_inactive));
		else
			textView.setTextColor(getActivity().getResources().getColor(R.color.red_vivid));
	}

	/**
	 * Every check is computed, with no early return, so each label gets recolored in one pass.
	 * Expiry counts toward the result, but its label is not recolored. Installment needs both
	 * spinner text and a non-null mSelectInstallment.
	 */
	private boolean validate() {
		boolean valid = true;
		boolean ownerName = !TextUtils.isEmpty(mCardOwnerNameEt.getText());
		setTextColor(mOwnerNameTv, ownerName);

		boolean cardNum = !TextUtils.isEmpty(mCardNumberEt.getText()) && mCardNumberEt.getText().length() == 19;
		setTextColor(mCardNumberTv, cardNum);

		boolean cvv = !TextUtils.isEmpty(mCvvEt.getText()) && mCvvEt.getText().length() == 3;
		setTextColor(mCvvTv, cvv);

		boolean expireDate = !TextUtils.isEmpty(mExpireDateValueTv.getText());

		boolean installment = !TextUtils.isEmpty(mCurrentCardInstallmentSpn.getText()) && mSelectInstallment != null;
		setTextColor(mCardInstallmentTv, installment);

		if (!ownerName || !cardNum || !cvv || !expireDate || !installment) {
			valid = false;
		}

		return valid;
	}

	private void getCreditCardListData(String ccNum) {
		// Clearing the choice here forces a fresh pick from the list that this request returns.
		mSelectInstallment = null;
		CCListRequest mCCListRequest = new CCListRequest();
		mCCListRequest.ccsixdigit = ccNum;
		addToMainQueue(ARequests.getCCListRequestReq(mCCListRequest).setBehind(true));
	}

	/**
	 * Assumes validate has passed: mSelectInstallment is dereferenced, and the expiry text is
	 * split on "/" with the first part as month and the second as year.
	 */
	private void paymentReq() {
		String[] dates = mExpireDateValueTv.getText().toString().split("/");
		CCPayRequest mCCPayRequest = new CCPayRequest();

		mCCPayRequest.referenceNumber = atlasMilesData.recalculateTotalPriceData.referenceNumber;
		// Formatting spaces and any other non-digits are stripped, so only the digits are sent.
		mCCPayRequest.number = mCardNumberEt.getText().toString().replaceAll("[^0-9]", "");
		mCCPayRequest.month = dates[0];
		mCCPayRequest.year = dates[1];
		mCCPayRequest.isAwardTicket = 2;
		mCCPayRequest.cvv = mCvvEt.getText().toString();
		mCCPayRequest.checkName = trToEnCharacterReplacement(mCardOwnerNameEt.getText().toString());
		mCCPayRequest.cardCode = mSelectInstallment.code;
		mCCPayRequest.installment = mSelectInstallment.installment;
		mCCPayRequest.joker = 0;
		mCCPayRequest.atlasmilesCardNumber = atlasMilesData.atlasMilesUserLoginData.jetmilCardNumber;
		addToMainQueue(ARequests.getCCPayReq(mCCPayRequest));
	}

	@OnClick(R.id.atlasmiles_payment_credit_card_agreement_area)
	public void onClickAgreement() {
		// With no cached text, the contract is fetched first, and the flag is set false so the
		// response reopens this agreement page. Otherwise the cached text is shown at once.
		if (TextUtils.isEmpty(atlasMilesData.agreementText)) {
			mShowPaymentRulesAfterContract = false;
			addToMainQueue(ARequests.getContractRequest());
		} else {
			FragmentController.newBuilder(AtlasFragments.PAYMENT_AGREEMENT,
					getActivityFragmentManager()).dataTransferObject(
					new PaymentAgreementFragmentData(PaymentAgreementFragmentData.PaymentAgreementPageType.SALES_AGREEMENT,
							atlasMilesData.agreementText)).build().replace();
		}
	}

	@OnClick(R.id.atlasmiles_payment_credit_card_rules_and_conditions)
	public void onClickPaymentRules() {
		// The contract fetch only gates this page. Once any text is cached, the rules page shows a
		// localized string with each "%n" turned into a newline, not the contract text.
		if (TextUtils.isEmpty(atlasMilesData.agreementText)) {
			mShowPaymentRulesAfterContract = true;
			addToMainQueue(ARequests.getContractRequest());
		} else {
			FragmentController.newBuilder(AtlasFragments.PAYMENT_AGREEMENT,
					getActivityFragmentManager()).dataTransferObject(
					new PaymentAgreementFragmentData(PaymentAgreementFragmentData.PaymentAgreementPageType.PAYMENT_RULES,
							getText("payment_rules_and_conditions").replaceAll("%n", "\n"))).build().replace();
		}
	}

	@OnClick(R.id.atlasmiles_payment_credit_card_owner_name_tv)
	public void onClickName() {
		mCardOwnerNameEt.requestFocus();
	}

	@OnClick(R.id.ctv_atlasmiles_add_creditcard_cvv_label)
	public void onClickCvv() {
		mCvvEt.requestFocus();
	}

	@OnClick(R.id.atlasmiles_payment_credit_card_card_number_tv)
	public void onClickCardNumber() {
		mCardNumberEt.requestFocus();
	}

	@OnClick(R.id.atlasmiles_payment_credit_card_continue)
	public void onClickContinue() {
		// Every field is checked and recolored before the request is built, and any failure shows
		// one toast instead.
		if (validate()) {
			paymentReq();
		} else {
			CoreToast.show(getText("alert_fill_required_areas"), MessageType.ERROR);
		}
	}

	@OnClick(R.id.ll_atlasmiles_add_creditcard_expiredate)
	public void addExpireDateOnclick(View v) {

		CustomizedDatePickerDialog mDatePickerDialog = new CustomizedDatePickerDialog(getCoreActivity(), "aa",
				new CustomizedDatePickerDialog.DateSelectedListener() {

			@Override public void onDateSelected(String selectedDate, int year, int month, int day) {
				L.d("slecteddate = " + selectedDate);
				mExpireDateValueTv.setText(selectedDate);
			}
		});
		// Dates before today are blocked and the day field is hidden. The chosen string is stored
		// unchanged, so paymentReq relies on the picker's format having a "/" between month and
		// year.
		mDatePickerDialog.setMinDateToday();
		mDatePickerDialog.hideDayField();
		mDatePickerDialog.show();
	}

	@OnClick(R.id.atlasmiles_payment_credit_card_current_card_installments_area)
	public void onCurrentCardInstallmentClicked() {
		// Forwards the tap to the spinner so it opens its own item list.
		mCurrentCardInstallmentSpn.performClick();
	}

	@Subscribe
	public void onResponse(GetContractResponse response) {
		// An empty contract leaves the flag unchanged and opens nothing. Otherwise the text is
		// cached, and calling the click handler again now takes its show-page branch.
		if (!TextUtils.isEmpty(response.contractText)) {
			atlasMilesData.agreementText = response.contractText;
			if (mShowPaymentRulesAfterContract) {
				// The flag is cleared before reopening, so a later agreement fetch is not sent to
				// the rules page.
				mShowPaymentRulesAfterContract = false;
				onClickPaymentRules();
			} else {
				onClickAgreement();
			}
		}
	}

	@Subscribe
	public void onResponse(ErrorModel errorModel) {
		CoreToast.show(errorModel.Message, MessageType.ERROR);
	}

	@Subscribe
	public void onResponse(CCListResponse response) {
		if (response != null) {
			mInstallmentList = response.creditCardDataList;
			mInstallmentNumList = new ArrayList<>();

			String cash = getText("credit_card_installment_cash");
			String suffix = getText("credit_card_installment_suffix");
			// Builds one label per option. An installment of 1 gives the name plus the cash text,
			// and for example an installment of 3 gives the name, then "3", then the suffix text.
			for (CreditCardListData data : mInstallmentList) {
				String temp = data.name;
				if (data.installment == 1) {
					temp += " " + cash;
				} else {
					temp += " " + data.installment + " " + suffix;
				}
				mInstallmentNumList.add(temp);
			}
			mCurrentCardInstallmentSpn.setSpinnerItems(mInstallmentNumList);
		}
	}

	@Subscribe
	public void onResponse(CCPayResponse response) {
		// The success page opens whenever pnrNumber is non-null, whether or not a system message
		// exists. A null PNR shows the server message if there is one, or the fixed toast
		// otherwise, and the flow stays on this page.
		if (response.paymentCompleteData != null) {
			if (response.paymentCompleteData.systemMessageData != null && response.paymentCompleteData.pnrNumber != null) {
				// The shared flag records the completed purchase for code outside this fragment.
				AConstants.buyTicketIsSuccess = true;
				FragmentController.newBuilder(AtlasFragments.ATLASMILES_PAYMENT_SUCCESS, getActivityFragmentManager())
						.dataTransferObject(new PaymentSuccessFragmentData(response, "kk"))
						.build().replace();

			} else if (response.paymentCompleteData.pnrNumber == null) {
				if (response.paymentCompleteData.systemMessageData != null) {
					showErrorDialog(response);
				} else {
					CoreToast.show("Skyline servislerinde bir hata olu\u015ftu.", MessageType.ERROR);
				}
			} else {
				AConstants.buyTicketIsSuccess = true;
				FragmentController.newBuilder(AtlasFragments.ATLASMILES_PAYMENT_SUCCESS, getActivityFragmentManager())
						.dataTransferObject(new PaymentSuccessFragmentData(response, "kk"))
						.build().replace();
			}

		} else {
			CoreToast.show("Skyline servislerinde bir hata olu\u015ftu.", MessageType.ERROR);
		}
	}

	private void showErrorDialog(CCPayResponse response) {
		CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
				.setTitle(getText("alerts_title_error"))
				.setMessage(response.paymentCompleteData.systemMessageData.message)
				.setAcceptText(getText("Keyboard_Ok_Button")).create();

		// The only button just dismisses the dialog, leaving the form as it was for another try.
		cDialog.setOnClickListener(new OnDialogClickListener() {
			@Override public void onPositiveButtonClicked(DialogInterface dialogInterface) {
				dialogInterface.dismiss();
			}
		});
		cDialog.show();
	}

	private final CoreSpinner.OnCoreSpinnerItemSelectedListener mInstallmentSelectionListener = new CoreSpinner.OnCoreSpinnerItemSelectedListener() {
		@Override public void onItemSelected(View view, int position, String item) {
			// The position matches mInstallmentList because the spinner items were built from that
			// list in the same order.
			mSelectInstallment = mInstallmentList.get(position);
		}
	};

	@Override protected void developmentEnabled() {
		// Fills the form with test values only while the global flag is set, then clears the flag
		// so autofill happens once per process.
		if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
			mCardOwnerNameEt.setText("TEST CARDHOLDER");
			mCardNumberEt.setText("5331 69");
			mCvvEt.setText("000");
			mExpireDateValueTv
					.setText(CoreDateUtils.getFormattedDateUsingDayMonthYear(20, 10, 2020));
			CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED = false;
		}
	}
}
