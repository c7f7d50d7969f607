/*
 * Shows the passengers of the selected flight for check-in, together with the route, departure
 * date, flight number, PNR and a weather summary. In `onViewCreated`, the child text views of the
 * three row containers are resolved first, because `setUI` writes to them. `setUI` then fills
 * everything from the shared `myFlightsData`, and a weather request is queued. That request's
 * `WeatherResponse` comes back later through the Otto-subscribed `onResponse`. Tapping a passenger
 * goes through `passengerClickedListener`. If the flight is not open for check-in, it shows an
 * info dialog; otherwise it stores the passenger in `myFlightsData` and replaces this screen with
 * the APIS step or seat selection, passing `myFlightsData` on.
 */
package com.obvevex.atlasjet.checkin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.CheckinPassengerAdapter;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.CIPassengerData;
import com.obvevex.data.WeatherResponse;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;
import java.util.Date;

public class CheckinPassengerSelectionFragment extends BaseCheckinStepsFragment {

    @Bind(R.id.ll_checkin_passenger_list_from_to_where_area_sum)
    LinearLayout llCheckinFromToWhereArea;
    @Bind(R.id.lr_checkin_passenger_list_payment_success_flight_date_right_general_sum)
    RelativeLayout rl_weather;
    @Bind(R.id.lr_checkin_passenger_list_from_to_where_left_general_sum)
    RelativeLayout rlCheckinFromToWhereLeftGeneral;
    @Bind({R.id.lr_checkin_passenger_list_flight_detail_left_sum})
    RelativeLayout mLlLeftFrom;
    @Bind({R.id.lr_checkin_passenger_list_flight_detail_right_sum})
    RelativeLayout mLlRightWhere;
    @Bind({R.id.lr_checkin_passenger_list_flight_detail_dep_arr_left_sum})
    RelativeLayout mLlLeftDepDate;
    @Bind(R.id.lv_checkin_passenger)
    ListView lvCheckinPassenger;
    @Bind(R.id.ctv_checkin_pass_type_list)
    CoreTextView mCtvPassengerTypeCountList;

    @Bind(R.id.ctv_checkin_flight_no_title)
    CoreTextView ctvCheckinFlightNoTitle;
    @Bind(R.id.ctv_checkin_flight_no)
    CoreTextView ctvCheckinFlightNo;
    @Bind(R.id.ctv_checkin_pnr_title)
    CoreTextView ctvCheckinPnrTitle;
    @Bind(R.id.ctv_checkin_pnr)
    CoreTextView ctvCheckinPnr;
    @Bind(R.id.iv_checkin_passenger_icon_sum)
    ImageView ivCheckinPassengerIconSum;

    @Bind(R.id.ctv_checkin_info_title)
    CoreTextView ctvCheckinInfoTitle;
    @Bind(R.id.btn_checkin_login_continue)
    TextView btnCheckinLoginContinue;
    @Bind(R.id.tv_checkin_weather_place)
    TextView tv_checkin_weather_place;
    @Bind(R.id.tv_checkin_weather_temp)
    TextView tv_checkin_weather_temp;
    @Bind(R.id.iv_checkin_weather_img)
    ImageView iv_checkin_weather_img;

    /**
     * `ciPassengerDatas` holds only the passengers on the selected flight. Click positions from
     * the adapter index into this list, so it must stay the same instance the adapter was given.
     */
    private CheckinPassengerAdapter checkinPassengerAdapter;
    ArrayList<CIPassengerData> ciPassengerDatas;

    /**
     * The `mTv*` views are not bound; `createFromToWhere` and `createDepDate` fill them by
     * searching inside the row containers.
     */
    CoreTextView mTvFromTitle;
    CoreTextView mTvFromDesc;
    CoreTextView mTvFromDescLeft;
    CoreTextView mTvWhereTitle;
    CoreTextView mTvWhereDesc;
    CoreTextView mTvWhereDescRight;
    CoreTextView mTvDepDateTitle;
    CoreTextView mTvDepDateDesc;
    CoreTextView mTvDepDateDescLeft;
    CoreTextView mTvDepDateDescLeftClock;
    private static CheckinPassengerSelectionFragment mInstance;

