/*
 * Binds a list of check-in passengers to reusable rows that show the name, a numbered passenger
 * type, and either the assigned seat or a status icon. getView inflates a row only when no
 * recycled view is handed in, and it caches the row's child views in a ViewHolder stored as the
 * view's tag. Each row's clickable container carries its position as a tag and shares one click
 * listener supplied by the caller, so that listener reads the tag to find the passenger.
 */
package com.obvevex.atlasjet.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.data.CIPassengerData;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

public class CheckinPassengerAdapter extends BaseAdapter {
	private final ArrayList<CIPassengerData> passengers;
	private final View.OnClickListener mPassengerClickedListener;
	/**
	 * Held per instance; each constructor sets it to the inflater of its own activity.
	 */
	private LayoutInflater inflater = null;

	public CheckinPassengerAdapter(Activity a,
			ArrayList<CIPassengerData> passengers, View.OnClickListener listener) {
		// Stores the caller's list reference, so later changes to that list show up once the
		// adapter is told to refresh.
		this.passengers = passengers;
		inflater = (LayoutInflater) a
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPassengerClickedListener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so nothing is drawn.
		return passengers != null ? passengers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike the row count, this reads the list directly, so the list must be non-null and the
		// position in range.
		return passengers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View vi, ViewGroup parent) {
		ViewHolder holder;
		if (vi == null) {
			vi = inflater.inflate(R.layout.item_checkin_passenger_row, null);
			holder = new ViewHolder();
			holder.passengerRow = (LinearLayout) vi
					.findViewById(R.id.ll_checkin_passenger_row2);
			holder.name = (CoreTextView) vi
					.findViewById(R.id.ctv_checkin_passenger_name);
			holder.type = (CoreTextView) vi
					.findViewById(R.id.ctv_checkin_passenger_type);
			holder.seatName = (CoreTextView) vi
					.findViewById(R.id.ctv_checkin_passenger_seat_name);
			holder.status = (ImageView) vi
					.findViewById(R.id.iv_checkin_passenger_status);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		final CIPassengerData p = passengers.get(position);
		holder.name.setText(p.firstName + " " + p.lastName);
		// Numbering starts at 1: position 0 gives "1. " followed by the type name and the
		// localized passenger word.
		holder.type.setText((position + 1) + ". "
				+ MyFlightsData.getPassengerTypeName(p.passengerType, true)
				+ " "
				+ LanguageSupportHandler.getText("Flight_Info_Screen_Passenger"));
		// Dashes are stripped before the emptiness check, so a seat part made only of dashes
		// counts as unassigned. For example, seatNumber "12" with seatChar "-" hides the seat and
		// shows the status icon. Both fields must be non-null.
		if(TextUtils.isEmpty(p.seatNumber.replace("-", ""))
				|| TextUtils.isEmpty(p.seatChar.replace("-", ""))){
			holder.seatName.setVisibility(View.GONE);
			holder.status.setVisibility(View.VISIBLE);
		}else{
			holder.seatName.setText(p.seatNumber+p.seatChar);
			holder.seatName.setVisibility(View.VISIBLE);
			holder.status.setVisibility(View.GONE);
		}
		// The position tag lets the shared listener tell which passenger was tapped.
		holder.passengerRow.setTag(position);
		holder.passengerRow.setOnClickListener(mPassengerClickedListener);

		return vi;
	}

	public ArrayList getData() {
		return passengers;
	}

	public static class ViewHolder {

		public CoreTextView name;
		public ImageView status;
		public CoreTextView type;
		public LinearLayout passengerRow;
		public CoreTextView seatName;

	}

}
