/*
 * Fills a list view with one row per MyFlights reservation, inflating each row once and caching
 * its child views in a ViewHolder stored as the row's tag. getView picks the row layout with two
 * checks. One segment means one-way, more means round trip. One leg in the first segment means
 * direct, more means connecting. Each branch then fills route codes and names, the status block
 * chosen by IsBooked, and the flight dates and times. Taps on the status block reach the
 * registered statusClickListener with the row position and its IsBooked value, and removeItem
 * changes the shared list and redraws.
 */
package com.obvevex.atlasjet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvevex.atlasjet.R;
import com.obvevex.data.MyFlights;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.List;

/**
 * Adapter class for my reservations route.
 *
 */
public class MyReservationsAdapter extends BaseAdapter {
    /**
     * Used only in the constructor, to obtain the LayoutInflater.
     */
    Activity mActivity;
    /**
     * The caller's list itself, stored without copying, so removeItem also removes the entry from
     * the caller's list. getCount treats null as empty.
     */
    List<MyFlights> myFlights;
    /**
     * Set by the constructor from the adapter's Activity. It is only read in getView.
     */
    private LayoutInflater inflater = null;
    /**
     * Null until setStatusClickListener is called; while null, status taps are ignored by
     * OnItemClickListener.
     */
    public statusClickListener statusListener;

    /**
     * These mirror MyFlights.IsBooked.
     */
    public static final int CHECK_IN = 0;
    public static final int CHECK_IN_PASSIVE = 1;
    public static final int BUY_TICKET = 2;

    /**
     * Adapter constructor.
     *
     * @param activity Activity
     * @param flights  List<MyFlights>
     */
    public MyReservationsAdapter(Activity activity, List<MyFlights> flights) {

        // The inflater must be obtained here because getView inflates every new row with it.
        mActivity = activity;
        myFlights = flights;
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view then makes no getView calls.
        return myFlights != null ? myFlights.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the MyFlights entry, so callers needing the flight must
        // index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift for later rows after removeItem.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            // A null view means no recycled row is available; inflating with a null root skips the
            // parent's layout params for the row's root.
            view = inflater.inflate(R.layout.item_my_reservations, null);

            holder = new ViewHolder();

            holder.planeIv = view.findViewById(R.id.item_my_reservations_plane_iv);

            holder.depCodeTv = view.findViewById(R.id.ctv_dep_code);
            holder.arrCodeTv = view.findViewById(R.id.ctv_arr_code);

            holder.depNameTv = view.findViewById(R.id.ctv_dep_name);
            holder.arrNameTv = view.findViewById(R.id.ctv_arr_name);

            holder.statusTv = view.findViewById(R.id.ctv_status);
            holder.statusTvBuyticket = view.findViewById(R.id.ctv_status_buyticket);
            holder.llStatusBuyTicket = view.findViewById(R.id.ll_status_buyticket);
            holder.llStatusCheckIn = view.findViewById(R.id.ll_status_checkin);

            holder.reservationDateTv = view.findViewById(R.id.ctv_reservation_date);

            holder.oneWayLl = view.findViewById(R.id.ll_oneway);
            holder.oneWayFlightDateTv = view.findViewById(R.id.ctv_flight_date);
            holder.oneWayFlightTimeTv = view.findViewById(R.id.ctv_flight_time);

            holder.roundTripLl = view.findViewById(R.id.ll_round_trip);
            holder.roundTripDepDateTv = view.findViewById(R.id.ctv_dep_flight_date);
            holder.roundTripDepTimeTv = view.findViewById(R.id.ctv_dep_flight_time);
            holder.roundTripArrDateTv = view.findViewById(R.id.ctv_arr_flight_date);
            holder.roundTripArrTimeTv = view.findViewById(R.id.ctv_arr_flight_time);

            holder.statusIv = view.findViewById(R.id.iv_checkin_status);
            holder.rlCheckinArrow = view.findViewById(R.id.rl_checkin_arrow);


            holder.flStatus = view.findViewById(R.id.fl_status);
            // Storing the holder as the tag lets a recycled row skip every findViewById lookup in
            // the else branch below.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every bind below overwrites the holder's views, because a recycled row still shows the
        // previous reservation's texts and visibilities.
        if (myFlights.size() > 0) {
            // One-way rows show only the single date/time block; the round-trip block is set to
            // GONE so it takes no space.
            if (isOneWay(position)) {
                holder.oneWayLl.setVisibility(View.VISIBLE);
                holder.roundTripLl.setVisibility(View.GONE);

                if (isDirectFlight(position)) {
                    holder.planeIv.setImageResource(R.drawable.ico_ucuslarim_tek_yon_ucus);
                    // Codes are chained with a trailing " > " so the arrival code in arrCodeTv
                    // reads after them; for legs A→B this shows "A > " then "B".
                    holder.depCodeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depcode + " > ");
                    // For a direct flight the name line runs from leg 0's departure to the same
                    // leg's arrival.
                    holder.depNameTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depdesc + " - "
                            + myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrdesc);
                    holder.arrCodeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrcode);
                    holder.arrNameTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrdesc);

