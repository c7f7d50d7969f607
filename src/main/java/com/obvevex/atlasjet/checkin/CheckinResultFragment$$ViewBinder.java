/*
 * Connects CheckinResultFragment's view fields and click handlers to its inflated layout. bind
 * looks up each required view by resource id in the source, casts it to the field's declared type
 * and stores it on the target. For the arrow, boarding-card and menu views it also installs a
 * debounced click listener that forwards to a fragment method. unbind later sets every field bind
 * filled back to null, so the fields are usable only between the two calls.
 */
package com.obvevex.atlasjet.checkin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

/**
 * T is bounded to CheckinResultFragment so bind and unbind can write its package-private view
 * fields directly, which works because the binder sits in the same package.
 */
public class CheckinResultFragment$$ViewBinder<T extends com.obvevex.atlasjet.checkin.CheckinResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines finds a view by id and then
    // casts it to the target field's type. In ButterKnife, findRequiredView fails with an error
    // naming the quoted description if the id is absent from the source. castView fails the same
    // way if the view's class doesn't match the field, so a layout change shows up at bind time
    // rather than later as a null field.
    View view;
    view = finder.findRequiredView(source, R.id.ll_checkin_from_to_where_area_sum, "field 'llCheckinFromToWhereArea'");
    target.llCheckinFromToWhereArea = finder.castView(view, R.id.ll_checkin_from_to_where_area_sum, "field 'llCheckinFromToWhereArea'");
    view = finder.findRequiredView(source, R.id.lr_checkin_from_to_where_left_general_sum, "field 'rlCheckinFromToWhereLeftGeneral'");
    target.rlCheckinFromToWhereLeftGeneral = finder.castView(view, R.id.lr_checkin_from_to_where_left_general_sum, "field 'rlCheckinFromToWhereLeftGeneral'");
    view = finder.findRequiredView(source, R.id.lr_checkin_flight_detail_left_sum, "field 'mLlLeftFrom'");
    target.mLlLeftFrom = finder.castView(view, R.id.lr_checkin_flight_detail_left_sum, "field 'mLlLeftFrom'");
    view = finder.findRequiredView(source, R.id.lr_checkin_flight_detail_right_sum, "field 'mLlRightWhere'");
    target.mLlRightWhere = finder.castView(view, R.id.lr_checkin_flight_detail_right_sum, "field 'mLlRightWhere'");
    view = finder.findRequiredView(source, R.id.lr_checkin_flight_detail_dep_arr_left_sum, "field 'mLlLeftDepDate'");
    target.mLlLeftDepDate = finder.castView(view, R.id.lr_checkin_flight_detail_dep_arr_left_sum, "field 'mLlLeftDepDate'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_result_flight_no_title, "field 'ctvCheckinResultFlightNoTitle'");
    target.ctvCheckinResultFlightNoTitle = finder.castView(view, R.id.ctv_checkin_result_flight_no_title, "field 'ctvCheckinResultFlightNoTitle'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_result_flight_no, "field 'ctvCheckinResultFlightNo'");
    target.ctvCheckinResultFlightNo = finder.castView(view, R.id.ctv_checkin_result_flight_no, "field 'ctvCheckinResultFlightNo'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_result_pnr_title, "field 'ctvCheckinResultPnrTitle'");
    target.ctvCheckinResultPnrTitle = finder.castView(view, R.id.ctv_checkin_result_pnr_title, "field 'ctvCheckinResultPnrTitle'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_result_pnr, "field 'ctvCheckinResultPnr'");
    target.ctvCheckinResultPnr = finder.castView(view, R.id.ctv_checkin_result_pnr, "field 'ctvCheckinResultPnr'");
    view = finder.findRequiredView(source, R.id.iv_checkin_result_passenger_icon_sum, "field 'ivCheckinResultPassengerIconSum'");
    target.ivCheckinResultPassengerIconSum = finder.castView(view, R.id.iv_checkin_result_passenger_icon_sum, "field 'ivCheckinResultPassengerIconSum'");
    // The description names both the field and the click method, so a missing arrow view is
    // reported against both of its users.
    view = finder.findRequiredView(source, R.id.iv_checkin_result_arrow, "field 'ivCheckinArrow' and method 'onClickPassengerInfoShowing'");
    target.ivCheckinArrow = finder.castView(view, R.id.iv_checkin_result_arrow, "field 'ivCheckinArrow'");
    // DebouncingOnClickListener drops further clicks until the main thread has processed the first
    // one, so a quick double tap calls the fragment method once. The anonymous listener reaches
    // the fragment through the captured final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickPassengerInfoShowing();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_checkin_boarding_card, "field 'btnCheckinBoardingCard' and method 'OnBoardingCardClicked'");
    target.btnCheckinBoardingCard = finder.castView(view, R.id.btn_checkin_boarding_card, "field 'btnCheckinBoardingCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Only this handler forwards the clicked view p0, because OnBoardingCardClicked takes a
        // View parameter; the other two handlers call no-argument methods.
        target.OnBoardingCardClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_checkin_menu, "field 'btnCheckinMenu' and method 'onCheckInMenuClicked'");
    target.btnCheckinMenu = finder.castView(view, R.id.btn_checkin_menu, "field 'btnCheckinMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCheckInMenuClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ctv_checkin_result_pass_type_list_sum, "field 'mCtvCheckinResultPassTypeListSum'");
    target.mCtvCheckinResultPassTypeListSum = finder.castView(view, R.id.ctv_checkin_result_pass_type_list_sum, "field 'mCtvCheckinResultPassTypeListSum'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_result_pass_type_list_sum_title, "field 'mCtvCheckinResultPassTypeListSumTitle'");
    target.mCtvCheckinResultPassTypeListSumTitle = finder.castView(view, R.id.ctv_checkin_result_pass_type_list_sum_title, "field 'mCtvCheckinResultPassTypeListSumTitle'");
    view = finder.findRequiredView(source, R.id.rl_checkin_result_pass_info_list_sum, "field 'rlCheckinResultPassInfoListSum'");
    target.rlCheckinResultPassInfoListSum = finder.castView(view, R.id.rl_checkin_result_pass_info_list_sum, "field 'rlCheckinResultPassInfoListSum'");
    view = finder.findRequiredView(source, R.id.rl_checkin_result_pass_info_list_sum_clear, "field 'rlCheckinResultPassInfoListSumClear'");
    target.rlCheckinResultPassInfoListSumClear = finder.castView(view, R.id.rl_checkin_result_pass_info_list_sum_clear, "field 'rlCheckinResultPassInfoListSumClear'");
    view = finder.findRequiredView(source, R.id.lv_checkin_result_passenger, "field 'lvCheckinPassenger'");
    target.lvCheckinPassenger = finder.castView(view, R.id.lv_checkin_result_passenger, "field 'lvCheckinPassenger'");
  }

  /**
   * Nulls the same 18 fields that bind set, so the fragment drops its references to the old view
   * hierarchy. The click listeners attached in bind stay on the views themselves and are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.llCheckinFromToWhereArea = null;
    target.rlCheckinFromToWhereLeftGeneral = null;
    target.mLlLeftFrom = null;
    target.mLlRightWhere = null;
    target.mLlLeftDepDate = null;
    target.ctvCheckinResultFlightNoTitle = null;
    target.ctvCheckinResultFlightNo = null;
    target.ctvCheckinResultPnrTitle = null;
    target.ctvCheckinResultPnr = null;
    target.ivCheckinResultPassengerIconSum = null;
    target.ivCheckinArrow = null;
    target.btnCheckinBoardingCard = null;
    target.btnCheckinMenu = null;
    target.mCtvCheckinResultPassTypeListSum = null;
    target.mCtvCheckinResultPassTypeListSumTitle = null;
    target.rlCheckinResultPassInfoListSum = null;
    target.rlCheckinResultPassInfoListSumClear = null;
    target.lvCheckinPassenger = null;
  }
}
