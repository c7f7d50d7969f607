/*
 * Checkin step that collects APIS passenger details for the selected passenger and submits them.
 * Data loads in a chain: onViewCreated queues a nationality request, its response stores the list
 * and queues a document request, and the document response stores documents and calls setUI to
 * build a one-item accordion. Continue validates the item and sends a SetPassengerApis request,
 * whose success response replaces this screen with seat selection. An Atlasmiles login in the
 * dialog triggers a login request, then a jetmil info request, and the result fills the accordion
 * item recorded in mJetmilAutoFillPosition. Responses reach the fragment through Otto @Subscribe
 * methods and share myFlightsData with the accordion's view holders.
 */
package com.obvevex.atlasjet.buyticket.passengers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.PassengerInfoApisAccordionViewHolder;
import com.obvevex.atlasjet.bus.ContactInformation;
import com.obvevex.atlasjet.buyticket.FlightListFragment;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.checkin.BaseCheckinStepsFragment;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.data.AddPassengerResponse;
import com.obvevex.data.CIDocumentData;
import com.obvevex.data.CINationalityData;
import com.obvevex.data.CIPassengerData;
import com.obvevex.data.GetDocumentListData;
import com.obvevex.data.GetNationalityListData;
import com.obvevex.data.JetmilInfoResponse;
import com.obvevex.data.JetmilUserLoginResponse;
import com.obvevex.data.SetPassengerApisRequest;
import com.obvevex.data.SetPassengerApisResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customlisteners.CoreActivityCarrier;
import com.lorrovo.coretravel.utils.customviews.CoreAccordionView;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;

import java.util.ArrayList;
import java.util.List;

public class FlightPlanPassengerInfoApisFragment extends BaseCheckinStepsFragment {

    //<editor-fold desc="Views">
    @Bind(R.id.flight_plan_passenger_information_accordion_container)
    ScrollView mPassengerInformationAccordionContainer;
    @Bind(R.id.iv_add_passenger_pass_icon)
    ImageView mAddPassengerPassIcon;
    @Bind(R.id.btn_add_passenger_continue)
    TextView mContinueTv;
    @Bind(R.id.secondBar)
    ProgressBar mProgressBar;
    @Bind(R.id.ctv_checkin_pass_type_list)
    CoreTextView mCtvPassengerTypeCountList;
    //</editor-fold>

    //<editor-fold desc="Others">

    private PassengerAccordion mPassengerInformationAccordion;
    /**
     * Only mJetmilAutoFillPosition starts at -1, and mPositionForContactSelection starts at 0. The
     * auto-fill position is set when a unique jetmil number is entered or a login is started, and
     * it tells onResponse(JetmilInfoResponse) which item to fill.
     */
    private int mPositionForContactSelection,mJetmilAutoFillPosition = -1;
    /**
     * Holds either the typed jetmil number or the card number from a login response, and it is
     * sent in the jetmil info request.
     */
    private String mJetmilNumber = "";
    /**
     * Rebuilt on every setUI call from the passengers whose flightCode equals selectedFlightCode.
     */
    private ArrayList<CIPassengerData> ciPassengerDatas;
    /**
     * These start as empty lists in onViewCreated and are replaced by the response lists. They are
     * handed to each view holder when its item is created, so they must be loaded before setUI
     * runs, which the request chain ensures.
     */
    private List<CINationalityData> cıNationalityDatas;
    private List<CIDocumentData> cıDocumentDatas;
    //</editor-fold>

    //<editor-fold desc="Overrided Methods">

    @Override
    public String getScreenName() {
        return getText("GAI_PassengerInfo");
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean refresh) {
        super.onDataReceived(dataTransferObject, refresh);
        // The cast throws ClassCastException for any other transfer type, and most methods here
        // read myFlightsData.
        this.myFlightsData = (MyFlightsData) dataTransferObject;
    }

    //</editor-fold>

