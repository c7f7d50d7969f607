/*
 * Shows announcements in a RecyclerView, one row per item with its title and date. A tap on a
 * row's content area is reported by position to an OnCampaignSelectedListener. Row views are
 * inflated from item_campaigns_and_opportunities and bound to the ViewHolder fields through
 * ButterKnife.
 */
package com.obvevex.atlasjet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;
import com.obvevex.data.AnnouncementsData;

import java.util.List;

public class CampaignsAdapter extends RecyclerView.Adapter<CampaignsAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied; getItemCount and onBindViewHolder read it directly.
     */
    List<AnnouncementsData> mData;
    public OnCampaignSelectedListener campaignSelectedListener;

    public CampaignsAdapter(List<AnnouncementsData> mData, OnCampaignSelectedListener campaignSelectedListener) {
        this.mData = mData;
        this.campaignSelectedListener = campaignSelectedListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaigns_and_opportunities, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvCampaignTitle.setText(mData.get(position).title);
        holder.tvCampaignDate.setText(mData.get(position).date);

        // The listener captures the bind-time position; campaignSelectedListener must be non-null
        // when the row is tapped.
        holder.llCampaignContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                campaignSelectedListener.onCampaignSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_campaigns_iv)
        ImageView ivCampaignImage;

        @Bind(R.id.item_campaigns_title_tv)
        TextView tvCampaignTitle;

        @Bind(R.id.item_campaigns_date)
        TextView tvCampaignDate;

        @Bind(R.id.item_campaigns_llCampaignsContent)
        LinearLayout llCampaignContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so the @Bind fields are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnCampaignSelectedListener {
        void onCampaignSelected(int position);
    }
}