                    // An IsBooked value outside CHECK_IN, CHECK_IN_PASSIVE and BUY_TICKET matches
                    // no case, leaving the status views as the recycled row last set them.
                    switch (myFlights.get(position).IsBooked) {

                        case CHECK_IN://check-in
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            // Active check-in shows the green icon and the arrow; the passive case
                            // below swaps in the gray icon and hides the arrow with INVISIBLE so
                            // the layout keeps its width.
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.green_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                        case CHECK_IN_PASSIVE://Check-in passive
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.gray_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.INVISIBLE);
                            break;
                        case BUY_TICKET://buy ticket
                            // Buying a ticket swaps the check-in block for the buy-ticket block
                            // and removes the status icon entirely with GONE.
                            holder.llStatusBuyTicket.setVisibility(View.VISIBLE);
                            holder.llStatusCheckIn.setVisibility(View.GONE);
                            holder.statusTvBuyticket.setText("Satın al");
                            holder.statusIv.setVisibility(View.GONE);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                    }

                    // Past reservations hide the whole status frame with INVISIBLE, so it keeps
                    // its space and the row layout does not shift.
                    if (myFlights.get(position).IsPast) {
                        holder.flStatus.setVisibility(View.INVISIBLE);
                    } else {
                        holder.flStatus.setVisibility(View.VISIBLE);
                    }

                    holder.reservationDateTv.setText(myFlights.get(position).DateInformation.DateText);
                    // Only the part of DepartureDate before the first space is shown, through
                    // getDate.
                    holder.oneWayFlightDateTv.setText(getDate(myFlights.get(position).DepartureInformation.DepartureDate));
                    // Times are shown as "deptime - arrtime" of the single leg.
                    holder.oneWayFlightTimeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).deptime
                            + " - "
                            + myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrtime);

                } else {
                    // A connecting one-way trip gets its own plane icon; the round-trip branch
                    // uses one icon for both direct and connecting cases.
                    holder.planeIv.setImageResource(R.drawable.ico_ucuslarim_aktarmali_ucus);
                    // For legs A→X and X→B this shows "A > X > " and arrCodeTv shows "B". Only
                    // legs 0 and 1 are read, so X is leg 0's arrival.
                    holder.depCodeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depcode + " > "
                            + myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrcode + " > ");
                    holder.depNameTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depdesc + " - "
                            + myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrdesc);
                    holder.arrCodeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrcode);
                    holder.arrNameTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrdesc);

                    // Same mapping of IsBooked to status views as the direct branch; only the
                    // order of the calls differs.
                    switch (myFlights.get(position).IsBooked) {
                        case CHECK_IN:
                            holder.statusTv.setText("Check-in");
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.green_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                        case CHECK_IN_PASSIVE:
                            holder.statusTv.setText("Check-in");
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.gray_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.INVISIBLE);
                            break;
                        case BUY_TICKET:
                            holder.statusTvBuyticket.setText("Satın al");
                            holder.llStatusBuyTicket.setVisibility(View.VISIBLE);
                            holder.llStatusCheckIn.setVisibility(View.GONE);
                            holder.statusIv.setVisibility(View.GONE);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                    }

                    if (myFlights.get(position).IsPast) {
                        holder.flStatus.setVisibility(View.INVISIBLE);
                    } else {
                        holder.flStatus.setVisibility(View.VISIBLE);
                    }

                    holder.reservationDateTv.setText(myFlights.get(position).DateInformation.DateText);
                    holder.oneWayFlightDateTv.setText(getDate(myFlights.get(position).DepartureInformation.DepartureDate));
                    // The single time range spans the whole journey: leg 0's departure time to leg
                    // 1's arrival time.
                    holder.oneWayFlightTimeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).deptime
                            + " - "
                            + myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrtime);
                }

            } else {
                // Round-trip rows hide the one-way block and show the two-line departure/return
                // block instead.
                holder.oneWayLl.setVisibility(View.GONE);
                holder.roundTripLl.setVisibility(View.VISIBLE);
                holder.planeIv.setImageResource(R.drawable.ico_ucuslarim_gidis_donus);

                // Only the outbound segment decides direct versus connecting here; the return
                // segment's leg count is not checked.
                if (isDirectFlight(position)) {
                    holder.depCodeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depcode + " > ");
                    holder.depNameTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depdesc + " - "
                            + myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrdesc);
                    holder.arrCodeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrcode);
                    holder.arrNameTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrdesc);

                    // Status mapping and IsPast handling match the one-way branches exactly.
                    switch (myFlights.get(position).IsBooked) {

                        case CHECK_IN://check-in
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.green_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                        case CHECK_IN_PASSIVE://Check-in passive
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.gray_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.INVISIBLE);
                            break;
                        case BUY_TICKET://buy ticket
                            holder.llStatusBuyTicket.setVisibility(View.VISIBLE);
                            holder.llStatusCheckIn.setVisibility(View.GONE);
                            holder.statusTvBuyticket.setText("Satın al");
                            holder.statusIv.setVisibility(View.GONE);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                    }

                    if (myFlights.get(position).IsPast) {
                        holder.flStatus.setVisibility(View.INVISIBLE);
                    } else {
                        holder.flStatus.setVisibility(View.VISIBLE);
                    }

                    holder.reservationDateTv.setText(myFlights.get(position).DateInformation.DateText);

                    // The outbound line uses DepartureDate and the first segment's times; the
                    // return line below uses ArrivalDate and the second segment.
                    holder.roundTripDepDateTv.setText(getDate(myFlights.get(position).DepartureInformation.DepartureDate));
                    // With a direct outbound, its time range is leg 0's departure to leg 0's
                    // arrival.
                    holder.roundTripDepTimeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).deptime
                            + " - "
                            + myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrtime);

                    holder.roundTripArrDateTv.setText(getDate(myFlights.get(position).ArrivalInformation.ArrivalDate));
                    // With a direct outbound, the return runs from its first leg's departure to
                    // its last leg's arrival.
                    holder.roundTripArrTimeTv.setText(myFlights.get(position).SegmentData.get(1).AvailabilitySegmentData.get(0).deptime
                            + " - "
                            + myFlights.get(position).SegmentData.get(1).AvailabilitySegmentData.get(myFlights.get(position).SegmentData.get(1).AvailabilitySegmentData.size() - 1).arrtime);

                } else {
                    // Route texts match the one-way connecting case: codes and names come from
                    // legs 0 and 1 of the outbound segment only.
                    holder.depCodeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depcode + " > "
                            + myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrcode + " > ");
                    holder.depNameTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depdesc + " - "
                            + myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrdesc);
                    holder.arrCodeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrcode);
                    holder.arrNameTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrdesc);

                    switch (myFlights.get(position).IsBooked) {
                        case CHECK_IN:
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.green_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                        case CHECK_IN_PASSIVE:
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.gray_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.INVISIBLE);
                            break;
                        case BUY_TICKET:
                            holder.llStatusBuyTicket.setVisibility(View.VISIBLE);
                            holder.llStatusCheckIn.setVisibility(View.GONE);
                            holder.statusTvBuyticket.setText("Satın al");
                            holder.statusIv.setVisibility(View.GONE);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                    }

                    if (myFlights.get(position).IsPast) {
                        holder.flStatus.setVisibility(View.INVISIBLE);
                    } else {
                        holder.flStatus.setVisibility(View.VISIBLE);
                    }

                    holder.reservationDateTv.setText(myFlights.get(position).DateInformation.DateText);

                    holder.roundTripDepDateTv.setText(getDate(myFlights.get(position).DepartureInformation.DepartureDate));
                    // Outbound time range runs from leg 0's departure to leg 1's arrival of
                    // segment 0.
                    holder.roundTripDepTimeTv.setText(myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).deptime
                            + " - "
                            + myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrtime);

                    holder.roundTripArrDateTv.setText(getDate(myFlights.get(position).ArrivalInformation.ArrivalDate));
                    // Only the outbound segment's leg count is checked, so the return arrival is
                    // taken from the last leg of segment 1, whatever its leg count.
                    holder.roundTripArrTimeTv.setText(myFlights.get(position).SegmentData.get(1).AvailabilitySegmentData.get(0).deptime
                            + " - "
                            + myFlights.get(position).SegmentData.get(1).AvailabilitySegmentData.get(myFlights.get(position).SegmentData.get(1).AvailabilitySegmentData.size() - 1).arrtime);
                }

            }

            // A fresh listener per bind captures the current position, so a recycled row reports
            // the reservation it now shows, not the one it was created for.
            holder.llStatusBuyTicket.setOnClickListener(new OnItemClickListener(position));
            holder.llStatusCheckIn.setOnClickListener(new OnItemClickListener(position));
        }
        return view;
    }

    private boolean isOneWay(int position) {
        // Exactly one segment means one-way; two or more go to the round-trip branch, which reads
        // only segments 0 and 1. An empty SegmentData also returns false, and that branch then
        // fails on get(0) with IndexOutOfBoundsException.
        if (myFlights.get(position).SegmentData.size() == 1) {
            return true;
        }

        return false;
    }

    private boolean isDirectFlight(int position) {
        // Looks only at the first segment, so a round trip is called direct whenever its outbound
        // has a single leg.
        if (myFlights.get(position).SegmentData.get(0).AvailabilitySegmentData.size() == 1) {
            return true;
        }

        return false;
    }

    private String getDate(String date) {
        // Keeps the text before the first space, for example "X Y" gives "X". A string without a
        // space comes back whole, and a null date throws NullPointerException.
        return date.split(" ")[0];
    }

    /**
     * Replaces any earlier listener; passing null turns status taps off.
     */
    public void setStatusClickListener(statusClickListener clickListener) {
        statusListener = clickListener;
    }

    /**
     * Implemented by the screen that owns the list to act on a tapped status block.
     */
    public interface statusClickListener {
        /**
         * statusCode is the row's IsBooked value, to be compared with CHECK_IN, CHECK_IN_PASSIVE
         * and BUY_TICKET.
         */
        void sendStatusData(int position, int statusCode);
    }


    /**
     * Non-static so it can read the adapter's statusListener and myFlights when tapped.
     */
    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (statusListener != null && myFlights != null) {
                // IsBooked is read at tap time, not at bind time, so a status change in the list
                // is reported even before the row is redrawn.
                statusListener.sendStatusData(mPosition, myFlights.get(mPosition).IsBooked);
            }
        }
    }

    /**
     * Item delete from list view.
     *
     * @param position int
     */
    public void removeItem(int position) {
        // Follows the List.remove(int) contract, so an out-of-range position throws
        // IndexOutOfBoundsException, and later entries shift down by one.
        myFlights.remove(position);
        // Makes the list view query getCount again and rebind visible rows, which also refreshes
        // the positions captured by the click listeners.
        notifyDataSetChanged();
    }

    /**
     * ViewHolder class for row item.
     */
    public static class ViewHolder {
        /**
         * The drawable set here shows the trip type: one-way direct, one-way connecting, or round
         * trip.
         */
        ImageView planeIv;

        CoreTextView depCodeTv;
        CoreTextView arrCodeTv;
        CoreTextView depNameTv;
        CoreTextView arrNameTv;
        CoreTextView statusTv, statusTvBuyticket;
        CoreTextView reservationDateTv;

        /**
         * Only one of oneWayLl and roundTripLl is visible per row; getView toggles the pair on
         * every bind.
         */
        LinearLayout oneWayLl;
        CoreTextView oneWayFlightDateTv;
        CoreTextView oneWayFlightTimeTv;

        LinearLayout roundTripLl;
        CoreTextView roundTripDepDateTv;
        CoreTextView roundTripDepTimeTv;
        CoreTextView roundTripArrDateTv;
        CoreTextView roundTripArrTimeTv;

        /**
         * Hidden with INVISIBLE for past reservations; its two children are toggled against each
         * other by IsBooked.
         */
        FrameLayout flStatus;
        LinearLayout llStatusCheckIn;
        LinearLayout llStatusBuyTicket;
        ImageView statusIv;
        /**
         * Hidden with INVISIBLE only for CHECK_IN_PASSIVE and shown for the other two status
         * codes.
         */
        RelativeLayout rlCheckinArrow;
    }
}