    //<editor-fold desc="TorcFragment Section">

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configuration) {
        configuration.layoutID = R.layout.fragment_flight_plan_passenger_information_apis;
        super.getConfigurationsForFragment(configuration);
    }

    @Override
    protected void onSoftKeyboardVisible() {
    }

    @Override
    protected void onSoftKeyboardGone() {
    }

    //</editor-fold>

    //<editor-fold desc="Constructor">
    public FlightPlanPassengerInfoApisFragment() {
    }
    public static FlightPlanPassengerInfoApisFragment getInstance() {
        return new FlightPlanPassengerInfoApisFragment();
    }
    //</editor-fold>

    //<editor-fold desc="UI Stuff">
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load chain: nationality response, then document request, then document
        // response, then setUI.
        addToMainQueue(ARequests.getNationality());
        cıNationalityDatas = new ArrayList<>();
        cıDocumentDatas = new ArrayList<>();
    }

    /**
     * Builds the passenger list and the accordion once the nationality and document lists are
     * loaded.
     */
    private void setUI() {
        ciPassengerDatas = new ArrayList<>();
        for (int i = 0; i < myFlightsData.passengers.size(); i++) {
            if (myFlightsData.passengers.get(i).flightCode.equals(myFlightsData.selectedFlightCode)) {
                ciPassengerDatas.add(myFlightsData.passengers.get(i));
            }
        }
        // Writes the filtered list back onto the shared data object, which is later passed to seat
        // selection.
        myFlightsData.selectedPassengerList = ciPassengerDatas;


        // Rebuild only when there is no accordion yet or the container is empty. This way a
        // repeated document response does not add items or listeners twice.
        if (mPassengerInformationAccordion == null || mPassengerInformationAccordionContainer.getChildCount() < 1) {
            ArrayList<String> itemDatas = new ArrayList<>();
            for (int i = 0; i < myFlightsData.passengers.size(); i++) {
                if (myFlightsData.passengers.get(i).flightCode.equals(myFlightsData.selectedFlightCode)) {
                }
            }
            // The accordion gets exactly one item, the selected passenger's checkinID, so position
            // 0 is the only item that later calls read.
            itemDatas.add(myFlightsData.selectedPassenger.checkinID);
            // A ScrollView accepts only one direct child, so it is emptied before addView below.
            mPassengerInformationAccordionContainer.removeAllViews();
            mPassengerInformationAccordion = new PassengerAccordion(getActivity(), R.layout.layout_passenger_info_apis, R.id.passenger_info_header_area, R.id.passenger_info_collapsible_area, itemDatas, false);
            // Expands the single item right away.
            mPassengerInformationAccordion.clickItemAt(0, true);
            // Listeners are attached after construction and go to every item's view holder.
            mPassengerInformationAccordion.setListeners(new PassengerInfoApisAccordionViewHolder.OnJetmilNumberEnteredListener() {
                @Override
                public void onJetmilNumberEntered(int position, String jetmilNumber) {
                    // Records only the position and number for a later jetmil info response. A
                    // number already used by another item shows an error toast instead.
                    if (mPassengerInformationAccordion.isJetmilUnique(position, jetmilNumber)) {
                        mJetmilAutoFillPosition = position;
                        mJetmilNumber = jetmilNumber;
                    } else
                        CoreToast.show(getText("alerts_jetmil_is_not_unique"), MessageType.ERROR);
                }
            }, new PassengerInfoApisAccordionViewHolder.OnContactSelectionClickedListener() {
                @Override
                public void onContactSelectionClicked(View view, int position) {
                    // Stores which item asked for a contact before the contact picker opens.
                    mPositionForContactSelection = position;
                    showContacts();
                }
            }, getCoreActivity().getActivityCarrier());

            mPassengerInformationAccordion.setAtlasmilesLoginListener(new PassengerInfoApisAccordionViewHolder.OnAtlassmilesLoginClickedListener() {
                @Override
                public void onAtlassmilesLogin(int position) {
                    // Stores the item before the dialog opens, because the login and info
                    // responses arrive later and use this position to fill it.
                    mJetmilAutoFillPosition = position;
                    showLoginDialog();
                }
            });
            mPassengerInformationAccordionContainer.addView(mPassengerInformationAccordion);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Shows the passenger count and name text built from the shared flight data.
            mCtvPassengerTypeCountList.setText(myFlightsData.getSelectedPassengerCountAndName(true));
            // Clears a static flag on FlightListFragment, which is shared across screens.
            FlightListFragment.isFromFlightListWithRezervations = false;
        }
    }

    private void setPassengerCountData() {
        checkPassengerIconVisibility();
    }

    private void checkPassengerIconVisibility() {
        // The add-passenger icon is hidden whenever passengers of different types exist.
        if (myFlightsData.isDifferentTypePassengerExist()) {
            hideView(mAddPassengerPassIcon);
        } else {
            showView(mAddPassengerPassIcon);
        }
    }

    @OnClick(R.id.btn_add_passenger_continue)
    public void onClickContinue() {
        mPassengerInformationAccordion.getAllSetPassengerApisResponseInformation();
        // Only data that passes validation is submitted. Otherwise the user sees the
        // required-fields toast and nothing is sent.
        if (mPassengerInformationAccordion.isAllPassengerInformationApisValid()) {
            registerNewPassengers();
        } else {
            CoreToast.show(getText("alert_fill_required_areas"), MessageType.ERROR);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Webservice Calls">
    private void registerNewPassengers() {
        // The request is built from item 0 on each call. When it is null, no request is sent and
        // the dismissal listener shows the progress bar.
        if (mPassengerInformationAccordion.getAllSetPassengerApisResponseInformation() != null)
            addToMainQueue(ARequests.SetPassengerApis(mPassengerInformationAccordion.getAllSetPassengerApisResponseInformation()));
        else
            mUnregisteredPassengerDialogListener.onDialogDismissed();
    }

    private void addToMainQueuePassengerInfo() {
        // Only shows the progress bar. The ErrorModel and AddPassengerResponse handlers hide it
        // again.
        mProgressBar.setVisibility(View.VISIBLE);
    }



    private void getAtlasMilesLoginRequest(String id, String password) {
        // The reply arrives in onResponse(JetmilUserLoginResponse).
        addToMainQueue(ARequests.getAtlasMilesLoginReq(id, password));
    }

    //</editor-fold>

    //<editor-fold desc="Webservice Response">
    @Subscribe
    public void onResponse(JetmilInfoResponse response) {
        response.toPassengerData().jetmilCardNo = mJetmilNumber;
        // Fills the item chosen in the entry or login listener. The accordion ignores positions
        // that have no view holder.
        mPassengerInformationAccordion.onJetmilResponse(mJetmilAutoFillPosition,response);
    }

    @Subscribe
    public void onResponse(ErrorModel response) {
        // Any error model hides the progress bar and toasts the server message.
        mProgressBar.setVisibility(View.GONE);
        CoreToast.show(response.Message, MessageType.ERROR);
    }


    @Subscribe
    public void onResponse(AddPassengerResponse response) {
        mProgressBar.setVisibility(View.GONE);
        // In both branches a total of exactly 0.0 shows the error dialog, with the system message
        // when there is one.
        // Any other total moves to screen 104, entering from the right.
        if (response.recalculateTotalPriceData.systemMessageData != null && response.recalculateTotalPriceData.flightTotalprice == 0.0) {
            showErrorDialog(response);
        } else {
            if (response.recalculateTotalPriceData.flightTotalprice == 0.0) {
                showErrorDialog(response);
            }
            else{
                FragmentController.newBuilder(AtlasFragments.CONTACT_PEOPLE, getActivityFragmentManager()).animationType(CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT).build().replace();

            }
        }
    }

    @Subscribe
    public void onResponse(JetmilUserLoginResponse response) {
        // A card number continues the chain with a jetmil info request for that number. Without
        // one, the login error dialog shows the server's system message.
        if (response.jetmilUserLoginData.jetmilCardNumber != null) {
            mJetmilNumber = response.jetmilUserLoginData.jetmilCardNumber;
            addToMainQueue(ARequests.getJetmilInfoRequest(mJetmilNumber));
        } else {
            showAtlasmilesLoginErrorDialog(response);
        }
    }
    @Subscribe
    public void onResponse(SetPassengerApisResponse response) {

        // Navigation to screen 121 happens only for a non-null response with
        // setPassengerApisReturn true. A false result shows the error dialog. A null response
        // changes nothing on screen, and the progress bar is left as it is.
        if(response != null)
            if(response.setPassengerApisReturn)
                FragmentController.newBuilder(AtlasFragments.SEAT_SELECTION,getActivityFragmentManager()).dataTransferObject(myFlightsData).build().replace();
            else
                showErrorDialog(response);
    }

    @Subscribe
    public void onResponse(GetNationalityListData response) {
        // Without nationalityListData the chain stops here: no document request is sent and the
        // accordion is never built.
        if (response.nationalityListData != null) {
            cıNationalityDatas = response.nationalityListData.nationality;
            addToMainQueue(ARequests.getDocument());
        }

    }

    @Subscribe
    public void onResponse(GetDocumentListData response) {
        // Only a non-null documentListData leads to setUI, so the accordion exists only after both
        // lists have loaded.
        if (response.documentListData != null) {
            cıDocumentDatas = response.documentListData.documents;
            setUI();
        }

    }

    @Subscribe
    public void onContactReceived(ContactInformation contactInformation) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //</editor-fold>

    private final FlightPlanUnregisteredPassengersFragment.FlightPlanUnregisteredPassengerDialogListener mUnregisteredPassengerDialogListener = new FlightPlanUnregisteredPassengersFragment.FlightPlanUnregisteredPassengerDialogListener() {
        @Override
        public void onDialogDismissed() {
            // Only makes the progress bar visible.
            addToMainQueuePassengerInfo();
        }
    };

    //<editor-fold desc="Accordion Class">
    public class PassengerAccordion extends CoreAccordionView {

        //<editor-fold desc="Constructor">

        public PassengerAccordion(Context context, int detailViewLayout, int headerClickId, int detailViewId, List<?> items, boolean multiExpand) {
            // Accordion of passenger items, where each item's view carries a
            // PassengerInfoApisAccordionViewHolder created in onItemCreated.
            super(context, detailViewLayout, headerClickId, detailViewId, items, multiExpand);
        }

        //</editor-fold>

        //<editor-fold desc="Methods">

        @Override
        public void onItemCreated(int i, View view) {
            // A holder is created only when the item has none yet. It is built from the item's
            // checkinID string, the shared flight data and the loaded nationality and document
            // lists, and stored as the view's tag.
            PassengerInfoApisAccordionViewHolder viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(i);
            if (viewHolder == null)
                view.setTag(new PassengerInfoApisAccordionViewHolder(getActivity(), i, view, (String) getItemDataAt(i), myFlightsData, cıNationalityDatas, cıDocumentDatas));
        }

        @Override
        public boolean onItemClicked(int i, View view) {
            return false;
        }

        @Override
        public void setItemData(int i, View dataView, Object o) {
            final PassengerInfoApisAccordionViewHolder viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(i);
            if (viewHolder != null) {
                // Passes the item's checkinID string to its holder.
                viewHolder.setData(i, (String) o);
            }
        }

        @Override
        public void onItemExpanded(int position, View view) {
            final PassengerInfoApisAccordionViewHolder viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(position);
            if (viewHolder != null) {
                // Tells the holder its details area is now visible. The collapse handler below
                // passes false.
                viewHolder.onCollapsibleViewVisibilityChanged(true);
            }
        }

        @Override
        public void onItemCollapsed(int position, View view) {
            final PassengerInfoApisAccordionViewHolder viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(position);
            if (viewHolder != null) {
                viewHolder.onCollapsibleViewVisibilityChanged(false);
            }
        }

        @Override
        public void onItemExpandedAnimationFinished(int position, View view, boolean isExpanded) {
            // Skips scrolling once the fragment's view is gone. Otherwise the container scrolls so
            // the expanded item's top sits at the top.
            if (!isViewDestroyed()) {
                mPassengerInformationAccordionContainer.smoothScrollTo(0, view.getTop());
            }
        }

        /**
         * Each child must already have a holder, because the cast result is used without a null
         * check.
         */
        public void setListeners(PassengerInfoApisAccordionViewHolder.OnJetmilNumberEnteredListener listener, PassengerInfoApisAccordionViewHolder.OnContactSelectionClickedListener clickListener, CoreActivityCarrier coreActivityCarrier) {
            PassengerInfoApisAccordionViewHolder viewHolder;
            for (int i = 0; i < getChildCount(); i++) {
                viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(i);
                viewHolder.setListeners(listener, clickListener,coreActivityCarrier);
            }
        }

        public void setAtlasmilesLoginListener(PassengerInfoApisAccordionViewHolder.OnAtlassmilesLoginClickedListener clickListener) {
            PassengerInfoApisAccordionViewHolder viewHolder;
            for (int i = 0; i < getChildCount(); i++) {
                viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(i);
                viewHolder.setAtlassMilesLoginListener(clickListener);
            }
        }

        /**
         * Collects one PassengerData2 from each child's holder, in position order.
         */
        public List<PassengerData2> getAllPassengersInformation() {
            List<PassengerData2> passengerDatas = new ArrayList<>();
            PassengerInfoApisAccordionViewHolder viewHolder;
            for (int i = 0; i < getChildCount(); i++) {
                viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(i);
                passengerDatas.add(viewHolder.getPassengerData());
            }
            return passengerDatas;
        }

        /**
         * Reads only item 0, matching the single-item accordion built in setUI, and keys the
         * request by the selected passenger's checkinID.
         */
        public SetPassengerApisRequest getAllSetPassengerApisResponseInformation() {
            SetPassengerApisRequest passengerApis;
            PassengerInfoApisAccordionViewHolder viewHolder;
            viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(0);
            passengerApis = viewHolder.getPassengerApis( myFlightsData.selectedPassenger.checkinID);
            return passengerApis;
        }
        /**
         * Item 0 is checked with the first-passenger rule and later items with isValid. It returns
         * false at the first failure and skips items without a holder, so an empty accordion
         * counts as valid.
         */
        public boolean isAllPassengerInformationValid() {
            boolean flag = false;
            PassengerInfoApisAccordionViewHolder viewHolder;
            for (int i = 0; i < getChildCount(); i++) {
                viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(i);
                if (viewHolder != null) {
                    if (i == 0) {
                        if (!viewHolder.isValidForFirstPassenger())
                            return flag;
                    } else {
                        if (!viewHolder.isValid())
                            return flag;
                    }
                }
            }
            flag = true;
            return flag;
        }

        /**
         * Same walk as above but item 0 uses the APIS first-passenger check. For example, with two
         * items where item 0 passes and item 1 fails isValid, the result is false.
         */
        public boolean isAllPassengerInformationApisValid() {
            boolean flag = false;
            PassengerInfoApisAccordionViewHolder viewHolder;
            for (int i = 0; i < getChildCount(); i++) {
                viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(i);
                if (viewHolder != null) {
                    if (i == 0) {
                        if (!viewHolder.isValidForFirstApisPassenger())
                            return flag;
                    } else {
                        if (!viewHolder.isValid())
                            return flag;
                    }
                }
            }
            flag = true;
            return flag;
        }

        /**
         * Forwards the jetmil data to the holder at that position, and does nothing when there is
         * none.
         */
        public void onJetmilResponse(int position, JetmilInfoResponse response) {
            PassengerInfoApisAccordionViewHolder viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(position);
            if (viewHolder != null) {
                viewHolder.onJetmilResponse(response);
            }
        }

        /**
         * Forwards picked contact data to the holder at that position, and does nothing when there
         * is none.
         */
        public void onContactResponse(int position, PassengerData2 passengerData) {
            PassengerInfoApisAccordionViewHolder viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(position);
            if (viewHolder != null) {
                viewHolder.onContactsResponse(passengerData);
            }
        }

        /**
         * Asks every existing holder to fill its own fields.
         */
        public void autoFill() {
            PassengerInfoApisAccordionViewHolder viewHolder;
            for (int i = 0; i < getChildCount(); i++) {
                viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(i);
                if (viewHolder != null) {
                    viewHolder.autoFill();
                }
            }
        }

        /**
         * The item being edited is skipped, so a number counts as a duplicate only when another
         * item holds it. For example, entering at position 1 the number already in item 0 returns
         * false.
         */
        public boolean isJetmilUnique(int position, String jetmil) {
            PassengerInfoApisAccordionViewHolder viewHolder;
            for (int i = 0; i < getChildCount(); i++) {
                if (i == position)
                    continue;
                viewHolder = (PassengerInfoApisAccordionViewHolder) getViewHolderAt(i);
                if (viewHolder != null) {
                    if (viewHolder.isJetmilTheSame(jetmil))
                        return false;
                }
            }
            return true;
        }

        //</editor-fold>
    }
    //</editor-fold>

    @Override
    protected void developmentEnabled() {
        // Auto-submits only when the accordion exists and the development auto-fill flag is on.
        if(mPassengerInformationAccordion != null) {
            if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
                onClickContinue();
            }
        }
    }

    /**
     * Shows the server's system message when present, and otherwise the error title text as the
     * message. OK just dismisses.
     */
    private void showErrorDialog(AddPassengerResponse checkinListData) {
        final CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(checkinListData.recalculateTotalPriceData.systemMessageData != null ? checkinListData.recalculateTotalPriceData.systemMessageData.message : getText("alerts_title_error"))
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Shows the message from the SetPassengerApis response, and OK dismisses.
     */
    private void showErrorDialog(SetPassengerApisResponse checkinListData) {
        final CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(checkinListData.getMessage())
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    private boolean checkUserInfoandPassword(String id, String password) {
        // Trimming means whitespace-only input fails. For example, "  a " passes with length 1,
        // while "   " fails.
        return id.trim().length() >= 1 && password.trim().length() >= 1;
    }

    /**
     * The login button sends the entered id and password as a login request and closes the dialog.
     * The close button only dismisses it.
     */
    private void showLoginDialog(){
        CDialog.Builder builder = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG_ATLASMILES_LOGIN)
                .setTitle(getText("atlasmiles_popup_title"))
                .setMessage(getText("atlasmiles_popup_info"))
                .setAcceptText(getText("atlasmiles_login_button"))
                .setRejectText(getText("atlasmiles_close_button"));

        final CDialog cDialog;
        cDialog = builder.create();
        cDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
            }

            @Override
            public void onPositiveButtonClickedAtllasMilesDialog(DialogInterface dialog, String id, String password) {
                super.onPositiveButtonClickedAtllasMilesDialog(dialog, id, password);
                getAtlasMilesLoginRequest(id, password);
                cDialog.dismiss();
            }

            @Override
            public void onNegativeButtonClicked(DialogInterface dialog) {
                cDialog.dismiss();
            }

        });
        cDialog.show();
    }
    /**
     * Shows the system message carried in the login response's data.
     */
    private void showAtlasmilesLoginErrorDialog(JetmilUserLoginResponse userLoginResponse){
        final CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(userLoginResponse.jetmilUserLoginData.systemMessageData.message)
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
