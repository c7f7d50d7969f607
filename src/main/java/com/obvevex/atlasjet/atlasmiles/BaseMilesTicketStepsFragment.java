/*
 * Base fragment for the AtlasMiles ticket steps. It shows the top bar with a header logo and a
 * cancel button, and it loads the shared miles data when the fragment is created. Top-bar clicks
 * and back presses go through onExitConfirmed, which subclasses override to return true when they
 * handle the exit themselves. The logout and cancel buttons open a yes/no dialog. On yes, the
 * activity finishes unless the hook returned true, and logout first clears the stored card id and
 * password.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.tools.Preferences;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

/**
 * Base class for the AtlasMiles ticket step fragments.
 */

public class BaseMilesTicketStepsFragment extends BaseFragment {

    /**
     * Content ids used when building the top bar. onTopBarContentClicked switches on these same
     * values, so they must stay distinct from each other and from TopBar.ID_BTN_BACK, which that
     * switch also handles.
     */
    private static final int ID_BTN_LOGOUT = 1;
    private static final int ID_BTN_CANCEL = 2;
    private static final int ID_MID_CONTENT = 3;
    /**
     * Set in onCreate and read by subclasses, so it is null until onCreate has run.
     */
    protected AtlasMilesData atlasMilesData;


    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment config) {
        super.getConfigurationsForFragment(config);

        config.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects client data slot 5 to hold an AtlasMilesData; any other type there
        // throws a ClassCastException when the fragment is created.
        atlasMilesData = (AtlasMilesData) getClientData(5);
    }


    @Override
    protected void onTopBarContentClicked(View view, int contentId) {
        CDialog.Builder builder;
        switch (contentId) {
            case ID_BTN_LOGOUT:
                try {
                    builder = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG)
                            .setTitle(getText("alert_passenger_info_empty_jetmil"))
                            .setMessage(getText("atlasmiles_logout_message"))
                            .setAcceptText(getText("yes"))
                            .setRejectText(getText("no"));
                    CDialog dialog = builder.create();
                    dialog.setOnClickListener(new OnDialogClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                            // A true result means a subclass took over the exit. In that case the
                            // stored login is kept and the activity stays open.
                            if (!onExitConfirmed()) {
                                //remove atlasmiles login info
                                SharedPreferences.Editor edit = Preferences.getPrefs().edit();
                                // Both credential keys are overwritten with null. commit writes
                                // synchronously, so the values are cleared before finish runs.
                                edit.putString("atlasmilescardid", null);
                                edit.putString("atlasmilespw", null);
                                edit.commit();
                                getCoreActivity().finish();
                            }
                        }
                    });

                    dialog.show();
                } catch (Exception e) {
                    L.e(e);
                }
                break;
            case TopBar.ID_BTN_BACK:
                // The hook's result is ignored here. With the default implementation, which
                // returns false, the top-bar back button does nothing.
                onExitConfirmed();
                break;
            case ID_BTN_CANCEL:
                try {
                    builder = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG)
                            .setTitle(getText("exit_trade"))
                            .setMessage(getText("exit_trade_message"))
                            .setAcceptText(getText("yes"))
                            .setRejectText(getText("no"));

                    CDialog dialog = builder.create();
                    dialog.setOnClickListener(new OnDialogClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                            if (!onExitConfirmed()) {
                                getCoreActivity().finish();
                            }
                        }
                    });

                    dialog.show();
                } catch (Exception e) {
                    L.e(e);
                }
                break;

        }
    }

    @Override
    protected void onCreateTopBar(TopBar bar) {
        TopBarDefaultContent content;

        //set the header logo
        content = bar.generateMidContent(ID_MID_CONTENT);
        // The logo is shown with no text and without tinting.
        content.contentImageResource = R.drawable.ico_logo_header;
        content.contentText = "";
        content.contentImageColorized = false;
        bar.setMidContent(content);

        content = bar.generateRightContent(ID_BTN_CANCEL);
        content.contentText = getText("cancel");
        ((CoreTextView) content.contentView).setCoreTypeface(getString(R.string.font_Roboto_Regular));

        bar.setRightContent(content);
    }

    /**
     * Extensions can override this method to handle the custom exit event.
     */
    protected boolean onExitConfirmed() {
        // The default of false lets the base class perform its own exit: finishing the activity
        // from the dialogs, or falling through to the normal back handling.
        return false;
    }

    @Override
    public boolean onBackPressed() {

        // Returning true consumes the back press, so the superclass never sees it.
        if (onExitConfirmed()) {
            return true;
        }

        return super.onBackPressed();
    }
}
