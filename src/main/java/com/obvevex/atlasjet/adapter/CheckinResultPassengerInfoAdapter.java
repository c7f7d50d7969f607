/*
 * Fills a check-in result list with one row per passenger: a numbered, localized title, the full
 * name and the seat. Rows are inflated once and reused through a ViewHolder kept as the view tag.
 * tempValues holds whichever passenger was bound most recently.
 */
package com.obvevex.atlasjet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvevex.atlasjet.R;
import com.obvevex.data.CIPassengerData;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

public class CheckinResultPassengerInfoAdapter extends BaseAdapter {

	private Activity activity;
	ArrayList<CIPassengerData> passengers;
	/**
	 * Per instance; the constructor's activity supplies it.
	 */
	private LayoutInflater inflater = null;
	CIPassengerData tempValues = null;


	public CheckinResultPassengerInfoAdapter(Activity a,
			ArrayList<CIPassengerData> d) {

		activity = a;
		passengers = d;

		// Layout inflater to call external xml layout
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// The passenger list must be non-null here, because size() is called on it without a
		// check.
		return passengers.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the passenger, so callers that need the data read it
		// through getData().
		return position;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * : The Class ViewHolder is used to store the references to the view
	 * elements rather than looking them up. ViewHolder makes it cache the rows
	 * of the view
	 */
	public static class ViewHolder {

		public CoreTextView passNameTitle;
		public CoreTextView passName;
		public CoreTextView passSeatTitle;
		public CoreTextView passSeat;

	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		View rowView = vi;

		ViewHolder holder;

		if (rowView == null) {
			rowView = inflater
					.inflate(R.layout.item_chekin_result_passenger, null);

			holder = new ViewHolder();
			holder.passNameTitle = (CoreTextView) rowView
					.findViewById(R.id.ctv_checkin_result_passenger_pass_count_title);
			holder.passName = (CoreTextView) rowView
					.findViewById(R.id.ctv_checkin_result_passenger_name);
			
			holder.passSeatTitle = (CoreTextView) rowView
					.findViewById(R.id.ctv_checkin_result_passenger_seat_title);
			holder.passSeat = (CoreTextView) rowView
					.findViewById(R.id.ctv_checkin_result_passenger_seat);
			
			

			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// The guard skips filling the row when the list is empty.
		if (passengers.size() > 0) {
			
			tempValues = null;
			tempValues = passengers.get(position);

			// Numbering starts at 1, so position 2 shows "3. " followed by the localized title
			// text.
			holder.passNameTitle.setText(String.valueOf(position+1)+ ". "+LanguageSupportHandler.getText("Checkin_Seat_Selection_Passenger"));
			holder.passName.setText(tempValues.firstName + " "+ tempValues.lastName);
			
			// A seat is shown only when both parts are non-null; for example, "14" and "C" display
			// as "14C". Otherwise the seat text is cleared so a recycled row keeps no earlier
			// seat, and the title becomes INVISIBLE, which unlike GONE keeps its space in the
			// layout.
			if(tempValues.seatNumber != null && tempValues.seatChar != null) {
				holder.passSeat.setText(tempValues.seatNumber + tempValues.seatChar);
				holder.passSeatTitle.setVisibility(View.VISIBLE);
			} else {
				holder.passSeat.setText("");
				holder.passSeatTitle.setVisibility(View.INVISIBLE);
			}

		}

		return rowView;
	}

	/**
	 * Returns the same list the adapter draws from, as a raw type.
	 */
	public ArrayList getData() {
		return this.passengers;
	}
}
