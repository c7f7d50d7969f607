/*
 * Wires CheckInLoginFragment to its layout. bind looks up six required views by id and casts each
 * one into the matching package-visible field of the target. It also attaches click listeners that
 * forward to four of the fragment's handler methods. unbind undoes only the field half by nulling
 * those six fields, so the fields are usable only between bind and unbind.
 */
package com.obvevex.atlasjet.checkin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class CheckInLoginFragment$$ViewBinder<T extends CheckInLoginFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted description when the id is absent
        // from source, so a layout missing any of these ids breaks binding instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.et_checkin_login_surname, "field 'mEdtSurnameValue'");
        target.mEdtSurnameValue = finder.castView(view, R.id.et_checkin_login_surname, "field 'mEdtSurnameValue'");
        view = finder.findRequiredView(source, R.id.tv_checkin_login_surname, "field 'mCtvSurnameLabel'");
        target.mCtvSurnameLabel = finder.castView(view, R.id.tv_checkin_login_surname, "field 'mCtvSurnameLabel'");
        view = finder.findRequiredView(source, R.id.btn_checkin_login_continue, "field 'mContinue' and method 'onClickContinue'");
        target.mContinue = finder.castView(view, R.id.btn_checkin_login_continue, "field 'mContinue'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched, so a quick double tap on Continue calls onClickContinue once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClickContinue();
            }
        });
        view = finder.findRequiredView(source, R.id.ctv_checkin_info, "field 'tvCheckinInfo'");
        target.tvCheckinInfo = finder.castView(view, R.id.ctv_checkin_info, "field 'tvCheckinInfo'");
        view = finder.findRequiredView(source, R.id.tv_label, "field 'mCtvPnrLabel' and method 'onClickPnrLabel'");
        target.mCtvPnrLabel = finder.castView(view, R.id.tv_label, "field 'mCtvPnrLabel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClickPnrLabel();
            }
        });
        view = finder.findRequiredView(source, R.id.et_value, "field 'mEdtPnrValue' and method 'onClickPnrEt'");
        target.mEdtPnrValue = finder.castView(view, R.id.et_value, "field 'mEdtPnrValue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClickPnrEt();
            }
        });
        // This row is bound for its click only; no field receives it, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.ll_checkin_login_username, "method 'onClickSurname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClickSurname();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the six fields set in bind; the click listeners attached there are not
        // touched here.
        target.mEdtSurnameValue = null;
        target.mCtvSurnameLabel = null;
        target.mContinue = null;
        target.tvCheckinInfo = null;
        target.mCtvPnrLabel = null;
        target.mEdtPnrValue = null;
    }
}
