/*
 * Lays out an aircraft seat map as a grid of buttons in a RecyclerView and tracks one chosen seat.
 * The constructor copies the seats, pads each row with invisible placeholder seats at aisle
 * positions, marks the passenger's current seat as selected, and sizes every cell from the screen
 * width. Binding maps each grid position to a mirrored index within its row and styles the button
 * by seatStatus. Clicking a free seat moves the selection, calls the supplied listener, and
 * rebinds the grid; the getters expose the chosen seat.
 */
package com.obvevex.atlasjet.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obvevex.atlasjet.R;
import com.obvevex.data.AircraftSeatMapData;
import com.obvevex.data.CIPassengerData;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;

import java.util.ArrayList;

public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.ViewHolder> {

    /**
     * Codes compared with AircraftSeatMapData.seatStatus; this adapter itself writes INVISIBLE for
     * aisle placeholders and switches seats between SELECTED and EMPTY.
     */
    private static final int EMPTY = 0, OCCUPIED = 1, UNAVAILABLE = 4, INVISIBLE = 3, JETMIL_ELITE = 5, SELECTED = 10;
    private final Context mActivity;
    private final ArrayList<AircraftSeatMapData> mSeats;
    private final int mColumnCount;
    private final View.OnClickListener mListener;
    private AircraftSeatMapData mSelectedSeat;
    private final int mSquareHeight;

    public SeatAdapter(Activity activity, ArrayList<AircraftSeatMapData> seats, int columnCount, View.OnClickListener listener, CIPassengerData passengerData, final int[] columnLayout) {
        mActivity = activity;
        mSeats = new ArrayList<>(seats);
        // Adds one column per row for the aisle placeholder; both the cell height and findIndex
        // use this widened count.
        mColumnCount = columnCount + 1;
        mListener = listener;

        // Insert invisible placeholder seats between column groups (aisles), walking rows from the end
        AircraftSeatMapData fakeSeat = new AircraftSeatMapData();
        fakeSeat.seatChar = "?";
        fakeSeat.seatStatus = INVISIBLE;
        int index = mSeats.size();
        // Example: columnLayout {3,3}, columnCount 6 and 12 seats: index 12 drops to 9 and a
        // placeholder goes in there, then index falls to 6, then to 3 with a second placeholder,
        // then to 0, leaving two rows of 7 shaped 3, aisle, 3.
        while (index >= columnCount) {
            for (int i = columnLayout.length - 1; i >= 1; i--) {
                index -= columnLayout[i];
                // The same fakeSeat object is inserted at every aisle, so all placeholders share
                // one instance.
                mSeats.add(index, fakeSeat);
            }
            index -= columnLayout[0];
        }

        for (AircraftSeatMapData seat : mSeats) {
            // The passenger's current seat starts as SELECTED and becomes mSelectedSeat right away.
            if (String.valueOf(seat.seatNumber).equals(passengerData.seatNumber) && seat.seatChar.equals(passengerData.seatChar)) {
                seat.seatStatus = SELECTED;
                mSelectedSeat = seat;
            }
        }

        // Example: with 7 grid columns each cell gets one seventh of the screen width left after
        // two large dividers, and onCreateViewHolder uses that as the item height.
        mSquareHeight = (int) ((AppHelpers.getScreenWidth() - 2 * mActivity.getResources().getDimension(R.dimen.divider_large)) / mColumnCount);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_seat, parent, false);

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = mSquareHeight;
        v.setLayoutParams(layoutParams);

        ViewHolder vH = new ViewHolder(v);
        return vH;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Visibility and the click listener are reset first because holders are recycled and the
        // switch below sets them only for some statuses.
        final Button view = holder.view;
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(null);
        holder.position = position;
        final AircraftSeatMapData seat = getSeat(position);
        view.setText(seat.seatNumber + seat.seatChar);
        switch (seat.seatStatus) {
            case EMPTY:
            case JETMIL_ELITE:
                view.setBackgroundResource(R.drawable.ico_check_in_koltuk_uygun);
                view.setTextColor(mActivity.getResources().getColor(R.color.black_4C4F53));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The previous seat goes back to EMPTY before the new one becomes
                        // SELECTED, so after the rebind the old seat shows as free.
                        if (mSelectedSeat != null) {
                            mSelectedSeat.seatStatus = EMPTY;
                        }
                        mSelectedSeat = seat;
                        mSelectedSeat.seatStatus = SELECTED;
                        mListener.onClick(v);
                        notifyDataSetChanged();
                    }
                });
                break;
            case OCCUPIED:
                view.setBackgroundResource(R.drawable.ico_check_in_koltuk_dolu_copy);
                view.setTextColor(mActivity.getResources().getColor(R.color.gray));
                break;
            case UNAVAILABLE:
                view.setBackgroundResource(R.drawable.ico_check_in_koltuk_dolu_copy);
                view.setTextColor(mActivity.getResources().getColor(R.color.gray));
                break;
            case INVISIBLE:
                view.setVisibility(View.GONE);
                break;
            // Binding a SELECTED seat also makes it mSelectedSeat, keeping the field in step with
            // the statuses.
            case SELECTED:
                mSelectedSeat = seat;
                view.setBackgroundResource(R.drawable.ico_check_in_koltuk_secili);
                view.setTextColor(mActivity.getResources().getColor(R.color.white));
                break;
            default:
                view.setVisibility(View.GONE);
        }
    }

    // Mirrors the position within its row
    private int findIndex(int position) {
        // With mColumnCount 7, position 0 maps to 6, 1 to 5, 6 to 0 and 7 to 13, so each row is
        // drawn in reverse; the list length must be a whole number of rows for every index to
        // exist.
        return position + mColumnCount - 1 - position % mColumnCount * 2;
    }

    @Override
    public int getItemCount() {
        return mSeats.size();
    }

    private AircraftSeatMapData getSeat(int position) {
        final int index = findIndex(position);
        return mSeats.get(index);
    }

    public AircraftSeatMapData getSelectedSeat() {
        return mSelectedSeat;
    }

    public int getSelectedSeatNumber() {
        // -1 stands for no selected seat.
        return mSelectedSeat != null ? mSelectedSeat.seatNumber : -1;
    }

    public String getSelectedSeatChar() {
        return mSelectedSeat.seatChar;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        Button view;
        /**
         * Adapter position from the last bind of this holder.
         */
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = (Button) itemView;
        }
    }

}
