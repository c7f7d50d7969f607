/*
 * Base for rows of UniversalListAdapter: the constructor stores the row position and hands the
 * inflated view to onViewHolderCreated, after which the adapter calls updatePosition and then
 * setData on each bind.
 */
package com.lorrovo.coretravel.utils.customviews.adapters;

import android.view.View;

public abstract class UniversalListAdapterViewHolder implements UniversalListAdapter.UniversalListAdapterInterface{
    public int mPosition;
    public UniversalListAdapterViewHolder(int position, View view){
        mPosition = position;
        onViewHolderCreated(view);
    }
    public void updatePosition(int position){
        mPosition = position;
    }
    public abstract void setViewHolderActionListener(Object listener);
    public abstract void onViewHolderCreated(View view);
    public abstract void setData(Object data);
    public interface OnItemClickedListener{
        void onClick(int position, View clickedView);
    }
}
