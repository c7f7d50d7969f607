/*
 * Shows a list of MyFlights reservations as RecyclerView rows. onBindViewHolder picks the one-way
 * or round-trip layout from how many SegmentData entries a record has, and the direct or
 * connecting route text from how many legs its first segment has. It then fills in codes, names,
 * dates and times, and a status area chosen by IsBooked. Taps on the status areas and long presses
 * on the row go, with the position captured at bind time, to listeners set through the two
 * setters. removeItem edits the same list object the constructor received, then renotifies the
 * rows that shift.
 */
package com.obvevex.atlasjet.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvevex.atlasjet.R;
import com.obvevex.data.MyFlights;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.List;

public class MyReservationsadapterRecycler extends RecyclerView.Adapter<MyReservationsadapterRecycler.ViewHolder> {
    /**
     * Codes matched against MyFlights.IsBooked in onBindViewHolder. 0 shows check-in with a green
     * icon and the arrow shown. 1 shows check-in with a gray icon and the arrow hidden. 2 shows
     * the buy-ticket area instead.
     */
    public static final int CHECK_IN = 0;
    public static final int CHECK_IN_PASSIVE = 1;
    public static final int BUY_TICKET = 2;
    /**
     * Null until setRecycleOnLongClickListener is called; OnItemLongClickListener checks for null
     * before calling it.
     */
    public longClickListener longClickListener;
    /**
     * Null until setStatusClickListener is called; OnItemClickListener checks for null before
     * calling it.
     */
    public statusClickListener statusListener;
    private static LayoutInflater inflater = null;
    Activity activity;
    /**
     * The caller's list, kept as is, so getItemCount and every bind read its current contents.
     */
    List<MyFlights> data;

