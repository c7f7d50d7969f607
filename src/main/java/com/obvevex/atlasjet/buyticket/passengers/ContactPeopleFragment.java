/*
 * Shows each passenger of the current ticket purchase as a tappable name row. Tapping any name
 * opens the flight summary with the inherited mBuyTicketData, and the add-person row opens the
 * contact information screen. The rows are built once the view exists and the bound fields are
 * set. When development autofill is on, the first displayed row is clicked automatically to skip
 * ahead.
 */
package com.obvevex.atlasjet.buyticket.passengers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.custom.ui.animator.FragmentAnimation;
import com.obvevex.atlasjet.data.PassengerData2;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class ContactPeopleFragment extends BaseTicketStepsFragment {

    @Bind(R.id.tv_contact_people_info_title)
    CoreTextView tvContactPeopleInfoTitle;
    @Bind(R.id.ll_contact_people_contact_list)
    LinearLayout mContactList;
    @Bind(R.id.ll_contact_people_add_person)
    LinearLayout llAddPerson;
    @Bind(R.id.ll_contact_people_top_bar)
    LinearLayout llContactPeopleTopBar;

    private FragmentAnimation mFragmentAnimation;

    @Override
    public String getScreenName() {
        return getText("GAI_TicketContactMainScreen");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);
        configurations.layoutID = R.layout.fragment_contact_people;
        super.getConfigurationsForFragment(configurations);
    }

    /**
     * Returns a new fragment on each call, with no arguments attached.
     */
    public static ContactPeopleFragment getInstance() {
        return new ContactPeopleFragment();
    }

    /**
     * Use getInstance(); the framework also calls this constructor when it recreates the fragment.
     */
    public ContactPeopleFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the bound list container and the purchase data are available before
        // rows are added.
        updateUI();
    }

    private void updateUI() {
        // Each row is inserted at index 0, so the list shows passengers in reverse order. For
        // example, passengers A, B, C display as C, B, A, and child 0 is the last passenger.
        for (final PassengerData2 passengerData : mBuyTicketData.passengers) {
            // The row is inflated without a parent, so addView gives it the list's default layout
            // params rather than any set on the row's root.
            final TextView mText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.row_simple_text_view, null);
            mText.setText(passengerData.getFullName());
            mContactList.addView(mText, 0);
            mText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row opens the same flight summary with the whole purchase object; the
                    // tapped passengerData is not passed on.
                    FragmentController
                            .newBuilder(AtlasFragments.FLIGHT_SUMMARY, getActivityFragmentManager())
                            .dataTransferObject(mBuyTicketData)
                            .build().replace();
                }
            });
        }
    }

    @OnClick(R.id.ll_contact_people_add_person)
    public void onClickAddPerson() {
        // Opens the contact form without a data transfer object, unlike the passenger rows.
        FragmentController.newBuilder(AtlasFragments.CONTACT_PEOPLE_INFORMATION, getActivityFragmentManager())
                .build().replace();
    }

    @Override
    protected void developmentEnabled() {
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            // Taps child 0, the last passenger in mBuyTicketData.passengers, to move straight on
            // to the flight summary.
            mContactList.getChildAt(0).performClick();
        }
    }
}
