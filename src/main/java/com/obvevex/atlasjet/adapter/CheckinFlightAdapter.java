/*
 * Lists a passenger's check-in flights in a ListView, one row per CIPassengerData. Each row shows
 * origin and destination codes and names, airport names, a formatted departure date and the time.
 * When showCheckinText is set, each row also shows a "CHECK-IN" label and a green or gray status
 * icon, with the arrow visible only for flights open for check-in; otherwise the label is blank
 * and the status icon is hidden. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.obvevex.atlasjet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.CIPassengerData;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

public class CheckinFlightAdapter extends BaseAdapter {
    /**
     * The inflater belongs to this adapter instance.
     */
    private LayoutInflater inflater = null;
    /**
     * Fixed per adapter, so every row takes the same branch in getView.
     */
    private final boolean showCheckinText;
    /**
     * Scratch reference shared by getView calls; it holds only the row being bound.
     */
    private CIPassengerData ciPassengerDataTempValue;
    private Activity activity;
    /**
     * May be null; getCount then reports 0, so no rows are requested.
     */
    private ArrayList<CIPassengerData> passengers = null;

    public CheckinFlightAdapter(Activity activity, ArrayList<CIPassengerData> d, boolean showCheckinText) {
        this.activity = activity;
        passengers = d;
        this.showCheckinText = showCheckinText;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (passengers != null) {
            return passengers.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the passenger; use getData() for the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View vi, ViewGroup parent) {
        View view = vi;
        ViewHolder holder;

        // Inflates and looks up all eleven views once per new row view; recycled views reuse the
        // holder from their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_checkin_flight_row, null);


            holder = new ViewHolder();
            holder.depCode = (CoreTextView) view.findViewById(R.id.ctv_dep_code);
            holder.arrCode = (CoreTextView) view.findViewById(R.id.ctv_arr_code);
            holder.depName = (CoreTextView) view.findViewById(R.id.ctv_dep_name);
            holder.arrName = (CoreTextView) view.findViewById(R.id.ctv_arr_name);
            holder.dateValue = (CoreTextView) view.findViewById(R.id.ctv_checkin_flight_date);
            holder.clockValue = (CoreTextView) view.findViewById(R.id.ctv_checkin_flight_time);
            holder.checkin = (CoreTextView) view.findViewById(R.id.ctv_checkin_txt_label);
            holder.status = (ImageView) view.findViewById(R.id.iv_checkin_status);
            holder.arrow = (ImageView) view.findViewById(R.id.iv_checkin_arrow);
            holder.departureAirport = (CoreTextView) view.findViewById(R.id.ctv_dep_airport_name);
            holder.arrivalAirport = (CoreTextView) view.findViewById(R.id.ctv_arr_airport_name);

            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        if (passengers.size() > 0) {
            ciPassengerDataTempValue = null;
            ciPassengerDataTempValue = passengers.get(position);

            // Codes are wrapped in parentheses, so an origin code ABC shows as "(ABC)".
            holder.depCode.setText("(" + ciPassengerDataTempValue.originCode + ")");
            holder.arrCode.setText("(" + ciPassengerDataTempValue.destinationCode + ")");
            holder.depName.setText(ciPassengerDataTempValue.originDesc);
            holder.arrName.setText(ciPassengerDataTempValue.destinationDesc);
            // departureDate is turned into display text by DateUtils.getFullDateForCheckin;
            // departureTime is shown as it arrives.
            holder.dateValue.setText(DateUtils.getFullDateForCheckin(ciPassengerDataTempValue.departureDate));
            holder.clockValue.setText(ciPassengerDataTempValue.departureTime);
            // A null airport name clears the view's text.
            if (ciPassengerDataTempValue.departureAirport != null) {
                // The trailing " - " follows the departure name, so departure X shows as "X - ".
                holder.departureAirport.setText(ciPassengerDataTempValue.departureAirport + " - ");
            } else {
                holder.departureAirport.setText("");
            }
            if (ciPassengerDataTempValue.arrivalAirport != null) {
                holder.arrivalAirport.setText(ciPassengerDataTempValue.arrivalAirport);
            } else {
                holder.arrivalAirport.setText("");
            }
            if (showCheckinText) {
                holder.checkin.setText("CHECK-IN");
                // Open flights get the green icon and a visible arrow; closed ones get the gray
                // icon and an invisible arrow that still keeps its space.
                if (ciPassengerDataTempValue.flightOpenForCheckin) {
                    holder.status.setImageResource(R.drawable.green_circular_ico);
                    holder.arrow.setVisibility(View.VISIBLE);
                } else {
                    holder.status.setImageResource(R.drawable.gray_circular_ico);
                    holder.arrow.setVisibility(View.INVISIBLE);
                }
            } else {
                // The label is blanked and the status icon hidden; INVISIBLE keeps the icon's
                // space in the row.
                holder.checkin.setText("");
                holder.status.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    public ArrayList getData() {
        return passengers;
    }

    public static class ViewHolder {
        public CoreTextView depCode;
        public CoreTextView arrCode;
        public CoreTextView depName;
        public CoreTextView arrName;
        public CoreTextView dateValue;
        public CoreTextView clockValue;
        public CoreTextView checkin;
        public ImageView status;
        public ImageView arrow;
        public CoreTextView departureAirport;
        public CoreTextView arrivalAirport;

    }
}
