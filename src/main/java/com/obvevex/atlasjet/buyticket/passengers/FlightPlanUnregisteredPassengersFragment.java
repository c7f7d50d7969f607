/*
 * Shows a dialog page that offers to save unregistered passengers to the user's stored passenger
 * list. The data object arrives first through onDataReceived. onViewCreated then puts a single
 * passenger's name into the description, or builds a checkbox list when there are two or more. The
 * positive button saves the chosen passengers through PassengerPreferencesHelper, and both buttons
 * go back. When the fragment is destroyed, the listener carried in the data is told that the
 * dialog was dismissed.
 */
package com.obvevex.atlasjet.buyticket.passengers;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.atlasjet.data.datatransferobjects.FlightPlanUnregisteredPassengersData;
import com.obvevex.atlasjet.utils.PassengerPreferencesHelper;
import com.peldalix.torc.TFragment;
import com.peldalix.torc.alert.MessageType;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.ui.base.CoreDialogFragment;
import com.lorrovo.coretravel.ui.base.CoreFragment;
import com.lorrovo.coretravel.utils.customviews.CoreListWithoutScroll;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;
import java.util.List;

public class FlightPlanUnregisteredPassengersFragment extends CoreFragment{

    /**
     * Set in onDataReceived. It is read by onViewCreated, the positive click and onDestroy.
     */
    private FlightPlanUnregisteredPassengersData mData;

    @Bind(R.id.flight_plan_unregistered_passenger_description)
    CoreTextView mDescriptionTv;
    @Bind(R.id.flight_plan_unregistered_passenger_container)
    ViewGroup mUnregisteredPassengerListContainerVg;

    /**
     * Stays null unless the data has two or more passengers, and onPossitiveClicked relies on that
     * to tell the two layouts apart.
     */
    private UnregisteredPassengerListWithoutScroll mUnregisteredPassengerListWithoutScroll;

    public static TFragment getInstance(){

        TFragment fragment = new FlightPlanUnregisteredPassengersFragment();

        return fragment;
    }

    @Override
    protected void onDataReceived(DataTransferObject data, boolean isComingFromSavedState) {

        // The cast assumes callers always pass a FlightPlanUnregisteredPassengersData; any other
        // type throws ClassCastException here.
        mData = (FlightPlanUnregisteredPassengersData) data;

        super.onDataReceived(data, isComingFromSavedState);
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {

        configurations.layoutID =  R.layout.fragment_flight_plan_unregistered_passengers;

        configurations.topBarConfig.topBarVisibility = TopBarVisibility.DO_NOT_EFFECT_TOP_BAR;
    }

    @Override
    protected void onTopBarContentClicked(View clickedItem, int contentId) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills all the information texts on the view according to the data provided to the fragment
        if(mData.mUnregisteredPassengersList.size() == 1){
            // In the single-passenger case, every "%" in the localized text becomes the bold full
            // name. For example, "Save %?" becomes "Save <b>Full Name</b>?", and Html.fromHtml
            // then renders it as bold.
            String descriptionText = getText("alert_passenger_info_save_to_profile_msg_single");
            descriptionText = descriptionText.replace("%", "<b>" + mData.mUnregisteredPassengersList.get(0).getFullName() + "</b>");

            mDescriptionTv.setText(Html.fromHtml(descriptionText));
        }
        else{
            // If there are more than one unregistered passenger, has checkboxes on screen to choose to register
            generateUnregisteredPassengerListCheckBoxes();
        }

        // When the page is hosted in a core dialog, the dialog's indicator is hidden and its
        // shadow padding is removed so the content fills the dialog.
        CoreDialogFragment dialog = getCoreApplication().getDialogFragmentIfExist();
        if(dialog != null){
            dialog.hideIndicatorArea();
            dialog.getDialogShadowView().setPadding(0, 0, 0, 0);
        }
    }

    @OnClick(R.id.flight_plan_unregistered_passenger_btn_possitive)
    public void onPossitiveClicked(){

        // Registers the selected passengers, or the only passenger when no list is shown
        List<PassengerData2> selectedPassengerList;

        // The list widget exists only for two or more passengers. Otherwise the whole data list is
        // used, which is the single passenger, or nobody when the list is empty.
        if(mUnregisteredPassengerListWithoutScroll != null){
            selectedPassengerList = mUnregisteredPassengerListWithoutScroll.getListOfSelectedPassengers();
        }
        else{
            selectedPassengerList = mData.mUnregisteredPassengersList;
        }

        if (selectedPassengerList != null && selectedPassengerList.size() > 0) {

            boolean isAllRegistered = true;

            for (PassengerData2 passenger : selectedPassengerList) {
                // addPassenger is called before the && so every selected passenger is saved even
                // after one fails. With A, B and C where B fails, C is still added, the flag ends
                // false, and no toast is shown.
                isAllRegistered = PassengerPreferencesHelper.addPassenger(passenger) && isAllRegistered;
            }

            if (isAllRegistered) {
                CoreToast.show(getText("alert_flight_plan_passenger_registration_success"), MessageType.SUCCESS);
            }
        }

        // The page always closes, even when nothing was selected or a save failed.
        goBackToPreviousPage();
    }

