/*
 * Connects the login fragment to its layout. Each required view is looked up by resource id in the
 * source and cast into the matching field of the target. Three views get debounced click listeners
 * that forward to fragment methods. unbind clears the five view fields afterwards.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class AtlasMilesLoginFragment$$ViewBinder<T extends com.obvevex.atlasjet.atlasmiles.AtlasMilesLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the message raised when the id is not found in the source,
    // so a missing view fails here rather than later on a null field.
    view = finder.findRequiredView(source, R.id.btn_atlasmiles_login_continue, "field 'mContinue' and method 'onClickContinue'");
    target.mContinue = finder.castView(view, R.id.btn_atlasmiles_login_continue, "field 'mContinue'");
    // Debouncing keeps a quick double tap from calling onClickContinue twice in one burst, which
    // would queue two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    view = finder.findRequiredView(source, R.id.atlasmiles_login_no_label, "field 'mCtvNoLabel'");
    target.mCtvNoLabel = finder.castView(view, R.id.atlasmiles_login_no_label, "field 'mCtvNoLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_login_no_value, "field 'mEdtNoValue'");
    target.mEdtNoValue = finder.castView(view, R.id.atlasmiles_login_no_value, "field 'mEdtNoValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_login_password_label, "field 'mCtvPasswordLabel'");
    target.mCtvPasswordLabel = finder.castView(view, R.id.atlasmiles_login_password_label, "field 'mCtvPasswordLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_login_password_value, "field 'mEdtPasswordValue'");
    target.mEdtPasswordValue = finder.castView(view, R.id.atlasmiles_login_password_value, "field 'mEdtPasswordValue'");
    // The two row containers get only click listeners and no field, so tapping anywhere on a row
    // focuses its edit text.
    view = finder.findRequiredView(source, R.id.ll_atlasmiles_login_no, "method 'onClickPnr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPnr();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_atlasmiles_login_password, "method 'onClickSurname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSurname();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.mContinue = null;
    target.mCtvNoLabel = null;
    target.mEdtNoValue = null;
    target.mCtvPasswordLabel = null;
    target.mEdtPasswordValue = null;
  }
}
