/*
 * Fills rows of a CoreListWithoutScroll with campaigns, showing each name and switching between
 * the campaign image and a placeholder image. Item clicks are forwarded by position to an optional
 * CampAdapterItemClickListener set through setItemClickLister.
 */
package com.obvevex.atlasjet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obvevex.atlasjet.R;
import com.obvevex.data.CampaignListData;
import com.lorrovo.coretravel.utils.customviews.CoreListWithoutScroll;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class CampaignListWithoutScrollAdapter extends CoreListWithoutScroll {

    /**
     * Null until setItemClickLister is called; while it is null, item clicks are ignored.
     */
    private CampAdapterItemClickListener mCcAdapterItemClickListener = null;

    public interface CampAdapterItemClickListener {
        void onItemClickListener(int itemPosition);
    }

    public CampaignListWithoutScrollAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setDataAt(int position, View convertView, Object data) {
        // A holder is built and stored in the view's tag only when getViewHolderAt returns none
        // for this position; data must be a CampaignListData.
        ViewHolder viewHolder = (ViewHolder) getViewHolderAt(position);
        if (viewHolder == null) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.setData((CampaignListData) data);
    }

    @Override
    protected void onItemClick(View view, int position) {
        if (mCcAdapterItemClickListener != null) {
            mCcAdapterItemClickListener.onItemClickListener(position);
        }
    }

    private class ViewHolder {
        /**
         * Views are looked up once per row view and kept for later setData calls.
         */
        CoreTextView mCampaignInfo, mCampaignDiscount;
        ImageView mCampaignImage, mNoCampaignImage;

        private ViewHolder(View convertView) {
            this.mCampaignInfo = (CoreTextView) convertView.findViewById(R.id.item_campaign_text);
            this.mCampaignDiscount = (CoreTextView) convertView.findViewById(R.id.item_campaign_discount);
            this.mCampaignImage = (ImageView) convertView.findViewById(R.id.item_campaign_iv);
            this.mNoCampaignImage = (ImageView) convertView.findViewById(R.id.item_no_campaign_iv);
        }

        private void setData(CampaignListData listData) {
            this.mCampaignInfo.setText(listData.campaignName);
            // A campaignId of 0 marks an entry with no campaign, so the placeholder image is shown
            // instead; every other id shows the campaign image.
            if (listData.campaignId == 0l) {
                this.mCampaignImage.setVisibility(View.GONE);
                this.mNoCampaignImage.setVisibility(View.VISIBLE);
            } else {
                this.mCampaignImage.setVisibility(View.VISIBLE);
                this.mNoCampaignImage.setVisibility(View.GONE);
            }
        }
    }

    public void setItemClickLister(CampAdapterItemClickListener ccAdapterItemClickListener) {
        this.mCcAdapterItemClickListener = ccAdapterItemClickListener;
    }
}
