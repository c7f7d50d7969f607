/*
 * Connects ProfilePassengerInfoFragment to its inflated layout. bind looks up each required view
 * by resource id in the source, casts it to the field's type and stores it on the fragment. It
 * also attaches debounced click listeners that forward taps to the fragment's handler methods.
 * unbind clears the same view fields afterward, so bind must run once the layout exists and unbind
 * pairs with it.
 */
package com.obvevex.atlasjet.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

/**
 * The fields this class writes have no access modifier, so this class must stay in the fragment's
 * package to reach them. Being generic over the fragment type lets it bind the fragment or any
 * subclass.
 */
public class ProfilePassengerInfoFragment$$ViewBinder<T extends com.obvevex.atlasjet.profile.ProfilePassengerInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One View local is reused for every lookup. Each step finds the view, then casts and assigns
   * it. If the id is absent from the source, the step fails with the quoted description. Views
   * that only carry a click handler are looked up but never stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.passenger_info_registered_passenger, "field 'llRegisteredPassenger'");
    // The registered-passenger container is cast to RelativeLayout while the other areas are
    // LinearLayout. Each cast must match the layout's real view class, or binding stops with an
    // error at that step.
    target.llRegisteredPassenger = (RelativeLayout) finder.castView(view, R.id.passenger_info_registered_passenger, "field 'llRegisteredPassenger'");
    view = finder.findRequiredView(source, R.id.passenger_info_tc_no_area, "field 'llTCNo'");
    target.llTCNo = (LinearLayout) finder.castView(view, R.id.passenger_info_tc_no_area, "field 'llTCNo'");
    view = finder.findRequiredView(source, R.id.passenger_info_discount_no_area, "field 'llDiscountNo'");
    target.llDiscountNo = (LinearLayout) finder.castView(view, R.id.passenger_info_discount_no_area, "field 'llDiscountNo'");
    view = finder.findRequiredView(source, R.id.passenger_info_tc_no_tv, "field 'tvTc'");
    target.tvTc = (CoreTextView) finder.castView(view, R.id.passenger_info_tc_no_tv, "field 'tvTc'");
    // The description names both the field and the handler, so an error for a missing id reports
    // both uses of the view.
    view = finder.findRequiredView(source, R.id.passenger_info_jetmil_label_tv, "field 'tvJetmil' and method 'onClickAtlasMiles'");
    target.tvJetmil = (CoreTextView) finder.castView(view, R.id.passenger_info_jetmil_label_tv, "field 'tvJetmil'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap calls the fragment handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickAtlasMiles();
        }
      });
    // The editable jetmil value field has its own handler, separate from its label's handler. The
    // fragment makes this field non-focusable, so a click is its only way in.
    view = finder.findRequiredView(source, R.id.passenger_info_jetmil_value_et, "field 'etJetmil' and method 'atlasmilesClicked'");
    target.etJetmil = (CoreEditText) finder.castView(view, R.id.passenger_info_jetmil_value_et, "field 'etJetmil'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.atlasmilesClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.passenger_info_name_label_tv, "field 'tvName' and method 'onClickName'");
    target.tvName = (CoreTextView) finder.castView(view, R.id.passenger_info_name_label_tv, "field 'tvName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickName();
        }
      });
    view = finder.findRequiredView(source, R.id.passenger_info_name_value_et, "field 'etName'");
    target.etName = (CoreEditText) finder.castView(view, R.id.passenger_info_name_value_et, "field 'etName'");
    view = finder.findRequiredView(source, R.id.passenger_info_surname_tv, "field 'tvSurname' and method 'onClickSurname'");
    target.tvSurname = (CoreTextView) finder.castView(view, R.id.passenger_info_surname_tv, "field 'tvSurname'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickSurname();
        }
      });
    view = finder.findRequiredView(source, R.id.passenger_info_surname_value_et, "field 'etSurname'");
    target.etSurname = (CoreEditText) finder.castView(view, R.id.passenger_info_surname_value_et, "field 'etSurname'");
    view = finder.findRequiredView(source, R.id.passenger_info_gender_label_tv, "field 'tvGenderLabel'");
    target.tvGenderLabel = (CoreTextView) finder.castView(view, R.id.passenger_info_gender_label_tv, "field 'tvGenderLabel'");
    view = finder.findRequiredView(source, R.id.passenger_info_gender_woman_tv, "field 'tvGenderWoman' and method 'onClickGenderWoman'");
    target.tvGenderWoman = (CoreTextView) finder.castView(view, R.id.passenger_info_gender_woman_tv, "field 'tvGenderWoman'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickGenderWoman();
        }
      });
    view = finder.findRequiredView(source, R.id.passenger_info_gender_man_tv, "field 'tvGenderMan' and method 'onClickGenderMan'");
    target.tvGenderMan = (CoreTextView) finder.castView(view, R.id.passenger_info_gender_man_tv, "field 'tvGenderMan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickGenderMan();
        }
      });
    view = finder.findRequiredView(source, R.id.passenger_info_birthday_tv, "field 'tvBirthdayLabel'");
    target.tvBirthdayLabel = (CoreTextView) finder.castView(view, R.id.passenger_info_birthday_tv, "field 'tvBirthdayLabel'");
    view = finder.findRequiredView(source, R.id.passenger_info_birthday_value_tv, "field 'tvBirthdayValue'");
    target.tvBirthdayValue = (CoreTextView) finder.castView(view, R.id.passenger_info_birthday_value_tv, "field 'tvBirthdayValue'");
    view = finder.findRequiredView(source, R.id.passenger_info_phone_tv, "field 'tvPhone'");
    target.tvPhone = (CoreTextView) finder.castView(view, R.id.passenger_info_phone_tv, "field 'tvPhone'");
    // Country code and phone number are bound as separate fields; the fragment keeps separate text
    // watchers on each and moves focus between them.
    view = finder.findRequiredView(source, R.id.passenger_info_country_code_value_et, "field 'etPhoneCountryCode'");
    target.etPhoneCountryCode = (CoreEditText) finder.castView(view, R.id.passenger_info_country_code_value_et, "field 'etPhoneCountryCode'");
    view = finder.findRequiredView(source, R.id.passenger_info_phone_value_et, "field 'etPhoneNumber'");
    target.etPhoneNumber = (CoreEditText) finder.castView(view, R.id.passenger_info_phone_value_et, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.passenger_info_tc_no_value_et, "field 'etTc'");
    target.etTc = (CoreEditText) finder.castView(view, R.id.passenger_info_tc_no_value_et, "field 'etTc'");
    view = finder.findRequiredView(source, R.id.passenger_info_email_tv, "field 'tvEmail' and method 'onClickEmail'");
    target.tvEmail = (CoreTextView) finder.castView(view, R.id.passenger_info_email_tv, "field 'tvEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickEmail();
        }
      });
    view = finder.findRequiredView(source, R.id.passenger_info_email_value_et, "field 'etEmail'");
    target.etEmail = (CoreEditText) finder.castView(view, R.id.passenger_info_email_value_et, "field 'etEmail'");
    // The kvk rows, not the radio buttons inside them, receive the taps. The two buttons further
    // down are bound as plain fields with no handler.
    view = finder.findRequiredView(source, R.id.passenger_info_kvk_not_accept_ll, "field 'llKvkNotAccept' and method 'onKvkNotAcceptLlClicked'");
    target.llKvkNotAccept = (LinearLayout) finder.castView(view, R.id.passenger_info_kvk_not_accept_ll, "field 'llKvkNotAccept'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onKvkNotAcceptLlClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.passenger_info_kvk_accept_ll, "field 'llKvkAccept' and method 'onKvkAcceptLlClicked'");
    target.llKvkAccept = (LinearLayout) finder.castView(view, R.id.passenger_info_kvk_accept_ll, "field 'llKvkAccept'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onKvkAcceptLlClicked();
        }
      });
    // These radio buttons are only stored; their checked state is changed by the fragment's row
    // handlers.
    view = finder.findRequiredView(source, R.id.passenger_info_kvk_not_accept_cb, "field 'cbKvkNotAccept'");
    target.cbKvkNotAccept = (RadioButton) finder.castView(view, R.id.passenger_info_kvk_not_accept_cb, "field 'cbKvkNotAccept'");
    view = finder.findRequiredView(source, R.id.passenger_info_kvk_accept_cb, "field 'cbKvkAccept'");
    target.cbKvkAccept = (RadioButton) finder.castView(view, R.id.passenger_info_kvk_accept_cb, "field 'cbKvkAccept'");
    // The continue button gets a handler but is not stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.profile_passenger_info_continue, "method 'onClickContinue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickContinue();
        }
      });
    // The contact image is handler-only; its click starts the fragment's contact pick.
    view = finder.findRequiredView(source, R.id.passenger_info_name_contact_img, "method 'onClickContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickContact();
        }
      });
    // The jetmil info image is handler-only and opens an info dialog in the fragment.
    view = finder.findRequiredView(source, R.id.passenger_info_jetmil_info_img, "method 'onClickJetmilInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickJetmilInfo();
        }
      });
    // The kvk detail text is handler-only; the fragment method it calls has an empty body.
    view = finder.findRequiredView(source, R.id.passenger_info_kvk_part_3_tv, "method 'onKvkDetailClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onKvkDetailClicked();
        }
      });
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order. Handler-only views are absent
   * because no field held them. The click listeners stay attached to the views and still reference
   * the target.
   */
  @Override public void unbind(T target) {
    target.llRegisteredPassenger = null;
    target.llTCNo = null;
    target.llDiscountNo = null;
    target.tvTc = null;
    target.tvJetmil = null;
    target.etJetmil = null;
    target.tvName = null;
    target.etName = null;
    target.tvSurname = null;
    target.etSurname = null;
    target.tvGenderLabel = null;
    target.tvGenderWoman = null;
    target.tvGenderMan = null;
    target.tvBirthdayLabel = null;
    target.tvBirthdayValue = null;
    target.tvPhone = null;
    target.etPhoneCountryCode = null;
    target.etPhoneNumber = null;
    target.etTc = null;
    target.tvEmail = null;
    target.etEmail = null;
    target.llKvkNotAccept = null;
    target.llKvkAccept = null;
    target.cbKvkNotAccept = null;
    target.cbKvkAccept = null;
  }
}
