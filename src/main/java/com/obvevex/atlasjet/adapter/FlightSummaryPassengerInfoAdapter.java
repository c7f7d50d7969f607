/*
 * Shows one card per passenger in a RecyclerView for a flight summary, filling name, gender, a
 * day/month/year birth date, a grouped phone number and email from each PassengerData2. Card width
 * is set as each view is created, from the screen width read once when the adapter is built and
 * from the list size. Tapping a card's edit text reports that card's position to the
 * EditOnClickListener given to the constructor.
 */
package com.obvevex.atlasjet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.PassengerData2;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;

import java.util.ArrayList;

public class FlightSummaryPassengerInfoAdapter extends RecyclerView.Adapter<FlightSummaryPassengerInfoAdapter.ViewHolder> {

    /**
     * Receives the bound position when an edit button is tapped; held for the adapter's lifetime.
     */
    private final EditOnClickListener mListener;

    public interface EditOnClickListener {
        public void onClicked(int position);
    }

    /**
     * The list passed to the constructor is kept as is, not copied; getItemCount treats null as
     * empty.
     */
    private ArrayList<PassengerData2> mPassengerList = null;
    private final int mScreenWidth = AppHelpers.getScreenWidth();

    public FlightSummaryPassengerInfoAdapter(ArrayList<PassengerData2> passengerDataList, EditOnClickListener listener) {
        mPassengerList = passengerDataList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_flight_summary_passenger_info, parent, false);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A lone passenger's card spans the screen less the unit20 margin; with two or more, each
        // card is three quarters of the screen by integer division, so 1080 px gives 1080/4*3 =
        // 810, and 1081 px also gives 810.
        if (mPassengerList.size() == 1)
            params.width = mScreenWidth - parent.getResources().getDimensionPixelSize(R.dimen.unit20);
        else
            params.width = mScreenWidth / 4 * 3;

        view.setLayoutParams(params);

        return new FlightSummaryPassengerInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PassengerData2 passengerData = mPassengerList.get(position);
        holder.mTvNameSurname.setText(passengerData.getFullName());
        holder.mTvGender.setText(passengerData.gender);
        holder.mTvBirthDate.setText(getBirthDateFormat(passengerData.birthDate));
        try {
            // Splits the number after its third character, so area "+1" with "5551234" shows "+1
            // 555 1234"; a number shorter than three characters, or null, makes substring throw
            // and the catch prints it unsplit.
            holder.mTvPhone.setText(passengerData.phoneArea + " " + passengerData.phoneNumber.substring(0, 3) + " " +
                    passengerData.phoneNumber.substring(3));
        } catch (Exception e) {
            holder.mTvPhone.setText(passengerData.phoneArea + " " + passengerData.phoneNumber);
        }
        holder.mTvEmail.setText(passengerData.email);


        // The listener reports the position captured when this holder was bound.
        holder.mTvEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked(position);
            }
        });
    }

    /**
     * Expects at least eight characters in year, month, day order, so "19850314" becomes
     * "14/03/1985"; shorter input throws StringIndexOutOfBoundsException.
     */
    private String getBirthDateFormat(String value) {
        String year = value.substring(0, 4);
        String month = value.substring(4, 6);
        String day = value.substring(6, 8);

        return day + "/" + month + "/" + year;
    }

    @Override
    public int getItemCount() {
        return mPassengerList == null ? 0 : mPassengerList.size();
    }


    /**
     * Looks up the six text views of a passenger card once, when the holder is created, so binding
     * only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CoreTextView mTvNameSurname;
        CoreTextView mTvGender;
        CoreTextView mTvBirthDate;
        CoreTextView mTvPhone;
        CoreTextView mTvEmail;
        CoreTextView mTvEditBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvNameSurname = (CoreTextView) itemView.findViewById(R.id.ctv_passenger_info_name_surname);
            mTvGender = (CoreTextView) itemView.findViewById(R.id.ctv_passenger_info_gender);
            mTvBirthDate = (CoreTextView) itemView.findViewById(R.id.ctv_passenger_info_birthdate);
            mTvPhone = (CoreTextView) itemView.findViewById(R.id.ctv_passenger_info_phone);
            mTvEmail = (CoreTextView) itemView.findViewById(R.id.ctv_passenger_info_email);
            mTvEditBtn = (CoreTextView) itemView.findViewById(R.id.ctv_passenger_info_edit_btn);
        }
    }
}
