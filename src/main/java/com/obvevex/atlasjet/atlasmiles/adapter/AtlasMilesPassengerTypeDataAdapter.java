/*
 * Shows a read-only summary of the passenger types that have been booked. Each row reads the
 * current count for its type from the shared AtlasMilesData on every bind and shows it next to the
 * type's title. Rows whose count is not positive are collapsed, so only types with passengers
 * appear. Counts are read again only when a row is rebound, so the host must refresh the adapter
 * after changing the counts.
 */
package com.obvevex.atlasjet.atlasmiles.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.data.PassengerTypeData2;

import java.util.ArrayList;

public class AtlasMilesPassengerTypeDataAdapter extends RecyclerView.Adapter<AtlasMilesPassengerTypeDataAdapter.ViewHolder> {

    /**
     * Holds the item from the most recent bind and is overwritten on each onBindViewHolder call.
     */
    PassengerTypeData2 tempValues = null;
    private Activity activity;
    /**
     * Raw list; every element is cast to PassengerTypeData2 when a row is bound, and the row
     * position indexes into it.
     */
    private ArrayList data;
    /**
     * Stored by reference from the constructor, so counts changed elsewhere show up on the next
     * bind.
     */
    private AtlasMilesData atlasMilesData;


    public AtlasMilesPassengerTypeDataAdapter(Activity a, ArrayList<PassengerTypeData2> array, AtlasMilesData model) {
        this.activity = a;
        this.data = array;
        this.atlasMilesData = model;
    }

    @Override
    public AtlasMilesPassengerTypeDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_plan_pass_type_counter_type, parent, false);
        AtlasMilesPassengerTypeDataAdapter.ViewHolder holder = new AtlasMilesPassengerTypeDataAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AtlasMilesPassengerTypeDataAdapter.ViewHolder holder, int position) {
        tempValues = (PassengerTypeData2) data.get(position);

        // Looked up by the item's type string. For example, with two adult passengers the ADT row
        // binds a count of 2.
        int countPass = getCountPassenger(tempValues.type);
        // Both branches set visibility because a recycled holder may still be hidden or shown from
        // an earlier row. A count of 0 uses GONE, so the row takes no space instead of leaving a
        // blank gap.
        if (countPass > 0) {
            holder.count.setText(String.valueOf(countPass));
            holder.passTitle.setText(tempValues.title);
            holder.count.setOnClickListener(new OnItemClickListener(position));
            holder.passTitle.setOnClickListener(new OnItemClickListener(position));
            holder.count.setVisibility(View.VISIBLE);
            holder.passTitle.setVisibility(View.VISIBLE);
        } else {
            holder.count.setVisibility(View.GONE);
            holder.passTitle.setVisibility(View.GONE);
        }
    }

    private int getCountPassenger(String passengerType) {
        return atlasMilesData.getPassengerCount(passengerType);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the item id.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public ArrayList getData() {
        return data;
    }

    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView count;
        public TextView passTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every rebind.
            this.count = (TextView) itemView.findViewById(R.id.ctv_pass_type_row_item_count);
            this.passTitle = (TextView) itemView.findViewById(R.id.ctv_flight_date_pass_type_row_item_name);
        }
    }
}
