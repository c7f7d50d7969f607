/*
 * Wires a ContactUsFragment to its views. bind finds five required views by id and stores them in
 * the fragment's text and image fields. It then gives four layout rows debounced click listeners
 * that call the fragment's Facebook, Twitter, Google and Instagram handlers. Every lookup is
 * required, so the layout must contain all nine ids. unbind clears the five fields but leaves the
 * listeners attached.
 */
package com.obvevex.atlasjet.ui.leftmenu;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreImageView;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class ContactUsFragment$$ViewBinder<T extends ContactUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contact_us_call, "field 'tvCall'");
    // castView converts the found view to the field's declared type, here CoreTextView; a view of
    // another class stops binding with the field description.
    target.tvCall = finder.castView(view, R.id.tv_contact_us_call, "field 'tvCall'");
    view = finder.findRequiredView(source, R.id.tv_contact_us_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_contact_us_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.about_us_tmob, "field 'ivTmob'");
    target.ivTmob = finder.castView(view, R.id.about_us_tmob, "field 'ivTmob'");
    view = finder.findRequiredView(source, R.id.about_us_magma, "field 'ivMagma'");
    target.ivMagma = finder.castView(view, R.id.about_us_magma, "field 'ivMagma'");
    view = finder.findRequiredView(source, R.id.contact_us_img, "field 'mBannerImage'");
    target.mBannerImage = finder.castView(view, R.id.contact_us_img, "field 'mBannerImage'");
    view = finder.findRequiredView(source, R.id.rl_facebook_layout, "method 'onClickFacebook'");
    // The social handlers take no View argument, so the listener calls them without passing v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_twitter_layout, "method 'onClickTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTwitter();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_googleplus_layout, "method 'onClickGoogle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoogle();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_instagram_layout, "method 'onClickInstagram'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInstagram();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are nulled; the row listeners keep their reference to the fragment
    // until the views themselves are released.
    target.tvCall = null;
    target.tvVersion = null;
    target.ivTmob = null;
    target.ivMagma = null;
    target.mBannerImage = null;
  }
}
