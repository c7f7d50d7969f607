/*
 * Connects the airport list fragment's fields to views in its layout. bind looks up each view by
 * id in source, casts it to the field's type and stores it on the target, and unbind clears the
 * same five fields. bind must run before the fragment uses any of these fields, because they stay
 * null until then.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class AtlasMilesAirportListFragment$$ViewBinder<T extends com.obvevex.atlasjet.atlasmiles.AtlasMilesAirportListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when source has no view with this id, and the quoted field text
        // goes into that error, so each of these ids must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.ll_atlasmiles_favorite_airport_list, "field 'mLlSearch'");
        target.mLlSearch = (LinearLayout) finder.castView(view, R.id.ll_atlasmiles_favorite_airport_list, "field 'mLlSearch'");
        view = finder.findRequiredView(source, R.id.iv_from_to_where_search_close, "field 'mIvSearchClose'");
        target.mIvSearchClose = (ImageView) finder.castView(view, R.id.iv_from_to_where_search_close, "field 'mIvSearchClose'");
        view = finder.findRequiredView(source, R.id.tv_departure_arrival_no_result, "field 'mCTvFromToWherePortListNoMessage'");
        target.mCTvFromToWherePortListNoMessage = (CoreTextView) finder.castView(view, R.id.tv_departure_arrival_no_result, "field 'mCTvFromToWherePortListNoMessage'");
        view = finder.findRequiredView(source, R.id.lv_departure_arrival_ports, "field 'mLvFromToWherePortList'");
        target.mLvFromToWherePortList = (ListView) finder.castView(view, R.id.lv_departure_arrival_ports, "field 'mLvFromToWherePortList'");
        view = finder.findRequiredView(source, R.id.edt_from_to_where_dummy, "field 'mETvDummy'");
        target.mETvDummy = (EditText) finder.castView(view, R.id.edt_from_to_where_dummy, "field 'mETvDummy'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be collected once the fragment's view is gone;
        // after this the fields are null again.
        target.mLlSearch = null;
        target.mIvSearchClose = null;
        target.mCTvFromToWherePortListNoMessage = null;
        target.mLvFromToWherePortList = null;
        target.mETvDummy = null;
    }
}
