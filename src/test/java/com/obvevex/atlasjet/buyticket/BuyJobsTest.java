/*
 * Drives the ticket purchase through the app's real screens under Robolectric; every test starts
 * at the launcher, checks what the screens show and, where it matters, what the test server
 * recorded: request numbers, its ticket log and its bookings. A chain of helpers carries each test
 * forward. toPassengers searches and takes a fare, toSummary fills the passenger and contact, and
 * toPaymentTypes ticks the agreement and presses Buy; the card, wallet and payment-app helpers
 * then pay. The purchase's controller is kept in buyScreen, so leave and back can stop and restart
 * it around the screens it starts, in the order Android runs those lifecycles.
 */
package com.obvevex.atlasjet.buyticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevex.atlasjet.AppHarness;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.AirportAdapter;
import com.obvevex.atlasjet.adapter.PassengerTypeDataCounterAdapter;
import com.obvevex.atlasjet.buyticket.flightplan.PassengerTypeFragment;
import com.obvevex.atlasjet.buyticket.passengers.ContactPeopleFragment;
import com.obvevex.atlasjet.buyticket.passengers.ContactPeopleInformationFragment;
import com.obvevex.atlasjet.buyticket.passengers.FlightPlanPassengerInfoFragment;
import com.obvevex.atlasjet.buyticket.passengers.FlightPlanUnregisteredPassengersFragment;
import com.obvevex.atlasjet.buyticket.payment.BkmExpressPaymentActivity;
import com.obvevex.atlasjet.buyticket.payment.PaymentAgreementFragment;
import com.obvevex.atlasjet.buyticket.payment.PaymentCreditCardFragment;
import com.obvevex.atlasjet.buyticket.payment.PaymentSuccessFragment;
import com.obvevex.atlasjet.buyticket.payment.PaymentTypeListFragment;
import com.obvevex.atlasjet.custom.ui.AtlasSpinner;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerFragment;
import com.obvevex.atlasjet.data.AirportsData2;
import com.obvevex.atlasjet.data.CreditCard;
import com.obvevex.atlasjet.data.PassengerTypeData2;
import com.obvevex.atlasjet.utils.CardPreferencesHelper;
import com.obvevex.atlasjet.utils.PassengerPreferencesHelper;
import com.peldalix.torc.handlers.LanguageSupportHandler;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J6-J12: buying a ticket from the launcher against the replacement backend: passengers and contact, the agreement, the
 * payment method and campaign, card, web wallet and payment app payments (the billing stand-in declines until a test
 * switches it to paid), and what follows a payment.
 */
public class BuyJobsTest extends AppHarness {

    /** The total the flight list showed for the fare taken. */
    private String listedPrice;

    /** The purchase's activity, kept to pause and resume it around the payment screens it starts. */
    private ActivityController<FragmentActivity> buyScreen;

    /** The framework's clock starts at today's midnight; the app's own code reads the wall clock: the two agree on a device. */
    @Before
    public void wallClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** Launcher → home → buy → one-way route a week ahead, one adult → cheapest economy fare of the first flight → Continue. */
    private FragmentActivity toPassengers(String from, String to) {
        // With zero children the loop in the three-argument form taps no counter, so the passenger
        // counts stay as the passenger type screen opens them.
        return toPassengers(from, to, 0);
    }

