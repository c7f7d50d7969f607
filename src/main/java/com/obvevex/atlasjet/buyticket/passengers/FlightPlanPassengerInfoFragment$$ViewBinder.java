/*
 * Wires the views of the passenger information screen into FlightPlanPassengerInfoFragment. bind
 * looks up six views by resource ID in the given source, casts each one to its field type and
 * stores it on the target, and attaches a click handler to the continue button. unbind clears all
 * six fields again. The ID-to-field pairs match the @Bind annotations on the fragment.
 */
package com.obvevex.atlasjet.buyticket.passengers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class FlightPlanPassengerInfoFragment$$ViewBinder<T extends FlightPlanPassengerInfoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these IDs fails binding
     * with the quoted field name in the message. The string passed to castView names the field if
     * the cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.flight_plan_passenger_information_accordion_container, "field 'mPassengerInformationAccordionContainer'");
        target.mPassengerInformationAccordionContainer = finder.castView(view, R.id.flight_plan_passenger_information_accordion_container, "field 'mPassengerInformationAccordionContainer'");
        view = finder.findRequiredView(source, R.id.rv_add_passenger_pass_type_list, "field 'mAddPassengerPassTypeList'");
        target.mAddPassengerPassTypeList = finder.castView(view, R.id.rv_add_passenger_pass_type_list, "field 'mAddPassengerPassTypeList'");
        view = finder.findRequiredView(source, R.id.iv_add_passenger_pass_icon, "field 'mAddPassengerPassIcon'");
        target.mAddPassengerPassIcon = finder.castView(view, R.id.iv_add_passenger_pass_icon, "field 'mAddPassengerPassIcon'");
        view = finder.findRequiredView(source, R.id.rl_passenger_info_top_bar, "field 'mPassengerInfoAraVg'");
        target.mPassengerInfoAraVg = finder.castView(view, R.id.rl_passenger_info_top_bar, "field 'mPassengerInfoAraVg'");
        view = finder.findRequiredView(source, R.id.btn_add_passenger_continue, "field 'mContinueTv' and method 'onClickContinue'");
        target.mContinueTv = finder.castView(view, R.id.btn_add_passenger_continue, "field 'mContinueTv'");
        // Taps on the continue button go through ButterKnife's debouncing listener to
        // target.onClickContinue, so several taps delivered in the same frame run it only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickContinue();
            }
        });
        view = finder.findRequiredView(source, R.id.secondBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.secondBar, "field 'mProgressBar'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields releases the view references, and fragment code that touches them
        // after unbind gets null.
        target.mPassengerInformationAccordionContainer = null;
        target.mAddPassengerPassTypeList = null;
        target.mAddPassengerPassIcon = null;
        target.mPassengerInfoAraVg = null;
        target.mContinueTv = null;
        target.mProgressBar = null;
    }
}
