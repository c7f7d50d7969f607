/*
 * Runs the passenger information step of a miles ticket flow. It builds an accordion with one row
 * per entry in atlasMilesData.passengers and a horizontal passenger-type list. A card lookup can
 * start from a number typed into a row, from a login dialog, or from the autofill prompt. Each of
 * these stores the target row in mJetmilAutoFillPosition and the number in mJetmilNumber before
 * queueing the request, and the Otto @Subscribe handler routes the result back to that row. On
 * continue, the rows are validated and any unsaved passengers are shown in a dialog fragment
 * first. Only then is the add-passenger request sent; a non-zero total price stores the price data
 * and moves on to the contact-people step.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.passenger;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.PassengerInfoAccordionViewHolder;
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.atlasmiles.adapter.AtlasMilesPassengerTypeDataAdapter;
import com.obvevex.atlasjet.bus.ContactInformation;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.buyticket.passengers.FlightPlanUnregisteredPassengersFragment;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.atlasjet.data.datatransferobjects.FlightPlanUnregisteredPassengersData;
import com.obvevex.atlasjet.utils.PassengerPreferencesHelper;
import com.obvevex.data.AddPassengerResponse;
import com.obvevex.data.JetmilInfoResponse;
import com.obvevex.data.JetmilUserLoginResponse;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customlisteners.CoreActivityCarrier;
import com.lorrovo.coretravel.utils.customviews.CoreAccordionView;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;
import java.util.List;

public class AtlasMilesPassengerInfoFragment extends BaseMilesTicketStepsFragment {
    @Bind(R.id.flight_plan_atlasmiles_passenger_information_accordion_container)
    ScrollView mPassengerInformationAccordionContainer;
    @Bind(R.id.rv_atlasmiles_add_passenger_pass_type_list)
    RecyclerView mAddPassengerPassTypeList;
    @Bind(R.id.btn_atlasmiles_add_passenger_continue)
    TextView mContinueTv;
    @Bind(R.id.atlasmiles_secondBar)
    ProgressBar mProgressBar;
    @Bind(R.id.iv_atlasmiles_add_passenger_pass_icon)
    ImageView mAddPassengerPassIcon;
    @Bind(R.id.rl_atlasmiles_passenger_info_top_bar)
    RelativeLayout mPassengerInfoAraVg;
    /**
     * Accordion with one row per passenger; it is created in setUI and kept while the scroll
     * container still holds it.
     */
    private AtlasMilesPassengerAccordion mPassengerInformationAccordion;
    /**
     * Row whose contact was requested; onContactReceived writes the picked contact into this
     * passenger, so it must be set before the contact result arrives.
     */
    private int mPositionForContactSelection;

    /**
     * Row that the next JetmilInfoResponse fills; it stays -1 until a typed number, a login or the
     * autofill prompt picks a row.
     */
    private int mJetmilAutoFillPosition = -1;
    /**
     * Card number of the pending lookup, copied onto the response in
     * onResponse(JetmilInfoResponse).
     */
    private String mJetmilNumber = "";
    private static AtlasMilesPassengerInfoFragment mInstance;
    /**
     * Set once the user takes the autofill path, so the prompt is not shown again; onBackPressed
     * and the top bar back button clear it.
     */
    private boolean isPageAutoFilledBefore = false;

    /**
     * Returns a new fragment on every call; no instance is reused.
     */
    public static AtlasMilesPassengerInfoFragment getInstance() {
        AtlasMilesPassengerInfoFragment fragment = new AtlasMilesPassengerInfoFragment();
        return fragment;
    }


    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_atlasmiles_passenger_information;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUI runs before askForAutoFill, so the accordion exists before any autofill response
        // can reach onResponse.
        setUI();
        askForAutoFill();
    }

    /**
     * Offers to fill the first passenger from the logged-in member's card. The accept button
     * carries the "no" text and does nothing. The reject button carries the "yes" text and runs
     * onNegativeButtonClicked, which targets row 0 and queues an info request. Any exception while
     * building or showing the dialog is logged and not rethrown, so the page still opens.
     */
    private void askForAutoFill() {
        try {
            if (!isPageAutoFilledBefore) {
                CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG)
                        .setTitle(getText("atlasmiles_popup_autofill_title"))
                        .setMessage(getText("atlasmiles_popup_autofill_info"))
                        .setAcceptText(getText("no"))
                        .setRejectText(getText("yes"))
                        .create();

                cDialog.setOnClickListener(new OnDialogClickListener() {
                    @Override
                    public void onPositiveButtonClicked(DialogInterface dialog) {

                    }

                    @Override
                    public void onNegativeButtonClicked(DialogInterface dialog) {
                        // Reads the card number from atlasMilesData.atlasMilesUserLoginData, which
                        // must be present here, and keeps it so onResponse can set it on the
                        // result.
                        mJetmilNumber = atlasMilesData.atlasMilesUserLoginData.jetmilCardNumber;
                        mJetmilAutoFillPosition = 0;
                        // The flag is set before the response comes back, so the prompt is not
                        // repeated even if the lookup later fails.
                        isPageAutoFilledBefore = true;
                        addToMainQueue(ARequests.getJetmilInfoRequest(atlasMilesData.atlasMilesUserLoginData.jetmilCardNumber));
                    }
                });
                cDialog.show();
            }
        } catch (Exception e) {
            L.e(e);
        }
    }

    /**
     * Builds the page only when there is no accordion yet or the scroll container is empty, so an
     * existing view keeps its rows and entered data. In that case it clears the container and
     * builds one row per passenger. It then wires the row listeners and sets up the horizontal
     * passenger-type list.
     */
    private void setUI() {
        if (mPassengerInformationAccordion == null || mPassengerInformationAccordionContainer.getChildCount() < 1) {
            mPassengerInformationAccordionContainer.removeAllViews();
            mPassengerInformationAccordion = new AtlasMilesPassengerAccordion(getActivity().getApplicationContext(),
                    R.layout.layout_passenger_info,
                    R.id.passenger_info_header_area,
                    R.id.passenger_info_collapsible_area,
                    atlasMilesData.passengers, false);
            mPassengerInformationAccordion.clickItemAt(0, true);

            // Listeners go onto the rows the constructor already created; setListeners walks all
            // getChildCount() rows.
            mPassengerInformationAccordion.setListeners(new PassengerInfoAccordionViewHolder.OnJetmilNumberEnteredListener() {
                @Override
                public void onJetmilNumberEntered(int position, String jetmilNumber) {
                    // A number already entered on another row is rejected with a toast and no
                    // request is sent. Entering it again on the same row passes, because
                    // isJetmilUnique skips that row.
                    if (mPassengerInformationAccordion.isJetmilUnique(position, jetmilNumber)) {
                        mJetmilAutoFillPosition = position;
                        mJetmilNumber = jetmilNumber;
                        addToMainQueue(ARequests.getJetmilInfoRequest(jetmilNumber));
                    } else
                        CoreToast.show(getText("alerts_jetmil_is_not_unique"), MessageType.ERROR);
                }
            }, new PassengerInfoAccordionViewHolder.OnContactSelectionClickedListener() {
                @Override
                public void onContactSelectionClicked(View view, int position) {
                    // Remembered so onContactReceived knows which passenger the picked contact
                    // belongs to.
                    mPositionForContactSelection = position;
                    showContacts();
                }
            }, getCoreActivity().getActivityCarrier());

            mPassengerInformationAccordionContainer.addView(mPassengerInformationAccordion);
            // The position is stored before the login dialog opens, so the lookup that follows a
            // successful login fills the row that asked for it.
            mPassengerInformationAccordion.setAtlasmilesLoginListener(new PassengerInfoAccordionViewHolder.OnAtlassmilesLoginClickedListener() {
                @Override
                public void onAtlassmilesLogin(int position) {
                    mJetmilAutoFillPosition = position;
                    showLoginDialog();
                }
            });

            mAddPassengerPassTypeList.setHasFixedSize(true);
            // The passenger-type list scrolls horizontally.
            LinearLayoutManager VerticalLayout = new LinearLayoutManager(getActivity().getApplicationContext());
            VerticalLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAddPassengerPassTypeList.setLayoutManager(VerticalLayout);

            setPassengerCountData();
        }
    }

    /**
     * Updates the add-passenger icon, then gives the type list a new adapter over
     * atlasMilesData.passengerTypeDataList; the adapter also receives atlasMilesData itself.
     */
    private void setPassengerCountData() {
        checkPassengerIconVisibility();
        AtlasMilesPassengerTypeDataAdapter atlasMilesPassengerTypeDataAdapter = new AtlasMilesPassengerTypeDataAdapter(
                getActivity(),
                atlasMilesData.passengerTypeDataList,
                atlasMilesData);

        mAddPassengerPassTypeList.setAdapter(atlasMilesPassengerTypeDataAdapter);
    }

    private void checkPassengerIconVisibility() {
        if (atlasMilesData.isDifferentTypePassengerExist()) {
            hideView(mAddPassengerPassIcon);
        } else {
            showView(mAddPassengerPassIcon);
        }
    }


    private void getAtlasMilesLoginRequest(String username, String password) {
        addToMainQueue(ARequests.getAtlasMilesLoginReq(username, password));
    }

    /**
     * Otto delivers the login result here. A card number leads to an info lookup for the row
     * stored in mJetmilAutoFillPosition. A null number is treated as a failed login, and its
     * system message is shown.
     */
    @Subscribe
    public void onResponse(JetmilUserLoginResponse response) {
        if (response.jetmilUserLoginData.jetmilCardNumber != null) {
            mJetmilNumber = response.jetmilUserLoginData.jetmilCardNumber;
            addToMainQueue(ARequests.getJetmilInfoRequest(mJetmilNumber));
        } else {
            showAtlasmilesLoginErrorDialog(response);
        }
    }

    /**
     * Expects systemMessageData to be present, since its message becomes the dialog text.
     */
    private void showAtlasmilesLoginErrorDialog(JetmilUserLoginResponse response) {

        CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(response.jetmilUserLoginData.systemMessageData.message)
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();

        cDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        cDialog.show();
    }

    /**
     * The login dialog type delivers the typed credentials through
     * onPositiveButtonClickedAtllasMilesDialog, and the plain positive callback is left empty.
     * Both login and close dismiss the dialog.
     */
    private void showLoginDialog() {
        final CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG_ATLASMILES_LOGIN)
                .setTitle(getText("atlasmiles_popup_title"))
                .setMessage(getText("atlasmiles_popup_info"))
                .setAcceptText(getText("atlasmiles_login_button"))
                .setRejectText(getText("atlasmiles_close_button"))
                .create();

        cDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {

            }

            @Override
            public void onPositiveButtonClickedAtllasMilesDialog(DialogInterface dialog, String username, String password) {
                super.onPositiveButtonClickedAtllasMilesDialog(dialog, username, password);
                // Only queues the request; the result arrives later in
                // onResponse(JetmilUserLoginResponse).
                getAtlasMilesLoginRequest(username, password);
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
     * Reached from the debounced binding and from developmentEnabled. Any invalid row stops the
     * flow with a toast.
     */
    @OnClick(R.id.btn_atlasmiles_add_passenger_continue)
    public void onClickContinue() {
        if (mPassengerInformationAccordion.isAllPassengerInformationValid()) {
            registerNewPassengers();
        } else
            CoreToast.show(getText("alert_fill_required_areas"), MessageType.ERROR);
    }

    /**
     * PassengerPreferencesHelper picks the passengers that are not yet saved from the rows' data,
     * and these are shown in a dialog fragment. That dialog's dismissal listener then starts the
     * add-passenger request. With none to show, the listener is called directly, so both paths end
     * in the same request.
     */
    private void registerNewPassengers() {
        List<PassengerData2> unregisteredPassengersList = PassengerPreferencesHelper.getUnregisteredPassengersList(mPassengerInformationAccordion.getAllPassengersInformation());

        if (unregisteredPassengersList != null && unregisteredPassengersList.size() > 0) {
            FlightPlanUnregisteredPassengersData dataTransferObject = new FlightPlanUnregisteredPassengersData(unregisteredPassengersList, mUnregisteredPassengerDialogListener);

            FragmentController.newBuilder(AtlasFragments.DIALOG_UNREGISTERED_PASSENGERS, getActivityFragmentManager())
                    .dataTransferObject(dataTransferObject)
                    .build()
                    .replace();
        } else mUnregisteredPassengerDialogListener.onDialogDismissed();
    }

    /**
     * Shared by both paths of registerNewPassengers. It shows the progress bar, which the
     * AddPassengerResponse or ErrorModel handler hides again.
     */
    private final FlightPlanUnregisteredPassengersFragment.FlightPlanUnregisteredPassengerDialogListener mUnregisteredPassengerDialogListener = new FlightPlanUnregisteredPassengersFragment.FlightPlanUnregisteredPassengerDialogListener() {
        @Override
        public void onDialogDismissed() {
            mProgressBar.setVisibility(View.VISIBLE);

            addToMainQueuePassengerInfo();
        }
    };

    private void addToMainQueuePassengerInfo() {
        // The request is built from atlasMilesData.passengers, the same list the accordion was
        // given as its item data, together with the flight selection held in atlasMilesData.
        addToMainQueue(ARequests.getAddPassengerReq(atlasMilesData.direction,
                atlasMilesData.depvoyagecode,
                atlasMilesData.depclass,
                atlasMilesData.retvoyagecode,
                atlasMilesData.retclass,
                PassengerData2.getPassengerData(atlasMilesData.passengers), 2));
    }

    @Subscribe
    public void onResponse(JetmilInfoResponse response) {
        // The number sent in the request is set on the object returned by toPassengerData() before
        // the response goes to the row at mJetmilAutoFillPosition.
        response.toPassengerData().jetmilCardNo = mJetmilNumber;
        mPassengerInformationAccordion.onJetmilResponse(mJetmilAutoFillPosition, response);
    }

    /**
     * Any error hides the progress bar and shows the server message as an error toast.
     */
    @Subscribe
    public void onResponse(ErrorModel errorModel) {
        mProgressBar.setVisibility(View.GONE);

        CoreToast.show(errorModel.Message, MessageType.ERROR);
    }

    /**
     * A zero flightTotalprice counts as failure whether or not a system message came back, and the
     * dialog shows that message or a generic error text. Only a non-zero total is stored in
     * atlasMilesData and moves the flow to the contact-people step, entering from the right.
     */
    @Subscribe
    public void onResponse(AddPassengerResponse response) {
        mProgressBar.setVisibility(View.GONE);

        if (response.recalculateTotalPriceData.systemMessageData != null && response.recalculateTotalPriceData.flightTotalprice == 0) {
            showErrorDialog(response);
        } else if (response.recalculateTotalPriceData.flightTotalprice == 0) {
            showErrorDialog(response);
        } else {
            atlasMilesData.recalculateTotalPriceData = response.recalculateTotalPriceData;
            FragmentController.newBuilder(AtlasFragments.ATLASMILES_CONTACT_PEOPLE, getActivityFragmentManager()).animationType(CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT).build().replace();
        }
    }

    @Subscribe
    public void onContactReceived(ContactInformation contactInformation) {
        // Uses the position saved when the contact button was pressed. Only the first and last
        // name are copied, and then that row is refreshed with the updated passenger.
        PassengerData2 passengerDat = atlasMilesData.passengers.get(mPositionForContactSelection);
        passengerDat.firstName = contactInformation.name;
        passengerDat.lastName = contactInformation.surname;
        mPassengerInformationAccordion.onContactResponse(mPositionForContactSelection, passengerDat);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPassengerInformationAccordion must already exist here; onViewCreated runs setUI before
        // the fragment resumes.
        mPassengerInformationAccordion.notifyDataSetChanged();
    }

    @Override
    protected void onSoftKeyboardVisible() {
        // The continue button is hidden while the soft keyboard is shown and restored when it
        // closes.
        hideView(mContinueTv);
    }

    @Override
    protected void onSoftKeyboardGone() {
        showView(mContinueTv);
    }

    @Override
    protected void developmentEnabled() {
        // Development autofill fills every row and then runs the normal continue path, including
        // validation.
        if (mPassengerInformationAccordion != null && CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            mPassengerInformationAccordion.autoFill();
            onClickContinue();
        }
    }

    /**
     * Falls back to the error title text as the message when no system message is present.
     */
    private void showErrorDialog(AddPassengerResponse response) {

        CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(response.recalculateTotalPriceData.systemMessageData != null
                        ? response.recalculateTotalPriceData.systemMessageData.message
                        : getText("alerts_title_error"))
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();

        cDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        cDialog.show();
    }


    @Override
    public boolean onBackPressed() {
        // Leaving by back clears the flag, so the autofill prompt appears on the next visit.
        isPageAutoFilledBefore = false;
        return super.onBackPressed();
    }

    @Override
    protected void onTopBarContentClicked(View view, int type) {
        // Only the top bar back button clears the flag; other top bar items leave it as it is.
        if (type == TopBar.ID_BTN_BACK) isPageAutoFilledBefore = false;
        super.onTopBarContentClicked(view, type);
    }

    /**
     * Accordion whose rows each carry a PassengerInfoAccordionViewHolder as the row view's tag.
     * Most helpers below loop over getChildCount() rows and fetch the holder by index.
     */
    public class AtlasMilesPassengerAccordion extends CoreAccordionView {

        public AtlasMilesPassengerAccordion(Context context, int layoutResIn, int headerContainerResIn,
                                            int collapsibleContainerResIn, List<?> itemDataContainer, boolean isSingleExpand) {
            super(context, layoutResIn, headerContainerResIn, collapsibleContainerResIn, itemDataContainer, isSingleExpand);
        }

        @Override
        public void onItemCreated(int index, View view) {
            // A new holder is created and set as the row view's tag only when getViewHolderAt
            // finds none for this index.
            PassengerInfoAccordionViewHolder viewHolder = (PassengerInfoAccordionViewHolder) getViewHolderAt(index);

            if (viewHolder == null) {
                view.setTag(new PassengerInfoAccordionViewHolder(index, view, (PassengerData2) getItemDataAt(index)));
            }
        }

        @Override
        public void setItemData(int index, View view, Object data) {
            PassengerInfoAccordionViewHolder viewHolder = (PassengerInfoAccordionViewHolder) getViewHolderAt(index);
            // Rebinds the row with the given data; rows without a holder are skipped.
            if (viewHolder != null) viewHolder.setData(index, (PassengerData2) data);
        }

        @Override
        public boolean onItemClicked(int index, View view) {
            return false;
        }

        @Override
        public void onItemExpanded(int index, View view) {
            // Tells the holder whether its collapsible part is showing: true on expand here, and
            // false on collapse below.
            PassengerInfoAccordionViewHolder accordionViewHolderAt = (PassengerInfoAccordionViewHolder) getViewHolderAt(index);
            if (accordionViewHolderAt != null)
                accordionViewHolderAt.onCollapsibleViewVisibilityChanged(true);
        }

        @Override
        public void onItemCollapsed(int index, View view) {
            PassengerInfoAccordionViewHolder accordionViewHolderAt = (PassengerInfoAccordionViewHolder) getViewHolderAt(index);
            if (accordionViewHolderAt != null)
                accordionViewHolderAt.onCollapsibleViewVisibilityChanged(false);
        }

        @Override
        public void onItemExpandedAnimationFinished(int index, View view, boolean isExpanded) {
            // The animation can finish after the view is destroyed; this check keeps the scroll
            // container from being touched then.
            if (!AtlasMilesPassengerInfoFragment.this.isViewDestroyed()) {
                mPassengerInformationAccordionContainer.smoothScrollTo(0, view.getTop());
            }
        }

        public void setListeners(PassengerInfoAccordionViewHolder.OnJetmilNumberEnteredListener jetmilNumberEnteredListener,
                                 PassengerInfoAccordionViewHolder.OnContactSelectionClickedListener onContactSelectionClickedListener,
                                 CoreActivityCarrier activityCarrier) {

            // Every row is expected to have a holder here, and the third listener slot is passed
            // as null.
            for (int i = 0; i < getChildCount(); i++) {
                PassengerInfoAccordionViewHolder accordionViewHolderAt = (PassengerInfoAccordionViewHolder) getViewHolderAt(i);
                accordionViewHolderAt.setListeners(jetmilNumberEnteredListener, onContactSelectionClickedListener, null, activityCarrier);
            }
        }

        public List<PassengerData2> getAllPassengersInformation() {
            List<PassengerData2> passengerInformationList = new ArrayList<>();
            // Collects each row's data object in row order, so index 0 is the first passenger.
            for (int i = 0; i < getChildCount(); i++) {
                PassengerInfoAccordionViewHolder accordionViewHolderAt = (PassengerInfoAccordionViewHolder) getViewHolderAt(i);
                passengerInformationList.add(accordionViewHolderAt.getPassengerData());
            }

            return passengerInformationList;
        }

        /**
         * Returns false at the first invalid row. The first row is checked with
         * isValidForFirstPassenger and every other row with isValid. Rows without a holder are
         * skipped, and with no rows the result is true. Example: with three rows where row 1
         * fails, the loop stops at i = 1 and returns false without checking row 2.
         */
        public boolean isAllPassengerInformationValid() {
            boolean isValid = true;
            for (int i = 0; i < getChildCount(); i++) {
                PassengerInfoAccordionViewHolder accordionViewHolderAt = (PassengerInfoAccordionViewHolder) getViewHolderAt(i);
                if (accordionViewHolderAt != null) {
                    /*
                    The first passenger uses its own validation rule.
                     */
                    if (i == 0) {
                        isValid = accordionViewHolderAt.isValidForFirstPassenger();
                    } else {
                        isValid = accordionViewHolderAt.isValid();
                    }

                    if (!isValid) break;
                }

            }

            return isValid;
        }

        public void onJetmilResponse(int position, JetmilInfoResponse response) {
            PassengerInfoAccordionViewHolder viewHolder = (PassengerInfoAccordionViewHolder) getViewHolderAt(position);
            // Responses for a position without a holder are ignored.
            if (viewHolder != null) viewHolder.onJetmilResponse(response);
        }

        public void onContactResponse(int position, PassengerData2 passengerData) {
            PassengerInfoAccordionViewHolder viewHolder = (PassengerInfoAccordionViewHolder) getViewHolderAt(position);
            if (viewHolder != null) viewHolder.onContactsResponse(passengerData);
        }

        public void autoFill() {
            for (int i = 0; i < getChildCount(); i++) {
                PassengerInfoAccordionViewHolder viewHolder = (PassengerInfoAccordionViewHolder) getViewHolderAt(i);
                if (viewHolder != null) viewHolder.autoFill();
            }
        }

        /**
         * Compares the number against every other row and ignores the row that entered it.
         * Example: if row 0 already holds a number and row 2 enters the same one, the check finds
         * row 0 and returns false. If only row 2 holds it, the result is true.
         */
        public boolean isJetmilUnique(int jetmilPassengerPosition, String jetmilNumber) {
            for (int i = 0; i < getChildCount(); i++) {
                PassengerInfoAccordionViewHolder viewHolder = (PassengerInfoAccordionViewHolder) getViewHolderAt(i);
                if (i != jetmilPassengerPosition && viewHolder != null)
                    if (viewHolder.isJetmilTheSame(jetmilNumber))
                        return false;

            }
            return true;
        }

        /**
         * Like setListeners, this expects every row to have a holder.
         */
        public void setAtlasmilesLoginListener(PassengerInfoAccordionViewHolder.OnAtlassmilesLoginClickedListener onAtlassmilesLoginClickedListener) {
            for (int i = 0; i < this.getChildCount(); i++) {
                ((PassengerInfoAccordionViewHolder) getViewHolderAt(i)).setAtlassMilesLoginListener(onAtlassmilesLoginClickedListener);
            }
        }
    }
}
