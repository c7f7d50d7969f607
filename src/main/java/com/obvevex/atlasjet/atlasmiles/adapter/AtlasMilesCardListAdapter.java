/*
 * List adapter for AtlasMiles card types. Each row shows the card description and an icon that
 * Picasso loads from the card's image URL. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.obvevex.atlasjet.atlasmiles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.obvevex.atlasjet.R;
import com.obvevex.data.JetmilCardTypeData;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

/**
 * This class is work as a list adapter for Atlas Miles
 */
public class AtlasMilesCardListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Caller's list, held by reference. getCount treats null as empty, but getItem and getView
     * index into it directly.
     */
    private ArrayList<JetmilCardTypeData> jetmilCardTypeDatas;
    private LayoutInflater inflater = null;

    public AtlasMilesCardListAdapter(Context context, ArrayList<JetmilCardTypeData> jetmilCardTypeDatas) {
        this.context = context;
        this.jetmilCardTypeDatas = jetmilCardTypeDatas;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing and getView is never called.
        return jetmilCardTypeDatas != null ? jetmilCardTypeDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return jetmilCardTypeDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {

        public CoreTextView mCtvCardTypeText;
        public ImageView mIvCardTypeIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder = null;

        // Rows are inflated and their views looked up only when none is available for reuse;
        // recycled rows reuse the holder stored in the tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_item_atlasmiles, null);

            holder = new ViewHolder();
            holder.mCtvCardTypeText = (CoreTextView) vi.findViewById(R.id.item_atlasmiles_card_text);
            holder.mIvCardTypeIcon = (ImageView) vi.findViewById(R.id.item_atlasmiles_card_list_card_icon);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        // Guards the bind against an empty list.
        if (jetmilCardTypeDatas.size() > 0) {
            holder.mCtvCardTypeText.setText(jetmilCardTypeDatas.get(position).cardDescription);
            // Picasso loads the image asynchronously. Starting a new load into the same ImageView
            // replaces any earlier request, so a recycled row does not end up showing an older
            // card's image.
            Picasso.with(context).load(jetmilCardTypeDatas.get(position).cardImageUrl).into(holder.mIvCardTypeIcon);
        }
        return vi;
    }
}
