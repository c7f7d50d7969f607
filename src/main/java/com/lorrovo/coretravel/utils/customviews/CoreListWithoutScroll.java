package com.lorrovo.coretravel.utils.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * List for short data sets that lays one row per item inside a LinearLayout, so it does not
 * scroll by itself and can sit inside a ScrollView. Subclasses bind rows in setDataAt (keeping
 * their view holder in the row's tag) and handle taps in onItemClick.
 */
public abstract class CoreListWithoutScroll extends LinearLayout {

    private List<?> mDataItems;

    public CoreListWithoutScroll(Context context) {
        super(context);
    }

    /**
     * Inflates one row of itemLayoutID for each item, binds it and makes it clickable.
     *
     * @param itemSpacing  pixels left between two rows
     * @param isHorizontal true lays the rows side by side, false one under another
     */
    public void inflateViews(Context context, List<?> dataItems, int itemLayoutID, int itemSpacing, boolean isHorizontal) {
        removeAllViews();
        setOrientation(isHorizontal ? HORIZONTAL : VERTICAL);
        mDataItems = dataItems;
        if (dataItems == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int position = 0; position < dataItems.size(); position++) {
            View itemView = inflater.inflate(itemLayoutID, this, false);
            if (position > 0 && itemSpacing > 0) {
                LayoutParams params = (LayoutParams) itemView.getLayoutParams();
                if (isHorizontal) {
                    params.leftMargin += itemSpacing;
                } else {
                    params.topMargin += itemSpacing;
                }
            }
            addView(itemView);
            final int itemPosition = position;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, itemPosition);
                }
            });
            setDataAt(position, itemView, dataItems.get(position));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getDataItems() {
        return (List<T>) mDataItems;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataItemAt(int position) {
        if (mDataItems == null || position < 0 || position >= mDataItems.size()) {
            return null;
        }
        return (T) mDataItems.get(position);
    }

    /**
     * Returns the tag of the row at position (the subclass's view holder), or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getViewHolderAt(int position) {
        View itemView = getChildAt(position);
        return itemView == null ? null : (T) itemView.getTag();
    }

    protected abstract void setDataAt(int position, View itemView, Object data);

    protected abstract void onItemClick(View itemView, int position);
}
