package com.obvevex.atlasjet.custom.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.obvevex.atlasjet.atlasmiles.AtlasMilesAirportListFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesCardDetailFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesCardListFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesDemandMilesFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesHomeFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesLoginFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesMembershipInfoFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesMilStatusFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.AtlasMilesFlightListFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.AtlasMilesFlightSummaryFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.flightplan.AtlasMilesAwardTicketAirportListFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.flightplan.AtlasMilesAwardTicketFlightPlanFlightDateFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.flightplan.AtlasMilesAwardTicketFlightPlanFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.flightplan.AtlasMilesAwardTicketPassengerTypeFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.passenger.AtlasMilesContactPeopleFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.passenger.AtlasMilesContactPeopleInformationFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.passenger.AtlasMilesPassengerInfoFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.payment.AtlasMilesPaymentCreditCardFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.payment.AtlasMilesPaymentSuccessFragment;
import com.obvevex.atlasjet.buyticket.BuyTicketFlightSummaryFragment;
import com.obvevex.atlasjet.buyticket.FlightListFragment;
import com.obvevex.atlasjet.buyticket.FlightTypeFragment;
import com.obvevex.atlasjet.buyticket.flightplan.DepartureArrivalFragment;
import com.obvevex.atlasjet.buyticket.flightplan.FlightPlanFlightDateFragment;
import com.obvevex.atlasjet.buyticket.flightplan.FlightPlanFragment;
import com.obvevex.atlasjet.buyticket.flightplan.PassengerTypeFragment;
import com.obvevex.atlasjet.buyticket.passengers.ContactPeopleFragment;
import com.obvevex.atlasjet.buyticket.passengers.ContactPeopleInformationFragment;
import com.obvevex.atlasjet.buyticket.passengers.FlightPlanPassengerInfoApisFragment;
import com.obvevex.atlasjet.buyticket.passengers.FlightPlanPassengerInfoFragment;
import com.obvevex.atlasjet.buyticket.payment.PaymentAgreementFragment;
import com.obvevex.atlasjet.buyticket.payment.PaymentCreditCardFragment;
import com.obvevex.atlasjet.buyticket.payment.PaymentSuccessFragment;
import com.obvevex.atlasjet.buyticket.payment.PaymentTypeListFragment;
import com.obvevex.atlasjet.buyticket.payment.PaypalPaymentFragment;
import com.obvevex.atlasjet.checkin.BoardingCardDisplayFragment;
import com.obvevex.atlasjet.checkin.BoardingCardPassengerSelectionFragment;
import com.obvevex.atlasjet.checkin.CheckInLoginFragment;
import com.obvevex.atlasjet.checkin.CheckinPassengerSelectionFragment;
import com.obvevex.atlasjet.checkin.CheckinResultFragment;
import com.obvevex.atlasjet.checkin.MyFlightListFragment;
import com.obvevex.atlasjet.checkin.SeatSelectionFragment;
import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerFragment;
import com.obvevex.atlasjet.departurearrival.DepartureArrivalListFragment;
import com.obvevex.atlasjet.flight.FlightDetailFragment;
import com.obvevex.atlasjet.flight.FlightLoginFragment;
import com.obvevex.atlasjet.flight.FlightMyFlightListFragment;
import com.obvevex.atlasjet.mobileticket.MobileTicketFragment;
import com.obvevex.atlasjet.mobileticket.PassCardListFragment;
import com.obvevex.atlasjet.profile.MyFavoriteAirportFragment;
import com.obvevex.atlasjet.profile.ProfileAddEditCreditCardFragment;
import com.obvevex.atlasjet.profile.ProfileCreditCardsListFragment;
import com.obvevex.atlasjet.profile.ProfileMenuFragment;
import com.obvevex.atlasjet.profile.ProfilePassengerInfoFragment;
import com.obvevex.atlasjet.profile.ProfilePassengerListFragment;
import com.obvevex.atlasjet.reservation.MyReservationsFragment;
import com.obvevex.atlasjet.ui.AlertsDetailFragment;
import com.obvevex.atlasjet.ui.AlertsListFragment;
import com.obvevex.atlasjet.ui.AtlasGlobalUnlimitedFragment;
import com.obvevex.atlasjet.ui.CampaignDetailFragment;
import com.obvevex.atlasjet.ui.CampaignsAndOpportunitiesFragment;
import com.obvevex.atlasjet.ui.FlyAndBusPlacesDetailFragment;
import com.obvevex.atlasjet.ui.MainFragment;
import com.obvevex.atlasjet.ui.leftmenu.CancelTicketFragment;
import com.obvevex.atlasjet.ui.leftmenu.ContactUsFragment;
import com.obvevex.atlasjet.ui.leftmenu.FlyAndBusListFragment;
import com.obvevex.atlasjet.ui.leftmenu.LeftMenuFragment;
import com.obvevex.atlasjet.ui.leftmenu.faq.FaqContentFragment;
import com.obvevex.atlasjet.ui.leftmenu.faq.FaqFragment;
import com.obvevex.atlasjet.ui.leftmenu.faq.FaqSubTopicFragment;
import com.peldalix.torc.TFragment;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.utility.TabletUtils;
import com.lorrovo.coretravel.CoreApplication;
import com.lorrovo.coretravel.ui.base.CoreActivity;
import com.lorrovo.coretravel.ui.utils.CoreWebViewFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentHelper;

