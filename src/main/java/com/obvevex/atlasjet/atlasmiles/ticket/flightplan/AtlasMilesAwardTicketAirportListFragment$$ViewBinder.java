/*
 * Ties the airport selection fragment's view fields and click handlers to its inflated layout.
 * bind looks up each view id in source, casts the view to the field's type and stores it on the
 * target. For the departure box, the arrival box and both recent-search rows it also installs
 * click listeners that call back into the fragment, and list taps reach portListItemSelect with
 * the row position. bind has to run before the fragment touches these fields, and unbind clears
 * them again so the fragment holds no view references afterwards.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.flightplan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

/**
 * The bound on T lets one binder serve this fragment or any subclass of it, since every field
 * write goes through target.
 */
public class AtlasMilesAwardTicketAirportListFragment$$ViewBinder<T extends com.obvevex.atlasjet.atlasmiles.ticket.flightplan.AtlasMilesAwardTicketAirportListFragment>
		implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with an error naming the quoted field when the id is absent from
		// source, so a layout that drops any of these ids breaks at bind time rather than later
		// through a null field.
		view = finder.findRequiredView(source, R.id.ll_atlasmiles_from_to_where_area, "field 'mRlFromToWhereArea'");
		// castView checks the found view against the declared field type; the id and description
		// are passed again only for the error text.
		target.mRlFromToWhereArea = finder
				.castView(view, R.id.ll_atlasmiles_from_to_where_area, "field 'mRlFromToWhereArea'");
		view = finder.findRequiredView(source, R.id.iv_atlasmiles_from_to_where_top, "field 'mIvFromToWhereTop'");
		target.mIvFromToWhereTop = finder.castView(view, R.id.iv_atlasmiles_from_to_where_top, "field 'mIvFromToWhereTop'");
		view = finder.findRequiredView(source, R.id.lr_atlasmiles_from_to_where_left_general,
		                               "field 'mLlFromToWhereLeftGeneral' and method 'onDepartureClick'");
		target.mLlFromToWhereLeftGeneral = finder
				.castView(view, R.id.lr_atlasmiles_from_to_where_left_general, "field 'mLlFromToWhereLeftGeneral'");
		// The debouncing listener drops repeated taps that arrive before it re-enables itself, so
		// a quick double tap on the departure box calls onDepartureClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(final View v)
			{

				// The clicked view is forwarded, but the fragment's handlers never read it, which
				// is why the fragment can also call them with null.
				target.onDepartureClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.atlasmiles_departure_label, "field 'mCtvDepartureLabel'");
		target.mCtvDepartureLabel = finder
				.castView(view, R.id.atlasmiles_departure_label, "field 'mCtvDepartureLabel'");
		view = finder.findRequiredView(source, R.id.atlasmiles_departure_selected_view, "field 'mRlDepartureSelectedView'");
		target.mRlDepartureSelectedView = finder
				.castView(view, R.id.atlasmiles_departure_selected_view, "field 'mRlDepartureSelectedView'");
		view = finder.findRequiredView(source, R.id.lr_atlasmiles_from_to_where_right_general,
		                               "field 'mLlFromToWhereRightGeneral' and method 'onArrivalClick'");
		target.mLlFromToWhereRightGeneral = finder
				.castView(view, R.id.lr_atlasmiles_from_to_where_right_general, "field 'mLlFromToWhereRightGeneral'");
		// Arrival clicks are forwarded the same way; onArrivalClick itself ignores the tap while
		// no origin is set.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(final View v)
			{

				target.onArrivalClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.atlasmiles_arrival_label, "field 'mCtvArrivalLabel'");
		target.mCtvArrivalLabel = finder.castView(view, R.id.atlasmiles_arrival_label, "field 'mCtvArrivalLabel'");
		view = finder.findRequiredView(source, R.id.atlasmiles_arrival_selected_view, "field 'mRlArrivalSelectedView'");
		target.mRlArrivalSelectedView = finder
				.castView(view, R.id.atlasmiles_arrival_selected_view, "field 'mRlArrivalSelectedView'");
		view = finder.findRequiredView(source, R.id.ctv_atlasmiles_from_to_where_info_title, "field 'mCtvFromToWhereInfoTitle'");
		target.mCtvFromToWhereInfoTitle = finder
				.castView(view, R.id.ctv_atlasmiles_from_to_where_info_title, "field 'mCtvFromToWhereInfoTitle'");
		view = finder.findRequiredView(source, R.id.ll_atlasmiles_from_to_where_last_search, "field 'mLlFromToWhereLastSearch'");
		target.mLlFromToWhereLastSearch = finder
				.castView(view, R.id.ll_atlasmiles_from_to_where_last_search, "field 'mLlFromToWhereLastSearch'");
		view = finder.findRequiredView(source, R.id.ll_atlasmiles_from_to_where_search, "field 'mLlFromToWhereSearch'");
		target.mLlFromToWhereSearch = finder
				.castView(view, R.id.ll_atlasmiles_from_to_where_search, "field 'mLlFromToWhereSearch'");
		// The second recent-search row is bound even while hidden; the fragment shows it only when
		// two stored routes exist.
		view = finder.findRequiredView(source, R.id.lr_item_from_to_where_last_src_two, "field 'mRlplLastSearchSecond' and method 'onLastSearchedSecondItemSelected'");
		target.mRlplLastSearchSecond = finder.castView(view, R.id.lr_item_from_to_where_last_src_two, "field 'mRlplLastSearchSecond'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(final View v)
			{

				target.onLastSearchedSecondItemSelected(v);
			}
		});
		view = finder.findRequiredView(source, R.id.lv_departure_arrival_ports, "field 'mLvFromToWherePortList' and method 'portListItemSelect'");
		// The list gets a plain item listener rather than a debounced one, and only the position
		// is forwarded, which the fragment resolves against the adapter's current, possibly
		// filtered, data.
		target.mLvFromToWherePortList = finder.castView(view, R.id.lv_departure_arrival_ports, "field 'mLvFromToWherePortList'");
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id)
			{

				target.portListItemSelect(position);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_departure_arrival_no_result, "field 'mCTvFromToWherePortListNoMessage'");
		target.mCTvFromToWherePortListNoMessage = finder.castView(view, R.id.tv_departure_arrival_no_result, "field 'mCTvFromToWherePortListNoMessage'");
		// The dummy field is where the fragment moves focus when it hides the keyboard.
		view = finder.findRequiredView(source, R.id.edt_from_to_where_dummy, "field 'mETvDummy'");
		target.mETvDummy = finder.castView(view, R.id.edt_from_to_where_dummy, "field 'mETvDummy'");
		view = finder.findRequiredView(source, R.id.tv_last_search, "field 'mTvLastSearch'");
		target.mTvLastSearch = finder.castView(view, R.id.tv_last_search, "field 'mTvLastSearch'");
		// The first recent-search row gets a debounced click leading to
		// onLastSearchedFirstItemSelected, which reads entry 0 of the stored routes.
		view = finder.findRequiredView(source, R.id.lr_item_from_to_where_last_src_one,                                "field 'mRlItemFromToWhereLastSrcOne' and method 'onLastSearchedFirstItemSelected'");
		target.mRlItemFromToWhereLastSrcOne = finder.castView(view,
		                                                      R.id.lr_item_from_to_where_last_src_one,
		                                                      "field 'mRlItemFromToWhereLastSrcOne'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(final View v)
			{
				target.onLastSearchedFirstItemSelected(v);
			}
		});
		// These four text views hold the "name (code)" lines of the two recent routes, filled by
		// setLastSearchArea.
		view = finder.findRequiredView(source, R.id.ctv_item_from_to_where_last_src_first_fly_dep, "field 'mTvFirstLastSrcFrom'");
		target.mTvFirstLastSrcFrom = finder
				.castView(view, R.id.ctv_item_from_to_where_last_src_first_fly_dep, "field 'mTvFirstLastSrcFrom'");
		view = finder.findRequiredView(source, R.id.ctv_item_from_to_where_last_src_first_fly_arr, "field 'mTvFirstLastSrcWhere'");
		target.mTvFirstLastSrcWhere = finder
				.castView(view, R.id.ctv_item_from_to_where_last_src_first_fly_arr, "field 'mTvFirstLastSrcWhere'");
		view = finder.findRequiredView(source, R.id.ctv_item_from_to_where_last_src_second_fly_dep, "field 'mTvSecLastSrcFrom'");
		target.mTvSecLastSrcFrom = finder
				.castView(view, R.id.ctv_item_from_to_where_last_src_second_fly_dep, "field 'mTvSecLastSrcFrom'");
		view = finder.findRequiredView(source, R.id.ctv_item_from_to_where_last_src_second_fly_arr, "field 'mTvSecLastSrcWhere'");
		target.mTvSecLastSrcWhere = finder
				.castView(view, R.id.ctv_item_from_to_where_last_src_second_fly_arr, "field 'mTvSecLastSrcWhere'");
		// The close icon gets no listener here; the fragment sets its own in setUI to clear the
		// search text.
		view = finder.findRequiredView(source, R.id.iv_from_to_where_search_close, "field 'mIvSearchClose'");
		target.mIvSearchClose = finder.castView(view, R.id.iv_from_to_where_search_close, "field 'mIvSearchClose'");
	}

	/**
	 * Nulls the 22 fields set in bind; the title, code and name views that the fragment finds by
	 * hand are not cleared here, and the listeners stay on the views.
	 */
	@Override
	public void unbind(final T target)
	{
		target.mRlFromToWhereArea = null;
		target.mIvFromToWhereTop = null;
		target.mLlFromToWhereLeftGeneral = null;
		target.mCtvDepartureLabel = null;
		target.mRlDepartureSelectedView = null;
		target.mLlFromToWhereRightGeneral = null;
		target.mCtvArrivalLabel = null;
		target.mRlArrivalSelectedView = null;
		target.mCtvFromToWhereInfoTitle = null;
		target.mLlFromToWhereLastSearch = null;
		target.mLlFromToWhereSearch = null;
		target.mRlplLastSearchSecond = null;
		target.mLvFromToWherePortList = null;
		target.mCTvFromToWherePortListNoMessage = null;
		target.mETvDummy = null;
		target.mTvLastSearch = null;
		target.mRlItemFromToWhereLastSrcOne = null;
		target.mTvFirstLastSrcFrom = null;
		target.mTvFirstLastSrcWhere = null;
		target.mTvSecLastSrcFrom = null;
		target.mTvSecLastSrcWhere = null;
		target.mIvSearchClose = null;
	}
}
