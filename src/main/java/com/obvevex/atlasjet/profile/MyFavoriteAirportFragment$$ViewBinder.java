/*
 * Connects MyFavoriteAirportFragment's view fields to the views in its layout. bind looks up five
 * required views by resource ID through the ButterKnife Finder and casts each one into the
 * matching field. unbind sets the same five fields back to null. The description string passed
 * with each lookup names the field, so a failed lookup or cast reports which field it was for.
 */
package com.obvevex.atlasjet.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class MyFavoriteAirportFragment$$ViewBinder<T extends MyFavoriteAirportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mLlSearch is bound to the list container ID, and setUI later finds the search box inside
    // this container rather than through a binding here.
    view = finder.findRequiredView(source, R.id.ll_favorite_airport_list, "field 'mLlSearch'");
    target.mLlSearch = finder.castView(view, R.id.ll_favorite_airport_list, "field 'mLlSearch'");
    view = finder.findRequiredView(source, R.id.iv_from_to_where_search_close, "field 'mIvSearchClose'");
    target.mIvSearchClose = finder.castView(view, R.id.iv_from_to_where_search_close, "field 'mIvSearchClose'");
    view = finder.findRequiredView(source, R.id.tv_departure_arrival_no_result, "field 'mCTvFromToWherePortListNoMessage'");
    target.mCTvFromToWherePortListNoMessage = finder.castView(view, R.id.tv_departure_arrival_no_result, "field 'mCTvFromToWherePortListNoMessage'");
    view = finder.findRequiredView(source, R.id.lv_departure_arrival_ports, "field 'mLvFromToWherePortList'");
    target.mLvFromToWherePortList = finder.castView(view, R.id.lv_departure_arrival_ports, "field 'mLvFromToWherePortList'");
    // This is the view that hideKeyboardAfter moves focus to after the keyboard is hidden.
    view = finder.findRequiredView(source, R.id.edt_from_to_where_dummy, "field 'mETvDummy'");
    target.mETvDummy = finder.castView(view, R.id.edt_from_to_where_dummy, "field 'mETvDummy'");
  }

  @Override
  public void unbind(T target) {
    // After these fields are cleared, the fragment must not touch them until bind runs again.
    target.mLlSearch = null;
    target.mIvSearchClose = null;
    target.mCTvFromToWherePortListNoMessage = null;
    target.mLvFromToWherePortList = null;
    target.mETvDummy = null;
  }
}
