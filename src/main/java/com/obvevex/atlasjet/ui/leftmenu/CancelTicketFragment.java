/*
 * Shows the refund breakdown for a ticket cancellation and sends the cancel request when the user
 * confirms. The screen data arrives through onDataReceived before the view is built. onViewCreated
 * prints price, fee and total payback from that data. Continue queues the cancel request and logs
 * an analytics event. The CancelPnrResponse subscriber shows a dialog on success whose accept
 * button finishes the host activity, while cancel just returns to the previous page.
 */
package com.obvevex.atlasjet.ui.leftmenu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.CancelTicketFragmentData;
import com.obvevex.atlasjet.firebase.FAnalytics;
import com.obvevex.data.CancelPnrResponse;
import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

/**
 * Fragment for showing cancel ticket information
 */
public class CancelTicketFragment extends BaseFragment {

    /**
     * Holds the PNR, surname and price breakdown; only onDataReceived sets it, and both the view
     * setup and the continue handler read it.
     */
    private CancelTicketFragmentData mData;

    @Bind(R.id.cancel_ticket_flight_price_value)
    TextView mFlightPriceTv;
    @Bind(R.id.cancel_ticket_procedure_fee_value)
    TextView mServiceFeeTv;
    @Bind(R.id.cancel_ticket_total_payback_value)
    TextView mTotalPaybackTv;

    public static TFragment getInstance() {
        return new CancelTicketFragment();
    }

    @Override
    protected void onDataReceived(DataTransferObject data, boolean doPopNeed) {
        super.onDataReceived(data, doPopNeed);
        // The cast requires the caller to pass a CancelTicketFragmentData; any other
        // DataTransferObject throws ClassCastException here.
        mData = (CancelTicketFragmentData) data;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_cancel_ticket;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        // The title is resolved through a getText key lookup rather than a resource id.
        configurationsForFragment.topBarConfig.pageTitle = getText("Cancel_Ticket_Title");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When no data has arrived, the three fields keep whatever text the layout gives them.
        if(mData != null) {
            // Each value is the amount, a space, then the currency; for example a totalFlightPrice
            // of 150 with currency TRY shows "150 TRY".
            mFlightPriceTv.setText(mData.mCancelPnrPrice.totalFlightPrice + " " + mData.mCancelPnrPrice.currency);
            mServiceFeeTv.setText(mData.mCancelPnrPrice.totalServiceFee + " " + mData.mCancelPnrPrice.currency);
            mTotalPaybackTv.setText(mData.mCancelPnrPrice.totalBackPrice + " " + mData.mCancelPnrPrice.currency);
        }
    }

    @OnClick(R.id.cancel_ticket_continue)
    public void onContinueClicked(View view) {
        // Reads mData without a check, so this relies on onDataReceived having run before the
        // button can be pressed.
        addToMainQueue(ARequests.getCancelTicket(mData.mPnr, mData.mSurname));

        // The event is sent right after the request is queued, before any response, so it records
        // the attempt rather than its outcome.
        FAnalytics.getInstance(getContext()).sendCancelTicketEvent(mData.mCancelPnrPrice, mData.mPnr, mData.mSurname);
    }

    @OnClick(R.id.cancel_ticket_cancel)
    public void onCancelClicked(View view) {
        goBackToPreviousPage();
    }

    /**
     * Otto delivers each posted CancelPnrResponse here while the fragment is registered; a false
     * status shows nothing at all.
     */
    @Subscribe
    public void onResponse(CancelPnrResponse data) {
        if(data.cancelPnr.status) {
            CDialog dialog = new CDialog.Builder(getActivity(), CDialog.DialogType.INFO_DIALOG)
                    .setTitle(getText("cancel_ticket"))
                    .setMessage(getText("payment_success"))
                    .setAcceptText(getText("close"))
                    .create();
            dialog.setAutoClosingMode(true);
            dialog.setOnClickListener(new OnDialogClickListener() {
                @Override
                public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                    // Accepting closes the whole host activity, not only this fragment.
                    getActivity().finish();
                }
            });
            dialog.show();
        }
    }


    /**
     * Both top bar hooks are left empty, so this screen adds no top bar actions.
     */
    @Override
    protected void onTopBarContentClicked(View view, int id) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }
}
