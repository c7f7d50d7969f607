/*
 * Feeds a ListView with one boarding card row per passenger. Each row shows flight number, date
 * and time, name, class, origin and destination, and seat. The caller passes in the activity, the
 * passenger list and a label string. The adapter keeps the list reference and reads it on each
 * count, item and view call. Dates come in as yyyyMMdd and are shown as dd/MM/yyyy.
 */
package com.obvevex.atlasjet.mobileticket;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvevex.atlasjet.R;
import com.obvevex.data.CIPassengerData;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PassCardListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    private ArrayList<CIPassengerData> passengers = null;
    private String flightNoText;

    /**
     * The inflater comes from the activity's system service once here and is reused for every row.
     */
    public PassCardListAdapter(Activity a, ArrayList<CIPassengerData> passengers, String flightNoText) {
        activity = a;
        this.passengers = passengers;
        this.flightNoText = flightNoText;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return passengers.size();
    }

    @Override
    public Object getItem(int position) {
        return passengers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so each returned row
        // is freshly built for this position.
        View vi = inflater.inflate(R.layout.passcard_list_row,null);

        CIPassengerData passenger = passengers.get(position);

        CoreTextView ctvFlightNo    = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_flight_code);
        CoreTextView ctvFlightDate  = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_flight_date);
        CoreTextView ctvFlightTime  = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_flight_time);
        CoreTextView ctvPassName    = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_passenger_name);
        CoreTextView ctvPassSurname = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_passenger_surname);
        CoreTextView ctvPassClass   = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_passenger_class);
        CoreTextView ctvPassDest    = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_passenger_destination);
        CoreTextView ctvPassOrg     = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_passenger_origin);
        CoreTextView ctvPassSeatNo  = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_passenger_seat);
        CoreTextView ctvPassDestDesc= (CoreTextView) vi.findViewById(R.id.tv_passcard_list_passenger_destination_descp);
        CoreTextView ctvPassOrgDesc = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_passenger_origin_descp);
        CoreTextView ctvFlightNoText = (CoreTextView) vi.findViewById(R.id.tv_passcard_list_flight_no_text);

        ctvFlightNo.setText(passenger.flightNumber);
        ctvFlightDate.setText(getDateWithMonthName(passenger.departureDate));
        ctvFlightTime.setText(passenger.departureTime);
        ctvPassName.setText(passenger.firstName);
        // The two leading spaces put a gap between first name and surname, which sit in separate
        // views.
        ctvPassSurname.setText("  " + passenger.lastName);
        ctvPassClass.setText(passenger.flightClass);
        ctvPassDest.setText(passenger.destinationDesc);
        ctvPassOrg.setText(passenger.originDesc);
        // The seat number and seat letter are joined as text, so "12" and "C" give "12C".
        ctvPassSeatNo.setText(passenger.seatNumber + passenger.seatChar);
        ctvPassDestDesc.setText(passenger.destinationCode);
        ctvPassOrgDesc.setText(passenger.originCode);
        ctvFlightNoText.setText(flightNoText);

        return vi;
    }

    /**
     * Reorders the digits from year-month-day to day/month/year. When the input does not parse,
     * for example null or too few digits, the stack trace is printed and the method returns the
     * literal "-1", which the row then displays.
     */
    private String getDateWithMonthName(String date) {
        String formedDate = "-1";
        try {
            Date dateTemp = new SimpleDateFormat("yyyyMMdd").parse(date);
            formedDate = new SimpleDateFormat("dd/MM/yyyy").format(dateTemp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formedDate;
    }
}