/**
 * Fragment Controller helper for managing fragment control operations.
 */

public class FragmentController {
    /**
     * These fields are public and writable, so a caller can change them after build() and before
     * calling replace() or add().
     */
    public int fragmentId;
    public FragmentManager fragmentManager;
    public boolean addToBackStack;
    public DataTransferObject dataTransferObject;
    public CoreFragmentAnimation animationType;
    public int containerLayoutResId;

    private FragmentController(Builder builder) {
        fragmentId = builder.fragmentId;
        fragmentManager = builder.fragmentManager;
        addToBackStack = builder.addToBackStack;
        dataTransferObject = builder.dataTransferObject;
        animationType = builder.animationType;
        containerLayoutResId = builder.containerLayoutResId;
    }

    /**
     * The builder starts with its defaults: enter-from-right animation, back stack on, and the
     * application's default fragment container.
     */
    public static Builder newBuilder(final int fragmentId, final FragmentManager fragmentManager) {
        return new Builder(fragmentId, fragmentManager);
    }

    /**
     * This carries over the id, manager, back-stack flag, data object and container. animationType
     * is not copied, so the new builder keeps the enter-from-right default that its constructor
     * sets.
     */
    public static Builder newBuilder(FragmentController copy) {
        Builder builder = new Builder(copy.fragmentId, copy.fragmentManager);
        builder.fragmentId = copy.fragmentId;
        builder.fragmentManager = copy.fragmentManager;
        builder.addToBackStack = copy.addToBackStack;
        builder.dataTransferObject = copy.dataTransferObject;
        builder.containerLayoutResId = copy.containerLayoutResId;
        return builder;
    }

    /**
     * The lookup key is the class name, which is the same tag that replace() and add() give each
     * fragment. The result is null when no fragment with that tag is in the manager.
     */
    public static Fragment getFragment(final FragmentManager fragmentManager, final Class clazz) {
        return fragmentManager.findFragmentByTag(clazz.getName());
    }

    public static void replaceOnActivity(final CoreActivity fromActivity, final int fragmentId, final Class toActivity,
                                         final DataTransferObject dataTransferObject) {
        final Intent intent = new Intent(fromActivity, toActivity);
        // The id travels in the intent under "FRAGMENT_ID", so anything reading it has to use that
        // same key.
        intent.putExtra("FRAGMENT_ID", fragmentId);

        if (dataTransferObject != null) {
            // This overwrites the key on the caller's object with the target activity's class
            // name. The object then goes through the application-wide data transfer helper rather
            // than the intent, so it has to be looked up under that name. When it is null, nothing
            // is stored.
            dataTransferObject.key = toActivity.getName();
            CoreApplication.getInstance().getDataTransferHelper().addData(dataTransferObject);
        }

        fromActivity.startActivity(intent);
    }

