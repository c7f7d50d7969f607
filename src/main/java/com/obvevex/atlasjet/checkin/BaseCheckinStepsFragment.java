/*
 * Supplies shared check-in step behaviour. It keeps the last non-null MyFlightsData it receives
 * and shows the top bar with the check-in title. It also adds a right-side cancel button whose
 * click asks for confirmation before finishing the activity. onCreateTopBar registers the button
 * under ID_BTN_CANCEL and onTopBarContentClicked matches that same id, so the two must stay equal.
 */
package com.obvevex.atlasjet.checkin;

import android.content.DialogInterface;
import android.view.View;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.Listeners.OnBackListener;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class BaseCheckinStepsFragment extends BaseFragment implements OnBackListener {

    /**
     * Id given to the right top-bar content; any other clicked id falls through the switch and is
     * ignored.
     */
    private final static int ID_BTN_CANCEL = 2;

    protected MyFlightsData myFlightsData;

    @Override
    protected void onDataReceived(DataTransferObject data, boolean updatedDataWhileFragmentIsHiddenOnBackStack) {
        // A null payload keeps the earlier flight data instead of clearing it, and the payload is
        // still passed on to the parent.
        if (data != null) {
            myFlightsData = (MyFlightsData) data;
        }
        super.onDataReceived(data, updatedDataWhileFragmentIsHiddenOnBackStack);
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurationsForFragment.topBarConfig.pageTitle = getText("Flight_Info_Screen_Checkin_Title");
    }

    @Override
    protected void onTopBarContentClicked(View view, int id) {
        switch (id) {
            case ID_BTN_CANCEL:
                CDialog dialog = new CDialog.Builder(getActivity(), CDialog.DialogType.DIALOG)
                        .setTitle(getText("exit_trade"))
                        .setMessage(getText("exit_trade_message"))
                        .setAcceptText(getText("yes"))
                        .setRejectText(getText("no"))
                        .create();
                // Only the positive answer has an action here, and it ends the whole activity, not
                // just this step.
                dialog.setOnClickListener(new OnDialogClickListener() {
                    @Override
                    public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                        getActivity().finish();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
        TopBarDefaultContent topBarDefaultContent = topBar.generateRightContent(ID_BTN_CANCEL);
        // The label and font are set on the content before it is attached to the top bar.
        topBarDefaultContent.contentText = getText("cancel");
        ((CoreTextView) topBarDefaultContent.contentView).setCoreTypeface(getString(R.string.font_Roboto_Regular));
        topBar.setRightContent(topBarDefaultContent);
    }


}
