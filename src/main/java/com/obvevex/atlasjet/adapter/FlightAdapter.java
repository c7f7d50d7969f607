/*
 * Shows check-in flights as rows, one per CIPassengerData, with bracketed origin and destination
 * codes, airport names, the formatted departure date and time, and a status label. Each bind first
 * restores the label's default text and size, then lets ordphase decide: a cancelled flight hides
 * the arrow and shows a language-dependent cancellation text, and any other phase shows the arrow.
 * Rows are inflated once and reused through a ViewHolder tag.
 */
package com.obvevex.atlasjet.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.CIPassengerData;
import com.peldalix.torc.tools.Preferences;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

public class FlightAdapter extends BaseAdapter {

	private ArrayList<CIPassengerData> passengers = null;
	/**
	 * The inflater belongs to this adapter instance.
	 */
	private LayoutInflater inflater = null;
	private CIPassengerData ciPassengerDataTempValue;
	private Activity activity;

	public FlightAdapter(Activity a, ArrayList<CIPassengerData> d) {

		activity = a;
		passengers = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return passengers != null ? passengers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the passenger; getData() gives access to the list
		// itself.
		return position;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		public CoreTextView depCode;
		public CoreTextView arrCode;
		public CoreTextView depName;
		public CoreTextView arrName;
		public CoreTextView dateValue;
		public CoreTextView clockValue;
		public CoreTextView checkStatu;
		public ImageView arrow;
		public ImageView status;
		public CharSequence defaultStatuText;
		public float defaultStatuSize;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		View rowView = vi;
		ViewHolder holder;

		if (rowView == null) {
			rowView = inflater.inflate(R.layout.item_checkin_flight_row, null);

			holder = new ViewHolder();

			holder.depCode = (CoreTextView) rowView
					.findViewById(R.id.ctv_dep_code);
			holder.arrCode = (CoreTextView) rowView
					.findViewById(R.id.ctv_arr_code);

			holder.depName = (CoreTextView) rowView
					.findViewById(R.id.ctv_dep_name);
			holder.arrName = (CoreTextView) rowView
					.findViewById(R.id.ctv_arr_name);

			holder.dateValue = (CoreTextView) rowView
					.findViewById(R.id.ctv_checkin_flight_date);
			holder.clockValue = (CoreTextView) rowView
					.findViewById(R.id.ctv_checkin_flight_time);

			holder.checkStatu = (CoreTextView) rowView
					.findViewById(R.id.ctv_checkin_txt_label);
			// The label's default text and pixel size are captured from the freshly inflated
			// layout so each bind can restore them; otherwise a row recycled from a cancelled
			// flight would keep the cancellation text and smaller size.
			holder.defaultStatuText = holder.checkStatu.getText();
			holder.defaultStatuSize = holder.checkStatu.getTextSize();

			holder.arrow = (ImageView) rowView.findViewById(R.id.iv_checkin_arrow);
			holder.status = (ImageView) rowView.findViewById(R.id.iv_checkin_status);
			
			// The status icon starts hidden, and no branch below makes it visible.
			holder.status.setVisibility(View.INVISIBLE);

			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// The guard skips binding when the list is empty; a null list would fail here.
		if (passengers.size() > 0) {

			ciPassengerDataTempValue = null;
			ciPassengerDataTempValue = passengers.get(position);
			
			// Codes are wrapped in parentheses, so origin code "ABC" shows as "(ABC)".
			holder.depCode.setText("("+ciPassengerDataTempValue.originCode+")");
			holder.arrCode.setText("("+ciPassengerDataTempValue.destinationCode+")");
			
			holder.depName.setText(ciPassengerDataTempValue.originDesc);
			holder.arrName.setText(ciPassengerDataTempValue.destinationDesc);
			
			holder.dateValue.setText(DateUtils
					.getDayAndMonthAndYear(ciPassengerDataTempValue.departureDate));
			holder.clockValue.setText(ciPassengerDataTempValue.departureTime);
			holder.checkStatu.setText(holder.defaultStatuText);
			// getTextSize returns pixels, so the restore uses COMPLEX_UNIT_PX; setTextSize(12)
			// below uses the default unit, scaled pixels.
			holder.checkStatu.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultStatuSize);

			// ordphase must be non-null, and the match is exact and case-sensitive.
			if (ciPassengerDataTempValue.ordphase.equals("CANCELLED")) {
				holder.status.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.GONE);
				holder.checkStatu.setTextSize(12);
				// The language preference defaults to 1 when unset; 1 selects the Turkish label
				// and any other value selects the English one.
				int lang = Preferences.getInt(
						"key_default_language", 1);

				if (lang == 1) {
					holder.checkStatu.setText("UÇUŞ İPTAL");
				} else {
					holder.checkStatu.setText("FLIGHT CANCELLED");
				}
			} else if (ciPassengerDataTempValue.ordphase
					.equals("TICKETED")) {
				holder.arrow.setVisibility(View.VISIBLE);
			} else {
				holder.arrow.setVisibility(View.VISIBLE);
			}
		}

		return rowView;
	}

	public ArrayList getData() {
		return this.passengers;
	}
}