    /**
     * This launches without a data object, so nothing is added to the transfer helper.
     */
    public static void replaceOnActivity(final CoreActivity fromActivity, final int fragmentId, final Class toActivity) {
        final Intent intent = new Intent(fromActivity, toActivity);
        intent.putExtra("FRAGMENT_ID", fragmentId);
        fromActivity.startActivity(intent);
    }

    public static void replaceOnActivity(final CoreActivity fromActivity, final int fragmentId, final Class toActivity,
                                         final CoreFragmentAnimation animationType) {
        final Intent intent = new Intent(fromActivity, toActivity);
        intent.putExtra("FRAGMENT_ID", fragmentId);
        // The animation goes in as a second extra, next to the id. No data object is stored.
        intent.putExtra("FRAGMENT_ANIMATION", animationType);
        fromActivity.startActivity(intent);
    }

    /**
     * requestCode is a byte, so only values from -128 to 127 can be passed. It is widened to int
     * for startActivityForResult.
     */
    public static void replaceOnActivityWithResult(final CoreActivity fromActivity, final int fragmentId, final Class toActivity,
                                                   final DataTransferObject dataTransferObject, final byte requestCode) {
        final Intent intent = new Intent(fromActivity, toActivity);
        intent.putExtra("FRAGMENT_ID", fragmentId);

        if (dataTransferObject != null) {
            // The data object is keyed by the target class name, the same way as in
            // replaceOnActivity.
            dataTransferObject.key = toActivity.getName();
            CoreApplication.getInstance().getDataTransferHelper().addData(dataTransferObject);
        }

        fromActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * This swaps the container's content for the fragment mapped to fragmentId, using this
     * controller's settings. It returns that fragment, or null when the id yields no fragment.
     */
    public TFragment replace() {
        TFragment fragment = getFragment();
        if (fragment == null) {
            return null;
        }

        // The tag is the fully qualified class name, which is what the static
        // getFragment(FragmentManager, Class) searches for. Changing how the tag is built breaks
        // that lookup.
        final String tag = fragment.getClass().getName();
        if (TextUtils.isEmpty(tag)) {
            L.e("Fragment TAG empty exception. You must set your fragments tag.");
            return null;
        }

        CoreFragmentHelper.replaceFragment(fragmentManager, containerLayoutResId, fragment, dataTransferObject,
                addToBackStack, tag, animationType);

        return fragment;
    }

    /**
     * This resolves the fragment the same way as replace(), but adds it on top of what the
     * container already holds instead of swapping it in.
     */
    public TFragment add() {
        TFragment fragment = getFragment();
        if (fragment == null) {
            return null;
        }

        final String tag = fragment.getClass().getName();
        if (TextUtils.isEmpty(tag)) {
            L.e("Fragment TAG empty exception. You must set your fragments tag.");
            return null;
        }

        L.d("tag=" + tag + "addtoBackstack=" + addToBackStack);
        CoreFragmentHelper.addFragment(fragmentManager, containerLayoutResId, fragment, dataTransferObject,
                addToBackStack, tag, animationType);

        return fragment;
    }

    /**
     * This maps fragmentId to a screen. Ids run from 99 to 171, and 110 has no case. Any id
     * without a case yields null, and the error below is logged. A new screen needs its own case
     * here.
     */
    @Nullable
    private TFragment getFragment() {
        TFragment fragment;
        boolean isTablet = TabletUtils.isTablet();

        switch (fragmentId) {
            case 99:
                fragment = MainFragment.getInstance();
                break;
            case 100:
                fragment = LeftMenuFragment.getInstance();
                break;
            case 101:
                fragment = DepartureArrivalFragment.getInstance();
                break;

            case 102:
                fragment = PaymentCreditCardFragment.getInstance();
                break;
            case 103:
                fragment = FlightPlanPassengerInfoFragment.getInstance();
                break;
            case 104:
                fragment = ContactPeopleFragment.getInstance();
                break;
            case 105:
                fragment = ContactPeopleInformationFragment.getInstance();
                break;
            case 106:
                fragment = FlightPlanFlightDateFragment.getInstance();
                break;
            case 107:
                fragment = FlightListFragment.getInstance();
                break;
            case 108:
                fragment = FlightPlanFragment.getInstance();
                break;
            case 109:
                fragment = BuyTicketFlightSummaryFragment.getInstance();
                break;
            case 111:
                fragment = PassengerTypeFragment.getInstance();
                break;
            case 112:
                fragment = PaymentSuccessFragment.getInstance();
                break;
            case 113:
                fragment = PaymentTypeListFragment.getInstance();
                break;
            case 114:
                fragment = FlightTypeFragment.getInstance();
                break;

            case 115:
                fragment = BoardingCardDisplayFragment.getInstance();
                break;
            case 116:
                fragment = BoardingCardPassengerSelectionFragment.getInstance();
                break;
            case 117:
                fragment = CheckinResultFragment.getInstance();
                break;
            case 118:
                fragment = CheckInLoginFragment.getInstance();
                break;
            case 119:
                fragment = MyFlightListFragment.getInstance();
                break;
            case 120:
                fragment = CheckinPassengerSelectionFragment.getInstance();
                break;
            case 121:
                fragment = SeatSelectionFragment.getInstance();
                break;
            case 122:
                fragment = FlightDetailFragment.getInstance();
                break;
            case 123:
                fragment = FlightLoginFragment.getInstance();
                break;
            case 124:
                fragment = FlightMyFlightListFragment.getInstance();
                break;
            case 125:
                fragment = ProfilePassengerInfoFragment.getInstance();
                break;
            case 126:
                fragment = ProfileCreditCardsListFragment.getInstance();
                break;
            case 127:
                fragment = MyFavoriteAirportFragment.getInstance();
                break;
            case 128:
                fragment = ProfileAddEditCreditCardFragment.getInstance();
                break;
            case 129:
                fragment = ProfileMenuFragment.getInstance();
                break;
            case 130:
                fragment = AtlasMilesLoginFragment.getInstance();
                break;
            case 131:
                fragment = ProfilePassengerListFragment.getInstance();
                break;
            case 132:
                fragment = AtlasMilesHomeFragment.getInstance();
                break;
            case 133:
                fragment = DatePickerFragment.getInstance();
                break;
            case 134:
                fragment = CoreWebViewFragment.getInstance();
                break;
            case 135:
                // Id 135 opens its dialog right here, as a side effect, and the switch then yields
                // null. As a result, replace() and add() return null for it, and the not-found
                // error below is logged too.
                replaceFragmentInsideDialog(fragmentId, fragmentManager, dataTransferObject);
                fragment = null;
                break;
            case 136:
                fragment = DepartureArrivalListFragment.getInstance();
                break;
            case 137:
                fragment = PaymentAgreementFragment.getInstance();
                break;
            case 138:
                fragment = AlertsListFragment.getInstance();
                break;
            case 139:
                fragment = AlertsDetailFragment.getInstance();
                break;
            case 140:
                fragment = ContactUsFragment.getInstance();
                break;
            case 141:
                fragment = CancelTicketFragment.getInstance();
                break;
            case 142:
                fragment = PaypalPaymentFragment.getInstance();
                break;
            case 143:
                fragment = FlyAndBusListFragment.getInstance();
                break;
            case 144:
                fragment = FlyAndBusPlacesDetailFragment.getInstance();
                break;
            case 145:
                fragment = AtlasMilesMilStatusFragment.getInstance();
                break;
            case 146:
                fragment = AtlasMilesCardListFragment.getInstance();
                break;
            case 147:
                fragment = AtlasMilesCardDetailFragment.getInstance();
                break;
            case 148:
                fragment = AtlasMilesMembershipInfoFragment.getInstance();
                break;
            case 149:
                fragment = AtlasMilesAwardTicketAirportListFragment.getInstance();
                break;
            case 150:
                fragment = AtlasMilesAwardTicketFlightPlanFragment.getInstance();
                break;
            case 151:
                fragment = AtlasMilesAwardTicketFlightPlanFlightDateFragment.getInstance();
                break;
            case 152:
                fragment = AtlasMilesAwardTicketPassengerTypeFragment.getInstance();
                break;
            case 153:
                fragment = AtlasMilesFlightListFragment.getInstance();
                break;
            case 154:
                fragment = AtlasMilesPassengerInfoFragment.getInstance();
                break;
            case 155:
                fragment = AtlasMilesContactPeopleFragment.getInstance();
                break;
            case 156:
                fragment = AtlasMilesFlightSummaryFragment.getInstance();
                break;
            case 157:
                fragment = AtlasMilesPaymentCreditCardFragment.getInstance();
                break;
            case 158:
                fragment = AtlasMilesPaymentSuccessFragment.getInstance();
                break;
            case 159:
                fragment = AtlasMilesDemandMilesFragment.getInstance();
                break;
            case 160:
                fragment = AtlasMilesAirportListFragment.getInstance();
                break;
            case 161:
                fragment = AtlasMilesContactPeopleInformationFragment.getInstance();
                break;
            case 162:
                fragment = MyReservationsFragment.getInstance();
                break;
            case 163:
                fragment = FaqFragment.getInstance();
                break;
            case 164:
                fragment = FaqSubTopicFragment.getInstance();
                break;
            case 165:
                fragment = FaqContentFragment.getInstance();
                break;
            case 166:
                fragment = FlightPlanPassengerInfoApisFragment.getInstance();
                break;
            case 167:
                fragment = CampaignsAndOpportunitiesFragment.getInstance();
                break;
            case 168:
                fragment = CampaignDetailFragment.getInstance();
                break;
            case 169:
                fragment = MobileTicketFragment.getInstance();
                break;
            case 170:
                fragment = PassCardListFragment.getInstance();
                break;
            case 171:
                fragment = AtlasGlobalUnlimitedFragment.getInstance();
                break;
            // Unmapped ids, 110 among them, land here.
            default:
                fragment = null;
        }

        if (fragment == null) {
            L.e("Fragment not found exception. Did you declare your fragmentId(" + fragmentId + ") into the FragmentController?");
        }

        return fragment;
    }

    /**
     * Fragment Controller helper for replacing fragment controlling inside a dialog.
     */
    public static void replaceFragmentInsideDialog(final int fragmentId, final FragmentManager fragmentManager,
                                                   final DataTransferObject dataTransferObject) {
        // This is a public entry point to the dialog helper, whose method is protected. It lets
        // callers outside this package show a dialog fragment by id.
        FragmentControllerDialogHelper.replaceFragmentInsideDialog(fragmentId, fragmentManager, dataTransferObject);
    }

    public static final class Builder {
        private int fragmentId;
        private FragmentManager fragmentManager;
        private DataTransferObject dataTransferObject;
        private boolean addToBackStack;
        private CoreFragmentAnimation animationType;
        private int containerLayoutResId;

        /**
         * fragmentId and fragmentManager are the only values a caller must give. Every other field
         * starts at a default.
         */
        public Builder(final int fragmentId, final FragmentManager fragmentManager) {
            this.fragmentId = fragmentId;
            this.fragmentManager = fragmentManager;
            this.animationType = CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT;
            this.addToBackStack = true;
            // CoreApplication.getInstance() has to be available at the moment a builder is
            // created, because the default container id is read from its configuration here.
            this.containerLayoutResId = CoreApplication.getInstance().getConfigurationsForApplication().defaultFragmentContainerID;
        }

        public Builder fragmentId(final int val) {
            fragmentId = val;
            return this;
        }

        public Builder fragmentManager(final FragmentManager val) {
            fragmentManager = val;
            return this;
        }

        public Builder containerLayoutResId(final int val) {
            containerLayoutResId = val;
            return this;
        }

        public Builder addToBackStack(final boolean val) {
            addToBackStack = val;
            return this;
        }

        public Builder dataTransferObject(final DataTransferObject val) {
            dataTransferObject = val;
            return this;
        }

        public Builder animationType(final CoreFragmentAnimation val) {
            animationType = val;
            return this;
        }

        /**
         * Each build() copies the builder's current field values, so setter calls made afterwards
         * do not affect controllers that were already built. The data object reference is shared
         * between them, not duplicated.
         */
        public FragmentController build() {
            return new FragmentController(this);
        }
    }
}
