/*
 * Lists passenger types, each showing a title and a count that BuyTicketData supplies by the
 * type's key. onBindViewHolder asks for the count on every bind. When it is zero or less, both
 * views in the row are hidden, but the row still takes its position. The list is stored untyped
 * and each item is cast back to PassengerTypeData2.
 */
package com.obvevex.atlasjet.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.PassengerTypeData2;

import java.util.ArrayList;

public class PassengerTypeDataAdapter extends RecyclerView.Adapter<PassengerTypeDataAdapter.ViewHolder> {
    /**
     * Overwritten on every bind, so it only holds the most recently bound item.
     */
    PassengerTypeData2 tempValues=null;
    private Activity activity;
    /**
     * Raw type; items must be PassengerTypeData2, or the cast in onBindViewHolder throws.
     */
    private ArrayList data;
    private BuyTicketData buyTicketData;

    public PassengerTypeDataAdapter(Activity a, ArrayList<PassengerTypeData2> d,BuyTicketData bT) {
        activity = a;
        data = d;
        buyTicketData = bT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_plan_pass_type_counter_type, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int countOfPassenger;
        tempValues=(PassengerTypeData2) data.get(position);
        // The count is fetched on every bind, so a new value in BuyTicketData appears after the
        // row is rebound.
        countOfPassenger=getCountPassenger(tempValues.type);
        // Each branch sets both views' visibility because holders are reused between rows with and
        // without passengers.
        if(countOfPassenger>0){
            holder.count.setText(String.valueOf(countOfPassenger));
            holder.passTitle.setText(tempValues.title);
            holder.count.setOnClickListener(new OnItemClickListener(position));
            holder.passTitle.setOnClickListener(new OnItemClickListener(position));
            holder.count.setVisibility(View.VISIBLE);
            holder.passTitle.setVisibility(View.VISIBLE);
        }else {
            holder.count.setVisibility(View.GONE);
            holder.passTitle.setVisibility(View.GONE);
        }

    }
    private int getCountPassenger(String type){
        return buyTicketData.getPassengerCount(type);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getItemCount() {
        // Counts every item, including types whose rows are hidden because their count is zero.
        return data.size();
    }

    private class OnItemClickListener  implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position){
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
        }
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView count;
        public TextView passTitle;

        public ViewHolder(View view) {
            super(view);
            this.count = (TextView) view.findViewById(R.id.ctv_pass_type_row_item_count);
            this.passTitle = (TextView) view.findViewById(R.id.ctv_flight_date_pass_type_row_item_name);
        }

    }
    /**
     * Returns the live list that the adapter reads from, not a copy.
     */
    public ArrayList getData(){
        return data;
    }
}