    /** As above, with so many children besides the adult. */
    private FragmentActivity toPassengers(String from, String to, int children) {
        // Each purchase begins with a fresh launcher run; the home's buy area starts a separate
        // activity, which start() builds from the intent the home recorded and stores in buyScreen
        // for leave and back.
        FragmentActivity home = launch(null);
        tap(home.findViewById(R.id.rl_fr_main_buy_ticket_open));
        buyScreen = start(home);
        FragmentActivity buy = buyScreen.get();
        // position returns -1 while the list or its adapter is missing, so this wait also covers
        // the departure list not existing yet.
        waitFor("the departure airports", () -> position(buy, from) >= 0);
        tap(buy.findViewById(R.id.one_way_label));
        pickPort(buy, from);
        // The list switches from departures to arrivals in place, so the origin disappearing and
        // the destination appearing together show the new data is in; from IST to ESB, the wait
        // passes once IST gives -1 and ESB has an index.
        waitFor("the airports reachable from " + from, () -> position(buy, from) < 0 && position(buy, to) >= 0);
        pickPort(buy, to);
        waitFor("the calendar", () -> shown(buy, DatePickerFragment.class) != null);
        // Day 7 is the date a week ahead; the summary times and price asserted in J6 belong to the
        // flight the server offers on that day.
        pickDay(buy, 7);
        waitFor("the passenger types", () -> shown(buy, PassengerTypeFragment.class) != null
                && ((RecyclerView) buy.findViewById(R.id.passenger_type_available_passengers)).getAdapter() != null);
        RecyclerView types = buy.findViewById(R.id.passenger_type_available_passengers);
        // A RecyclerView that has never had a layout pass has no view holders, so this layout must
        // run before findViewHolderForAdapterPosition below, which would otherwise return null.
        layout(types);
        List<?> typeList = ((PassengerTypeDataCounterAdapter) types.getAdapter()).getData();
        for (int i = 0; i < typeList.size(); i++) {
            // The inner loop runs only for the row whose type is "CTBL" and taps its plus button
            // once per child asked for; with children 2 that row is tapped twice and no other row
            // is touched.
            for (int n = 0; n < children && "CTBL".equals(((PassengerTypeData2) typeList.get(i)).type); n++) {
                tap(types.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_pass_type_plus_btn));
            }
        }
        tap(shown(buy, PassengerTypeFragment.class).getView().findViewById(R.id.lr_travel_type_dep_arr_continue));
        waitFor("the flights", () -> shown(buy, FlightListFragment.class) != null
                && ((RecyclerView) buy.findViewById(R.id.rv_flight_list)).getAdapter() != null);
        // Row 0 is the first flight; the taps choose the fare area inside its eko block and the
        // child fare area inside its firsat block, and Continue stays disabled until the total is
        // worked out.
        tap(row(buy, 0).findViewById(R.id.rl_row_flight_list_eko).findViewById(R.id.rl_flight_amount));
        tap(row(buy, 0).findViewById(R.id.rl_row_flight_list_firsat).findViewById(R.id.rl_flight_amount_child));
        waitFor("the price", () -> buy.findViewById(R.id.tv_flight_plan_flight_list_continue).isEnabled());
        // This total is read here, before Continue replaces the flight list, because J6 compares
        // the summary with it and J8 derives the campaign price from it.
        listedPrice = ((TextView) buy.findViewById(R.id.ctv_flight_list_amount)).getText().toString();
        tap(buy.findViewById(R.id.tv_flight_plan_flight_list_continue));
        waitFor("the passenger form", () -> shown(buy, FlightPlanPassengerInfoFragment.class) != null);
        return buy;
    }

    /** Starts the activity that {@code from} started, keeping its controller. */
    @SuppressWarnings("unchecked")
    private static ActivityController<FragmentActivity> start(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is built once; assertNotNull fails at once if the earlier tap started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        try {
            // The class comes from the intent's component name, and setup() runs create, start,
            // post-create, resume and visible, so the controller comes back resumed; the cast is
            // unchecked because the class is only known at run time.
            return Robolectric.buildActivity((Class<FragmentActivity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Another screen covers the purchase (Android pauses and stops it). */
    private void leave() {
        // The purchase is paused and stopped before the covering screen is built, as Android
        // orders it; back() relies on this because restart() belongs to a stopped activity.
        buyScreen.pause().stop();
    }

    /** Back to the purchase from a screen that finished. */
    private void back(ActivityController<?> other) {
        // The covering screen must have finished itself; destroying it before the purchase
        // restarts and resumes reproduces a return, and the 100 ms idle lets the purchase run what
        // it posted on resume.
        assertTrue(other.get().isFinishing());
        other.pause().stop().destroy();
        buyScreen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The web page the wallet's web view shows, fetched as the web view would, and the address of one of its links. */
    private static String link(WebView web, String id) throws IOException {
        // The page is fetched again over HTTP from the web view's last loaded address, so the
        // links read are those the server serves for that token.
        String url = shadowOf(web).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only a link whose id attribute comes right before its href, both double-quoted, matches;
        // for id "pay" the text id="pay" href="X" yields X. The whole page is the assertion
        // message, so a missing link shows what was served.
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]*)\"").matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }

    /** Pays on the web wallet's page (or leaves it): its web view goes to the link the page offers. */
    private void wallet(FragmentActivity buy, String linkId) throws IOException {
        // The order is: tap the wallet button, wait for the page's start, stop the purchase, build
        // the page, then call its WebViewClient directly, since the test's web view follows no
        // links on its own.
        tap(buy.findViewById(R.id.rl_paypal_btn));
        waitFor("the wallet page", () -> shadowOf(buy).peekNextStartedActivity() != null);
        leave();
        ActivityController<FragmentActivity> page = start(buy);
        WebView web = page.get().findViewById(R.id.paypal_webView);
        // The page must open on the server's wallet address with a token starting "EC-"; the rest
        // of the token is not checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "/wallet/paypal?token=EC-"));
        // An address under the wallet's own path goes to the client first and must not finish the
        // page, so only the link chosen below ends it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/wallet/paypal/login");
        assertFalse("a page inside the wallet keeps it open", page.get().isFinishing());
        String address = link(web, linkId);
        // Handing the chosen link to the client is what finishes the page; back() then asserts
        // that it did.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, address);
        back(page);
    }

    /** The payment app hands its result back through its address; the purchase comes to the front again. */
    private void paymentAppReturns(FragmentActivity buy, String result, String token) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("airline://" + result + "?token=" + token));
        // Resolving through the package manager checks that the manifest routes this address to
        // the payment-return activity; setClassName then makes the intent explicit so the activity
        // built receives it unchanged.
        ResolveInfo target = buy.getPackageManager().resolveActivity(view, 0);
        assertEquals(BkmExpressPaymentActivity.class.getName(), target.activityInfo.name);
        leave();
        view.setClassName(buy, target.activityInfo.name);
        ActivityController<BkmExpressPaymentActivity> app = Robolectric.buildActivity(BkmExpressPaymentActivity.class, view).setup();
        back(app);
    }

    private void pickPort(FragmentActivity buy, String code) {
        // Each pick waits first because the code asked for may not be in the list yet, e.g. before
        // the arrivals have replaced the departures.
        waitFor("airport " + code + " in the list", () -> position(buy, code) >= 0);
        ListView ports = buy.findViewById(R.id.lv_departure_arrival_ports);
        int p = position(buy, code);
        // The row view comes from the adapter with no view to reuse, since the ListView has not
        // been laid out and has no child for that position; the position doubles as the item id.
        ports.performItemClick(ports.getAdapter().getView(p, null, ports), p, p);
    }

    /**
     * Returns the index of an airport code in the list's data, or -1 when the list, its adapter or
     * the code is missing; waits use both outcomes, e.g. a negative result to see that a code has
     * left the list.
     */
    private int position(FragmentActivity buy, String code) {
        ListView ports = buy.findViewById(R.id.lv_departure_arrival_ports);
        if (ports == null || ports.getAdapter() == null) return -1;
        List<?> data = ((AirportAdapter) ports.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((AirportsData2) data.get(i)).code.equals(code)) return i;
        }
        return -1;
    }


    private static View row(FragmentActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_flight_list);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * An exact 480 by 4000 pixel pass lays out every row that fits in 4000 pixels, which for these
     * short lists gives each row a view holder.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** Fills the form of the passenger shown (one passenger in the form), as a person types and taps. */
    private void fillPassenger(View form, String name, String surname, int year, int month, int day, String email) {
        ((TextView) form.findViewById(R.id.passenger_info_name_value_et)).setText(name);
        ((TextView) form.findViewById(R.id.passenger_info_surname_value_et)).setText(surname);
        // Gender, birthday and the consent area are taps, while text fields are set directly; the
        // birthday tap opens a date dialog, which is the latest dialog right afterwards.
        tap(form.findViewById(R.id.passenger_info_gender_woman_tv));
        tap(form.findViewById(R.id.passenger_info_birthday_value_tv));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so the month given is lowered by one: 1990, 11, 23
        // becomes November 23.
        picker.getDatePicker().updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((TextView) form.findViewById(R.id.passenger_info_country_code_value_et)).setText("90");
        ((TextView) form.findViewById(R.id.passenger_info_phone_value_et)).setText("5321234567");
        ((TextView) form.findViewById(R.id.passenger_info_email_value_et)).setText(email);
        tap(form.findViewById(R.id.passenger_info_kvk_accept_ll));
    }

    /** A tap: the click, then a frame of the main looper (the bound click handlers ignore a second tap until their re-enabling post runs). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Search and passengers as in J6, without mistakes: the passenger is not saved, the contact is the passenger. Returns at the summary. */
    private FragmentActivity toSummary(String from, String to, String name, String surname) {
        FragmentActivity buy = toPassengers(from, to);
        View form = shown(buy, FlightPlanPassengerInfoFragment.class).getView();
        fillPassenger(form, name, surname, 1990, 11, 23, name.toLowerCase(java.util.Locale.ROOT) + "@example.com");
        toSummary(buy);
        return buy;
    }

    /** From the filled passenger form: Continue, not saved to the profile, the first passenger as the contact, the summary. */
    private void toSummary(FragmentActivity buy) {
        // Declining the save offer leaves the profile's passenger list as it was; the contact then
        // taken is the last child of the contact list container.
        tap(shown(buy, FlightPlanPassengerInfoFragment.class).getView().findViewById(R.id.btn_add_passenger_continue));
        waitFor("the offer to save the passengers", () -> shown(buy, FlightPlanUnregisteredPassengersFragment.class) != null);
        tap(shown(buy, FlightPlanUnregisteredPassengersFragment.class).getView().findViewById(R.id.flight_plan_unregistered_passenger_btn_negative));
        waitFor("the contact choice", () -> shown(buy, ContactPeopleFragment.class) != null);
        ViewGroup contacts = buy.findViewById(R.id.ll_contact_people_contact_list);
        tap(contacts.getChildAt(contacts.getChildCount() - 1));
        waitFor("the summary", () -> shown(buy, BuyTicketFlightSummaryFragment.class) != null);
    }

    /** The form of each passenger: the accordion's rows, in passenger order. */
    private static View passengerRow(FragmentActivity buy, int index) {
        // The container's first child is the accordion itself and its children are the forms in
        // passenger order, so J8 fills indexes 0 to 2 for the adult and the two children.
        ViewGroup accordion = (ViewGroup) ((ViewGroup) buy.findViewById(R.id.flight_plan_passenger_information_accordion_container)).getChildAt(0);
        return accordion.getChildAt(index);
    }

    /** From the summary: the agreement ticked, Buy, the payment methods. */
    private void toPaymentTypes(FragmentActivity buy) {
        // Without the tick, Buy gives a toast and opens no payment list, as J8 asserts.
        tap(buy.findViewById(R.id.flight_plan_flight_summary_agreement_check));
        tap(buy.findViewById(R.id.rl_flight_summer_buy_sum));
        waitFor("the payment methods", () -> shown(buy, PaymentTypeListFragment.class) != null);
        // Half a second of main-looper time after the list appears lets work it posted run before
        // tests read its campaign and card containers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** On the card screen: holder, number, CVV, expiry a year ahead, and the installment at this position of the list. */
    private void fillCard(FragmentActivity buy, String holder, String number, String cvv, int installment) {
        View card = shown(buy, PaymentCreditCardFragment.class).getView();
        ((TextView) card.findViewById(R.id.payment_credit_card_owner_name_value)).setText(holder);
        ((TextView) card.findViewById(R.id.payment_credit_card_card_number_value)).setText(number);
        ((TextView) card.findViewById(R.id.ctv_add_creditcard_cvv_value)).setText(cvv);
        tap(card.findViewById(R.id.ll_add_creditcard_expiredate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 5 is June, zero-based, so the expiry is June 1 of next year, the same month as the
        // card J8 saves.
        picker.getDatePicker().updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait needs more items than the index, e.g. installment 2 needs at least three,
        // because the wheel below is set by position.
        waitFor("the installments of the card", () -> ((AtlasSpinner) card.findViewById(R.id.payment_credit_card_current_card_installments_spn)).getSpinnerItems().size() > installment);
        tap(card.findViewById(R.id.payment_credit_card_current_card_installments_area));
        // The installments area opens a dialog whose wheel container's first child is the
        // WheelView; the item is set on it directly and then confirmed.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) ((ViewGroup) wheel.findViewById(R.id.jolly_spinner_wheel_container)).getChildAt(0)).setCurrentItem(installment);
        tap(wheel.findViewById(R.id.jolly_spinner_confirm));
    }

    private CDialog waitForDialog(String title) {
        // The dialog must be a CDialog, still showing and titled exactly as given, so an earlier
        // dialog or one with another title, such as an error rather than the calendar offer, does
        // not pass.
        waitFor("a dialog titled " + title, () -> ShadowDialog.getLatestDialog() instanceof CDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title)));
        return (CDialog) ShadowDialog.getLatestDialog();
    }

    /** J6: a passenger with a mistyped e-mail, saved to the profile list, a new contact with a missing field, then the summary. */
    @Test
    public void j6PassengersContactAndSummary() {
        // One adult from IST to ESB, the route and day whose times and price are asserted at the
        // end.
        FragmentActivity buy = toPassengers("IST", "ESB");
        View form = shown(buy, FlightPlanPassengerInfoFragment.class).getView();
        // The e-mail "a@b" is refused: Continue keeps the form, shows the required-fields toast
        // and turns the e-mail label red_vivid.
        fillPassenger(form, "AYSE", "YILMAZ", 1985, 3, 7, "a@b");
        tap(form.findViewById(R.id.btn_add_passenger_continue));
        assertEquals(LanguageSupportHandler.getText("alert_fill_required_areas"), toastText());
        assertEquals(buy.getResources().getColor(R.color.red_vivid), ((TextView) form.findViewById(R.id.passenger_info_email_tv)).getCurrentTextColor());
        ((TextView) form.findViewById(R.id.passenger_info_email_value_et)).setText("ayse@example.com");
        tap(form.findViewById(R.id.btn_add_passenger_continue));
        waitFor("the offer to save the passenger", () -> shown(buy, FlightPlanUnregisteredPassengersFragment.class) != null);
        // The positive button saves the passenger: the profile list's first entry has the surname,
        // and the server received request 6.
        tap(shown(buy, FlightPlanUnregisteredPassengersFragment.class).getView().findViewById(R.id.flight_plan_unregistered_passenger_btn_possitive));
        waitFor("the contact choice", () -> shown(buy, ContactPeopleFragment.class) != null);
        assertEquals("YILMAZ", PassengerPreferencesHelper.getPassengerList().get(0).lastName);
        assertTrue(server.received().contains(6));

        tap(buy.findViewById(R.id.ll_contact_people_add_person));
        waitFor("the contact form", () -> shown(buy, ContactPeopleInformationFragment.class) != null);
        View contact = shown(buy, ContactPeopleInformationFragment.class).getView();
        ((TextView) contact.findViewById(R.id.ll_contact_people_information_name).findViewById(R.id.et_value_name)).setText("MEHMET");
        ((TextView) contact.findViewById(R.id.ll_contact_people_information_surname).findViewById(R.id.et_value_surname)).setText("YILMAZ");
        ((TextView) contact.findViewById(R.id.et_contact_people_information_phone_country_code)).setText("90");
        ((TextView) contact.findViewById(R.id.et_contact_people_information_phone_number)).setText("5329876543");
        // Only the e-mail is left empty at first, so this Continue gives the missing-field toast;
        // after the e-mail is set, Continue reaches the summary.
        tap(contact.findViewById(R.id.btn_contact_people_information_continue));
        assertEquals(LanguageSupportHandler.getText("alerts_contact_people_missing_field"), toastText());
        ((TextView) contact.findViewById(R.id.ll_contact_people_information_email).findViewById(R.id.et_value)).setText("mehmet@example.com");
        tap(contact.findViewById(R.id.btn_contact_people_information_continue));

        waitFor("the summary", () -> shown(buy, BuyTicketFlightSummaryFragment.class) != null);
        View summary = shown(buy, BuyTicketFlightSummaryFragment.class).getView();
        assertEquals("IST", text(summary.findViewById(R.id.lr_from_to_where_left_sum), R.id.ctv_row_item_desc));
        assertEquals("ESB", text(summary.findViewById(R.id.lr_from_to_where_right_sum), R.id.ctv_row_item_desc));
        // The flight times and the listed 368.0 come from the server's flight for this route and
        // day; the summary must repeat the flight list's total.
        assertEquals("07:00-08:05", text(summary.findViewById(R.id.lr_flight_plan_dep_arr_left_sum), R.id.ctv_flight_date_row_item_desc_right_clock));
        assertEquals("368.0", listedPrice);
        assertEquals(listedPrice, text(summary, R.id.ctv_flight_list_amount_sum));
        RecyclerView passengers = summary.findViewById(R.id.rv_pass_info_list_sum);
        layout(passengers);
        assertTrue(text(passengers.findViewHolderForAdapterPosition(0).itemView, R.id.ctv_passenger_info_name_surname).contains("YILMAZ"));
    }


    /** J7: the sales agreement from the summary, and the payment rules from the card screen, with the backend's contract text. */
    @Test
    public void j7SalesAgreementAndPaymentRules() {
        FragmentActivity buy = toSummary("ESB", "IST", "ZEYNEP", "DEMIR");
        // The agreement text is fetched from the backend, so its opening words are compared; the
        // text is the message so a wrong one shows in the failure.
        tap(buy.findViewById(R.id.flight_plan_flight_summary_agreement_clickable_text));
        waitFor("the agreement", () -> shown(buy, PaymentAgreementFragment.class) != null);
        String agreement = text(shown(buy, PaymentAgreementFragment.class).getView(), R.id.payment_information_text);
        assertTrue(agreement, agreement.startsWith("Satış sözleşmesi"));
        buy.onBackPressed();
        waitFor("the summary again", () -> shown(buy, BuyTicketFlightSummaryFragment.class) != null);

        toPaymentTypes(buy);
        tap(buy.findViewById(R.id.ll_payment_credit_cards_btn));
        waitFor("the card screen", () -> shown(buy, PaymentCreditCardFragment.class) != null);
        tap(buy.findViewById(R.id.payment_credit_card_rules_and_conditions));
        waitFor("the payment rules", () -> shown(buy, PaymentAgreementFragment.class) != null);
        // The expected rules are the language text with each "%n" made a newline, parsed as HTML
        // and read back as plain text.
        assertEquals(Html.fromHtml(LanguageSupportHandler.getText("payment_rules_and_conditions").replaceAll("%n", "\n")).toString(),
                text(shown(buy, PaymentAgreementFragment.class).getView(), R.id.payment_information_text));
    }

    /**
     * J8: Buy refused until the agreement is ticked; an adult and two children: both campaigns and "none" offered; the family
     * campaign's price struck through and discounted; a saved card offered and carried to the card screen with that price.
     */
    @Test
    public void j8PaymentMethodAndCampaign() {
        // The card is saved before the purchase starts so that the payment methods list it; its
        // expiry is June of next year, so it is not expired.
        CreditCard saved = new CreditCard();
        saved.cardName = "Bonus";
        saved.nameSurname = "CAN OZ";
        saved.cardNumber = "5331 6900 0000 0007";
        saved.cardNumberDisplay = "5331 **** **** 0007";
        saved.lastDate = "06/" + (Calendar.getInstance().get(Calendar.YEAR) + 1);
        CardPreferencesHelper.addCard(saved);
        FragmentActivity buy = toPassengers("IST", "ESB", 2);
        // The children's birth years are six and nine years back from this year, so their ages do
        // not drift as the years pass.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        fillPassenger(passengerRow(buy, 0), "CAN", "OZ", 1980, 5, 5, "can@example.com");
        fillPassenger(passengerRow(buy, 1), "EFE", "OZ", year - 6, 2, 2, "");
        fillPassenger(passengerRow(buy, 2), "EGE", "OZ", year - 9, 3, 3, "");
        toSummary(buy);
        // Buy before the agreement is ticked: a toast and no payment list.
        tap(buy.findViewById(R.id.rl_flight_summer_buy_sum));
        assertEquals(LanguageSupportHandler.getText("alerts_flight_summary_unchecked_agreement"), toastText());
        assertEquals(null, shown(buy, PaymentTypeListFragment.class));

        toPaymentTypes(buy);
        View types = shown(buy, PaymentTypeListFragment.class).getView();
        ViewGroup campaigns = (ViewGroup) ((ViewGroup) types.findViewById(R.id.payment_campaigns_container)).getChildAt(0);
        // The campaigns container holds one row per offer: the family one, the mobile one, and
        // "none".
        assertEquals("the family and the mobile campaign, and none", 3, campaigns.getChildCount());
        tap(campaigns.getChildAt(0));
        waitFor("the campaign price", () -> text(types, R.id.tvSelectedCampaignDiscount).length() > 0);
        String discounted = text(types, R.id.tvSelectedCampaignDiscount).replace(" TRY", "");
        // The family campaign takes 10 percent off: a listed 368.0 would give 331.2; the 0.01
        // delta allows for the rounding in the shown text.
        assertEquals(Double.parseDouble(listedPrice) * 0.9, Double.parseDouble(discounted), 0.01);
        assertEquals(listedPrice + " TRY", text(types, R.id.tvSelectedCampaignNormalPrice));
        // Paint flags are a bit set, so the strike-through is checked by masking
        // STRIKE_THRU_TEXT_FLAG rather than comparing the whole value.
        assertTrue((((TextView) types.findViewById(R.id.tvSelectedCampaignNormalPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        ViewGroup cards = (ViewGroup) ((ViewGroup) types.findViewById(R.id.payment_credit_cards_container)).getChildAt(0);
        assertEquals(1, cards.getChildCount());
        tap(cards.getChildAt(0));
        waitFor("the card screen", () -> shown(buy, PaymentCreditCardFragment.class) != null);
        View card = shown(buy, PaymentCreditCardFragment.class).getView();
        assertEquals("5331 6900 0000 0007", text(card, R.id.payment_credit_card_card_number_value));
        // The card screen must carry the campaign price, not listedPrice, as its total.
        assertEquals(discounted, text(card, R.id.payment_credit_card_total_price_value));
    }

    /** J9: the payment rules from the card screen; a card payment with a short CVV first; the billing stand-in declines it, and once switched to paid the PNR shows; each try is logged. */
    @Test
    public void j9PayByCard() {
        FragmentActivity buy = toSummary("IST", "ADB", "ALI", "KAYA");
        toPaymentTypes(buy);
        tap(buy.findViewById(R.id.ll_payment_credit_cards_btn));
        waitFor("the card screen", () -> shown(buy, PaymentCreditCardFragment.class) != null);
        // the rules link, before any agreement was fetched, shows the payment rules
        tap(buy.findViewById(R.id.payment_credit_card_rules_and_conditions));
        waitFor("the payment rules", () -> shown(buy, PaymentAgreementFragment.class) != null);
        assertEquals(Html.fromHtml(LanguageSupportHandler.getText("payment_rules_and_conditions").replaceAll("%n", "\n")).toString(),
                text(shown(buy, PaymentAgreementFragment.class).getView(), R.id.payment_information_text));
        buy.onBackPressed();
        waitFor("the card screen again", () -> shown(buy, PaymentCreditCardFragment.class) != null);
        View card = shown(buy, PaymentCreditCardFragment.class).getView();
        // A two-digit CVV is refused on the card screen: the required-fields toast shows and the
        // CVV label turns red; the first ticket log entry expected below is the later declined
        // try.
        fillCard(buy, "ali kaya", "5331690000000007", "12", 2);
        tap(card.findViewById(R.id.payment_credit_card_continue));
        assertEquals(LanguageSupportHandler.getText("alert_fill_required_areas"), toastText());
        assertEquals(buy.getResources().getColor(R.color.red_vivid), ((TextView) card.findViewById(R.id.ctv_add_creditcard_cvv_label)).getCurrentTextColor());

        ((TextView) card.findViewById(R.id.ctv_add_creditcard_cvv_value)).setText("123");
        tap(card.findViewById(R.id.payment_credit_card_continue));
        // With paymentsPaid still false the server declines the card with an error dialog, and the
        // try is logged with success false.
        CDialog declined = waitForDialog(LanguageSupportHandler.getText("alerts_title_error"));
        tap(declined.findViewById(R.id.button_accept));
        waitFor("the failed try logged", () -> server.ticketLog().size() == 1);
        assertTrue(server.ticketLog().get(0), server.ticketLog().get(0).contains("\"success\":false"));

        // paymentsPaid is a static flag of the server; once set, the same Continue is paid, and
        // the server's booking for the PNR is the surname and flight number.
        ReplacementServer.paymentsPaid = true;
        tap(card.findViewById(R.id.payment_credit_card_continue));
        waitFor("the success screen", () -> shown(buy, PaymentSuccessFragment.class) != null);
        String pnr = text(shown(buy, PaymentSuccessFragment.class).getView(), R.id.ctv_payment_success_pnr);
        assertEquals("ZZ106", text(shown(buy, PaymentSuccessFragment.class).getView(), R.id.ctv_payment_success_flight_no));
        assertEquals("KAYA ZZ106", server.booking(pnr));
        waitFor("the payment logged", () -> server.ticketLog().size() == 2);
        // The second entry must hold the PNR followed by the amount charged, 364.0, in exactly
        // this order and format in the logged JSON.
        assertTrue(server.ticketLog().get(1), server.ticketLog().get(1).contains("\"pnr\":\"" + pnr + "\",\"amount\":\"364.0\""));
    }

    /** J10: the web wallet stays open while its own pages change; its page left once (cancelled), then paid while the billing stand-in declines, then paid. */
    @Test
    public void j10PayThroughTheWebWallet() throws IOException {
        FragmentActivity buy = toSummary("ADB", "IST", "ELIF", "SAHIN");
        toPaymentTypes(buy);
        // Leaving the wallet by its cancel link shows the cancel toast and no success screen.
        wallet(buy, "cancel");
        assertEquals(LanguageSupportHandler.getText("paypal_cancel_payment_text"), toastText());
        assertEquals(null, shown(buy, PaymentSuccessFragment.class));

        wallet(buy, "pay");
        // Request 16 is the payment check sent after the wallet's pay link; while payments are
        // declined it ends in the try-again toast.
        waitFor("the payment checked", () -> server.received().contains(16));
        assertEquals(LanguageSupportHandler.getText("alerts_service_error_try_again_later"), toastText());
        assertEquals(null, shown(buy, PaymentSuccessFragment.class));

        ReplacementServer.paymentsPaid = true;
        wallet(buy, "pay");
        waitFor("the success screen", () -> shown(buy, PaymentSuccessFragment.class) != null);
        View done = shown(buy, PaymentSuccessFragment.class).getView();
        assertEquals("SAHIN ZZ107", server.booking(text(done, R.id.ctv_payment_success_pnr)));
        assertEquals("ZZ107", text(done, R.id.ctv_payment_success_flight_no));
    }

    /** J11: without the payment app the install offer leads to its download page; with it, the app gets the token; it returns refused, declined, then paid. */
    @Test
    public void j11PayThroughThePaymentApp() {
        FragmentActivity buy = toSummary("ESB", "IST", "EMRE", "CELIK");
        toPaymentTypes(buy);
        tap(buy.findViewById(R.id.rl_bkm_btn));
        // With no payment app installed the button offers to install it; accepting starts an
        // ACTION_VIEW of the server's download page.
        CDialog install = waitForDialog("UYARI");
        tap(install.findViewById(R.id.button_accept));
        Intent market = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(server.baseUrl() + "/page/wallet-app", market.getDataString());

        ComponentName app = new ComponentName("com.bkm.mobil", "com.bkm.mobil.Main");
        // An activity of that package with a MAIN and LAUNCHER filter makes the package manager
        // see the app, so the next tap opens it instead of the install offer.
        shadowOf(buy.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(buy.getPackageManager()).addIntentFilterForActivity(app, launcher);
        tap(buy.findViewById(R.id.rl_bkm_btn));
        waitFor("the payment app", () -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent opened = shadowOf(buy).getNextStartedActivity();
        assertEquals("com.bkm.mobil", opened.getComponent().getPackageName());
        // The token handed to the app must have the expected prefix; the same token is sent back
        // in each return below.
        String token = opened.getStringExtra("bkm-merchant-token");
        assertTrue(token, token.startsWith("BKM-"));

        // A "false" return is a refusal in the app: the try-again toast shows and request 14 is
        // never sent.
        paymentAppReturns(buy, "false", token);
        assertEquals(LanguageSupportHandler.getText("alerts_service_error_try_again_later"), toastText());
        assertTrue(!server.received().contains(14));

        // A "true" return goes to the server, which still declines, so one failed entry is logged
        // and no success screen shows.
        paymentAppReturns(buy, "true", token);
        waitFor("the declined payment logged", () -> server.ticketLog().size() == 1);
        assertTrue(server.ticketLog().get(0), server.ticketLog().get(0).contains("\"success\":false"));
        assertEquals(null, shown(buy, PaymentSuccessFragment.class));

        ReplacementServer.paymentsPaid = true;
        paymentAppReturns(buy, "true", token);
        waitFor("the success screen", () -> shown(buy, PaymentSuccessFragment.class) != null);
        View done = shown(buy, PaymentSuccessFragment.class).getView();
        assertEquals("CELIK ZZ101", server.booking(text(done, R.id.ctv_payment_success_pnr)));
    }

    /** J12: after a card payment: the PNR and flight, the calendar offer, the trip saved and listed, the push token sent, the PNR kept and copied. */
    @Test
    public void j12AfterPayment() {
        FragmentActivity buy = toSummary("IST", "ADB", "SELIN", "ARSLAN");
        toPaymentTypes(buy);
        tap(buy.findViewById(R.id.ll_payment_credit_cards_btn));
        waitFor("the card screen", () -> shown(buy, PaymentCreditCardFragment.class) != null);
        fillCard(buy, "SELIN ARSLAN", "4543600000000003", "321", 1);
        // Payments are paid before Continue, so this test makes a single, successful card try.
        ReplacementServer.paymentsPaid = true;
        tap(buy.findViewById(R.id.payment_credit_card_continue));
        waitFor("the success screen", () -> shown(buy, PaymentSuccessFragment.class) != null);
        View done = shown(buy, PaymentSuccessFragment.class).getView();
        String pnr = text(done, R.id.ctv_payment_success_pnr);
        assertEquals("ARSLAN ZZ106", server.booking(pnr));
        // Request 75 is the push token, sent after the payment succeeds.
        waitFor("the push token sent", () -> server.received().contains(75));

        // After the success screen the app offers to add the flight to the calendar; accepting
        // starts ACTION_INSERT, and RESULT_CANCELED is handed back as if the calendar were left
        // unsaved.
        CDialog calendar = waitForDialog(LanguageSupportHandler.getText("alerts_title_general"));
        tap(calendar.findViewById(R.id.button_accept));
        Intent event = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        shadowOf(buy).receiveResult(event, Activity.RESULT_CANCELED, null);
        waitFor("the trip saved and the trips listed", () -> server.received().contains(69) && server.received().contains(70));

        // The PNR must be among those stored under LastFivePnr in the PnrPrefs preferences;
        // contains is checked, not equality.
        assertTrue(buy.getSharedPreferences("PnrPrefs", Context.MODE_PRIVATE).getString("LastFivePnr", "").contains(pnr));
        // Tapping the PNR copies it: the clipboard's first item must be the PNR.
        tap(done.findViewById(R.id.ctv_payment_success_pnr));
        assertEquals(pnr, ((ClipboardManager) buy.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        buy.onBackPressed();
        // Back from the success screen finishes the purchase activity.
        assertTrue(buy.isFinishing());
    }

    /**
     * J6 inputs and rules: a name taken from the phone book; the backend refuses a passenger whose age does not fit the type
     * (error dialog, no contact step); the loyalty login refuses a wrong password with its message and leaves the form as it
     * is; the right one fills the passenger in.
     */
    @Test
    public void j6PhoneBookAgeAndLoyaltyLogin() {
        // PhoneBook is registered under the contacts authority, so the app's queries for the
        // picked contact reach it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        FragmentActivity buy = toPassengers("IST", "ESB");
        View form = shown(buy, FlightPlanPassengerInfoFragment.class).getView();
        tap(form.findViewById(R.id.passenger_info_name_contact_img));
        Intent pick = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The purchase is stopped before the pick result arrives, as while the phone book is on
        // screen; the result names phone row 7, though PhoneBook answers every phone address
        // alike.
        leave();
        shadowOf(buy).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
        buyScreen.restart().resume();
        // The contact's display name is split into name and surname in capitals, so "Burak Ozturk"
        // must show as BURAK and OZTURK.
        waitFor("the contact's name", () -> "OZTURK".equals(text(form, R.id.passenger_info_surname_value_et)));
        assertEquals("BURAK", text(form, R.id.passenger_info_name_value_et));
        assertEquals("no number joined from empty parts", "", text(form, R.id.passenger_info_phone_value_et));

        // A birth year five years back does not fit the adult the search asked for; the server
        // refuses it after the save offer is declined, naming the surname, and no contact step
        // follows.
        fillPassenger(form, "CAN", "KUCUK", Calendar.getInstance().get(Calendar.YEAR) - 5, 1, 15, "can@example.com");
        tap(form.findViewById(R.id.btn_add_passenger_continue));
        waitFor("the offer to save the passenger", () -> shown(buy, FlightPlanUnregisteredPassengersFragment.class) != null);
        tap(shown(buy, FlightPlanUnregisteredPassengersFragment.class).getView().findViewById(R.id.flight_plan_unregistered_passenger_btn_negative));
        CDialog refused = waitForDialog(LanguageSupportHandler.getText("alerts_title_error"));
        assertTrue(text(refused.getWindow().getDecorView(), R.id.message).contains("KUCUK"));
        tap(refused.findViewById(R.id.button_accept));
        assertEquals(null, shown(buy, ContactPeopleFragment.class));

        // A wrong loyalty password gives an error dialog with the server's message, and the form
        // keeps what was typed.
        login(form, "100000001", "0000");
        CDialog wrong = waitForDialog(LanguageSupportHandler.getText("alerts_title_error"));
        assertEquals("Kart numarası veya şifre yanlış.", text(wrong.getWindow().getDecorView(), R.id.message));
        tap(wrong.findViewById(R.id.button_accept));
        assertEquals("CAN", text(form, R.id.passenger_info_name_value_et));

        // The right password fills the form with the member's details, including the card number
        // in the loyalty field.
        login(form, "100000001", "1234");
        waitFor("the member's details", () -> "YILMAZ".equals(text(form, R.id.passenger_info_surname_value_et)));
        assertEquals("AYSE", text(form, R.id.passenger_info_name_value_et));
        assertEquals("ayse@example.com", text(form, R.id.passenger_info_email_value_et));
        // The birthday shows as day / month / year with two-digit day and month, e.g. 12 / 03 /
        // 1985.
        assertEquals("12 / 03 / 1985", text(form, R.id.passenger_info_birthday_value_tv));
        assertEquals("100000001", text(form, R.id.passenger_info_jetmil_value_et));
        tap(form.findViewById(R.id.btn_add_passenger_continue));
        waitFor("the offer to save the passenger", () -> shown(buy, FlightPlanUnregisteredPassengersFragment.class) != null);
        tap(shown(buy, FlightPlanUnregisteredPassengersFragment.class).getView().findViewById(R.id.flight_plan_unregistered_passenger_btn_negative));
        waitFor("the contact choice", () -> shown(buy, ContactPeopleFragment.class) != null);
    }

    /** Taps the loyalty card field of the form and logs in on the dialog it opens. */
    private void login(View form, String card, String password) {
        // Tapping the loyalty field opens the login dialog, which is the latest dialog right after
        // the tap; card number and password are typed into it and accepted.
        tap(form.findViewById(R.id.passenger_info_jetmil_value_et));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_atlasmiles_login_cardnoEt)).setText(card);
        ((TextView) dialog.findViewById(R.id.dialog_atlasmiles_login_passwordEt)).setText(password);
        tap(dialog.findViewById(R.id.button_accept));
    }

    /** The device's phone book (a test double of the contacts provider): one contact, Burak Ozturk, with a mobile number. */
    public static class PhoneBook extends PhoneBookDouble {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has exactly the columns asked for; any phone data address gets one row
            // where the NUMBER column holds the number and every other column the name, and any
            // other address gets no rows.
            MatrixCursor rows = new MatrixCursor(projection);
            if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = Phone.NUMBER.equals(projection[i]) ? "0532 111 22 33" : "Burak Ozturk";
                }
                rows.addRow(row);
            }
            return rows;
        }
    }
}
