/*
 * Lets the user add a credit card or edit an existing one, then saves it through
 * CardPreferencesHelper. onDataReceived stores an optional transfer object. When that object
 * carries a selected card, onViewCreated prefills the form, onCreateTopBar shows the card name and
 * a remove action, and saving removes the old card before adding the new one. setUI sets the
 * labels, focus order and watchers that reset a label to the normal colour as soon as its text
 * starts changing. onClickContinue runs validate, which turns each invalid label red; only on
 * success does it build and store the card, show a toast, send an analytics event and go back.
 */
package com.obvevex.atlasjet.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.CreditCard;
import com.obvevex.atlasjet.data.datatransferobjects.ProfileAddEditCreditCardFragmentData;
import com.obvevex.atlasjet.firebase.FAnalytics;
import com.obvevex.atlasjet.utils.CardPreferencesHelper;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.CustomizedDatePickerDialog;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class ProfileAddEditCreditCardFragment extends BaseFragment {

   ////////////////////////////////////////////////////////////////////////////////////////////////
   //////////////////////////////////////// STATIC VALUES /////////////////////////////////////////
   ////////////////////////////////////////////////////////////////////////////////////////////////
   private static final int TOPBAR_REMOVE_CARD = 1;

   /////////////////////////////////////////////////////////////////////////////////////////////////
   ///////////////////////////////////////// STATIC METHODS ////////////////////////////////////////
   /////////////////////////////////////////////////////////////////////////////////////////////////
   public static ProfileAddEditCreditCardFragment getInstance() {
      // Each call makes a new fragment; card data for edit mode arrives later through
      // onDataReceived.
      return new ProfileAddEditCreditCardFragment();
   }

   public ProfileAddEditCreditCardFragment() {

   }

   /////////////////////////////////////////////////////////////////////////////////////////////////
   ////////////////////////////////////// INSTANCE VARIABLES ///////////////////////////////////////
   /////////////////////////////////////////////////////////////////////////////////////////////////

   ////////////////////////////////////// BUTTERKNIFE VIEWS //////////////////////////////////////
   @Bind(R.id.profile_add_edit_credit_card_owner_name)     CoreTextView mCardOwnerNameTv;
   @Bind(R.id.profile_add_edit_credit_card_owner_name_value)     CoreEditText mCardOwnerNameEt;
   @Bind(R.id.profile_add_edit_credit_card_card_name)     CoreTextView mCardNameTv;
   @Bind(R.id.profile_add_edit_credit_card_card_name_value)     CoreEditText mCardNameEt;
   @Bind(R.id.profile_add_edit_credit_card_card_number)     ViewGroup mCreditCardNumberVg;
   @Bind(R.id.profile_add_edit_credit_card_card_expire_date_value)   CoreTextView mExpireDateValueTv;
   @Bind(R.id.profile_add_edit_credit_card_card_expire_date_text)   CoreTextView mExpireDateTv;

   ////////////////////////////////////// CUSTOM VIEWS ///////////////////////////////////////////
   CoreTextView mCardNumberTv;
   /**
    * These two views have no annotation binding; setUI finds them inside mCreditCardNumberVg, so
    * both are null before onViewCreated.
    */
   CoreEditText mCardNumberEt;

   ////////////////////////////////////// DATA OBJECTS ///////////////////////////////////////////
   private ProfileAddEditCreditCardFragmentData mData;
   public String previousText;

   ////////////////////////////////////////////////////////////////////////////////////////////////
   ////////////////////////////////////// ON FRAGMENT START ///////////////////////////////////////
   ////////////////////////////////////////////////////////////////////////////////////////////////
   @Override
   public String getScreenName() {
      return getText("GAI_ProfileCardDetailScreen");
   }

   @Override protected void onDataReceived(DataTransferObject dataTransferObject,
                                           boolean fromPreviousFragment) {
      // The cast throws ClassCastException for any other DataTransferObject subtype; a null object
      // leaves mData null, and every later use checks for that.
      mData = (ProfileAddEditCreditCardFragmentData) dataTransferObject;
      super.onDataReceived(dataTransferObject, fromPreviousFragment);
   }

   @Override protected void getConfigurationsForFragment(ConfigurationsForFragment
                                                               configurationsForFragment) {
      super.getConfigurationsForFragment(configurationsForFragment);

      configurationsForFragment.layoutID = R.layout.fragment_profile_add_edit_credit_card;

      configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
      configurationsForFragment.topBarConfig.pageTitle = getText("header_profile_add_edit_credit_card");
   }

   @Override public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // setUI must run first because it finds mCardNumberEt, which useExistingCardData writes
      // into.
      setUI();
      useExistingCardData();
   }

   private void setUI() {
      mCardNumberTv = (CoreTextView) mCreditCardNumberVg.findViewById(R.id.tv_label);
      // The card number row is bound only as a ViewGroup, so its label and input are looked up
      // inside it by these IDs.
      mCardNumberEt = (CoreEditText) mCreditCardNumberVg.findViewById(R.id.et_value);

      mCardNameTv.setText(getText("add_new_credit_card_name"));
      mCardOwnerNameTv.setText(getText("add_new_credit_card_owner_name"));
      mCardNumberTv.setText(getText("add_new_credit_card_no"));
      mExpireDateTv.setText(getText("add_new_credit_card_lud"));

      mCardNumberEt.setInputType(InputType.TYPE_CLASS_NUMBER);

      // Next-focus IDs chain the keyboard's Next key from card name to owner name to card number;
      // the editor action listeners below also request that focus explicitly.
      mCardNameEt.setNextFocusDownId(mCardOwnerNameEt.getId());
      mCardOwnerNameEt.setNextFocusDownId(mCardNumberEt.getId());

      setEditorActionListener(mCardNameEt, mCardOwnerNameEt);
      setEditorActionListener(mCardOwnerNameEt, mCardNumberEt);

      // The watchers only ever reset a label to grey; the red error colour is set only in
      // validate.
      addEmptyCheckTextWatcher(mCardNameEt, mCardNameTv);

      addEmptyCheckTextWatcher(mCardOwnerNameEt, mCardOwnerNameTv);

      addCreditCardNumberAreaTextWatcher(mCardNumberEt, mCardNumberTv);
      // Number formatting follows the pattern stored in the localized text
      // payment_credit_card_cc_number_format.
      UiHelpers.addTextFormatterByHint(mCardNumberEt, getText("payment_credit_card_cc_number_format"));
   }

   private void useExistingCardData() {

      // Without a selected card the form stays empty and works as an add form.
      if (mData != null && mData.mSelectedCard != null) {
         // Setting text here fires the watchers added in setUI, which leave each label in the
         // normal colour.
         mCardNameEt.setText(mData.mSelectedCard.cardName);
         mCardOwnerNameEt.setText(mData.mSelectedCard.nameSurname);
         mCardNumberEt.setText(mData.mSelectedCard.cardNumber);
         mExpireDateValueTv.setText(mData.mSelectedCard.lastDate);
      }
   }

   /**
    * Adds a text watcher that resets the label colour when the text changes.
    *
    * @param et the edit text to watch
    * @param tv the label of the edit text
    */
   private void addEmptyCheckTextWatcher(final EditText et, final TextView tv) {
      et.addTextChangedListener(new TextWatcher() {
         @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                 int after) {
            // Resetting the colour in beforeTextChanged clears a red label as soon as the user
            // starts editing, until the next validate call colours it again.
            setTextColor(tv, true);
         }

         @Override public void afterTextChanged(Editable s) {

         }

      });
   }

   /**
    * Adds the credit card number area text watcher.
    *
    * @param et the card number edit text
    * @param tv the card number label
    */
   private void addCreditCardNumberAreaTextWatcher(final EditText et, final TextView tv) {
      // This is captured inside setUI, before useExistingCardData runs, so a prefilled number is
      // not in it.
      previousText = et.getText().toString();

      et.addTextChangedListener(new TextWatcher() {
         @Override public void onTextChanged(CharSequence s, int start, int before, int count) {


         }

         @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                 int after) {
            // Same reset as the other fields; the other two callbacks do nothing.
            setTextColor(tv, true);
         }

         @Override public void afterTextChanged(Editable s) {

         }
      });
   }

   /**
    * Sets the editor action listener.
    *
    * @param et the edit text
    * @param etNextFocus the edit text to focus on the "next" action
    */
   private void setEditorActionListener(CoreEditText et, final CoreEditText etNextFocus) {
      et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

         @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Only the Next action moves focus; returning false leaves the action unconsumed, so
            // its default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
               etNextFocus.requestFocus();
            }
            return false;
         }
      });
   }

   /**
    * Sets the text color.
    *
    * @param tv the label to colour
    * @param isClear true for the normal colour, false for the error colour
    */
   private void setTextColor(TextView tv, boolean isClear) {

      if (isClear) {
         // getActivity() is dereferenced, so this must only be called while the fragment is
         // attached to an activity.
         tv.setTextColor(getActivity().getResources().getColor(R.color.gray_inactive));
      } else {
         tv.setTextColor(getActivity().getResources().getColor(R.color.red_vivid));
      }
   }

   @OnClick(R.id.profile_add_edit_credit_card_card_expire_date)
   public void addExpireDateOnclick(View view) {

      // The listener writes the chosen date string straight into the expiry label, and validate
      // later checks only that this label is not empty.
      CustomizedDatePickerDialog customizedDatePickerDialog = new CustomizedDatePickerDialog(getCoreActivity(), "aa", new CustomizedDatePickerDialog.DateSelectedListener() {
         @Override public void onDateSelected(String slecteddate, int day, int month, int year) {
            L.d("slecteddate = " + slecteddate);
            mExpireDateValueTv.setText(slecteddate);
         }
      });

      // The picker is configured before show so these settings apply when it opens.
      customizedDatePickerDialog.setMinDateToday();
      customizedDatePickerDialog.hideDayField();

      customizedDatePickerDialog.show();
   }

   /**
    * This handler and the two below it are also wired in the view binder, and each moves focus to
    * the input in the tapped row.
    */
   @OnClick(R.id.profile_add_edit_credit_card_card_name)
   public void onClickCardName() {
      mCardNameEt.requestFocus();
   }

   @OnClick(R.id.profile_add_edit_credit_card_owner_name)
   public void onClickOwnerName() {
      mCardOwnerNameEt.requestFocus();
   }

   @OnClick(R.id.profile_add_edit_credit_card_card_number)
   public void onClickCardNumber() {
      mCardNumberEt.requestFocus();
   }

   @OnClick(R.id.profile_add_edit_credit_card_continue_btn)
   public void onClickContinue() {
      // validate recolours every label before returning, so one failed attempt marks all missing
      // fields at once.
      if (validate()) {
         CreditCard newCard = new CreditCard();
         newCard.cardName = mCardNameEt.getText().toString();
         newCard.nameSurname = mCardOwnerNameEt.getText().toString();
         newCard.cardNumber = mCardNumberEt.getText().toString();
         // The number is split on single spaces and parts 0 and 3 are used: "1234 5678 9012 3456"
         // gives the display value "1234 **** **** 3456".
         String[] splitedCardNumberArray = newCard.cardNumber.split(" ");
         newCard.cardNumberDisplay = splitedCardNumberArray[0] + " **** **** " + splitedCardNumberArray[3];
         newCard.lastDate = mExpireDateValueTv.getText().toString();

         // In edit mode the old card is removed before the new one is added, so an edit is a
         // remove followed by an add rather than an update in place.
         if (mData != null && mData.mSelectedCard != null) {
            CardPreferencesHelper.remove(mData.mSelectedCard);
         }

         CardPreferencesHelper.addCard(newCard);
         CoreToast.show(getText("alerts_profile_add_edit_credit_card_success"), MessageType.SUCCESS);
         // The analytics event is sent with the cardholder name taken from the form.
         FAnalytics.getInstance(getContext()).sendCardRegisteredEvent(newCard.nameSurname);
         goBackToPreviousPage();
      } else {
         CoreToast.show(getText("alerts_profile_add_credit_card_missing_field"), MessageType.ERROR);
      }
   }

   private boolean validate() {

      // Every label is coloured before the result is computed, using the same conditions as the
      // return below, so all failing fields turn red and not just the first.
      setTextColor(mCardNameTv, !TextUtils.isEmpty(mCardNameEt.getText()));
      setTextColor(mCardOwnerNameTv, !TextUtils.isEmpty(mCardOwnerNameEt.getText()));
      // A length of 19 matches 16 digits in four groups with three spaces, the shape the split in
      // onClickContinue depends on.
      setTextColor(mCardNumberTv, !TextUtils.isEmpty(mCardNumberEt.getText()) && mCardNumberEt.getText().length() == 19);
      setTextColor(mExpireDateTv, !TextUtils.isEmpty(mExpireDateValueTv.getText()));

      // This expression and the colouring above must stay in step, or a field could fail
      // validation without its label turning red.
      return !TextUtils.isEmpty(mCardNameEt.getText()) &&
              !TextUtils.isEmpty(mCardOwnerNameEt.getText()) &&
              !TextUtils.isEmpty(mCardNumberEt.getText()) && mCardNumberEt.getText().length() == 19 &&
              !TextUtils.isEmpty(mExpireDateValueTv.getText());
   }

   @Override protected void onTopBarContentClicked(View view, int contentID) {
      switch (contentID) {
         // mData and the selected card are checked again here, even though onCreateTopBar only
         // adds this item when a selected card exists.
         case TOPBAR_REMOVE_CARD:
            if (mData != null) {
               if (mData.mSelectedCard != null) {
                  CardPreferencesHelper.remove(mData.mSelectedCard);
               }
            }
            goBackToPreviousPage();
            break;
      }
   }

   @Override protected void onCreateTopBar(TopBar topBar) {
      // The card name header and the remove action are added only in edit mode; in add mode the
      // top bar is left as configured.
      if (mData != null) {
         if (mData.mSelectedCard != null) {
            topBar.setPageHeader(mData.mSelectedCard.cardName);

            TopBarDefaultContent topBarDefaultContent = topBar.generateRightContent(TOPBAR_REMOVE_CARD);
            topBarDefaultContent.contentText = getText("remove");
            topBar.setRightContent(topBarDefaultContent);
         }
      }
   }
}
