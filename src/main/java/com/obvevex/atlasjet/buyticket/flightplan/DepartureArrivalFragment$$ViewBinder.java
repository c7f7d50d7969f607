/*
 * Connects DepartureArrivalFragment's annotated fields and handlers to the views of an inflated
 * layout. bind looks up each id in source, casts it into the matching fragment field, and attaches
 * listeners that forward clicks to the fragment's handler methods. unbind later clears those
 * fields. It assumes the layout holds every referenced id.
 */
package com.obvevex.atlasjet.buyticket.flightplan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

/**
 * The type parameter lets the same binder fill any subclass of DepartureArrivalFragment, since
 * only fields and methods declared there are touched.
 */
public class DepartureArrivalFragment$$ViewBinder<T extends DepartureArrivalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each step pairs a findRequiredView with either a
        // castView into a field or a listener registration.
        View view;
        // findRequiredView fails with an exception naming the quoted field if the id is absent.
        // The quoted text only labels that error and has no effect on binding.
        view = finder.findRequiredView(source, R.id.departure_selected_view, "field 'departureViewAfterSelected'");
        target.departureViewAfterSelected = finder.castView(view, R.id.departure_selected_view, "field 'departureViewAfterSelected'");
        view = finder.findRequiredView(source, R.id.arrival_selected_view, "field 'arrivalViewAfterSelected'");
        target.arrivalViewAfterSelected = finder.castView(view, R.id.arrival_selected_view, "field 'arrivalViewAfterSelected'");
        view = finder.findRequiredView(source, R.id.iv_from_to_where_top, "field 'mOriginDestinationPlaneImg'");
        target.mOriginDestinationPlaneImg = finder.castView(view, R.id.iv_from_to_where_top, "field 'mOriginDestinationPlaneImg'");
        // This view is both stored in a field and wired to a click handler, so one lookup serves
        // both. The description names both so a missing id reports either use.
        view = finder.findRequiredView(source, R.id.lr_from_to_where_right_general, "field 'mLlRightGen' and method 'onArrivalClick'");
        target.mLlRightGen = finder.castView(view, R.id.lr_from_to_where_right_general, "field 'mLlRightGen'");
        // The debouncing listener drops a second click arriving before the first is handled, so a
        // double tap calls onArrivalClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clickedView
                    ) {
                        target.onArrivalClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_from_to_where_last_search, "field 'mLastSearchArea'");
        target.mLastSearchArea = finder.castView(view, R.id.ll_from_to_where_last_search, "field 'mLastSearchArea'");
        view = finder.findRequiredView(source, R.id.lr_item_from_to_where_last_src_two, "field 'mLrplLastSearchSecond' and method 'onLastSearchedSecondItemSelected'");
        target.mLrplLastSearchSecond = finder.castView(view, R.id.lr_item_from_to_where_last_src_two, "field 'mLrplLastSearchSecond'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clickedView
                    ) {
                        target.onLastSearchedSecondItemSelected(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_from_to_where_search, "field 'mLlSearch'");
        target.mLlSearch = finder.castView(view, R.id.ll_from_to_where_search, "field 'mLlSearch'");
        view = finder.findRequiredView(source, R.id.ll_from_to_where_area, "field 'mLl_from_to_where_area'");
        target.mLl_from_to_where_area = finder.castView(view, R.id.ll_from_to_where_area, "field 'mLl_from_to_where_area'");
        view = finder.findRequiredView(source, R.id.ctv_from_to_where_info_title, "field 'mCTvInfoTitle'");
        target.mCTvInfoTitle = finder.castView(view, R.id.ctv_from_to_where_info_title, "field 'mCTvInfoTitle'");
        // The port list gets an item-click listener instead of a plain click listener, so the cast
        // to AdapterView below relies on this id being a list-type view.
        view = finder.findRequiredView(source, R.id.lv_departure_arrival_ports, "field 'mLvFromToWherePortList' and method 'portListItemSelect'");
        target.mLvFromToWherePortList = finder.castView(view, R.id.lv_departure_arrival_ports, "field 'mLvFromToWherePortList'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View itemView,
                            int position,
                            long id
                    ) {
                        // Only the row position reaches the fragment. The parent, row view and id
                        // are dropped, so the handler must read the row from its own adapter.
                        target.portListItemSelect(position);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_departure_arrival_no_result, "field 'mCTvFromToWherePortListNoMessage'");
        target.mCTvFromToWherePortListNoMessage = finder.castView(view, R.id.tv_departure_arrival_no_result, "field 'mCTvFromToWherePortListNoMessage'");
        view = finder.findRequiredView(source, R.id.departure_label, "field 'mCTvFromDefaultLeft'");
        target.mCTvFromDefaultLeft = finder.castView(view, R.id.departure_label, "field 'mCTvFromDefaultLeft'");
        view = finder.findRequiredView(source, R.id.arrival_label, "field 'mCTvWhereDefaultRight'");
        target.mCTvWhereDefaultRight = finder.castView(view, R.id.arrival_label, "field 'mCTvWhereDefaultRight'");
        view = finder.findRequiredView(source, R.id.edt_from_to_where_dummy, "field 'mETvDummy'");
        target.mETvDummy = finder.castView(view, R.id.edt_from_to_where_dummy, "field 'mETvDummy'");
        view = finder.findRequiredView(source, R.id.tv_last_search, "field 'mTvLastSearch'");
        target.mTvLastSearch = finder.castView(view, R.id.tv_last_search, "field 'mTvLastSearch'");
        view = finder.findRequiredView(source, R.id.lr_item_from_to_where_last_src_one, "field 'mRlItemFromToWhereLastSrcOne' and method 'onLastSearchedFirstItemSelected'");
        target.mRlItemFromToWhereLastSrcOne = finder.castView(view, R.id.lr_item_from_to_where_last_src_one, "field 'mRlItemFromToWhereLastSrcOne'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clickedView
                    ) {
                        target.onLastSearchedFirstItemSelected(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.ctv_item_from_to_where_last_src_first_fly_dep, "field 'mTvFirstLastSrcFrom'");
        target.mTvFirstLastSrcFrom = finder.castView(view, R.id.ctv_item_from_to_where_last_src_first_fly_dep, "field 'mTvFirstLastSrcFrom'");
        view = finder.findRequiredView(source, R.id.ctv_item_from_to_where_last_src_first_fly_arr, "field 'mTvFirstLastSrcWhere'");
        target.mTvFirstLastSrcWhere = finder.castView(view, R.id.ctv_item_from_to_where_last_src_first_fly_arr, "field 'mTvFirstLastSrcWhere'");
        view = finder.findRequiredView(source, R.id.ctv_item_from_to_where_last_src_second_fly_dep, "field 'mTvSecLastSrcFrom'");
        target.mTvSecLastSrcFrom = finder.castView(view, R.id.ctv_item_from_to_where_last_src_second_fly_dep, "field 'mTvSecLastSrcFrom'");
        view = finder.findRequiredView(source, R.id.ctv_item_from_to_where_last_src_second_fly_arr, "field 'mTvSecLastSrcWhere'");
        target.mTvSecLastSrcWhere = finder.castView(view, R.id.ctv_item_from_to_where_last_src_second_fly_arr, "field 'mTvSecLastSrcWhere'");
        view = finder.findRequiredView(source, R.id.iv_from_to_where_search_close, "field 'mIvSearchClose'");
        target.mIvSearchClose = finder.castView(view, R.id.iv_from_to_where_search_close, "field 'mIvSearchClose'");
        // The left general area is looked up only to attach onDepartureClick. No field receives
        // it, so unbind has nothing of its own to clear for it.
        view = finder.findRequiredView(source, R.id.lr_from_to_where_left_general, "method 'onDepartureClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clickedView
                    ) {
                        target.onDepartureClick(clickedView);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.departureViewAfterSelected = null;
        target.arrivalViewAfterSelected = null;
        target.mOriginDestinationPlaneImg = null;
        target.mLlRightGen = null;
        target.mLastSearchArea = null;
        target.mLrplLastSearchSecond = null;
        target.mLlSearch = null;
        target.mLl_from_to_where_area = null;
        target.mCTvInfoTitle = null;
        target.mLvFromToWherePortList = null;
        target.mCTvFromToWherePortListNoMessage = null;
        target.mCTvFromDefaultLeft = null;
        target.mCTvWhereDefaultRight = null;
        target.mETvDummy = null;
        target.mTvLastSearch = null;
        target.mRlItemFromToWhereLastSrcOne = null;
        target.mTvFirstLastSrcFrom = null;
        target.mTvFirstLastSrcWhere = null;
        target.mTvSecLastSrcFrom = null;
        target.mTvSecLastSrcWhere = null;
        target.mIvSearchClose = null;
    }
}
