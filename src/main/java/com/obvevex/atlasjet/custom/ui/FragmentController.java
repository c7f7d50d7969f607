/*
 * Turns an integer screen id into a fragment and shows it, either in the current activity's
 * container or by starting another activity. A Builder collects the id, FragmentManager,
 * container, back-stack flag, animation and an optional DataTransferObject, and build() copies
 * them into a controller. That controller's replace() or add() resolves the id through
 * getFragment() and hands the fragment to CoreFragmentHelper, tagged with its fully qualified
 * class name. The static getFragment(FragmentManager, Class) finds such a fragment again through
 * that same tag. The static replaceOnActivity variants put the id in the FRAGMENT_ID intent extra
 * instead, and any data object is placed in the application's data transfer helper before
 * launching.
 */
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
import com.obvevex.atlasjet.configuration.AtlasFragments;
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
     * Matched against the AtlasFragments constants in getFragment(); an id with no case yields no
     * fragment and no transaction.
     */
    public int fragmentId;
    /**
     * Runs the container transaction and is also passed on to the dialog helper for the
     * dialog-only id.
     */
    public FragmentManager fragmentManager;
    /**
     * Passed unchanged to CoreFragmentHelper; the Builder sets it to true unless told otherwise.
     */
    public boolean addToBackStack;
    /**
     * Optional payload handed to CoreFragmentHelper together with the fragment; null when the
     * builder was never given one.
     */
    public DataTransferObject dataTransferObject;
    /**
     * Passed to CoreFragmentHelper for the transaction; the Builder defaults it to
     * enter-from-right.
     */
    public CoreFragmentAnimation animationType;
    /**
     * View id of the container the fragment is placed in. These fields are public and non-final,
     * so callers can still change them between build() and replace() or add().
     */
    public int containerLayoutResId;

    /**
     * Reached only through Builder.build(), which copies each builder field into the public
     * fields.
     */
    private FragmentController(Builder builder) {
        fragmentId = builder.fragmentId;
        fragmentManager = builder.fragmentManager;
        addToBackStack = builder.addToBackStack;
        dataTransferObject = builder.dataTransferObject;
        animationType = builder.animationType;
        containerLayoutResId = builder.containerLayoutResId;
    }

    /**
     * Returns a builder that already holds the Builder constructor defaults: enter-from-right
     * animation, back stack on, and the application's configured container.
     */
    public static Builder newBuilder(final int fragmentId, final FragmentManager fragmentManager) {
        return new Builder(fragmentId, fragmentManager);
    }

    /**
     * Copies id, manager, back-stack flag, data object and container from an existing controller.
     * The animation type is not copied, so the new builder keeps the enter-from-right default
     * until animationType() is called.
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
     * Looks a fragment up by the class-name tag that replace() and add() give it, so passing the
     * fragment's own class finds the instance they attached. Returns null when no fragment in this
     * manager carries that tag.
     */
    public static Fragment getFragment(final FragmentManager fragmentManager, final Class clazz) {
        return fragmentManager.findFragmentByTag(clazz.getName());
    }

    /**
     * Launches toActivity with the screen id in the FRAGMENT_ID extra. A non-null data object does
     * not travel in the intent. Its key is overwritten in place with the target activity's fully
     * qualified class name, and it is stored in the application-wide data transfer helper. With a
     * null data object this behaves like the three-argument overload.
     */
    public static void replaceOnActivity(final CoreActivity fromActivity, final int fragmentId, final Class toActivity,
                                         final DataTransferObject dataTransferObject) {
        final Intent intent = new Intent(fromActivity, toActivity);
        intent.putExtra("FRAGMENT_ID", fragmentId);

        if (dataTransferObject != null) {
            // The caller's own object is changed here, so reusing it for a second target rewrites
            // the key again.
            dataTransferObject.key = toActivity.getName();
            // Stored before startActivity is called, so the data is registered before the launch
            // request is made.
            CoreApplication.getInstance().getDataTransferHelper().addData(dataTransferObject);
        }

        fromActivity.startActivity(intent);
    }

    /**
     * The same launch with no data object; only the screen id travels, in the FRAGMENT_ID extra.
     */
    public static void replaceOnActivity(final CoreActivity fromActivity, final int fragmentId, final Class toActivity) {
        final Intent intent = new Intent(fromActivity, toActivity);
        intent.putExtra("FRAGMENT_ID", fragmentId);
        fromActivity.startActivity(intent);
    }

    /**
     * Adds the requested animation as the FRAGMENT_ANIMATION extra next to the screen id; no data
     * object is stored.
     */
    public static void replaceOnActivity(final CoreActivity fromActivity, final int fragmentId, final Class toActivity,
                                         final CoreFragmentAnimation animationType) {
        final Intent intent = new Intent(fromActivity, toActivity);
        intent.putExtra("FRAGMENT_ID", fragmentId);
        intent.putExtra("FRAGMENT_ANIMATION", animationType);
        fromActivity.startActivity(intent);
    }

    /**
     * Stores the data object the same way as replaceOnActivity, but launches with
     * startActivityForResult so the outcome comes back to fromActivity. Because requestCode is a
     * byte, only -128 to 127 can be passed, and it is widened to int unchanged. For example, 5
     * stays 5. Android returns a result only for a non-negative code, so -1 launches without one.
     */
    public static void replaceOnActivityWithResult(final CoreActivity fromActivity, final int fragmentId, final Class toActivity,
                                                   final DataTransferObject dataTransferObject, final byte requestCode) {
        final Intent intent = new Intent(fromActivity, toActivity);
        intent.putExtra("FRAGMENT_ID", fragmentId);

        if (dataTransferObject != null) {
            dataTransferObject.key = toActivity.getName();
            CoreApplication.getInstance().getDataTransferHelper().addData(dataTransferObject);
        }

        fromActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Resolves the id through getFragment() and passes the fragment to
     * CoreFragmentHelper.replaceFragment with this controller's container, data object, back-stack
     * flag and animation. Returns the fragment that was used. It returns null, with no container
     * transaction, when the id has no case, when the id is the dialog id, or when the tag is
     * empty.
     */
    public TFragment replace() {
        TFragment fragment = getFragment();
        if (fragment == null) {
            return null;
        }

        // The fully qualified class name becomes the tag, which is what the static
        // getFragment(FragmentManager, Class) searches for.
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
     * Follows the same resolution and the same null cases as replace(). The difference is that it
     * calls CoreFragmentHelper.addFragment rather than replaceFragment, passing the same
     * container, data object, back-stack flag, tag and animation.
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
     * Maps fragmentId to a fragment through each class's static getInstance(). To make a new
     * screen reachable through replace() or add(), add a case here. Returns null after logging an
     * error for an unmapped id, and also returns null for the dialog id.
     */
    @Nullable
    private TFragment getFragment() {
        TFragment fragment;
        boolean isTablet = TabletUtils.isTablet();

        // Each label is an AtlasFragments constant, so those constants must be distinct
        // compile-time values for this switch to compile.
        switch (fragmentId) {
            // Home and left menu screens come first, then the departure/arrival screen from the
            // buyticket flight plan package.
            case AtlasFragments.HOME:
                fragment = MainFragment.getInstance();
                break;
            case AtlasFragments.LEFT_MENU:
                fragment = LeftMenuFragment.getInstance();
                break;
            case AtlasFragments.DEPARTURE_ARRIVAL:
                fragment = DepartureArrivalFragment.getInstance();
                break;

            // Screens from the buyticket packages and their subpackages run down to TRAVEL_TYPE.
            case AtlasFragments.ADD_CREDIT_CARD:
                fragment = PaymentCreditCardFragment.getInstance();
                break;
            case AtlasFragments.ADD_PASSENGER:
                fragment = FlightPlanPassengerInfoFragment.getInstance();
                break;
            case AtlasFragments.CONTACT_PEOPLE:
                fragment = ContactPeopleFragment.getInstance();
                break;
            case AtlasFragments.CONTACT_PEOPLE_INFORMATION:
                fragment = ContactPeopleInformationFragment.getInstance();
                break;
            case AtlasFragments.FLIGHT_DATE:
                fragment = FlightPlanFlightDateFragment.getInstance();
                break;
            case AtlasFragments.FLIGHT_LIST:
                fragment = FlightListFragment.getInstance();
                break;
            case AtlasFragments.FLIGHT_PLAN:
                fragment = FlightPlanFragment.getInstance();
                break;
            case AtlasFragments.FLIGHT_SUMMARY:
                fragment = BuyTicketFlightSummaryFragment.getInstance();
                break;
            case AtlasFragments.PASSENGER_TYPE:
                fragment = PassengerTypeFragment.getInstance();
                break;
            case AtlasFragments.PAYMENT_SUCCESS:
                fragment = PaymentSuccessFragment.getInstance();
                break;
            case AtlasFragments.PAYMENT_TYPE_LIST:
                fragment = PaymentTypeListFragment.getInstance();
                break;
            case AtlasFragments.TRAVEL_TYPE:
                fragment = FlightTypeFragment.getInstance();
                break;

            // Screens from the checkin package run down to SEAT_SELECTION; the flight and profile
            // screens follow.
            case AtlasFragments.BOARDING_CARD_DISPLAY:
                fragment = BoardingCardDisplayFragment.getInstance();
                break;
            case AtlasFragments.BOARDING_CARD:
                fragment = BoardingCardPassengerSelectionFragment.getInstance();
                break;
            case AtlasFragments.CHECKIN_RESULT:
                fragment = CheckinResultFragment.getInstance();
                break;
            case AtlasFragments.CHECKIN_LOGIN:
                fragment = CheckInLoginFragment.getInstance();
                break;
            case AtlasFragments.MY_FLIGHT_LIST:
                fragment = MyFlightListFragment.getInstance();
                break;
            case AtlasFragments.CHECK_IN_PASSENGER_SELECTION:
                fragment = CheckinPassengerSelectionFragment.getInstance();
                break;
            case AtlasFragments.SEAT_SELECTION:
                fragment = SeatSelectionFragment.getInstance();
                break;
            case AtlasFragments.FLIGHT_DETAIL:
                fragment = FlightDetailFragment.getInstance();
                break;
            case AtlasFragments.FLIGHT_LOGIN:
                fragment = FlightLoginFragment.getInstance();
                break;
            case AtlasFragments.FLIGHT_MY_FLIGHT_LIST:
                fragment = FlightMyFlightListFragment.getInstance();
                break;
            case AtlasFragments.ADD_OR_EDIT_REGISTERED_PASSENGER:
                fragment = ProfilePassengerInfoFragment.getInstance();
                break;
            case AtlasFragments.MY_CREDIT_CARDS:
                fragment = ProfileCreditCardsListFragment.getInstance();
                break;
            case AtlasFragments.MY_FAVOURITE_AIRPORTS:
                fragment = MyFavoriteAirportFragment.getInstance();
                break;
            case AtlasFragments.PROFILE_ADD_EDIT_CREDIT_CARD:
                fragment = ProfileAddEditCreditCardFragment.getInstance();
                break;
            case AtlasFragments.PROFILE_MENU:
                fragment = ProfileMenuFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_LOGIN:
                fragment = AtlasMilesLoginFragment.getInstance();
                break;
            case AtlasFragments.REGISTERED_PASSENGERS:
                fragment = ProfilePassengerListFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_HOME:
                fragment = AtlasMilesHomeFragment.getInstance();
                break;
            // The date picker comes from this app's custom ui package, while the web view below
            // comes from the shared coretravel library.
            case AtlasFragments.DATE_PICKER:
                fragment = DatePickerFragment.getInstance();
                break;
            case AtlasFragments.WEB_VIEW:
                fragment = CoreWebViewFragment.getInstance();
                break;
            // This id is never placed in the container. The dialog helper shows it in a dialog
            // right away, and fragment stays null so replace() and add() return null without a
            // transaction. The not-found error below is still logged for this id.
            case AtlasFragments.DIALOG_UNREGISTERED_PASSENGERS:
                replaceFragmentInsideDialog(fragmentId, fragmentManager, dataTransferObject);
                fragment = null;
                break;
            case AtlasFragments.DEPARTURE_ARRIVAL_LIST:
                fragment = DepartureArrivalListFragment.getInstance();
                break;
            case AtlasFragments.PAYMENT_AGREEMENT:
                fragment = PaymentAgreementFragment.getInstance();
                break;
            case AtlasFragments.ALERTS_LIST:
                fragment = AlertsListFragment.getInstance();
                break;
            case AtlasFragments.ALERT_DETAIL:
                fragment = AlertsDetailFragment.getInstance();
                break;
            case AtlasFragments.CONTACT_US:
                fragment = ContactUsFragment.getInstance();
                break;
            case AtlasFragments.CANCEL_TICKET:
                fragment = CancelTicketFragment.getInstance();
                break;
            case AtlasFragments.PAYMENT_PAYPAL:
                fragment = PaypalPaymentFragment.getInstance();
                break;
            case AtlasFragments.FLY_AND_BUS_LIST:
                fragment = FlyAndBusListFragment.getInstance();
                break;
            case AtlasFragments.FLY_AND_BUS_DETAIL:
                fragment = FlyAndBusPlacesDetailFragment.getInstance();
                break;
            // Screens from the atlasmiles packages, including the ticket subpackages, run down to
            // ATLASMILES_CONTACT_PEOPLE_INFORMATION.
            case AtlasFragments.ATLASMILES_MIL:
                fragment = AtlasMilesMilStatusFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_CARD_LIST:
                fragment = AtlasMilesCardListFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_CARD_DETAIL:
                fragment = AtlasMilesCardDetailFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_MEMBERSHIPINFO:
                fragment = AtlasMilesMembershipInfoFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_AWARDTICKET:
                fragment = AtlasMilesAwardTicketAirportListFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_AWARDTICKET_FLIGHT_PLAN:
                fragment = AtlasMilesAwardTicketFlightPlanFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_FLIGHT_DATE:
                fragment = AtlasMilesAwardTicketFlightPlanFlightDateFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_PASSENGER_TYPE:
                fragment = AtlasMilesAwardTicketPassengerTypeFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_FLIGHT_LIST:
                fragment = AtlasMilesFlightListFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_PASSENGER_INFO:
                fragment = AtlasMilesPassengerInfoFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_CONTACT_PEOPLE:
                fragment = AtlasMilesContactPeopleFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_FLIGHT_SUMMARY:
                fragment = AtlasMilesFlightSummaryFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_CREDIT_CARDS:
                fragment = AtlasMilesPaymentCreditCardFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_PAYMENT_SUCCESS:
                fragment = AtlasMilesPaymentSuccessFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_DEMAND_MILES:
                fragment = AtlasMilesDemandMilesFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_AIRPORT_LIST:
                fragment = AtlasMilesAirportListFragment.getInstance();
                break;
            case AtlasFragments.ATLASMILES_CONTACT_PEOPLE_INFORMATION:
                fragment = AtlasMilesContactPeopleInformationFragment.getInstance();
                break;
            // The remaining cases cover reservations, the FAQ screens, the APIS passenger form,
            // campaigns and mobile tickets.
            case AtlasFragments.MY_RESERVATIONS:
                fragment = MyReservationsFragment.getInstance();
                break;
            case AtlasFragments.FAQ:
                fragment = FaqFragment.getInstance();
                break;
            case AtlasFragments.FAQ_SUB_TOPIC:
                fragment = FaqSubTopicFragment.getInstance();
                break;
            case AtlasFragments.FAQ_CONTENT:
                fragment = FaqContentFragment.getInstance();
                break;
            case AtlasFragments.ADD_PASSENGER_APIS:
                fragment = FlightPlanPassengerInfoApisFragment.getInstance();
                break;
            case AtlasFragments.CAMPAIGNS_AND_OPPORTUNITIES:
                fragment = CampaignsAndOpportunitiesFragment.getInstance();
                break;
            case AtlasFragments.CAMPAIGNS_DETAILS:
                fragment = CampaignDetailFragment.getInstance();
                break;
            case AtlasFragments.MOBILE_TICKET:
                fragment = MobileTicketFragment.getInstance();
                break;
            case AtlasFragments.PASS_CARD_LIST:
                fragment = PassCardListFragment.getInstance();
                break;
            case AtlasFragments.ATLASGLOBAL_UNLIMITED:
                fragment = AtlasGlobalUnlimitedFragment.getInstance();
                break;
            // Any id without a case ends up here, such as a new AtlasFragments constant that has
            // not been listed yet.
            default:
                fragment = null;
        }

        // The error is logged rather than thrown, so callers learn about it only through the null
        // return.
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
        // Delegates to the package-level helper, which decides the dialog's size and placement.
        // This wrapper is public, so code outside this package can reach the helper's protected
        // method.
        FragmentControllerDialogHelper.replaceFragmentInsideDialog(fragmentId, fragmentManager, dataTransferObject);
    }

    /**
     * Collects settings for one controller. Each setter returns the builder for chaining, and
     * build() may be called repeatedly, each call producing a separate controller from the current
     * values.
     */
    public static final class Builder {
        private int fragmentId;
        private FragmentManager fragmentManager;
        private DataTransferObject dataTransferObject;
        private boolean addToBackStack;
        private CoreFragmentAnimation animationType;
        private int containerLayoutResId;

        /**
         * Reads the default container id from the application configuration at construction time,
         * so CoreApplication.getInstance() must already be available when any builder is created.
         */
        public Builder(final int fragmentId, final FragmentManager fragmentManager) {
            this.fragmentId = fragmentId;
            this.fragmentManager = fragmentManager;
            this.animationType = CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT;
            this.addToBackStack = true;
            this.containerLayoutResId = CoreApplication.getInstance().getConfigurationsForApplication().defaultFragmentContainerID;
        }

        /**
         * Overrides the id given to the constructor; the last value set before build() wins.
         */
        public Builder fragmentId(final int val) {
            fragmentId = val;
            return this;
        }

        /**
         * Replaces the manager given to the constructor; replace() and add() run their transaction
         * on whichever manager is set here.
         */
        public Builder fragmentManager(final FragmentManager val) {
            fragmentManager = val;
            return this;
        }

        /**
         * Overrides the application's default container view id for this controller only.
         */
        public Builder containerLayoutResId(final int val) {
            containerLayoutResId = val;
            return this;
        }

        /**
         * Pass false to show the fragment without a back-stack entry; the constructor default is
         * true.
         */
        public Builder addToBackStack(final boolean val) {
            addToBackStack = val;
            return this;
        }

        /**
         * Optional; if never called, null is passed on to CoreFragmentHelper as the payload.
         */
        public Builder dataTransferObject(final DataTransferObject val) {
            dataTransferObject = val;
            return this;
        }

        /**
         * Replaces the enter-from-right default set in the constructor.
         */
        public Builder animationType(final CoreFragmentAnimation val) {
            animationType = val;
            return this;
        }

        /**
         * Copies the current builder values, so later setter calls do not affect a controller that
         * has already been built.
         */
        public FragmentController build() {
            return new FragmentController(this);
        }
    }
}
