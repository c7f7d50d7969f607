/*
 * Binds the passenger information fragment's views for ButterKnife. bind looks up six required
 * views by resource id and casts each one into the matching field of the target. It also attaches
 * a debounced click listener to the continue button that calls onClickContinue. unbind clears the
 * same six fields, so the fragment holds no views after its layout goes away.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.passenger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class AtlasMilesPassengerInfoFragment$$ViewBinder<T extends AtlasMilesPassengerInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, so
        // every one of these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.flight_plan_atlasmiles_passenger_information_accordion_container, "field 'mPassengerInformationAccordionContainer'");
        target.mPassengerInformationAccordionContainer = finder.castView(view, R.id.flight_plan_atlasmiles_passenger_information_accordion_container, "field 'mPassengerInformationAccordionContainer'");
        view = finder.findRequiredView(source, R.id.rv_atlasmiles_add_passenger_pass_type_list, "field 'mAddPassengerPassTypeList'");
        target.mAddPassengerPassTypeList = finder.castView(view, R.id.rv_atlasmiles_add_passenger_pass_type_list, "field 'mAddPassengerPassTypeList'");
        view = finder.findRequiredView(source, R.id.iv_atlasmiles_add_passenger_pass_icon, "field 'mAddPassengerPassIcon'");
        target.mAddPassengerPassIcon = finder.castView(view, R.id.iv_atlasmiles_add_passenger_pass_icon, "field 'mAddPassengerPassIcon'");
        view = finder.findRequiredView(source, R.id.rl_atlasmiles_passenger_info_top_bar, "field 'mPassengerInfoAraVg'");
        target.mPassengerInfoAraVg = finder.castView(view, R.id.rl_atlasmiles_passenger_info_top_bar, "field 'mPassengerInfoAraVg'");
        // The description names both the field and the click method because this one view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.btn_atlasmiles_add_passenger_continue, "field 'mContinueTv' and method 'onClickContinue'");
        target.mContinueTv = finder.castView(view, R.id.btn_atlasmiles_add_passenger_continue, "field 'mContinueTv'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run onClickContinue twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClickContinue();
            }
        });
        view = finder.findRequiredView(source, R.id.atlasmiles_secondBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.atlasmiles_secondBar, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener stays attached to the view itself.
        target.mPassengerInformationAccordionContainer = null;
        target.mAddPassengerPassTypeList = null;
        target.mAddPassengerPassIcon = null;
        target.mPassengerInfoAraVg = null;
        target.mContinueTv = null;
        target.mProgressBar = null;
    }
}
