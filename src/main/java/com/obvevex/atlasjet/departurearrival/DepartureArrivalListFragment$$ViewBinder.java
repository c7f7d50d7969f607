/*
 * Connects DepartureArrivalListFragment's view fields to views in an inflated layout and later
 * detaches them. bind looks up each of the six view ids in source through the Finder, casts the
 * found view to the field's type and assigns it to the target. unbind sets the same six fields
 * back to null, so the fragment stops referencing the old view tree.
 */
package com.obvevex.atlasjet.departurearrival;

import android.view.View;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class DepartureArrivalListFragment$$ViewBinder<T extends DepartureArrivalListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so every listed id must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.rv_dep_arr_list, "field 'rvDepArrList'");
        target.rvDepArrList = finder.castView(view, R.id.rv_dep_arr_list, "field 'rvDepArrList'");
        view = finder.findRequiredView(source, R.id.tv_dep_arr_dep_airport_code, "field 'tvDepartureCode'");
        target.tvDepartureCode = finder.castView(view, R.id.tv_dep_arr_dep_airport_code, "field 'tvDepartureCode'");
        view = finder.findRequiredView(source, R.id.tv_dep_arr_dep_airport_name, "field 'tvDepartureName'");
        target.tvDepartureName = finder.castView(view, R.id.tv_dep_arr_dep_airport_name, "field 'tvDepartureName'");
        view = finder.findRequiredView(source, R.id.tv_dep_arr_arr_airport_code, "field 'tvArrivalCode'");
        target.tvArrivalCode = finder.castView(view, R.id.tv_dep_arr_arr_airport_code, "field 'tvArrivalCode'");
        view = finder.findRequiredView(source, R.id.tv_dep_arr_arr_airport_name, "field 'tvArrivalName'");
        target.tvArrivalName = finder.castView(view, R.id.tv_dep_arr_arr_airport_name, "field 'tvArrivalName'");
        view = finder.findRequiredView(source, R.id.iv_from_to_where_top, "field 'mPlaneImg'");
        target.mPlaneImg = finder.castView(view, R.id.iv_from_to_where_top, "field 'mPlaneImg'");
    }

    @Override
    public void unbind(T target) {
        target.rvDepArrList = null;
        target.tvDepartureCode = null;
        target.tvDepartureName = null;
        target.tvArrivalCode = null;
        target.tvArrivalName = null;
        target.mPlaneImg = null;
    }
}
