/*
 * Drives the passenger details step of ticket purchase: it builds a PassengerAccordion with one
 * row per entry in mBuyTicketData.passengers and wires row callbacks for card-number lookup,
 * contact picking, loyalty login and the Kvk text. On continue it validates every row, may show
 * the unregistered-passengers dialog, then queues the add-passenger request. Replies arrive
 * through Otto @Subscribe handlers, chosen by event type, and each writes back into the row
 * recorded in mJetmilAutoFillPosition or mPositionForContactSelection, or into the shared
 * BuyTicketData. A reply with a nonzero total stores the recalculated price and moves on to the
 * contact screen, while a zero total shows an error dialog.
 */
package com.obvevex.atlasjet.buyticket.passengers;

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
import com.obvevex.atlasjet.adapter.PassengerTypeDataAdapter;
import com.obvevex.atlasjet.bus.ContactInformation;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.buyticket.FlightListFragment;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.atlasjet.data.datatransferobjects.FlightPlanUnregisteredPassengersData;
import com.obvevex.atlasjet.ui.SimpleActivity;
import com.obvevex.atlasjet.utils.PassengerPreferencesHelper;
import com.obvevex.data.AddPassengerResponse;
import com.obvevex.data.JetmilInfoResponse;
import com.obvevex.data.JetmilUserLoginResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.ui.utils.CoreWebViewFragmentData;
import com.lorrovo.coretravel.utils.customlisteners.CoreActivityCarrier;
import com.lorrovo.coretravel.utils.customviews.CoreAccordionView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment also serves as the Kvk text listener handed to every row in setUI, so taps on that
 * text in any row land in onKvkClicked.
 */
public class FlightPlanPassengerInfoFragment extends BaseTicketStepsFragment implements PassengerInfoAccordionViewHolder.OnKvkTextClickedListener {

    /**
     * These fields are filled by the generated ViewBinder from the same resource IDs.
     */
    @Bind(R.id.flight_plan_passenger_information_accordion_container)
    ScrollView mPassengerInformationAccordionContainer;

    @Bind(R.id.rv_add_passenger_pass_type_list)
    RecyclerView mAddPassengerPassTypeList;

    @Bind(R.id.iv_add_passenger_pass_icon)
    ImageView mAddPassengerPassIcon;

    @Bind(R.id.rl_passenger_info_top_bar)
    RelativeLayout mPassengerInfoAraVg;

    @Bind(R.id.btn_add_passenger_continue)
    TextView mContinueTv;

    @Bind(R.id.secondBar)
    ProgressBar mProgressBar;

    /**
     * Row index recorded when a row asks for contact selection. onContactReceived reads it later,
     * so a contact result goes to the last row that asked.
     */
    private int mPositionForContactSelection;
    // Accordion position that receives the jetmil info auto-fill
    private int mJetmilAutoFillPosition = -1;

    /**
     * Card number from the last lookup, either typed into a row or taken from a successful login
     * reply.
     */
    private String mJetmilNumber = "";

    /**
     * Held by the fragment rather than the view, so it outlives a single layout until setUI
     * rebuilds it. onResume, developmentEnabled and the reply handlers all go through it.
     */
    private PassengerAccordion mPassengerInformationAccordion;

    public FlightPlanPassengerInfoFragment() {
    }

    public static FlightPlanPassengerInfoFragment getInstance() {
        return new FlightPlanPassengerInfoFragment();
    }

    @Override
    public String getScreenName() {
        return getText("GAI_PassengerInfo");
    }