    public MyReservationsadapterRecycler(Activity activity, List<MyFlights> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself;
        // parent is still passed so the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_reservations, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount returns 0 for an empty list, so this is normally true; when it is false,
        // nothing is bound and no listeners are set.
        if (data.size() > 0) {
            // Exactly one SegmentData entry means one-way. Any other count takes the round-trip
            // branch, which reads SegmentData.get(1), so such records need at least two segments.
            if (isOneWay(position)) {
                holder.oneWayLl.setVisibility(View.VISIBLE);
                holder.roundTripLl.setVisibility(View.GONE);
                // Direct means the outbound segment has exactly one leg; otherwise the connecting
                // branch reads legs 0 and 1.
                if (isDirectFlight(position)) {
                    holder.planeIv.setImageResource(R.drawable.ico_ucuslarim_tek_yon_ucus);
                    // Direct route: the code line reads "DEP > " and arrCodeTv holds the arrival
                    // code, so the row shows the two codes side by side.
                    holder.depCodeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depcode + " > ");
                    holder.depNameTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depdesc + " - " + data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrdesc);
                    holder.arrCodeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrcode);
                    holder.arrNameTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrdesc);
                    // A value other than 0, 1 or 2 matches no case, so the status views keep
                    // whatever state the recycled holder last had.
                    switch (data.get(position).IsBooked) {
                        case MyReservationsadapterRecycler.CHECK_IN:
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            // The check-in label is fixed text, while the buy-ticket label below
                            // is looked up through LanguageSupportHandler.
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.green_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                        case MyReservationsadapterRecycler.CHECK_IN_PASSIVE:
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.gray_circular_ico);
                            // INVISIBLE rather than GONE keeps the arrow's space, so the layout
                            // does not shift between the active and passive check-in states.
                            holder.rlCheckinArrow.setVisibility(View.INVISIBLE);
                            break;
                        case MyReservationsadapterRecycler.BUY_TICKET:
                            holder.llStatusBuyTicket.setVisibility(View.VISIBLE);
                            holder.llStatusCheckIn.setVisibility(View.GONE);
                            holder.statusTvBuyticket.setText(LanguageSupportHandler.getText("buy_ticket"));
                            // Buy-ticket rows hide the status icon entirely; the check-in cases
                            // turn it back on, because holders are reused.
                            holder.statusIv.setVisibility(View.GONE);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Both branches set flStatus because a recycled holder may still carry the
                    // other state. INVISIBLE keeps the status area's space for past trips.
                    if (data.get(position).IsPast)
                        holder.flStatus.setVisibility(View.INVISIBLE);
                    else
                        holder.flStatus.setVisibility(View.VISIBLE);
                    holder.reservationDateTv.setText(data.get(position).DateInformation.DateText);
                    // getDate keeps only the text before the first space of DepartureDate.
                    holder.oneWayFlightDateTv.setText(getDate(data.get(position).DepartureInformation.DepartureDate));
                    // With one leg, the time range runs from that leg's departure to its own
                    // arrival.
                    holder.oneWayFlightTimeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).deptime + " - " + data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrtime);

                } else {
                    holder.planeIv.setImageResource(R.drawable.ico_ucuslarim_aktarmali_ucus);
                    // Connecting route: the code line shows leg 0's departure and its arrival,
                    // which is the connection point. arrCodeTv shows leg 1's arrival. Legs after
                    // index 1 are not shown.
                    holder.depCodeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depcode + " > " + data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrcode + " > ");
                    holder.depNameTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depdesc + " - " + data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrdesc);
                    holder.arrCodeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrcode);
                    holder.arrNameTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrdesc);
                    switch (data.get(position).IsBooked) {
                        case MyReservationsadapterRecycler.CHECK_IN:
                            holder.statusTv.setText("Check-in");
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.green_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                        case MyReservationsadapterRecycler.CHECK_IN_PASSIVE:
                            holder.statusTv.setText("Check-in");
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.gray_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.INVISIBLE);
                            break;
                        case MyReservationsadapterRecycler.BUY_TICKET:
                            holder.statusTvBuyticket.setText(LanguageSupportHandler.getText("buy_ticket"));
                            holder.llStatusBuyTicket.setVisibility(View.VISIBLE);
                            holder.llStatusCheckIn.setVisibility(View.GONE);
                            holder.statusIv.setVisibility(View.GONE);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                    }
                    if (data.get(position).IsPast)
                        holder.flStatus.setVisibility(View.INVISIBLE);
                    else
                        holder.flStatus.setVisibility(View.VISIBLE);
                    holder.reservationDateTv.setText(data.get(position).DateInformation.DateText);
                    holder.oneWayFlightDateTv.setText(getDate(data.get(position).DepartureInformation.DepartureDate));
                    // The time range runs from leg 0's departure to leg 1's arrival, spanning the
                    // connection.
                    holder.oneWayFlightTimeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).deptime + " - " + data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrtime);
                }
            } else {
                // Round trip: the one-way block is hidden, and the outbound and return dates and
                // times go into the round-trip block.
                holder.oneWayLl.setVisibility(View.GONE);
                holder.roundTripLl.setVisibility(View.VISIBLE);
                // The round-trip icon is set before the direct check, so direct and connecting
                // round trips share it.
                holder.planeIv.setImageResource(R.drawable.ico_ucuslarim_gidis_donus);
                // Only the outbound segment's leg count is checked; the return segment's legs are
                // handled by the size()-1 lookup below.
                if (isDirectFlight(position)) {
                    holder.depCodeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depcode + " > ");
                    holder.depNameTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depdesc + " - " + data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrdesc);
                    holder.arrCodeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrcode);
                    holder.arrNameTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrdesc);
                    switch (data.get(position).IsBooked) {
                        case MyReservationsadapterRecycler.CHECK_IN:
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.green_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                        case MyReservationsadapterRecycler.CHECK_IN_PASSIVE:
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.gray_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.INVISIBLE);
                            break;
                        case MyReservationsadapterRecycler.BUY_TICKET:
                            holder.llStatusBuyTicket.setVisibility(View.VISIBLE);
                            holder.llStatusCheckIn.setVisibility(View.GONE);
                            holder.statusTvBuyticket.setText(LanguageSupportHandler.getText("buy_ticket"));
                            holder.statusIv.setVisibility(View.GONE);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                    }
                    if (data.get(position).IsPast)
                        holder.flStatus.setVisibility(View.INVISIBLE);
                    else
                        holder.flStatus.setVisibility(View.VISIBLE);
                    holder.reservationDateTv.setText(data.get(position).DateInformation.DateText);
                    holder.roundTripDepDateTv.setText(getDate(data.get(position).DepartureInformation.DepartureDate));
                    holder.roundTripDepTimeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).deptime + " - " + data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrtime);
                    // The return date comes from ArrivalInformation.ArrivalDate, trimmed the same
                    // way as the departure date.
                    holder.roundTripArrDateTv.setText(getDate(data.get(position).ArrivalInformation.ArrivalDate));
                    // Return time runs from the first leg of SegmentData 1 to its last leg, found
                    // by size()-1. For example, a two-leg return reads arrtime from index 1, and a
                    // single leg reads index 0.
                    holder.roundTripArrTimeTv.setText(data.get(position).SegmentData.get(1).AvailabilitySegmentData.get(0).deptime + " - " + data.get(position).SegmentData.get(1).AvailabilitySegmentData.get(data.get(position).SegmentData.get(1).AvailabilitySegmentData.size() - 1).arrtime);
                } else {
                    // The outbound text is built the same way as in the one-way connecting case:
                    // leg 0's codes plus leg 1's arrival.
                    holder.depCodeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depcode + " > " + data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrcode + " > ");
                    holder.depNameTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depdesc + " - " + data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrdesc);
                    holder.arrCodeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrcode);
                    holder.arrNameTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrdesc);
                    switch (data.get(position).IsBooked) {
                        case MyReservationsadapterRecycler.CHECK_IN:
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.green_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                        case MyReservationsadapterRecycler.CHECK_IN_PASSIVE:
                            holder.llStatusBuyTicket.setVisibility(View.GONE);
                            holder.llStatusCheckIn.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("Check-in");
                            holder.statusIv.setVisibility(View.VISIBLE);
                            holder.statusIv.setImageResource(R.drawable.gray_circular_ico);
                            holder.rlCheckinArrow.setVisibility(View.INVISIBLE);
                            break;
                        case MyReservationsadapterRecycler.BUY_TICKET:
                            holder.llStatusBuyTicket.setVisibility(View.VISIBLE);
                            holder.llStatusCheckIn.setVisibility(View.GONE);
                            holder.statusTvBuyticket.setText(LanguageSupportHandler.getText("buy_ticket"));
                            holder.statusIv.setVisibility(View.GONE);
                            holder.rlCheckinArrow.setVisibility(View.VISIBLE);
                            break;
                    }
                    if (data.get(position).IsPast)
                        holder.flStatus.setVisibility(View.INVISIBLE);
                    else
                        holder.flStatus.setVisibility(View.VISIBLE);
                    holder.reservationDateTv.setText(data.get(position).DateInformation.DateText);
                    holder.roundTripDepDateTv.setText(getDate(data.get(position).DepartureInformation.DepartureDate));
                    // The outbound time spans leg 0's departure to leg 1's arrival; the return
                    // line below uses the same rule as the direct case.
                    holder.roundTripDepTimeTv.setText(data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).deptime + " - " + data.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrtime);
                    holder.roundTripArrDateTv.setText(getDate(data.get(position).ArrivalInformation.ArrivalDate));
                    holder.roundTripArrTimeTv.setText(data.get(position).SegmentData.get(1).AvailabilitySegmentData.get(0).deptime + " - " + data.get(position).SegmentData.get(1).AvailabilitySegmentData.get(data.get(position).SegmentData.get(1).AvailabilitySegmentData.size() - 1).arrtime);
                }
            }
            // New listeners are made on every bind, each capturing the current position. This is
            // why removeItem must rebind the rows after a removal.
            holder.llStatusBuyTicket.setOnClickListener(new OnItemClickListener(position));
            holder.llStatusCheckIn.setOnClickListener(new OnItemClickListener(position));
            // The long press is attached to the whole row, while taps are attached only to the two
            // status areas.
            holder.rlRootFlight.setOnLongClickListener(new OnItemLongClickListener(position));

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes whenever rows before it are
        // removed.
        return position;
    }

    private boolean isOneWay(int position) {
        // SegmentData holds one entry per direction: one for a one-way trip, two for outbound plus
        // return.
        return data.get(position).SegmentData.size() == 1;
    }

    private boolean isDirectFlight(int position) {
        // Only SegmentData 0 is checked; an empty first segment makes get(0) in the binding code
        // throw.
        return data.get(position).SegmentData.get(0).AvailabilitySegmentData.size() == 1;
    }

    private String getDate(String date) {
        // Returns the part before the first space; a value with no space comes back whole.
        return date.split(" ")[0];
    }

    /**
     * Reports a tap on either status area, using the position captured when the row was bound.
     */
    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
            // IsBooked is read at tap time from the current list at the captured position, not
            // from the value shown at bind time.
            if (MyReservationsadapterRecycler.this.statusListener != null && data != null)
                MyReservationsadapterRecycler.this.statusListener.sendStatusData(mPosition, data.get(mPosition).IsBooked);
        }
    }

    /**
     * Looks up every child view once per holder, so binds reuse the references instead of
     * searching the view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView planeIv;
        CoreTextView depCodeTv;
        CoreTextView arrCodeTv;
        CoreTextView depNameTv;
        CoreTextView arrNameTv;
        CoreTextView statusTv;
        CoreTextView statusTvBuyticket;
        LinearLayout llStatusBuyTicket;
        LinearLayout llStatusCheckIn;
        CoreTextView reservationDateTv;
        LinearLayout oneWayLl;
        CoreTextView oneWayFlightDateTv;
        CoreTextView oneWayFlightTimeTv;
        LinearLayout roundTripLl;
        CoreTextView roundTripDepDateTv;
        CoreTextView roundTripDepTimeTv;
        CoreTextView roundTripArrDateTv;
        CoreTextView roundTripArrTimeTv;
        ImageView statusIv;
        RelativeLayout rlCheckinArrow;
        RelativeLayout rlRootFlight;
        FrameLayout flStatus;

        public ViewHolder(View view) {
            super(view);
            // The casts must match the view types in item_my_reservations; a mismatch throws
            // ClassCastException when the holder is created.
            this.planeIv = (ImageView) view.findViewById(R.id.item_my_reservations_plane_iv);
            this.depCodeTv = (CoreTextView) view.findViewById(R.id.ctv_dep_code);
            this.arrCodeTv = (CoreTextView) view.findViewById(R.id.ctv_arr_code);
            this.depNameTv = (CoreTextView) view.findViewById(R.id.ctv_dep_name);
            this.arrNameTv = (CoreTextView) view.findViewById(R.id.ctv_arr_name);
            this.statusTv = (CoreTextView) view.findViewById(R.id.ctv_status);
            this.statusTvBuyticket = (CoreTextView) view.findViewById(R.id.ctv_status_buyticket);
            this.llStatusBuyTicket = (LinearLayout) view.findViewById(R.id.ll_status_buyticket);
            this.llStatusCheckIn = (LinearLayout) view.findViewById(R.id.ll_status_checkin);
            this.reservationDateTv = (CoreTextView) view.findViewById(R.id.ctv_reservation_date);
            this.oneWayLl = (LinearLayout) view.findViewById(R.id.ll_oneway);
            this.oneWayFlightDateTv = (CoreTextView) view.findViewById(R.id.ctv_flight_date);
            this.oneWayFlightTimeTv = (CoreTextView) view.findViewById(R.id.ctv_flight_time);
            this.roundTripLl = (LinearLayout) view.findViewById(R.id.ll_round_trip);
            this.roundTripDepDateTv = (CoreTextView) view.findViewById(R.id.ctv_dep_flight_date);
            this.roundTripDepTimeTv = (CoreTextView) view.findViewById(R.id.ctv_dep_flight_time);
            this.roundTripArrDateTv = (CoreTextView) view.findViewById(R.id.ctv_arr_flight_date);
            this.roundTripArrTimeTv = (CoreTextView) view.findViewById(R.id.ctv_arr_flight_time);
            this.statusIv = (ImageView) view.findViewById(R.id.iv_checkin_status);
            this.rlCheckinArrow = (RelativeLayout) view.findViewById(R.id.rl_checkin_arrow);
            this.rlRootFlight = (RelativeLayout) view.findViewById(R.id.rl_root_flight);
            this.flStatus = (FrameLayout) view.findViewById(R.id.fl_status);
        }
    }

    /**
     * Forwards a long press on the row to longClickListener, along with the pressed view and the
     * position captured at bind time.
     */
    private class OnItemLongClickListener implements View.OnLongClickListener {
        private int mPosition;

        OnItemLongClickListener(int position) {
            mPosition = position;
        }

        @Override
        public boolean onLongClick(View view) {
            if (MyReservationsadapterRecycler.this.longClickListener != null)
                MyReservationsadapterRecycler.this.longClickListener.recyclerOnItemLongClick(mPosition, view);
            // Returning false reports the long press as not consumed, even when the listener ran.
            return false;
        }
    }

    /**
     * Receives the row position and that record's IsBooked code (0, 1 or 2), so the caller can
     * tell check-in taps from buy-ticket taps.
     */
    public interface statusClickListener {
        void sendStatusData(int mPosition, int status);
    }

    /**
     * Replaces any earlier listener; passing null turns off status tap reporting.
     */
    public void setStatusClickListener(statusClickListener listener) {
        //Assign Listener
        this.statusListener = listener;
    }

    /**
     * Receives the position captured at bind time and the row view that was long-pressed.
     */
    public interface longClickListener {
        void recyclerOnItemLongClick(int mPosition, View view);

    }

    //To assign the Listener to This Adapter class.
    public void setRecycleOnLongClickListener(longClickListener listener) {
        //Assign Listener
        this.longClickListener = listener;
    }
    /**
     * The index must be valid in the current list, and the list must support remove. The rows after
     * it are bound again, so their listeners hold their new positions.
     */
    public void removeItem(int postion){

        data.remove(postion);
        notifyItemRemoved(postion);
        // The count is taken after removal. For example, removing index 1 from 5 items leaves 4
        // and rebinds 3 rows, starting at 1.
        notifyItemRangeChanged(postion, data.size() - postion);

    }
    /**
     * Returns the live list, not a copy; changes made through it need a matching notify call to
     * update the rows.
     */
    public List getData(){
        return data;
    }

}
