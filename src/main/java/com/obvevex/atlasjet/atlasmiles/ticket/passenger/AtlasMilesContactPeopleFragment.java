/*
 * Runs the contact-person step of an award-ticket booking. Each passenger already held in the
 * shared atlasMilesData becomes a tappable text row in the contact list, and tapping any row moves
 * to the flight summary with atlasMilesData attached. The add-person row opens the contact
 * information screen instead, passing no data. Rows are built once in onViewCreated, after binding
 * has filled the view fields.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.passenger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.custom.ui.animator.FragmentAnimation;
import com.obvevex.atlasjet.data.PassengerData2;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class AtlasMilesContactPeopleFragment extends BaseMilesTicketStepsFragment {
   private static AtlasMilesContactPeopleFragment mInstance;
    @Bind(R.id.ll_atlasmiles_contact_people_top_bar)
    LinearLayout llContactPeopleTopBar;
    @Bind(R.id.tv_atlasmiles_contact_people_info_title)
    CoreTextView tvContactPeopleInfoTitle;
    @Bind(R.id.ll_atlasmiles_contact_people_contact_list)
    LinearLayout mContactList;
    @Bind(R.id.ll_atlasmiles_contact_people_add_person)
    LinearLayout llAddPerson;

    private FragmentAnimation mFragmentAnimation;


    @Override
    public String getScreenName() {
        // The analytics screen name comes from a text lookup by key, not a literal.
        return this.getText("GAI_TicketContactMainScreen");
    }

    public static AtlasMilesContactPeopleFragment getInstance(){
        return new AtlasMilesContactPeopleFragment();
    }
    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment fragment) {
        super.getConfigurationsForFragment(fragment);
        // The layout must contain every id that the view binder requires.
        fragment.layoutID = R.layout.fragment_atlasmiles_contact_people;
        super.getConfigurationsForFragment(fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateUI();
    }

    private void updateUI() {
        for (final PassengerData2 passengerData2 : atlasMilesData.passengers) {
            // Inflating with a null parent drops the root's layout parameters, and the cast
            // requires the row layout's root to be a TextView.
            TextView tvPassenger = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.row_simple_text_view, null);
            tvPassenger.setText(passengerData2.getFullName());
            // Inserting at index 0 puts each new row on top, so passengers appear in reverse
            // order: A, B, C shows as C, B, A.
            mContactList.addView(tvPassenger,0);
            tvPassenger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row navigates the same way. The tapped passenger is not passed along,
                    // only the whole atlasMilesData.
                    FragmentController.newBuilder(AtlasFragments.ATLASMILES_FLIGHT_SUMMARY,getActivityFragmentManager())
                            .dataTransferObject(atlasMilesData)
                            .build().replace();
                }
            });

        }

    }

    @OnClick(R.id.ll_atlasmiles_contact_people_add_person)
    public void onClickAddPerson(){
FragmentController.newBuilder(AtlasFragments.ATLASMILES_CONTACT_PEOPLE_INFORMATION,getActivityFragmentManager()).build().replace();
    }



    @Override
    protected void developmentEnabled() {
        if(CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED){
            // Child 0 is the row of the last passenger in atlasMilesData.passengers, so autofill
            // jumps straight to the flight summary.
            mContactList.getChildAt(0).performClick();
        }
    }
}