    @Override
    protected void onDataReceived(DataTransferObject data, boolean isDTORetrievedFromStack) {
        super.onDataReceived(data, isDTORetrievedFromStack);
        // The incoming DTO is cast to BuyTicketData. setUI reads passengers and
        // passengerTypeDataList from it, so this data has to be in place before the view is built.
        mBuyTicketData = (BuyTicketData) data;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        configurationsForFragment.layoutID = R.layout.fragment_flight_plan_passenger_information;
        super.getConfigurationsForFragment(configurationsForFragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUI();
    }

    private void setUI() {
        // Rebuilds when no accordion exists yet or the container is empty, as with a freshly
        // inflated layout. A populated container is left as it is, so listeners and typed data are
        // not reset.
        if (mPassengerInformationAccordion == null || mPassengerInformationAccordionContainer.getChildCount() < 1) {
            // The container is cleared first because a ScrollView may hold only one direct child.
            mPassengerInformationAccordionContainer.removeAllViews();
            mPassengerInformationAccordion = new PassengerAccordion(getActivity().getApplicationContext(), R.layout.layout_passenger_info, R.id.passenger_info_header_area, R.id.passenger_info_collapsible_area, mBuyTicketData.passengers, false);
            mPassengerInformationAccordion.clickItemAt(0, true);

            // Listeners are attached after construction by looping over the rows, so setListeners
            // reaches only the rows the accordion has already created as children.
            mPassengerInformationAccordion.setListeners(new PassengerInfoAccordionViewHolder.OnJetmilNumberEnteredListener() {
                @Override
                public void onJetmilNumberEntered(int position, String jetmilNo) {
                    // A typed number is looked up only if no other row holds it. The row position
                    // is stored first so that onResponse(JetmilInfoResponse) fills that same row.
                    if (mPassengerInformationAccordion.isJetmilUnique(position, jetmilNo)) {
                        mJetmilAutoFillPosition = position;
                        mJetmilNumber = jetmilNo;
                        addToMainQueue(ARequests.getJetmilInfoRequest(jetmilNo));
                    } else {
                        CoreToast.show(getText("alerts_jetmil_is_not_unique"), MessageType.ERROR);
                    }
                }
            }, new PassengerInfoAccordionViewHolder.OnContactSelectionClickedListener() {
                @Override
                public void onContactSelectionClicked(View view, int position) {
                    // The picker's result comes back as a ContactInformation event, which is
                    // applied to this stored row.
                    mPositionForContactSelection = position;
                    showContacts();
                }
            }, FlightPlanPassengerInfoFragment.this, getCoreActivity().getActivityCarrier());
            mPassengerInformationAccordion.setAtlasmilesLoginListener(new PassengerInfoAccordionViewHolder.OnAtlassmilesLoginClickedListener() {
                @Override
                public void onAtlassmilesLogin(int position) {
                    // The row is stored before login starts. A successful login reply triggers the
                    // lookup, and its result fills this row.
                    mJetmilAutoFillPosition = position;
                    showLoginDialog();
                }
            });

            mPassengerInformationAccordionContainer.addView(mPassengerInformationAccordion);
            // The passenger type list scrolls horizontally; setHasFixedSize tells RecyclerView
            // that item changes don't alter the list's own dimensions.
            mAddPassengerPassTypeList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAddPassengerPassTypeList.setLayoutManager(layoutManager);
            setPassengerCountData();

            // Resets the static flag shared with FlightListFragment each time the accordion is
            // built.
            FlightListFragment.isFromFlightListWithRezervations = false;
        }
    }

    private void setPassengerCountData() {
        checkPassengerIconVisibility();
        // The adapter receives both the type list and the whole BuyTicketData, so it works on the
        // same shared purchase data as this screen.
        mAddPassengerPassTypeList.setAdapter(new PassengerTypeDataAdapter(getActivity(), mBuyTicketData.passengerTypeDataList, mBuyTicketData));
    }

    private void checkPassengerIconVisibility() {
        // The icon is hidden when isDifferentTypePassengerExist reports true and shown otherwise.
        if (mBuyTicketData.isDifferentTypePassengerExist()) {
            hideView(mAddPassengerPassIcon);
        } else {
            showView(mAddPassengerPassIcon);
        }
    }

    @OnClick(R.id.btn_add_passenger_continue)
    public void onClickContinue() {
        // Validation runs over the rows before anything is sent; a failing row only produces a
        // toast, and no request is queued.
        if (mPassengerInformationAccordion.isAllPassengerInformationValid()) {
            registerNewPassengers();
        } else {
            CoreToast.show(getText("alert_fill_required_areas"), MessageType.ERROR);
        }
    }

    private void registerNewPassengers() {

        // The helper picks from the rows' current data; a null or empty result skips the dialog.
        List<PassengerData2> unregisteredPassengers = PassengerPreferencesHelper.getUnregisteredPassengersList(mPassengerInformationAccordion.getAllPassengersInformation());
        if (unregisteredPassengers != null && unregisteredPassengers.size() > 0) {
            FlightPlanUnregisteredPassengersData data = new FlightPlanUnregisteredPassengersData(unregisteredPassengers, mUnregisteredPassengerDialogListener);
            // The dialog receives mUnregisteredPassengerDialogListener, so dismissing it continues
            // to the add-passenger request, just like the branch without a dialog.
            FragmentController.newBuilder(AtlasFragments.DIALOG_UNREGISTERED_PASSENGERS, getActivityFragmentManager()).dataTransferObject(data).build().replace();
        } else {
            // Calling the dismissal callback directly keeps a single route into
            // addToMainQueuePassengerInfo.
            mUnregisteredPassengerDialogListener.onDialogDismissed();
        }
    }

    private final FlightPlanUnregisteredPassengersFragment.FlightPlanUnregisteredPassengerDialogListener mUnregisteredPassengerDialogListener = new FlightPlanUnregisteredPassengersFragment.FlightPlanUnregisteredPassengerDialogListener() {
        @Override
        public void onDialogDismissed() {
            addToMainQueuePassengerInfo();
        }
    };

    private void addToMainQueuePassengerInfo() {
        // The progress bar stays visible until an AddPassengerResponse or ErrorModel event hides
        // it.
        mProgressBar.setVisibility(View.VISIBLE);
        // The request is built from mBuyTicketData.passengers, not from the list gathered by
        // getAllPassengersInformation, together with the direction and the voyage code and class
        // of both legs.
        addToMainQueue(ARequests.getAddPassengerReq(mBuyTicketData.direction, mBuyTicketData.depvoyagecode, mBuyTicketData.depclass, mBuyTicketData.retvoyagecode, mBuyTicketData.retclass, PassengerData2.getPassengerData(mBuyTicketData.passengers), 0));
    }

    @Override
    public void onKvkClicked() {
        // Opens a fixed page in a web view fragment hosted by SimpleActivity. Rows reach this
        // method through the listener passed in setUI.
        FragmentController.replaceOnActivity(
                getCoreActivity(),
                AtlasFragments.WEB_VIEW,
                SimpleActivity.class,
                new CoreWebViewFragmentData("https://www.airline.example/altsayfa/180/kisisel-verilerin-korunmasi-aydinlatma-metni", "", false));
    }

    private void getAtlasMilesLoginRequest(String userName, String password) {
        // The reply arrives as a JetmilUserLoginResponse event, handled further down.
        addToMainQueue(ARequests.getAtlasMilesLoginReq(userName, password));
    }

    @Subscribe
    public void onResponse(JetmilInfoResponse response) {
        response.toPassengerData().jetmilCardNo = mJetmilNumber;
        // Applies the reply to the row stored in mJetmilAutoFillPosition. The accordion forwards
        // it only when a holder exists at that position, and the position stays -1 until some row
        // has asked.
        mPassengerInformationAccordion.onJetmilResponse(mJetmilAutoFillPosition, response);
    }

    @Subscribe
    public void onResponse(ErrorModel errorModel) {
        // Any error event hides the progress bar and shows its message, whichever request failed.
        mProgressBar.setVisibility(View.GONE);
        CoreToast.show(errorModel.Message, MessageType.ERROR);
    }

    @Subscribe
    public void onResponse(AddPassengerResponse response) {
        mProgressBar.setVisibility(View.GONE);
        // A total of exactly 0.0 opens the error dialog whether or not a system message is
        // attached. Any other total, for example 150.0, is stored in the shared data and the flow
        // moves on.
        if (response.recalculateTotalPriceData.systemMessageData != null && response.recalculateTotalPriceData.flightTotalprice == 0.0) {
            showErrorDialog(response);
        } else if (response.recalculateTotalPriceData.flightTotalprice == 0.0) {
            showErrorDialog(response);
        } else {
            mBuyTicketData.recalculateTotalPriceData = response.recalculateTotalPriceData;
            // Replaces the current fragment with the contact step, which enters from the right.
            FragmentController.newBuilder(AtlasFragments.CONTACT_PEOPLE, getActivityFragmentManager()).animationType(CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT).build().replace();
        }
    }

    @Subscribe
    public void onResponse(JetmilUserLoginResponse response) {
        // A null or empty card number is a failed login, as on the other login screens. On success
        // the lookup targets the row stored when the login was clicked.
        if (response.jetmilUserLoginData.jetmilCardNumber != null && !response.jetmilUserLoginData.jetmilCardNumber.isEmpty()) {
            mJetmilNumber = response.jetmilUserLoginData.jetmilCardNumber;
            addToMainQueue(ARequests.getJetmilInfoRequest(mJetmilNumber));
        } else {
            // The error dialog reads systemMessageData.message from this same reply.
            showAtlasmilesLoginErrorDialog(response);
        }
    }

    @Subscribe
    public void onContactReceived(ContactInformation contactInformation) {
        // Name and surname are written into the shared passenger entry at the stored row, then
        // pushed to that row's holder so the form shows them.
        PassengerData2 passengerData = mBuyTicketData.passengers.get(mPositionForContactSelection);
        passengerData.firstName = contactInformation.name;
        passengerData.lastName = contactInformation.surname;
        mPassengerInformationAccordion.onContactResponse(mPositionForContactSelection, passengerData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The accordion is built in onViewCreated, which runs before onResume; refreshing here
        // redraws the rows from the shared passenger data.
        mPassengerInformationAccordion.notifyDataSetChanged();
    }

    @Override
    protected void onSoftKeyboardVisible() {
        // The continue button is hidden while the soft keyboard is up and shown again when the
        // keyboard closes.
        hideView(mContinueTv);
    }

    @Override
    protected void onSoftKeyboardGone() {
        showView(mContinueTv);
    }

    @Override
    protected void developmentEnabled() {
        // Runs only when the accordion exists and the autofill flag is on. It fills the rows and
        // then goes through the normal continue path, including validation and the request.
        if (mPassengerInformationAccordion != null) {
            if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
                mPassengerInformationAccordion.autoFill();
                onClickContinue();
            }
        }
    }

    private void showErrorDialog(final AddPassengerResponse response) {
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(response.recalculateTotalPriceData.systemMessageData != null ? response.recalculateTotalPriceData.systemMessageData.message : "")
                .setAcceptText(getText("Keyboard_Ok_Button")).create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * An inner class, so its callbacks can reach the fragment's scroll container. The public
     * helpers walk the rows by index through getViewHolderAt and cast each one to
     * PassengerInfoAccordionViewHolder.
     */
    public class PassengerAccordion extends CoreAccordionView {
        public PassengerAccordion(Context context, int collapsibleViewLayoutRes, int headerAreaRootResId, int collapsibleAreaRootResId, List<?> items, boolean closeOthersOnExpand) {
            super(context, collapsibleViewLayoutRes, headerAreaRootResId, collapsibleAreaRootResId, items, closeOthersOnExpand);
        }

        @Override
        public void onItemCreated(int position, View view) {
            // A holder is created only when none exists for the position, and it is set as the tag
            // of the row view along with its passenger item.
            PassengerInfoAccordionViewHolder holder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(position);
            if (holder == null) {
                PassengerData2 item = (PassengerData2)this.getItemDataAt(position);
                holder = new PassengerInfoAccordionViewHolder(position, view, item);
                view.setTag(holder);
            }

        }

        public void setItemData(int position, View view, Object data) {
            PassengerInfoAccordionViewHolder holder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(position);
            if (holder != null) {
                // Data is rebound only to rows that already have a holder; data for a row without
                // one is dropped.
                holder.setData(position, (PassengerData2)data);
            }

        }

        public boolean onItemClicked(int position, View view) {
            return false;
        }

        public void onItemExpanded(int position, View view) {
            PassengerInfoAccordionViewHolder holder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(position);
            if (holder != null) {
                // Expanding and collapsing only tell the row's holder whether its collapsible area
                // is now visible.
                holder.onCollapsibleViewVisibilityChanged(true);
            }

        }

        public void onItemCollapsed(int position, View view) {
            PassengerInfoAccordionViewHolder holder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(position);
            if (holder != null) {
                holder.onCollapsibleViewVisibilityChanged(false);
            }

        }

        public void onItemExpandedAnimationFinished(int position, View view, boolean expanded) {
            // The expand animation can finish after the fragment's view is gone, so in that case
            // the scroll to the row's top is skipped.
            if (!FlightPlanPassengerInfoFragment.this.isViewDestroyed()) {
                FlightPlanPassengerInfoFragment.this.mPassengerInformationAccordionContainer.smoothScrollTo(0, view.getTop());
            }

        }

        public void setListeners(PassengerInfoAccordionViewHolder.OnJetmilNumberEnteredListener jetmilListener, PassengerInfoAccordionViewHolder.OnContactSelectionClickedListener contactSelectionClickedListener, PassengerInfoAccordionViewHolder.OnKvkTextClickedListener kvkTextClickedListener, CoreActivityCarrier carrier) {
            // Unlike some other loops here, this one has no null check, so every child must
            // already have a holder when listeners are set.
            for(int i = 0; i < this.getChildCount(); ++i) {
                PassengerInfoAccordionViewHolder holder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(i);
                holder.setListeners(jetmilListener, contactSelectionClickedListener, kvkTextClickedListener, carrier);
            }

        }

        public void setAtlasmilesLoginListener (PassengerInfoAccordionViewHolder.OnAtlassmilesLoginClickedListener atlassmilesLoginClickedListener) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                PassengerInfoAccordionViewHolder holder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(i);
                holder.setAtlassMilesLoginListener(atlassmilesLoginClickedListener);
            }
        }

        public List<PassengerData2> getAllPassengersInformation() {
            // Holds one entry per child row, in row order; a row without a holder would fail here.
            List<PassengerData2> passengerDataList = new ArrayList<>();

            for(int i = 0; i < this.getChildCount(); ++i) {
                PassengerInfoAccordionViewHolder holder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(i);
                passengerDataList.add(holder.getPassengerData());
            }

            return passengerDataList;
        }

        public boolean isAllPassengerInformationValid() {
            // Starts as true, so an accordion with no rows, or with no holders, counts as valid.
            // The first invalid row ends the loop and the method returns false.
            boolean valid = true;

            for(int i = 0; i < this.getChildCount(); ++i) {
                PassengerInfoAccordionViewHolder holder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(i);
                if (holder != null) {
                    // The first passenger is validated with its own rule set
                    valid = i == 0 ? holder.isValidForFirstPassenger() : holder.isValid();
                    if (!valid) {
                        break;
                    }
                }
            }

            return valid;
        }

        public void onJetmilResponse (int position, JetmilInfoResponse response) {
            PassengerInfoAccordionViewHolder passengerInfoAccordionViewHolder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(position);
            if(passengerInfoAccordionViewHolder != null) {
                passengerInfoAccordionViewHolder.onJetmilResponse(response);
            }
        }

        public void onContactResponse(int position, PassengerData2 contactPassengerData) {
            PassengerInfoAccordionViewHolder holder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(position);
            if(holder != null) {
                holder.onContactsResponse(contactPassengerData);
            }
        }

        public void autoFill() {
            // Rows without a holder are skipped; every other row runs its own autoFill.
            for(int i = 0; i < this.getChildCount(); ++i) {
                PassengerInfoAccordionViewHolder holder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(i);
                if(holder != null) {
                    holder.autoFill();
                }
            }
        }

        /**
         * Compares the number against every other row, skipping the entering row's own position
         * and rows without a holder. With three rows, a number entered in row 1 that row 2 already
         * holds returns false at once; a number held only by row 1 returns true.
         */
        public boolean isJetmilUnique(int autoFoundPassengerPosition, String foundedJetmilUnique) {
            boolean result = false;
            for(int i = 0; i < this.getChildCount(); ++i) {
                PassengerInfoAccordionViewHolder viewHolder = (PassengerInfoAccordionViewHolder) this.getViewHolderAt(i);
                if (i != autoFoundPassengerPosition && viewHolder != null) {
                    if (viewHolder.isJetmilTheSame(foundedJetmilUnique)) {
                        return result;
                    }
                }
            }
            result = true;
            return result;
        }
    }

