/*
 * List adapter that shows airports as rows, with the city on one line and "detail (code), country"
 * on the other. Row views are recycled by keeping a ViewHolder in each view's tag. Tapping a row
 * passes the AirportsData2 at that position to the listener given in the constructor. setData
 * swaps the whole list and asks the list view to redraw.
 */
package com.obvevex.atlasjet.atlasmiles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.AirportsData2;

import java.util.ArrayList;

/**
 * Airport list adapter
 */
public class AtlasMilesAirportListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list by reference. getCount calls size on it, so it must not be null.
     */
    private ArrayList<AirportsData2> airportListData;
    private LayoutInflater inflater = null;
    /**
     * Scratch slot for the item being bound; each getView call overwrites it.
     */
    private AirportsData2 tempValues = null;
    private AirportListRowOnClickListener airportListRowOnClickListener;

    /**
     * Interface for handling airport list row onClick
     */
    public interface AirportListRowOnClickListener {
        /**
         * Receives the AirportsData2 object for the row that was tapped.
         */
        void onItemClick(AirportsData2 selectedAirport);
    }

    /**
     * Constructor
     */
    public AtlasMilesAirportListAdapter(Context context, ArrayList<AirportsData2> airportListData, AirportListRowOnClickListener airportListRowOnClickListener) {
        // This listener is called on every row tap without a null check, so it must be non-null.
        this.airportListRowOnClickListener = airportListRowOnClickListener;
        this.context = context;
        this.airportListData = airportListData;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return airportListData.size();
    }

    @Override
    public Object getItem(int position) {
        return airportListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Set data and notify changes
     */
    public void setData(ArrayList<AirportsData2> airportListData) {
        // Only the reference is replaced. notifyDataSetChanged makes the list call getCount and
        // getView again on the new data.
        this.airportListData = airportListData;
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        public RelativeLayout airportListRow;
        public TextView airportName;
        public TextView airportDetail;
    }

    /**
     * Recycle view items
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder = null;

        // A null convertView means no row is available for reuse. Only then is a new row inflated
        // and its views looked up; otherwise the holder comes from the tag.
        if (convertView == null) {
            // Inflating with a null parent means the layout_* attributes on the row's root are
            // ignored.
            vi = inflater.inflate(R.layout.atlasmiles_item_airport_list, null);

            holder = new ViewHolder();

            holder.airportListRow = (RelativeLayout) vi.findViewById(R.id.rl_airportListRow);
            holder.airportName = (TextView) vi.findViewById(R.id.atlasmiles_text);
            holder.airportDetail = (TextView) vi.findViewById(R.id.atlasmiles_text1);

            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        // Guards the bind against an empty list. Example: detail "Main", code "AAA", country "C"
        // gives the second line "Main (AAA), C".
        if (airportListData.size() > 0) {
            tempValues = null;
            tempValues = airportListData.get(position);

            holder.airportName.setText(tempValues.city);
            holder.airportDetail.setText(tempValues.detail + " (" + tempValues.code + "), " + tempValues.country);
        }

        // The click listener is rebuilt on every bind so it captures this row's position. It reads
        // the list at tap time, so it reports whatever item is at that position in the current
        // list.
        holder.airportListRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                airportListRowOnClickListener.onItemClick(airportListData.get(position));
            }
        });

        return vi;
    }
}
