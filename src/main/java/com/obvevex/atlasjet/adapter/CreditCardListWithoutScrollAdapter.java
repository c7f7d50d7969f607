/*
 * Adapts credit cards to rows of CoreListWithoutScroll, showing each card's name and display
 * number and passing item taps on to an optional listener. setDataAt reuses the ViewHolder for a
 * position when one exists; otherwise it builds one from the row view and stores it as the tag
 * before filling it.
 */
package com.obvevex.atlasjet.adapter;

import android.content.Context;
import android.view.View;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.CreditCard;
import com.lorrovo.coretravel.utils.customviews.CoreListWithoutScroll;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

/**
 * Credit Card Embedded Listview Adapter
 */
public class CreditCardListWithoutScrollAdapter extends CoreListWithoutScroll {

    /**
     * Callback that receives the position of the tapped card.
     */
    public static interface CCAdapterItemClickListener{
        public void onItemClickListener(int position);
    }

    private CCAdapterItemClickListener mCcAdapterItemClickListener = null;

    public CreditCardListWithoutScrollAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setDataAt(int position, View v, Object itemData) {

        ViewHolder mHolder = (ViewHolder) getViewHolderAt(position);

        if (mHolder == null) {// yeni bir view, viewHolder olusturduk diyoruz.
            mHolder = new ViewHolder(v);
            v.setTag(mHolder);
        }

        // itemData must be a CreditCard, or the cast throws.
        mHolder.setData((CreditCard)itemData);
    }

    @Override
    protected void onItemClick(View view,int position){

        // Taps are dropped while no listener has been set.
        if(mCcAdapterItemClickListener != null){
            mCcAdapterItemClickListener.onItemClickListener(position);
        }
    }


    /**
     * Passing null switches item-tap reporting off again.
     */
    public void setItemClickLister(CCAdapterItemClickListener lister){
        this.mCcAdapterItemClickListener = lister;
    }


    private class ViewHolder{

        CoreTextView mCardName,mCardDisplayNumber;

        private ViewHolder(View v){

            mCardName = (CoreTextView)v.findViewById(R.id.ctv_profile_creditcard_bankname);
            mCardDisplayNumber = (CoreTextView)v.findViewById(R.id.ctv_profile_creditcard_number);

        }

        /**
         * Copies the card's name and masked display number into the cached views.
         */
        private void setData(CreditCard cc){
            mCardName.setText(cc.cardName);
            mCardDisplayNumber.setText(cc.cardNumberDisplay);
        }

    }


}
