/*
 * Binds MainFragment's annotated fields and click handlers to the views of its inflated layout.
 * bind finds each required view in source by resource id and casts it when the field type is
 * narrower than View. It assigns the view straight into the target's fields and attaches click
 * listeners that forward to five handler methods on the target. unbind clears the same eighteen
 * fields so the fragment stops referencing views after its layout is gone.
 */
package com.obvevex.atlasjet.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

/**
 * Generic over T so the same binder serves MainFragment and its subclasses; it writes fields
 * directly, so those fields must not be private in MainFragment.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners capture it and call its handler methods
   * later, long after bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted description if the id is absent
    // from source, so every field listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.vp_main_slide, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_main_slide, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.vpi_main_slide, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.vpi_main_slide, "field 'mPageIndicator'");
    view = finder.findRequiredView(source, R.id.main_lame_side_menu, "field 'mCoreLameMenu'");
    target.mCoreLameMenu = finder.castView(view, R.id.main_lame_side_menu, "field 'mCoreLameMenu'");
    view = finder.findRequiredView(source, R.id.main_buy_circle_0, "field 'mBuyCircle0'");
    target.mBuyCircle0 = finder.castView(view, R.id.main_buy_circle_0, "field 'mBuyCircle0'");
    view = finder.findRequiredView(source, R.id.main_buy_circle_1, "field 'mBuyCircle1'");
    target.mBuyCircle1 = finder.castView(view, R.id.main_buy_circle_1, "field 'mBuyCircle1'");
    view = finder.findRequiredView(source, R.id.ctv_fr_main_buy_ticket_open, "field 'mTicketOpenTv'");
    target.mTicketOpenTv = finder.castView(view, R.id.ctv_fr_main_buy_ticket_open, "field 'mTicketOpenTv'");
    view = finder.findRequiredView(source, R.id.main_buy_line1, "field 'mMainByLine1'");
    // Fields declared as plain View take the found view as is; castView is only needed where the
    // field type is narrower.
    target.mMainByLine1 = view;
    view = finder.findRequiredView(source, R.id.main_buy_line2, "field 'mMainByline2'");
    target.mMainByline2 = view;
    view = finder.findRequiredView(source, R.id.main_topbar_white_background, "field 'mTopbarWhiteBackgroundV'");
    target.mTopbarWhiteBackgroundV = view;
    view = finder.findRequiredView(source, R.id.ll_main_banner, "field 'mBannerAreaV'");
    target.mBannerAreaV = view;
    view = finder.findRequiredView(source, R.id.ll_main_menu, "field 'mMenuAreaV'");
    target.mMenuAreaV = view;
    view = finder.findRequiredView(source, R.id.main_buy_button, "field 'mBuyButtonV'");
    target.mBuyButtonV = view;
    view = finder.findRequiredView(source, R.id.main_buy_line, "field 'mBuyLineV'");
    target.mBuyLineV = view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.rl_fr_main_buy_ticket_open, "field 'mBuyCircleV' and method 'buyTicketOpen'");
    target.mBuyCircleV = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap starts buyTicketOpen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buyTicketOpen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fr_main_checkin_open, "field 'tvCheckinOpen' and method 'checkinOpen'");
    // The cast result goes to the field, but the listener is set on the same view object, so both
    // refer to one widget.
    target.tvCheckinOpen = finder.castView(view, R.id.tv_fr_main_checkin_open, "field 'tvCheckinOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkinOpen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fr_main_dep_arr_open, "field 'tvDepArrOpen' and method 'departureArrivalOpen'");
    target.tvDepArrOpen = finder.castView(view, R.id.tv_fr_main_dep_arr_open, "field 'tvDepArrOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.departureArrivalOpen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fr_main_atlasmiles, "field 'tvAtlasmiles' and method 'onAtlasMilesOpen'");
    target.tvAtlasmiles = finder.castView(view, R.id.tv_fr_main_atlasmiles, "field 'tvAtlasmiles'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAtlasMilesOpen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fr_main_atlasglobal_unlimited, "field 'tvAtlasGlobalUnlimited' and method 'onAtlasGlobalUnlimitedOpen'");
    target.tvAtlasGlobalUnlimited = finder.castView(view, R.id.tv_fr_main_atlasglobal_unlimited, "field 'tvAtlasGlobalUnlimited'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAtlasGlobalUnlimitedOpen(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind; click listeners stay on the views and are released along
   * with them.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mCoreLameMenu = null;
    target.mBuyCircle0 = null;
    target.mBuyCircle1 = null;
    target.mTicketOpenTv = null;
    target.mMainByLine1 = null;
    target.mMainByline2 = null;
    target.mTopbarWhiteBackgroundV = null;
    target.mBannerAreaV = null;
    target.mMenuAreaV = null;
    target.mBuyButtonV = null;
    target.mBuyLineV = null;
    target.mBuyCircleV = null;
    target.tvCheckinOpen = null;
    target.tvDepArrOpen = null;
    target.tvAtlasmiles = null;
    target.tvAtlasGlobalUnlimited = null;
  }
}
