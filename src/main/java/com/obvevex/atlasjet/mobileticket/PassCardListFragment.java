/*
 * Shows the passengers that already have a seat as boarding card rows. Tapping a row opens the
 * boarding card display for that passenger. The passenger list arrives through onDataReceived, and
 * setUI filters it when the view is created. If no passenger has a seat, an info text is shown
 * instead of the list.
 */
package com.obvevex.atlasjet.mobileticket;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.BoardingType;
import com.obvevex.atlasjet.data.datatransferobjects.BoardingCardDisplayFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.CIPassengerListTransferObject;
import com.obvevex.data.CIPassengerData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;

public class PassCardListFragment extends BaseFragment {

    private ArrayList<CIPassengerData> choosenFlights;
    private CIPassengerListTransferObject passengerFlights;

    private static PassCardListFragment mInstance;

    public PassCardListFragment() {
    }

    public static PassCardListFragment getInstance(){
        PassCardListFragment fragment = new PassCardListFragment();
        return fragment;
    }

    @Bind(R.id.lv_pass_cards_list)
    ListView lvPassCards;

    @Bind(R.id.ctv_pass_card_list_title)
    CoreTextView mCtvPassCardInfo;

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment argument) {
        super.getConfigurationsForFragment(argument);

        argument.layoutID = R.layout.fragment_pass_card_list;

        argument.topBarConfig.topBarVisibility   = TopBarVisibility.SHOW_TOP_BAR;
        argument.topBarConfig.pageTitle          = "PassCards";
    }

    /**
     * Must run before onViewCreated, because setUI reads passengerFlights through
     * chooseCheckedFlights.
     */
    @Override
    protected void onDataReceived(DataTransferObject data, boolean fromBackstack) {
        super.onDataReceived(data, fromBackstack);

        passengerFlights = (CIPassengerListTransferObject) data;
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

    @Override
    protected void onTopBarContentClicked(View which, int position) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUI();
    }

    private void setUI(){

        chooseCheckedFlights();

        // An empty filtered list leaves the ListView without an adapter and shows only the info
        // text.
        if (choosenFlights.size() < 1){
            mCtvPassCardInfo.setVisibility(View.VISIBLE);
            mCtvPassCardInfo.setText(getText("PassCards_detail_text"));
        }else {
            mCtvPassCardInfo.setVisibility(View.GONE);

            // The adapter and the click listener share choosenFlights, so a position from
            // onItemClick indexes the same passenger the row shows.
            lvPassCards.setAdapter(new PassCardListAdapter(getActivity(), choosenFlights, getText("PassCards_flight_number")));
            lvPassCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    CIPassengerData _passenger = choosenFlights.get(position);

                    // Every card opened here is built as BoardingType.NORMAL for the tapped
                    // passenger.
                    BoardingCardDisplayFragmentData data = new BoardingCardDisplayFragmentData(
                            BoardingType.NORMAL,
                            _passenger);

                    FragmentController.newBuilder(AtlasFragments.BOARDING_CARD_DISPLAY, getActivityFragmentManager())
                            .dataTransferObject(data)
                            .build()
                            .replace();

                }
            });
        }
    }

    /**
     * Keeps only passengers whose seatNumber is not the empty string, in their original order.
     * seatNumber must be non-null, or equals throws.
     */
    private void chooseCheckedFlights(){

        ArrayList<CIPassengerData> flights = new ArrayList<CIPassengerData>();


        for (CIPassengerData data : passengerFlights.passengerlist){
            if (!data.seatNumber.equals(""))
                flights.add(data);
        }
        choosenFlights = new ArrayList<>();
        choosenFlights = flights;
    }

}
