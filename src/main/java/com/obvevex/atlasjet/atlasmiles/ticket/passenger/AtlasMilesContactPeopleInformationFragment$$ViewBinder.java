/*
 * Connects the contact form's layout to its fragment. bind looks up each required view in the
 * source by id, stores the cast view in the matching field of the target, and gives the three rows
 * and the continue button click listeners that forward to the target's handler methods. unbind
 * clears the same six fields. The fields therefore hold views only between a bind call and the
 * following unbind.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.passenger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class AtlasMilesContactPeopleInformationFragment$$ViewBinder<T extends AtlasMilesContactPeopleInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is not in the source, so every id
    // bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_atlasmiles_contact_people_information_name, "field 'llName' and method 'onClickName'");
    target.llName = finder.castView(view, R.id.ll_atlasmiles_contact_people_information_name, "field 'llName'");
    // The debouncing listener filters rapid repeat clicks before doClick forwards to the fragment,
    // so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_atlasmiles_contact_people_information_surname, "field 'llSurname' and method 'onClickSurname'");
    target.llSurname = finder.castView(view, R.id.ll_atlasmiles_contact_people_information_surname, "field 'llSurname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSurname();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_atlasmiles_contact_people_information_email, "field 'llEmail' and method 'onClickEmail'");
    target.llEmail = finder.castView(view, R.id.ll_atlasmiles_contact_people_information_email, "field 'llEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmail();
      }
    });
    view = finder.findRequiredView(source, R.id.et_atlasmiles_contact_people_information_phone_label, "field 'tvPhoneLabel'");
    target.tvPhoneLabel = finder.castView(view, R.id.et_atlasmiles_contact_people_information_phone_label, "field 'tvPhoneLabel'");
    view = finder.findRequiredView(source, R.id.et_atlasmiles_contact_people_information_phone_country_code, "field 'etPhoneCountryCode'");
    target.etPhoneCountryCode = finder.castView(view, R.id.et_atlasmiles_contact_people_information_phone_country_code, "field 'etPhoneCountryCode'");
    view = finder.findRequiredView(source, R.id.et_atlasmiles_contact_people_information_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_atlasmiles_contact_people_information_phone_number, "field 'etPhoneNumber'");
    // The continue button is looked up only to attach its listener; no field keeps it, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_atlasmiles_contact_people_information_continue, "method 'onClickContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llName = null;
    target.llSurname = null;
    target.llEmail = null;
    target.tvPhoneLabel = null;
    target.etPhoneCountryCode = null;
    target.etPhoneNumber = null;
  }
}
