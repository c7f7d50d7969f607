/*
 * Shows the user's saved credit cards. It either fills a scroll view with card rows or shows a
 * no-card label instead. Tapping a row opens the add/edit card screen with that card. The add
 * button reads a stored list from Hawk and checks it against a limit of three. Over the limit it
 * shows an error toast; otherwise a confirmation dialog opens, and accepting it opens the same
 * screen with no card. Every navigation replaces this fragment through FragmentController.
 */
package com.obvevex.atlasjet.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.CreditCardListWithoutScrollAdapter;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.CreditCard;
import com.obvevex.atlasjet.data.datatransferobjects.ProfileAddEditCreditCardFragmentData;
import com.obvevex.atlasjet.utils.CardPreferencesHelper;
import com.peldalix.torc.alert.MessageType;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.List;

public class ProfileCreditCardsListFragment extends BaseFragment {

    /**
     * These fields are set by the view binder in bind and set to null in unbind, so they can only
     * be used while the view exists.
     */
    @Bind(R.id.profile_credit_card_list_no_card_tv)
    CoreTextView mCtvNoCreditCard;
    @Bind(R.id.profile_credit_card_list_container)
    ScrollView mCCContainerSv;

    /**
     * Returns a new fragment on every call. The public no-argument constructor is kept for the
     * system to re-create the fragment.
     */
    public static ProfileCreditCardsListFragment getInstance() {
        return new ProfileCreditCardsListFragment();
    }

    public ProfileCreditCardsListFragment() {
    }

    @Override
    public String getScreenName() {
        return getText("GAI_ProfileCardList");
    }

    /**
     * super runs first, so the layout, top bar visibility and localized title set here override
     * whatever the base class set.
     */
    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);

        configurations.layoutID = R.layout.fragment_profile_credit_card_list;
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurations.topBarConfig.pageTitle = getText("header_profile_credit_card_list");

    }

    /**
     * This screen adds nothing to the top bar, so clicks on its content are ignored.
     */
    @Override
    protected void onTopBarContentClicked(View view, int contentId) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is rebuilt each time the view is created, so a recreated view shows the cards
        // saved at that moment.
        setUI();
    }

    private void setUI() {
        List<CreditCard> creditCardList = CardPreferencesHelper.getCardList();
        // A null list and an empty list are treated alike: the label shows, and GONE removes the
        // container from layout.
        if ((creditCardList == null) || (creditCardList.size() < 1)) {
            mCtvNoCreditCard.setVisibility(View.VISIBLE);
            mCCContainerSv.setVisibility(View.GONE);
        } else {
            mCtvNoCreditCard.setVisibility(View.GONE);
            mCCContainerSv.setVisibility(View.VISIBLE);
            // A ScrollView accepts only one direct child and throws on a second addView, so any
            // earlier adapter view must be removed first.
            mCCContainerSv.removeAllViews();

            // The adapter is itself a view that goes into the scroll view as its single child.
            final CreditCardListWithoutScrollAdapter creditCardListWithoutScrollAdapter = new CreditCardListWithoutScrollAdapter(getActivity().getApplicationContext());
            creditCardListWithoutScrollAdapter.inflateViews(getActivity().getApplicationContext(), creditCardList, R.layout.item_profie_credit_card_row, 0, false);
            // This combination draws a divider between rows and after the last row, but none above
            // the first.
            creditCardListWithoutScrollAdapter.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
            creditCardListWithoutScrollAdapter.setDividerDrawable(getResources().getDrawable(R.drawable.divider_horizontal_gray));
            // The listener captures the adapter so it can map a clicked position back to its
            // CreditCard. That card travels in ProfileAddEditCreditCardFragmentData to the
            // add/edit screen.
            creditCardListWithoutScrollAdapter.setItemClickLister(new CreditCardListWithoutScrollAdapter.CCAdapterItemClickListener() {
                @Override
                public void onItemClickListener(int position) {
                    FragmentController.newBuilder(AtlasFragments.PROFILE_ADD_EDIT_CREDIT_CARD, getActivityFragmentManager())
                            .dataTransferObject(new ProfileAddEditCreditCardFragmentData(creditCardListWithoutScrollAdapter.getDataItemAt(position)))
                            .build()
                            .replace();
                }
            });
            mCCContainerSv.addView(creditCardListWithoutScrollAdapter);
        }
    }

    @OnClick(R.id.profile_credit_card_list_add_edit_btn)
    public void onClickAddCreditCard() {
        // The limit check reads the list from Hawk under a fixed key; a missing list counts as
        // zero cards.
        final List<CreditCard> creditCardList = Hawk.get("S10BBrt0");
        // For example, a size of 3 shows the error toast and opens no dialog, while sizes 0 to 2
        // go on to the dialog.
        if ((creditCardList != null) && (creditCardList.size() >= 3)) {
            CoreToast.show(getText("alert_Credit_Card_add_max_card_count"), MessageType.ERROR);
        } else {
            new CDialog.Builder(getActivity(), CDialog.DialogType.DIALOG_WIDE)
                    .setTitle(getText("alert_Credit_Card_add_title"))
                    .setMessage(getText("alert_Credit_Card_add_msg"))
                    .setAcceptText(getText("alert_Credit_Card_add_confirm_button"))
                    .setRejectText(getText("alert_Credit_Card_add_cancel_button"))
                    .create()
                    .setAutoClosingMode(true)
                    .setOnClickListener(new OnDialogClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            FragmentController.newBuilder(AtlasFragments.PROFILE_ADD_EDIT_CREDIT_CARD, getActivityFragmentManager())
                                    .build()
                                    .replace();
                        }

                        @Override
                        public void onNegativeButtonClicked(DialogInterface dialog) {

                        }
                    })
                    .show();
        }
    }

}
