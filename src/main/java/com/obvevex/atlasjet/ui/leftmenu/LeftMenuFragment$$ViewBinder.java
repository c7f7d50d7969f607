/*
 * Connects LeftMenuFragment's views to its fields and click handlers under ButterKnife's
 * ViewBinder contract. bind looks up each view by resource id in the source and casts it into the
 * matching field of the target. It then attaches a debounced listener that passes the click to a
 * method on the target, and unbind later clears the same fields. Fifteen views get both a field
 * and a listener, the button area gets only a field, and the fees-rules view gets only a listener.
 * bind must therefore run before any of the fragment's code reads these fields.
 */
package com.obvevex.atlasjet.ui.leftmenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

/**
 * T is bounded by LeftMenuFragment so the anonymous listeners can call its handler methods and the
 * assignments can reach its package-visible fields directly.
 */
public class LeftMenuFragment$$ViewBinder<T extends LeftMenuFragment> implements ButterKnife.ViewBinder<T>
{
	/**
	 * Each block below repeats one pattern. findRequiredView fails with an error naming the field
	 * and method from the description string when the id is missing from the source, and castView
	 * converts the view to the field's type. The listener is then set on that same view. One local
	 * variable is reused for every block; the view each handler receives is doClick's own
	 * argument, the clicked view, not that local.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_flight_open, "field 'tvFlightOpen' and method 'flightOpen'");
		target.tvFlightOpen = finder.castView(view, R.id.ctv_fr_left_menu_flight_open, "field 'tvFlightOpen'");
		// DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
		// quick double tap reaches the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.flightOpen(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_cancel_ticket, "field 'tvCancelTicket' and method 'onCancelProfileClicked'");
		target.tvCancelTicket = finder.castView(view, R.id.ctv_fr_left_menu_cancel_ticket, "field 'tvCancelTicket'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onCancelProfileClicked(view);
			}
		});
		// This view and the one bound further down under tv_fr_main_atlasglobal_unlimited go to
		// two different handlers on the target, and both handlers open the same web page.
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_atlasmglobal_unlimited, "field 'tvAtlasGlobalUnlimited' and method 'onAtlasGlobalUnlimitedClicked'");
		target.tvAtlasGlobalUnlimited = finder.castView(view, R.id.ctv_fr_left_menu_atlasmglobal_unlimited, "field 'tvAtlasGlobalUnlimited'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onAtlasGlobalUnlimitedClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_fly_and_bus, "field 'tvFlyAndBus' and method 'onFlyAndBusClicked'");
		target.tvFlyAndBus = finder.castView(view, R.id.ctv_fr_left_menu_fly_and_bus, "field 'tvFlyAndBus'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onFlyAndBusClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_profile_open, "field 'tvProfileOpen' and method 'profileOpen'");
		target.tvProfileOpen = finder.castView(view, R.id.ctv_fr_left_menu_profile_open, "field 'tvProfileOpen'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.profileOpen(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_my_reservations, "field 'tvMyReservation' and method 'myReservations'");
		target.tvMyReservation = finder.castView(view, R.id.ctv_fr_left_menu_my_reservations, "field 'tvMyReservation'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.myReservations(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_dep_arr_open, "field 'tvDepArrOpen' and method 'rightContentDepartureArrivalOpen'");
		target.tvDepArrOpen = finder.castView(view, R.id.ctv_fr_left_menu_dep_arr_open, "field 'tvDepArrOpen'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.rightContentDepartureArrivalOpen(view);
			}
		});
		// onFaqClicked takes no arguments, so the clicked view is not passed on here; the same
		// holds for campaignsClicked below.
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_faq, "field 'tvFaq' and method 'onFaqClicked'");
		target.tvFaq = finder.castView(view, R.id.ctv_fr_left_menu_faq, "field 'tvFaq'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onFaqClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_language_opt_open, "field 'tvLanguageOptOpen' and method 'languageOptOpen'");
		target.tvLanguageOptOpen = finder.castView(view, R.id.ctv_fr_left_menu_language_opt_open, "field 'tvLanguageOptOpen'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.languageOptOpen(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_buy_ticket_open, "field 'tvBuyTicketOpen' and method 'rightContentBuyTicketOpen'");
		target.tvBuyTicketOpen = finder.castView(view, R.id.ctv_fr_left_menu_buy_ticket_open, "field 'tvBuyTicketOpen'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.rightContentBuyTicketOpen(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_checkin_open, "field 'tvCheckinOpen' and method 'rightContentCheckinOpen'");
		target.tvCheckinOpen = finder.castView(view, R.id.ctv_fr_left_menu_checkin_open, "field 'tvCheckinOpen'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.rightContentCheckinOpen(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_campaigns, "field 'tvCampaigns' and method 'campaignsClicked'");
		target.tvCampaigns = finder.castView(view, R.id.ctv_fr_left_menu_campaigns, "field 'tvCampaigns'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.campaignsClicked();
			}
		});
		// Ids in this block and the next carry the tv_fr_main prefix rather than ctv_fr_left_menu,
		// but they are still required to exist in the same source view.
		view = finder.findRequiredView(source, R.id.tv_fr_main_profile_open, "field 'tvProfileOpenAtlasmiles' and method 'rightContentrofileOpen'");
		target.tvProfileOpenAtlasmiles = finder.castView(view, R.id.tv_fr_main_profile_open, "field 'tvProfileOpenAtlasmiles'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.rightContentrofileOpen(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_fr_main_atlasglobal_unlimited, "field 'tv_fr_AtlasGlobalUnlimited' and method 'rightContentAtlasGlobalUnlimited'");
		target.tv_fr_AtlasGlobalUnlimited = finder.castView(view, R.id.tv_fr_main_atlasglobal_unlimited, "field 'tv_fr_AtlasGlobalUnlimited'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.rightContentAtlasGlobalUnlimited(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_contact_us_open, "field 'tvContactUs' and method 'contactUsOpen'");
		target.tvContactUs = finder.castView(view, R.id.ctv_fr_left_menu_contact_us_open, "field 'tvContactUs'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.contactUsOpen(view);
			}
		});
		// Only the field is set for the button area; no click listener is attached to it.
		target.ll_button_area = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.left_menu_button_area, "field 'll_button_area'"), R.id.left_menu_button_area, "field 'll_button_area'");
		// The fees-rules view gets a listener but no field, which is why the fragment looks it up
		// by id when it relabels its texts.
		view = finder.findRequiredView(source, R.id.ctv_fr_left_menu_fees_rules_open, "method 'feesRulesOpen'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.feesRulesOpen(view);
			}
		});
	}

	/**
	 * Nulls the same sixteen fields that bind assigned, so the fragment stops holding its views;
	 * the listeners attached in bind stay on the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.tvFlightOpen = null;
		target.tvCancelTicket = null;
		target.tvAtlasGlobalUnlimited = null;
		target.tvFlyAndBus = null;
		target.tvProfileOpen = null;
		target.tvMyReservation = null;
		target.tvDepArrOpen = null;
		target.tvFaq = null;
		target.tvLanguageOptOpen = null;
		target.tvBuyTicketOpen = null;
		target.tvCheckinOpen = null;
		target.tvCampaigns = null;
		target.tvProfileOpenAtlasmiles = null;
		target.tv_fr_AtlasGlobalUnlimited = null;
		target.tvContactUs = null;
		target.ll_button_area = null;
	}
}
