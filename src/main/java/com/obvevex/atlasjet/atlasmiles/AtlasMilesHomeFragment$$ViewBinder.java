/*
 * Connects AtlasMilesHomeFragment to its layout. bind finds the card icon, passenger name and
 * score views by id, casts them and stores them on the target. It also wires four tappable areas
 * to the fragment's handlers through debouncing click listeners. unbind clears only the three
 * stored view fields. A missing id or a view of the wrong type makes bind fail with an error
 * naming the field or method.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

@SuppressWarnings({ "InnerClassFieldHidesOuterClassField", "UnusedAssignment" })
public class AtlasMilesHomeFragment$$ViewBinder<T extends com.obvevex.atlasjet.atlasmiles.AtlasMilesHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.atlasmiles_home_card_icon, "field 'mIvCardIcon'");
    target.mIvCardIcon = (ImageView) finder.castView(view, R.id.atlasmiles_home_card_icon, "field 'mIvCardIcon'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_passenger_name, "field 'mCtvAtlasMilesPassengerName'");
    target.mCtvAtlasMilesPassengerName = (CoreTextView) finder.castView(view, R.id.ctv_atlasmiles_passenger_name, "field 'mCtvAtlasMilesPassengerName'");
    view = finder.findRequiredView(source, R.id.ctv_miles_score_value, "field 'mCtvAtlasMilesScorePoint'");
    target.mCtvAtlasMilesScorePoint = (CoreTextView) finder.castView(view, R.id.ctv_miles_score_value, "field 'mCtvAtlasMilesScorePoint'");
    view = finder.findRequiredView(source, R.id.atlasmiles_buyticket, "method 'onAtlasMilesBuyTicket'");
    // Each listener ignores the clicked view and calls a handler that takes no arguments. The
    // debouncing listener drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAtlasMilesBuyTicket();
      }
    });
    view = finder.findRequiredView(source, R.id.atlasmiles_membership_information, "method 'onAtlasMilesMembershipInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAtlasMilesMembershipInformation();
      }
    });
    // The demand-miles area is wired to onAtlasMilesExtracts, which is the handler that opens the
    // demand-miles screen.
    view = finder.findRequiredView(source, R.id.atlasmiles_demand_miles, "method 'onAtlasMilesExtracts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAtlasMilesExtracts();
      }
    });
    view = finder.findRequiredView(source, R.id.atlasmiles_card_type, "method 'onAtlasMilesCardType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAtlasMilesCardType();
      }
    });
  }

  // Only the three field-backed views are cleared; the four click-only areas have no field to
  // reset.
  @Override public void unbind(T target) {
    target.mIvCardIcon = null;
    target.mCtvAtlasMilesPassengerName = null;
    target.mCtvAtlasMilesScorePoint = null;
  }
}
