/*
 * Feeds a ListView with airports, showing the city, a "detail (code), country" line and a star
 * that toggles the airport as a favourite. Tapping the star flips the favorite flag on the
 * AirportsData2 in the adapter's list. It also writes the change to the Hawk list stored under
 * "favouriteAirports", which holds at most five entries. Rows are recycled through a ViewHolder
 * kept in each view's tag.
 */
package com.obvevex.atlasjet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.AirportsData2;
import com.obvevex.atlasjet.firebase.FAnalytics;

import java.util.ArrayList;
import java.util.List;

public class AirportAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Scratch reference reused by every getView call; it holds only the row currently being bound.
     */
    AirportsData2 tempValues = null;
    private Activity activity;
    private ArrayList data;

    public AirportAdapter(Activity a, ArrayList<AirportsData2> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the airport; callers read the items through getData().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(ArrayList<AirportsData2> modelsData) {
        // Replaces the list reference without copying it and redraws the rows.
        data = modelsData;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View vi, ViewGroup parent) {
        View view = vi;
        ViewHolder holder;

        // Views are inflated only when no recycled view is offered; otherwise the holder stored in
        // the tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.item_airport_list, null);


            holder = new ViewHolder();
            holder.airportName = (TextView) view.findViewById(R.id.text);
            holder.airportDetail = (TextView) view.findViewById(R.id.text1);
            holder.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (data.size() > 0) {
            tempValues = null;
            tempValues = (AirportsData2) data.get(position);


            holder.airportName.setText(tempValues.city);
            // With detail D, code C and country K, the second line reads "D (C), K".
            holder.airportDetail.setText(tempValues.detail + " (" + tempValues.code + "), " + tempValues.country);

            if (tempValues.favorite) {
                holder.image.setImageResource(R.drawable.red_star);
            } else {
                holder.image.setImageResource(R.drawable.gray_star);
            }

            // A fresh listener carrying this position is attached on every bind, replacing the one
            // a recycled view held.
            holder.image.setOnClickListener(new OnItemClickListener(position));
        }
        return view;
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
        public void onClick(View view) {
            AirportsData2 airportsData = (AirportsData2) data.get(mPosition);

            // Removal deletes only the first stored entry that AirportsData2.equals matches. It
            // then saves the list and returns, skipping requestLayout.
            if (airportsData.favorite) {
                ((ImageView)view).setImageResource(R.drawable.gray_star);
                airportsData.favorite = false;

                List<AirportsData2> favorite = Hawk.get("favouriteAirports");
                for (int i = 0; i < favorite.size(); i++) {
                    if (favorite.get(i).equals(airportsData)) {
                        favorite.remove(i);
                        break;
                    }
                }
                Hawk.put("favouriteAirports", favorite);
                return;
            } else {
                List<AirportsData2> favorite = Hawk.get("favouriteAirports", new ArrayList<AirportsData2>());
                // The cap is checked against the stored list: with five favourites saved, a sixth
                // tap only shows the toast and changes nothing.
                if (favorite.size() < 5) {
                    ((ImageView) view).setImageResource(R.drawable.red_star);
                    airportsData.favorite = true;

                    favorite.add(airportsData);
                    // Analytics are sent only when a favourite is actually added.
                    FAnalytics.getInstance(view.getContext()).sendFavoriteDestination(airportsData.code);
                    Hawk.put("favouriteAirports", favorite);
                } else {
                    Toast.makeText(activity, "En fazla 5 tane favori havalimanı seçebilirsiniz!", Toast.LENGTH_LONG).show();
                }
            }

            view.requestLayout();
        }
    }

    public static class ViewHolder {
        public TextView airportName;
        public TextView airportDetail;
        public ImageView image;
    }
}
