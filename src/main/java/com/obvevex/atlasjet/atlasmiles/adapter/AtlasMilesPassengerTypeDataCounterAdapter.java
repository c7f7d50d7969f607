/*
 * Lets the user change how many passengers of each type are booked. Each row shows the type's
 * name, an optional age subtitle and the current count from the shared AtlasMilesData. The plus
 * and minus buttons change that count through addPassenger and removePassenger, rebind the whole
 * list, then call the optional PassengerTypeListener. Adding is limited both by each type's
 * maxCount and by a total cap read from localized text, and infants are left out of that total.
 */
package com.obvevex.atlasjet.atlasmiles.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.data.PassengerTypeData2;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

public class AtlasMilesPassengerTypeDataCounterAdapter extends RecyclerView.Adapter<AtlasMilesPassengerTypeDataCounterAdapter.ViewHolder> {

    /**
     * Elements are cast to PassengerTypeData2, and click listeners index into this list by the
     * position captured at bind time.
     */
    private ArrayList mDataList;
    private AtlasMilesData atlasMilesData;

    /**
     * May be null; every call site checks it before use.
     */
    private PassengerTypeListener mPassengerTypeListener;

    public AtlasMilesPassengerTypeDataCounterAdapter(ArrayList<PassengerTypeData2> data, AtlasMilesData atlasMilesData, PassengerTypeListener listener) {
        this.mDataList = data;
        this.atlasMilesData = atlasMilesData;
        this.mPassengerTypeListener = listener;
    }

    public int getCount() {
        return mDataList.size();
    }

    public ArrayList getData() {
        return mDataList;
    }

    @Override
    public AtlasMilesPassengerTypeDataCounterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_plan_pass_type_counter_view_type, parent, false);
        AtlasMilesPassengerTypeDataCounterAdapter.ViewHolder vh = new AtlasMilesPassengerTypeDataCounterAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(AtlasMilesPassengerTypeDataCounterAdapter.ViewHolder holder, int position) {
        PassengerTypeData2 data = (PassengerTypeData2) mDataList.get(position);
        // The name comes from MyFlightsData by type, not from the item's own title field.
        holder.passTitle.setText(MyFlightsData.getPassengerTypeName(data.type, false));

        // The subtitle must not be null. An empty subtitle clears the view; any other value is
        // wrapped in parentheses, so "2-12" shows as "(2-12)".
        if (!data.subtitle.equals("")) {
            holder.passSubtitle.setText("(" + data.subtitle + ")");
        } else {
            holder.passSubtitle.setText("");
        }


        int count = atlasMilesData.getPassengerCount(data.type);
        holder.count.setText(String.valueOf(count));

        // Both branches set the background so that a recycled holder never keeps the previous
        // row's colour: red when the count is positive, dark grey when it is zero.
        if (count > 0) {
            holder.counterArea.setBackgroundResource(R.color.red_CC0522);

        } else {
            holder.counterArea.setBackgroundResource(R.color.black_4C4F53);
        }

        // Fresh listeners are attached on each bind, so each one carries the position of the row
        // it was bound to.
        holder.plus.setOnClickListener(new OnPlusItemClickListener(position));
        holder.negative.setOnClickListener(new OnNegativeItemClickListener(position));

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class OnPlusItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnPlusItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {


            // The cap is stored as localized text and parsed on every click; a non-numeric value
            // throws NumberFormatException here.
            String totalLimitString = LanguageSupportHandler.getText("total_passenger_type");
            int totalEditTextAreaMaxCount = Integer.parseInt(totalLimitString);
            // Infants do not count towards the total passenger limit
            int totalCount = 0;
            // Sums the counts of all rows whose type is not INF. For example, ADT 3, CHD 2 and INF
            // 1 give a total of 5.
            for (int i = 0; i < mDataList.size(); i++) {
                PassengerTypeData2 count = (PassengerTypeData2) mDataList.get(i);
                if (!count.type.equals(BuyTicketData.PassengerType.INF.toString())) {
                    totalCount += atlasMilesData.getPassengerCount(count.type);
                }
            }

            PassengerTypeData2 data = (PassengerTypeData2) mDataList.get(mPosition);
            // Below the cap, any type may grow up to its own maxCount. With a cap of 5 and a total
            // of 4, a CHD row at 2 with maxCount 4 goes to 3 and the total reaches 5.
            if (totalCount < totalEditTextAreaMaxCount) {
                if (atlasMilesData.getPassengerCount(data.type) < ((PassengerTypeData2) mDataList.get(mPosition)).maxCount) {
                    atlasMilesData.addPassenger(data.type);
                    // Rebinds every row so that counts and background colours reflect the new
                    // value.
                    notifyDataSetChanged();

                    if (mPassengerTypeListener != null) {
                        mPassengerTypeListener.onPassengerTypeCountChangedListener();
                    }
                }
            } else {
                // At or above the cap, only infants can still be added, because they are not part
                // of the total. With the total at 5 of 5, plus on ADT does nothing, while INF at 0
                // with maxCount 1 goes to 1.
                if (data.type.equals(BuyTicketData.PassengerType.INF.toString())) {
                    if (atlasMilesData.getPassengerCount(data.type) < ((PassengerTypeData2) mDataList.get(mPosition)).maxCount) {
                        atlasMilesData.addPassenger(data.type);
                        notifyDataSetChanged();

                        if (mPassengerTypeListener != null) {
                            mPassengerTypeListener.onPassengerTypeCountChangedListener();
                        }
                    }
                }
            }


        }
    }

    private class OnNegativeItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnNegativeItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {

            // The position was fixed when the row was bound.
            PassengerTypeData2 data = (PassengerTypeData2) mDataList.get(mPosition);
            // Nothing is removed while atlasMilesData holds no passengers of this type.
            if (atlasMilesData.getPassengerCount(data.type) > 0) {
                atlasMilesData.removePassenger(data.type);
                // The list is refreshed and the listener is called only after an actual removal.
                notifyDataSetChanged();
                if (mPassengerTypeListener != null) {
                    mPassengerTypeListener.onPassengerTypeCountChangedListener();
                }
            }

        }
    }

    /**
     * Called after each successful add or remove; a click that changes nothing does not trigger
     * it.
     */
    public interface PassengerTypeListener {
        void onPassengerTypeCountChangedListener();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CoreTextView count;
        public CoreTextView passTitle;
        public CoreTextView passSubtitle;
        public RelativeLayout plus;
        public RelativeLayout negative;
        public LinearLayout counterArea;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every rebind.
            this.count = (CoreTextView) itemView.findViewById(R.id.ctv_pass_type_row_item_counter_count);
            this.passTitle = (CoreTextView) itemView.findViewById(R.id.ctv_flight_date_pass_type_row_counter_item_name);
            this.passSubtitle = (CoreTextView) itemView.findViewById(R.id.ctv_flight_date_pass_type_row_counter_age_item_name);
            this.plus = (RelativeLayout) itemView.findViewById(R.id.rl_pass_type_plus_btn);
            this.negative = (RelativeLayout) itemView.findViewById(R.id.rl_pass_type_negative_btn);
            this.counterArea = (LinearLayout) itemView.findViewById(R.id.ll_pass_type_counter_area);

        }
    }


}