    @OnClick(R.id.flight_plan_unregistered_passenger_btn_negative)
    public void onNegativeClicked(){

        goBackToPreviousPage();
    }

    private void generateUnregisteredPassengerListCheckBoxes(){

        if(mData.mUnregisteredPassengersList != null && (mData.mUnregisteredPassengersList.size() > 1)){

            // The application context is used for both the list and its inflation. The 0 and false
            // arguments are passed through to CoreListWithoutScroll unchanged.
            mUnregisteredPassengerListWithoutScroll = new UnregisteredPassengerListWithoutScroll(getContext().getApplicationContext());

            mUnregisteredPassengerListWithoutScroll.inflateViews(getContext().getApplicationContext(),
                    mData.mUnregisteredPassengersList,
                    R.layout.item_flight_plan_unregistered_passenger,
                    0,
                    false);

            // Dividers are drawn only between items, not above the first or below the last.
            mUnregisteredPassengerListWithoutScroll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            mUnregisteredPassengerListWithoutScroll.setDividerDrawable(this.getResources().getDrawable(R.drawable.divider_horizontal_gray));

            // The container is made visible here only; in the single-passenger layout it keeps
            // whatever visibility the layout gives it.
            mUnregisteredPassengerListContainerVg.setVisibility(View.VISIBLE);
            mUnregisteredPassengerListContainerVg.addView(mUnregisteredPassengerListWithoutScroll);
        }
    }

    @Override
    public void onDestroy() {

        if(mData != null && mData.mUnregisteredPassengersList != null){

            // Called the dialog dismissed method to cause to do actions according to if it was clicked
            // positive button or if it just skipped
            mData.mUnregisteredPassengerDialogListener.onDialogDismissed();
        }

        super.onDestroy();
    }

    @Override
    protected void onCreateTopBar(TopBar topBarView) {

    }

    /**
     * Holds one row per passenger, each with a checkbox, and reports which rows are checked.
     */
    public class UnregisteredPassengerListWithoutScroll extends CoreListWithoutScroll{

        public UnregisteredPassengerListWithoutScroll(Context context) {
            super(context);
        }

        // Assigns view holders to views
        @Override
        protected void setDataAt(int index, View view, Object data){

            // A holder that already exists for this index is reused. Otherwise a new one is made
            // and stored as the row view's tag.
            ViewHolder viewHolder = (ViewHolder) getViewHolderAt(index);

            if(viewHolder == null) {
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            viewHolder.setData((PassengerData2) data);
        }

        // Checks the list item clicked when it is clicked to help to make it easy for the user to
        // select item from the list
        @Override
        protected void onItemClick(View itemView, int index){

            ViewHolder viewHolder = (ViewHolder) getViewHolderAt(index);

            if(itemView != null){
                // Tapping anywhere on a row flips its checkbox. The holder is assumed to exist for
                // every index shown.
                viewHolder.mPersonCheckChb.setChecked(!viewHolder.mPersonCheckChb.isChecked());
            }
        }

        // *** View Holder for items in the unregistered passenger list ***
        private class ViewHolder{

            /**
             * Public so that getListOfSelectedPassengers can read its checked state.
             */
            public CheckBox mPersonCheckChb;
            private TextView mPersonNameTv;

            private ViewHolder(View view){
                mPersonCheckChb = (CheckBox) view.findViewById(R.id.item_flight_plan_unregistered_passenger_check);
                mPersonNameTv = (TextView) view.findViewById(R.id.item_flight_plan_unregistered_passenger_text);
            }


            public void setData(PassengerData2 passengerData2) {

                mPersonNameTv.setText(passengerData2.getFullName());
            }
        }

        /**
         * Walks the data items and their holders by the same index. For A, B, C with only B
         * checked, it returns [B]; with nothing checked, it returns an empty list, so the positive
         * click saves nobody.
         */
        public List<PassengerData2> getListOfSelectedPassengers(){
            List<PassengerData2> selectedList = new ArrayList<>();

            List<PassengerData2> passengerList = getDataItems();

            if(passengerList != null){

                if(passengerList.size() == 1){
                    // A one-item list counts as selected whatever its checkbox shows.
                    selectedList.add(passengerList.get(0));
                }
                else {
                    int index = 0;
                    for (PassengerData2 passenger : passengerList) {

                        CheckBox checkBox = ((UnregisteredPassengerListWithoutScroll.ViewHolder) (getViewHolderAt(index))).mPersonCheckChb;

                        if (checkBox.isChecked()) {
                            selectedList.add(passenger);
                        }
                        index++;
                    }
                }
            }

            return selectedList;
        }
    }

    // *** FlightPlanUnregisteredPassengersFragment related listener methods ***
    public interface FlightPlanUnregisteredPassengerDialogListener{

        void onDialogDismissed();
    }
}