    //region atlasmiles

    private boolean checkUserInfoandPassword(String userName, String password) {
        return userName.trim().length() >= 1 && password.trim().length() >= 1;
    }

    private void showLoginDialog() {
        final CDialog atlasMilesLoginDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG_ATLASMILES_LOGIN)
                .setTitle(getText("atlasmiles_popup_title"))
                .setMessage(getText("atlasmiles_popup_info"))
                .setAcceptText(getText("atlasmiles_login_button"))
                .setRejectText(getText("atlasmiles_close_button"))
                .create();

        atlasMilesLoginDialog.setOnClickListener(new OnDialogClickListener() {

            @Override
            public void onPositiveButtonClicked(DialogInterface dialogInterface) {

            }

            // This login-specific callback carries the typed user name and password. It queues the
            // login request and dismisses the dialog, while the plain positive callback above does
            // nothing.
            @Override
            public void onPositiveButtonClickedAtllasMilesDialog(DialogInterface dialogInterface, String userNamee, String pass) {
                super.onPositiveButtonClickedAtllasMilesDialog(dialogInterface, userNamee, pass);
                getAtlasMilesLoginRequest(userNamee, pass);
                atlasMilesLoginDialog.dismiss();
            }

            // The close button only dismisses. No request is sent, and mJetmilAutoFillPosition
            // keeps the row stored when login was clicked.
            @Override
            public void onNegativeButtonClicked(DialogInterface dialogInterface) {
                atlasMilesLoginDialog.dismiss();
            }

        });
        atlasMilesLoginDialog.show();
    }

    private void showAtlasmilesLoginErrorDialog(JetmilUserLoginResponse response) {
        // Shows the message carried by the failed login reply under the error title; the OK button
        // only dismisses.
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(response.jetmilUserLoginData.systemMessageData.message)
                .setAcceptText(getText("Keyboard_Ok_Button")).create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }
    //endregion

}
