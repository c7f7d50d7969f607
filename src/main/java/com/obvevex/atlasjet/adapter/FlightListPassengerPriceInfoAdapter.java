/*
 * Shows a fare breakdown per passenger type in a RecyclerView: type name, passenger count, base
 * price, service fee, tax, total, and the currency beside each amount. Row width is fixed when a
 * row is created and depends on how many fares the list holds. Each bind copies one
 * FareQuoteFareData into the cached text views and then writes its currency to all four currency
 * labels.
 */
package com.obvevex.atlasjet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.data.FareQuoteFareData;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;

import java.util.ArrayList;

public class FlightListPassengerPriceInfoAdapter extends RecyclerView.Adapter<FlightListPassengerPriceInfoAdapter.ViewHolder> {

    private ArrayList<FareQuoteFareData> mfareDataList;
    /**
     * Read once in the constructor, so later screen width changes are not reflected in rows
     * created afterward.
     */
    private final int mScreenWidth;

    public FlightListPassengerPriceInfoAdapter(ArrayList<FareQuoteFareData> fareDataList){
        this.mfareDataList = fareDataList;
        mScreenWidth = AppHelpers.getScreenWidth();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_list_pass_price, parent, false);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The width rule uses the list size at creation time. A single fare fills the screen
        // width; otherwise a row takes three quarters of it. Integer division happens first: 1080
        // gives 1080/4 = 270, times 3 = 810, and 1082 also gives 810 because the remainder is
        // dropped.
        if(mfareDataList.size() == 1){
            params.width = mScreenWidth;
        }else{
            params.width = (mScreenWidth  / 4 * 3);// Sonrakine bakabilmek icin 1/4 luk kisma margin birakiyoruz.
        }
        // The params must be set back for the new width to take effect.
        view.setLayoutParams(params);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        FareQuoteFareData fareData = mfareDataList.get(position);

        // The fare type code is turned into a display name before binding.
        String passengerType = PassengerData2.getPassengerTypeName(fareData.type);

        holder.mTvPassengerType.setText(passengerType);
        // Numbers are shown through String.valueOf, with no formatting or rounding.
        holder.mTvCount.setText(String.valueOf(fareData.passcount));
        holder.mTvTicketPrice.setText(String.valueOf(fareData.baseprice));
        holder.mTvServiceFee.setText(String.valueOf(fareData.servicefee));
        holder.mTvTax.setText(String.valueOf(fareData.tax));
        holder.mTvPrice.setText(String.valueOf(fareData.totalprice));

        // One currency string covers every amount in the row.
        holder.setCurrency(fareData.currency);


    }

    @Override
    public int getItemCount() {
        // The fare list must be non-null, since its size is read directly.
        return mfareDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        CoreTextView mTvPassengerType;
        CoreTextView mTvCount;
        CoreTextView mTvTicketPrice;
        CoreTextView mTvServiceFee;
        CoreTextView mTvTax;
        CoreTextView mTvPrice;

        CoreTextView mTvTicketPriceCurrency;
        CoreTextView mTvServiceFeeCurrency;
        CoreTextView mTvTaxCurrency;
        CoreTextView mTvPriceCurrency;
        RelativeLayout mRlPriceTotal;


        public ViewHolder(View itemView) {
            super(itemView);

            mTvPassengerType = (CoreTextView)itemView.findViewById(R.id.ctv_passenger_type);
            mTvCount = (CoreTextView)itemView.findViewById(R.id.ctv_passenger_count);
            mTvTicketPrice = (CoreTextView)itemView.findViewById(R.id.ctv_passenger_ticket_price);
            mTvServiceFee = (CoreTextView)itemView.findViewById(R.id.ctv_passenger_ticket_service_fee_price);
            mTvTax = (CoreTextView)itemView.findViewById(R.id.ctv_passenger_ticket_tax_price);
            mTvPrice = (CoreTextView)itemView.findViewById(R.id.ctv_passenger_price_value);

            mTvTicketPriceCurrency = (CoreTextView)itemView.findViewById(R.id.ctv_passenger_ticket_price_type);
            mTvServiceFeeCurrency = (CoreTextView)itemView.findViewById(R.id.ctv_passenger_ticket_service_fee_price_type);
            mTvTaxCurrency = (CoreTextView)itemView.findViewById(R.id.ctv_passenger_ticket_tax_price_type);
            mTvPriceCurrency = (CoreTextView)itemView.findViewById(R.id.ctv_passenger_price_type);


        }

        /**
         * Writes the same currency text to the base price, service fee, tax and total labels.
         */
        public void setCurrency(String currency){
            mTvTicketPriceCurrency.setText(currency);
            mTvServiceFeeCurrency.setText(currency);
            mTvTaxCurrency.setText(currency);
            mTvPriceCurrency.setText(currency);
        }

    }


}