    /**
     * Builds a new fragment on every call.
     */
    public static CheckinPassengerSelectionFragment getInstance()
    {
        return new CheckinPassengerSelectionFragment();
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public CheckinPassengerSelectionFragment(){}

    @Override
    public String getScreenName() {
        return getText("GAI_CheckinPassengerList");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        // This is set after the super call so that this layout is the one used for the fragment.
        configurationsForFragment.layoutID = R.layout.fragment_checkin_passenger_select;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The row children must be resolved before `setUI`, which writes text into them.
        createFromToWhere();
        createDepDate();
        setUI();

        // The weather lookup uses the destination description and the departure date. The result
        // is applied asynchronously in `onResponse`.
        addToMainQueue(ARequests.getWeatherRequest(myFlightsData.selectedFlight.destinationDesc, myFlightsData.selectedFlight.departureDate));
    }

    @Subscribe
    public void onResponse(WeatherResponse weatherResponse)
    {
        setWeather(weatherResponse);
    }

    private void setWeather(WeatherResponse weatherResponse)
    {
        // If any of `high`, `low` or `iconurl` is missing, all three weather views are hidden
        // rather than showing partial data.
        if(weatherResponse.high == null || weatherResponse.low == null || weatherResponse.iconurl == null){
            ((TextView)rl_weather.findViewById(R.id.tv_checkin_weather_place)).setVisibility(View.GONE);
            ((TextView)rl_weather.findViewById(R.id.tv_checkin_weather_temp)).setVisibility(View.GONE);
            ((ImageView)rl_weather.findViewById(R.id.iv_checkin_weather_img)).setVisibility(View.GONE);
        }else{

            ((TextView)rl_weather.findViewById(R.id.tv_checkin_weather_place)).setText(this.myFlightsData.selectedFlight.destinationDesc + " " + getText("weather_checkin"));
            ((TextView)rl_weather.findViewById(R.id.tv_checkin_weather_temp)).setText(weatherResponse.high + " - " + weatherResponse.low + "" +  "\u00B0C");
            // Picasso loads the icon URL asynchronously into the image view.
            Picasso.with(getContext())
                    .load(weatherResponse.iconurl)
                    .into(((ImageView)rl_weather.findViewById(R.id.iv_checkin_weather_img)));
        }
    }

    private void setUI() {
        // The list is rebuilt on each call. `equals` is called on the passenger's `flightCode`, so
        // a passenger with a null code throws here.
        ciPassengerDatas = new ArrayList<>();
        for (int i = 0; i < myFlightsData.passengers.size(); i++)
            if(myFlightsData.passengers.get(i).flightCode.equals(myFlightsData.selectedFlightCode))
                ciPassengerDatas.add(myFlightsData.passengers.get(i));

        mTvFromDesc.setText(myFlightsData.selectedFlight.originCode);
        // Airport codes are shown as-is, while descriptions are uppercased with the app's locale
        // so that letters case-map by the app's language rather than the device default.
        mTvFromDescLeft.setText(myFlightsData.selectedFlight.originDesc.toUpperCase(getCoreApplication().getLocale()));

        mTvWhereDesc.setText(myFlightsData.selectedFlight.destinationCode);
        mTvWhereDescRight.setText(myFlightsData.selectedFlight.destinationDesc.toUpperCase(getCoreApplication().getLocale()));


        // The service date string is parsed once. The day number and the day and month names shown
        // below are both derived from this `Date`.
        Date depDate = DateUtils.getDateFromServiceDate(myFlightsData.selectedFlight.departureDate);

        mTvDepDateDesc.setText(DateUtils.getDay(depDate));
        mTvDepDateDescLeft.setText(DateUtils.getDayNameAndMonthName(depDate).toUpperCase(getCoreApplication().getLocale()));
        mTvDepDateTitle.setText(getText("flight_plan_calendar_departure"));
        mTvDepDateDescLeftClock.setVisibility(View.VISIBLE);
        mTvDepDateDescLeftClock.setText(myFlightsData.selectedFlight.departureTime);

        // `selectedPassengerList` and the adapter share this one list instance, so later steps see
        // the same passengers in the same order as the screen.
        myFlightsData.selectedPassengerList = ciPassengerDatas;
        checkinPassengerAdapter = new CheckinPassengerAdapter(getActivity(), ciPassengerDatas, passengerClickedListener);
        lvCheckinPassenger.setAdapter(checkinPassengerAdapter);

        ctvCheckinFlightNo.setText(myFlightsData.selectedFlightNumber);
        // The PNR is taken from the first entry of the full passenger list, not the filtered one.
        // An empty passenger list throws here.
        ctvCheckinPnr.setText(myFlightsData.passengers.get(0).pnrNumber);

        // The single passenger icon is hidden whenever passengers of different types exist, and
        // shown otherwise.
        if (myFlightsData.isDifferentTypePassengerExist())
            hideView(ivCheckinPassengerIconSum);
        else
            showView(ivCheckinPassengerIconSum);

        mCtvPassengerTypeCountList.setText(myFlightsData.getSelectedPassengerCountAndName(true));
    }

    View.OnClickListener passengerClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The adapter must tag each row view with its `Integer` position. A missing tag fails
            // on unboxing, and the position indexes `ciPassengerDatas`.
            int pos = (Integer) view.getTag();
            CIPassengerData selectedPass = ciPassengerDatas.get(pos);

            if(!selectedPass.flightOpenForCheckin)
            {
                // The message is the passenger's departure date joined directly to the localized
                // text, with no separator added.
                new CDialog.Builder(getActivity(), CDialog.DialogType.INFO_DIALOG)
                        .setTitle(getText("Checkin_Flight_Selection_Alert_Info"))
                        .setMessage(selectedPass.departureDate + getText("alerts_checkin_not_active"))
                        .setAcceptText(getText("ok"))
                        .create()
                        .show();
            } else {
                // The passenger is stored before navigating, because the next step receives
                // `myFlightsData` and reads the choice from it.
                myFlightsData.selectedPassenger = selectedPass;
                // passengers that need APIS data go to the APIS step first
                if(myFlightsData.selectedPassenger.apisControlRequired)
                    FragmentController.newBuilder(AtlasFragments.ADD_PASSENGER_APIS, getActivityFragmentManager()).dataTransferObject(myFlightsData).build().replace();
                else
                    FragmentController.newBuilder(AtlasFragments.SEAT_SELECTION, getActivityFragmentManager()).dataTransferObject(myFlightsData).build().replace();
            }
        }
    };

    /**
     * Both route rows use the same child ids, so each lookup is scoped to its own container.
     * Searching from the root would return the same view for both rows.
     */
    private void createFromToWhere() {
        mTvFromTitle = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_title);
        mTvFromDesc = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc);
        mTvFromDescLeft = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc_right);

        mTvWhereTitle = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_title);
        mTvWhereDesc = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc);
        mTvWhereDescRight = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc_right);
    }

    /**
     * These are the four children of the departure row that `setUI` fills, including the clock
     * view that it makes visible.
     */
    private void createDepDate() {
        mTvDepDateTitle = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvDepDateDesc = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvDepDateDescLeft = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right);
        mTvDepDateDescLeftClock = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right_clock);
    }
}
