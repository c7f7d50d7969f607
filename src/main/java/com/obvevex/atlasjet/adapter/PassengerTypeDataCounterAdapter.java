/*
 * Shows one counter row per passenger type and lets the user raise or lower how many passengers of
 * that type are in a shared BuyTicketData booking. Each row reads its count from BuyTicketData,
 * colors its counter area by whether that count is above zero, and wires plus and minus buttons to
 * listeners that hold the row position. A click changes the count in BuyTicketData, rebinds every
 * row with notifyDataSetChanged, and then tells the optional PassengerTypeListener. The plus
 * listener also keeps a per-type maxCount and an overall limit that leaves infants out.
 */
package com.obvevex.atlasjet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.data.PassengerTypeData2;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

public class PassengerTypeDataCounterAdapter extends RecyclerView.Adapter<PassengerTypeDataCounterAdapter.ViewHolder> {

    /**
     * Callback fired only after a plus or minus click has actually changed a count; it carries no
     * data, so receivers read the new counts from the shared BuyTicketData.
     */
    public interface PassengerTypeListener{
        void onPassengerTypeCountChangedListener();
    }

    private BuyTicketData mBuyTicketData;
    private PassengerTypeListener mPassengerTypeListener;
    /**
     * Raw list; every element is cast to PassengerTypeData2 when read, so it must hold only that
     * type.
     */
    private ArrayList mDataList;

    public PassengerTypeDataCounterAdapter(ArrayList<PassengerTypeData2> dataList, BuyTicketData data, PassengerTypeListener listener)
    {
        this.mDataList = dataList;
        this.mBuyTicketData = data;
        this.mPassengerTypeListener = listener;
    }

    /**
     * Returns the same value as getItemCount.
     */
    public int getCount()
    {
        return mDataList.size();
    }

    public ArrayList getData(){
        return mDataList;
    }

    @Override
    public PassengerTypeDataCounterAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_flight_plan_pass_type_counter_view_type, parent, false);

        PassengerTypeDataCounterAdapter.ViewHolder vH = new PassengerTypeDataCounterAdapter.ViewHolder(v);
        return vH;
    }

    @Override
    public void onBindViewHolder(PassengerTypeDataCounterAdapter.ViewHolder holder, int position) {
        final PassengerTypeData2 data = (PassengerTypeData2) mDataList.get(position);

        holder.passTitle.setText(MyFlightsData.getPassengerTypeName(data.type, false));

        // The else branch clears the subtitle so a recycled row does not keep the text of the type
        // it showed before.
        if (!data.subtitle.equals("")) {
            holder.passSubtitle.setText("(" + data.subtitle + ")");
        } else {
            holder.passSubtitle.setText("");
        }

        int passCount = mBuyTicketData.getPassengerCount(data.type);
        holder.count.setText(String.valueOf(passCount));

        // Both branches set a background, so a recycled row never keeps the color of its earlier
        // count.
        if (passCount > 0) {
            holder.counterArea.setBackgroundResource(R.color.red_CC0522);
        } else {
            holder.counterArea.setBackgroundResource(R.color.black_4C4F53);
        }

        // The listeners capture the position at bind time; because every count change calls
        // notifyDataSetChanged, all rows are rebound and each gets fresh listeners.
        holder.plus.setOnClickListener(new OnPlusItemClickListener(position));
        holder.negative.setOnClickListener(new OnNegativeItemClickListener(position));
    }


    @Override
    public long getItemId(int position) { return position; }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public CoreTextView count;
        public CoreTextView passTitle;
        public CoreTextView passSubtitle;
        public RelativeLayout plus;
        public RelativeLayout negative;
        public LinearLayout counterArea;

        public ViewHolder(View itemView) {
            super(itemView);

            count = (CoreTextView) itemView.findViewById(R.id.ctv_pass_type_row_item_counter_count);
            passTitle = (CoreTextView) itemView.findViewById(R.id.ctv_flight_date_pass_type_row_counter_item_name);
            passSubtitle = (CoreTextView) itemView.findViewById(R.id.ctv_flight_date_pass_type_row_counter_age_item_name);
            plus = (RelativeLayout) itemView.findViewById(R.id.rl_pass_type_plus_btn);
            negative = (RelativeLayout) itemView.findViewById(R.id.rl_pass_type_negative_btn);
            counterArea = (LinearLayout) itemView.findViewById(R.id.ll_pass_type_counter_area);
        }
    }

    private class OnPlusItemClickListener implements View.OnClickListener {

        private int mPosition;

        OnPlusItemClickListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {

            int totalPassengerCount = 0;
            // The overall limit comes from a localized text looked up by key and parsed with
            // Integer.parseInt, which throws NumberFormatException if that text is not a whole
            // number.
            int maxPassengerCount = Integer.parseInt(LanguageSupportHandler.getText("total_passenger_type"));

            // Infants do not count towards the overall passenger limit
            for (int i = 0; i < mDataList.size(); i++)
            {
                PassengerTypeData2 data = (PassengerTypeData2) mDataList.get(i);

                if ( !data.type.equals(BuyTicketData.PassengerType.INF.toString()) )
                {
                    totalPassengerCount += mBuyTicketData.getPassengerCount(data.type);
                }
            }

            PassengerTypeData2 data = (PassengerTypeData2) mDataList.get(mPosition);

            // Example: a limit of 9 with 5 adults and 4 children gives a total of 9, so plus on
            // any non-infant row does nothing, while plus on an infant row holding 1 of maxCount 2
            // reaches the else branch and adds one.
            if (totalPassengerCount < maxPassengerCount)
            {
                // Below the overall limit, every type, infants included, is still capped by its
                // own maxCount.
                if ( mBuyTicketData.getPassengerCount(data.type) < ((PassengerTypeData2) mDataList.get(mPosition)).maxCount)
                {
                    mBuyTicketData.addPassenger(data.type);
                    notifyDataSetChanged();

                    if (null != mPassengerTypeListener)
                    {
                        mPassengerTypeListener.onPassengerTypeCountChangedListener();
                    }
                }
            }
            else if ( data.type.equals(BuyTicketData.PassengerType.INF.toString()) && mBuyTicketData.getPassengerCount(data.type) < ((PassengerTypeData2) mDataList.get(mPosition)).maxCount)
            {
                mBuyTicketData.addPassenger(data.type);
                notifyDataSetChanged();

                if (null != mPassengerTypeListener)
                {
                    mPassengerTypeListener.onPassengerTypeCountChangedListener();
                }
            }
        }
    }

    private class OnNegativeItemClickListener implements View.OnClickListener {

        private int mPosition;

        OnNegativeItemClickListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {

            PassengerTypeData2 data = (PassengerTypeData2) mDataList.get(mPosition);

            // Nothing is removed while mBuyTicketData holds no passengers of this type.
            if (mBuyTicketData.getPassengerCount(data.type) > 0) {
                // Counts only go down by one per click and stop at zero because of the check
                // above.
                mBuyTicketData.removePassenger(data.type);
                notifyDataSetChanged();

                if (null != mPassengerTypeListener)
                {
                    mPassengerTypeListener.onPassengerTypeCountChangedListener();
                }
            }
        }
    }
}
