/*
 * Shared base for the ticket-buying step screens: it keeps the top bar visible with a cancel
 * button and loads the booking data the steps share. onCreate casts client data slot 0 to
 * BuyTicketData and slot 6 to MyReservationDataTransferObject. The top bar back button, the back
 * key and the confirmed cancel dialog each call onExitConfirmed first. Subclasses override it and
 * return true to take over the exit; otherwise the cancel path finishes the activity.
 */
package com.obvevex.atlasjet.buyticket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.datatransferobjects.MyReservationDataTransferObject;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public abstract class BaseTicketStepsFragment extends BaseFragment {

    protected BuyTicketData mBuyTicketData;
    protected MyReservationDataTransferObject mMyReservationData;
    /**
     * Id handed to generateRightContent, so onTopBarContentClicked receives it when the cancel
     * button is tapped.
     */
    private static final int ID_BTN_CANCEL = 2;
    /**
     * Static, so it outlives the finished activity; set true only when a cancel is confirmed in a
     * flow started from reservations and not handled by onExitConfirmed.
     */
    public static boolean isCancelClicked = false;

    @Override
    protected void getConfigurationsForFragment(final ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A different object type stored in either slot makes these casts throw
        // ClassCastException.
        mBuyTicketData = (BuyTicketData) getClientData(0);
        mMyReservationData = (MyReservationDataTransferObject) getClientData(6);
    }

    @Override
    protected void onTopBarContentClicked(final View v, final int id) {
        switch (id) {
            // top bar back button
            case TopBar.ID_BTN_BACK:
                onExitConfirmed();
                break;
            case ID_BTN_CANCEL:
                try {
                    CDialog exitDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG)
                            .setTitle(getText("exit_trade"))
                            .setMessage(getText("exit_trade_message"))
                            .setAcceptText(getText("yes"))
                            .setRejectText(getText("no"))
                            .create();
                    exitDialog.setOnClickListener(new OnDialogClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            // A subclass that handles the exit itself stops the default finish
                            // here.
                            if (onExitConfirmed()) {
                                return;
                            }
                            if (!mBuyTicketData.isFromReservationsForTicket) {
                                getCoreActivity().finish();
                            } else {
                                getCoreActivity().finish();
                                // Set after finish(), so code that runs later can tell that a
                                // purchase started from reservations was cancelled.
                                isCancelClicked = true;
                            }
                        }
                    });
                    exitDialog.show();
                } catch (Exception e) {
                    L.e(e);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (onExitConfirmed()) {
            // Returning true reports the press as handled and skips the super call.
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * onExitConfirmed is called if back button pressed or exit chosen in the top bar
     *
     * @return true if the exit has been handled here, false otherwise
     */
    protected boolean onExitConfirmed() {
        return false;
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
        TopBarDefaultContent rightContent = topBar.generateRightContent(ID_BTN_CANCEL);
        rightContent.contentText = getText("cancel");
        ((CoreTextView) rightContent.contentView).setCoreTypeface(getString(R.string.font_Roboto_Regular));
        topBar.setRightContent(rightContent);
    }
}
