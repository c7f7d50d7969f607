/*
 * Connects the membership info fragment's fields to the views of its inflated layout and wires the
 * two gender views to their click handlers. bind looks up each view by resource id in the source,
 * casts it to the field's declared type and assigns it, so the layout must contain every id listed
 * here. unbind reverses only the field assignments. The fragment can read these fields only
 * between bind and unbind.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class AtlasMilesMembershipInfoFragment$$ViewBinder<T extends AtlasMilesMembershipInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines fetches a view and then stores the
    // cast result in the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.atlasmiles_country_name_tv, "field 'mCtvCountryNameLabel'");
    target.mCtvCountryNameLabel = finder.castView(view, R.id.atlasmiles_country_name_tv, "field 'mCtvCountryNameLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_country_name_value_et, "field 'mEdtCountryNameValue'");
    target.mEdtCountryNameValue = finder.castView(view, R.id.atlasmiles_country_name_value_et, "field 'mEdtCountryNameValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_tc_no_label_tv, "field 'mCtvTcNoLabel'");
    target.mCtvTcNoLabel = finder.castView(view, R.id.atlasmiles_tc_no_label_tv, "field 'mCtvTcNoLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_tc_no_value_et, "field 'mEdtTcNoValue'");
    target.mEdtTcNoValue = finder.castView(view, R.id.atlasmiles_tc_no_value_et, "field 'mEdtTcNoValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_name_label_tv, "field 'mCtvNameLabel'");
    target.mCtvNameLabel = finder.castView(view, R.id.atlasmiles_name_label_tv, "field 'mCtvNameLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_name_value_et, "field 'mEdtNameValue'");
    target.mEdtNameValue = finder.castView(view, R.id.atlasmiles_name_value_et, "field 'mEdtNameValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_surname_tv, "field 'mCtvSurnameLabel'");
    target.mCtvSurnameLabel = finder.castView(view, R.id.atlasmiles_surname_tv, "field 'mCtvSurnameLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_surname_value_et, "field 'mEdtSurnameValue'");
    target.mEdtSurnameValue = finder.castView(view, R.id.atlasmiles_surname_value_et, "field 'mEdtSurnameValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_birthday_tv, "field 'mCtvBirthdayLabel'");
    target.mCtvBirthdayLabel = finder.castView(view, R.id.atlasmiles_birthday_tv, "field 'mCtvBirthdayLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_birthday_value_tv, "field 'mEdtBirthdayValue'");
    target.mEdtBirthdayValue = finder.castView(view, R.id.atlasmiles_birthday_value_tv, "field 'mEdtBirthdayValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_gender_label_tv, "field 'mCtvGenderLabel'");
    target.mCtvGenderLabel = finder.castView(view, R.id.atlasmiles_gender_label_tv, "field 'mCtvGenderLabel'");
    // This description names both the field and the handler because the same view feeds the
    // mCtvWomanTv field and the click listener added just below.
    view = finder.findRequiredView(source, R.id.atlasmiles_gender_woman_tv, "field 'mCtvWomanTv' and method 'onClickWomanTv'");
    target.mCtvWomanTv = finder.castView(view, R.id.atlasmiles_gender_woman_tv, "field 'mCtvWomanTv'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a rapid double tap calls onClickWomanTv once. target is final so the anonymous
    // listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWomanTv();
      }
    });
    view = finder.findRequiredView(source, R.id.atlasmiles_gender_man_tv, "field 'mCtvManTv' and method 'onClickManTv'");
    target.mCtvManTv = finder.castView(view, R.id.atlasmiles_gender_man_tv, "field 'mCtvManTv'");
    // Same wiring as the woman view, routed to onClickManTv.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManTv();
      }
    });
    view = finder.findRequiredView(source, R.id.atlasmiles_email_tv, "field 'mCtvEmailLabel'");
    target.mCtvEmailLabel = finder.castView(view, R.id.atlasmiles_email_tv, "field 'mCtvEmailLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_email_value_et, "field 'mEdtEmailValue'");
    target.mEdtEmailValue = finder.castView(view, R.id.atlasmiles_email_value_et, "field 'mEdtEmailValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_city_tv, "field 'mCtvCityLabel'");
    target.mCtvCityLabel = finder.castView(view, R.id.atlasmiles_city_tv, "field 'mCtvCityLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_city_value_et, "field 'mEdtCityValue'");
    target.mEdtCityValue = finder.castView(view, R.id.atlasmiles_city_value_et, "field 'mEdtCityValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_district_tv, "field 'mCtvDistrictLabel'");
    target.mCtvDistrictLabel = finder.castView(view, R.id.atlasmiles_district_tv, "field 'mCtvDistrictLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_district_value_et, "field 'mEdtDistrictValue'");
    target.mEdtDistrictValue = finder.castView(view, R.id.atlasmiles_district_value_et, "field 'mEdtDistrictValue'");
  }

  @Override
  public void unbind(T target) {
    target.mCtvCountryNameLabel = null;
    target.mEdtCountryNameValue = null;
    target.mCtvTcNoLabel = null;
    target.mEdtTcNoValue = null;
    target.mCtvNameLabel = null;
    target.mEdtNameValue = null;
    target.mCtvSurnameLabel = null;
    target.mEdtSurnameValue = null;
    target.mCtvBirthdayLabel = null;
    target.mEdtBirthdayValue = null;
    target.mCtvGenderLabel = null;
    target.mCtvWomanTv = null;
    target.mCtvManTv = null;
    target.mCtvEmailLabel = null;
    target.mEdtEmailValue = null;
    target.mCtvCityLabel = null;
    target.mEdtCityValue = null;
    target.mCtvDistrictLabel = null;
    target.mEdtDistrictValue = null;
  }
}
