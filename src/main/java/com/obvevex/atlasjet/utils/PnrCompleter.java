/*
 * Supplies autocomplete suggestions from stored PNR strings. The constructor reads a JSON string
 * from the "PnrPrefs" shared preferences and parses it with Gson into a LastFivePnr. getAdapter
 * hands out an ArrayAdapter whose Filter matches typed text against that object's pnrList. The
 * adapter starts with no items, and its result list is set only when filter results are published.
 */
package com.obvevex.atlasjet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.gson.Gson;
import com.obvevex.atlasjet.data.LastFivePnr;

import java.util.ArrayList;

public class PnrCompleter {
    public Context context;
    LastFivePnr lastFivePnr2 = new LastFivePnr();
    private int textViewResourceId;

    public PnrCompleter(Context context, int textViewResourceId) {
        this.context = context;
        this.textViewResourceId = textViewResourceId;
        SharedPreferences prefs = context.getSharedPreferences("PnrPrefs", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Replaces the default instance from the field initializer with whatever Gson parses from
        // the stored string.
        lastFivePnr2 = gson.fromJson(prefs.getString("LastFivePnr", ""), LastFivePnr.class);
    }

    public ArrayAdapter<String> getAdapter() {
        // Each call builds a new adapter with its own result list; all of them read the same
        // parsed pnrList.
        return new PnrCompleteAdapter(context, textViewResourceId);
    }

    private ArrayList<String> getFilteredPnrs(String text) {
        ArrayList<String> filteredPnrs = new ArrayList<>();
        if (text != null) {
            for (int i = 0; i < lastFivePnr2.pnrList.size(); i++) {
                // Does a case-sensitive substring match in stored order: with pnrList ["ABC123",
                // "XYZ789"], the text "C1" yields ["ABC123"]. Empty text would match everything,
                // but autoComplePnr never passes it.
                if (lastFivePnr2.pnrList.get(i).contains(text) || text.length() == 0)
                    filteredPnrs.add(lastFivePnr2.pnrList.get(i));
            }
        }
        return filteredPnrs;
    }

    /**
     * Returns an empty list for null or empty input, so empty input produces no suggestions.
     */
    private ArrayList<String> autoComplePnr(String subText) {
        ArrayList<String> filteredPnrs = new ArrayList<>();
        if (!TextUtils.isEmpty(subText)) {
            if (subText.length() > 0) {
                for (String pnr : getFilteredPnrs(subText)) {
                    filteredPnrs.add(pnr);
                }
            }
        }

        return filteredPnrs;
    }

    private class PnrCompleteAdapter extends ArrayAdapter<String> implements Filterable {
        private ArrayList<String> resultList;

        public PnrCompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public String getItem(int index) {
            return resultList.get(index);
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults filterResults = new FilterResults();
                    if (charSequence != null) {
                        ArrayList<String> filtered;
                        try {
                            filtered = autoComplePnr(charSequence.toString());
                        } catch (Exception e) {
                            filtered = new ArrayList<>();
                        }

                        filterResults.values = filtered;
                        filterResults.count = filtered.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the UI thread. A null values field keeps the previous list, and a
                    // zero count invalidates the view instead of refreshing it.
                    if (filterResults != null && filterResults.values != null) {
                        resultList = (ArrayList<String>) filterResults.values;
                    }
                    if (filterResults != null && filterResults.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }


}
