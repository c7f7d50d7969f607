/*
 * Binds ContactPeopleInformationFragment's form containers and phone fields by resource id and
 * attaches click handlers. Taps on the name, surname and email containers call their focus
 * methods, and the continue button calls onClickContinue. bind must run before the fragment reads
 * these fields, since its setUI looks inside the containers. unbind clears the six bound fields.
 */
package com.obvevex.atlasjet.buyticket.passengers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class ContactPeopleInformationFragment$$ViewBinder<T extends ContactPeopleInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is fetched once and used both as the field and as the click source, so the error
    // description names both.
    view = finder.findRequiredView(source, R.id.ll_contact_people_information_name, "field 'llName' and method 'onClickName'");
    target.llName = finder.castView(view, R.id.ll_contact_people_information_name, "field 'llName'");
    // The debouncing listener ignores rapid repeat taps, so one tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact_people_information_surname, "field 'llSurname' and method 'onClickSurname'");
    target.llSurname = finder.castView(view, R.id.ll_contact_people_information_surname, "field 'llSurname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSurname();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact_people_information_email, "field 'llEmail' and method 'onClickEmail'");
    target.llEmail = finder.castView(view, R.id.ll_contact_people_information_email, "field 'llEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEmail();
      }
    });
    // The phone views get no click handlers here; the fragment reacts to their input through text
    // watchers instead.
    target.tvPhoneLabel = finder.castView((View) finder.findRequiredView(source, R.id.et_contact_people_information_phone_label, "field 'tvPhoneLabel'"), R.id.et_contact_people_information_phone_label, "field 'tvPhoneLabel'");
    target.etPhoneCountryCode = finder.castView((View) finder.findRequiredView(source, R.id.et_contact_people_information_phone_country_code, "field 'etPhoneCountryCode'"), R.id.et_contact_people_information_phone_country_code, "field 'etPhoneCountryCode'");
    target.etPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_contact_people_information_phone_number, "field 'etPhoneNumber'"), R.id.et_contact_people_information_phone_number, "field 'etPhoneNumber'");
    // The continue button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_contact_people_information_continue, "method 'onClickContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  /**
   * Listeners set in bind are left on the views; only the fragment's references are cleared.
   */
  @Override public void unbind(T target) {
    target.llName = null;
    target.llSurname = null;
    target.llEmail = null;
    target.tvPhoneLabel = null;
    target.etPhoneCountryCode = null;
    target.etPhoneNumber = null;
  }
}
