/*
 * Drives the loyalty flows under Robolectric from the launcher: each test logs in with a card
 * number and password to reach the miles home, walks one chain of screens, and checks the fields,
 * the stored preferences and the server's miles balance. Taps go through tap(), which first lets
 * the screen settle. The app's dialogs and the latest toast are read back through dialog() and
 * toast(), and airport rows are matched by their joined text through allText(). The server is
 * state shared with the tests: milesOf reads a member's balance, and the static
 * ReplacementServer.paymentsPaid flag is switched on in j29 only after the unpaid answer has been
 * seen.
 */
package com.obvevex.atlasjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvevex.atlasjet.atlasmiles.AtlasMilesAirportListFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesCardDetailFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesCardListFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesDemandMilesFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesHomeFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesLoginFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesMembershipInfoFragment;
import com.obvevex.atlasjet.atlasmiles.adapter.AtlasMilesFlightListAdapter;
import com.obvevex.atlasjet.atlasmiles.ticket.AtlasMilesFlightListFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.AtlasMilesFlightSummaryFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.flightplan.AtlasMilesAwardTicketFlightPlanFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.flightplan.AtlasMilesAwardTicketPassengerTypeFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.passenger.AtlasMilesContactPeopleFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.passenger.AtlasMilesPassengerInfoFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.payment.AtlasMilesPaymentCreditCardFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.payment.AtlasMilesPaymentSuccessFragment;
import com.obvevex.atlasjet.buyticket.passengers.FlightPlanUnregisteredPassengersFragment;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerFragment;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.tools.Preferences;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import replacement.ReplacementServer;

/** The loyalty jobs (J24 to J29), from the launcher against the replacement backend. */
public class MilesJobsTest extends AppHarness {

    /** J24: the home's loyalty tile → login (a wrong password first) → the miles home; the next tap logs in by itself. */
    @Test
    public void j24LogIn() {
        FragmentActivity home = home();
        tap(home, R.id.tv_fr_main_atlasmiles);
        // Login runs in a new activity; after a correct password that same activity shows the
        // miles home.
        FragmentActivity simple = next(home);
        waitFor("the login screen", () -> shown(simple, AtlasMilesLoginFragment.class) != null);

        type(simple, R.id.atlasmiles_login_no_value, "100000001");
        type(simple, R.id.atlasmiles_login_password_value, "9999");
        tap(simple, R.id.btn_atlasmiles_login_continue);
        // A wrong password gets an app dialog, read through dialog(); the stored card id staying
        // null shows that nothing is saved for a failed login.
        waitFor("the error dialog", () -> dialog() != null);
        assertEquals("Kart numarası veya şifre yanlış.", ((TextView) dialog().findViewById(R.id.message)).getText().toString());
        assertNull(Preferences.getPrefs().getString("atlasmilescardid", null));
        dialog().findViewById(R.id.button_accept).performClick();

        // Only the password is retyped; the card number typed before stays in its field.
        type(simple, R.id.atlasmiles_login_password_value, "1234");
        tap(simple, R.id.btn_atlasmiles_login_continue);
        waitFor("the miles home", () -> shown(simple, AtlasMilesHomeFragment.class) != null);
        assertEquals("AYSE YILMAZ", text(simple, R.id.ctv_atlasmiles_passenger_name));
        assertEquals("52000", text(simple, R.id.ctv_miles_score_value));
        assertEquals("100000001", Preferences.getPrefs().getString("atlasmilescardid", null));
        // The password is stored Base64-encoded; decoding with flag 0, which is Base64.DEFAULT,
        // and reading the bytes as UTF-8 gives back 1234.
        assertEquals("1234", new String(Base64.decode(Preferences.getPrefs().getString("atlasmilespw", null), 0), StandardCharsets.UTF_8));

        // With the card id and password now stored, the tile's second tap reaches the miles home
        // in a new activity without any typing; the wait is for that started activity.
        tap(home, R.id.tv_fr_main_atlasmiles);
        waitFor("the automatic login", () -> shadowOf(home).peekNextStartedActivity() != null);
        FragmentActivity again = next(home);
        waitFor("the miles home again", () -> shown(again, AtlasMilesHomeFragment.class) != null);
        assertEquals("52000", text(again, R.id.ctv_miles_score_value));
    }

    /** J25: the miles home's top-bar logout, confirmed, clears the stored credentials and closes the screen. */
    @Test
    public void j25LogOut() {
        FragmentActivity simple = loggedIn("100000002", "5678");
        assertEquals("100000002", Preferences.getPrefs().getString("atlasmilescardid", null));
        AtlasMilesHomeFragment milesHome = shown(simple, AtlasMilesHomeFragment.class);
        ((TopBarDefaultContent) milesHome.getTopBar().getRightContent()).contentView.performClick();
        waitFor("the logout question", () -> dialog() != null);
        // Accepting the question clears both stored values and finishes the activity; these are
        // checked right after the click, with no wait.
        dialog().findViewById(R.id.button_accept).performClick();
        assertNull(Preferences.getPrefs().getString("atlasmilescardid", null));
        assertNull(Preferences.getPrefs().getString("atlasmilespw", null));
        assertTrue(simple.isFinishing());
    }

    /** J26: membership details from the member's record. */
    @Test
    public void j26MembershipDetails() {
        FragmentActivity simple = loggedIn("100000002", "5678");
        tap(simple, R.id.atlasmiles_membership_information);
        waitFor("the membership screen", () -> shown(simple, AtlasMilesMembershipInfoFragment.class) != null);
        // The values come from member 100000002's record on the server; the birthday is shown as
        // day, month and year separated by spaced slashes.
        assertEquals("MEHMET", text(simple, R.id.atlasmiles_name_value_et));
        assertEquals("DEMIR", text(simple, R.id.atlasmiles_surname_value_et));
        assertEquals("mehmet@example.com", text(simple, R.id.atlasmiles_email_value_et));
        assertEquals("20 / 07 / 1990", text(simple, R.id.atlasmiles_birthday_value_tv));
        assertEquals("Cankaya", text(simple, R.id.atlasmiles_district_value_et));
    }

    /** J27: the card types and one card's detail. */
    @Test
    public void j27CardTypes() {
        FragmentActivity simple = loggedIn("100000001", "1234");
        tap(simple, R.id.atlasmiles_card_type);
        waitFor("the card list", () -> shown(simple, AtlasMilesCardListFragment.class) != null);
        ListView list = simple.findViewById(R.id.lv_atlasmiles_card_type);
        // The adapter is set once the card types arrive; more than one row is required because
        // position 1 is tapped next.
        waitFor("the card rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 1);
        waitFor("the card detail", () -> shown(simple, AtlasMilesCardDetailFragment.class) != null);
        // Only non-empty text is required, so any card's detail text passes.
        assertFalse(text(simple, R.id.atlasmiles_card_detail_card_text).isEmpty());
    }

    /** J28: a missing-miles claim: "to" before "from" is refused, then both airports, date, flight and PNR are sent. */
    @Test
    public void j28ClaimMissingMiles() {
        FragmentActivity simple = loggedIn("100000001", "1234");
        tap(simple, R.id.atlasmiles_demand_miles);
        waitFor("the claim form", () -> shown(simple, AtlasMilesDemandMilesFragment.class) != null);
        // Tapping the destination before a departure is chosen must show the toast from
        // atlasmiles_choose_from_before.
        tap(simple, R.id.atlasmiles_flight_to_area);
        assertEquals(LanguageSupportHandler.getText("atlasmiles_choose_from_before"), toast());

        pickAirport(simple, R.id.atlasmiles_flight_from_area, "IST");
        pickAirport(simple, R.id.atlasmiles_flight_to_area, "AYT");
        assertTrue(text(simple, R.id.atlasmiles_flight_from_value_et).endsWith("(IST)"));
        tap(simple, R.id.atlasmiles_flight_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is the sixth month.
        picker.getDatePicker().updateDate(2024, 5, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(simple, R.id.atlasmiles_flight_no_value_et, "ZZ112");
        type(simple, R.id.atlasmiles_pnr_no_value_et, "K7M2QX");
        // The balance is read before sending so the later check can show that the claim raised it.
        int before = server.milesOf("100000001");
        tap(simple, R.id.btn_ok);
        // The claim form leaving the screen signals that the answer arrived; the toast then
        // carries the result text.
        waitFor("the result", () -> shown(simple, AtlasMilesDemandMilesFragment.class) == null);
        assertEquals("İşlem Başarılı", toast());
        assertTrue(server.milesOf("100000001") > before);
    }

    /**
     * J29: an award ticket IST→AYT one way for the member and an infant: flights, fares in miles, passengers, contact,
     * summary (Buy refused until the agreement is ticked), card: unpaid, then paid, spending the member's miles.
     */
    @Test
    public void j29AwardTicket() {
        FragmentActivity simple = loggedIn("100000001", "1234");
        tap(simple, R.id.atlasmiles_buyticket);
        waitFor("the award flight plan", () -> shown(simple, AtlasMilesAwardTicketFlightPlanFragment.class) != null);
        tap(simple, R.id.atlasmiles_one_way_label);
        View plan = shown(simple, AtlasMilesAwardTicketFlightPlanFragment.class).getView();
        // The same airport ListView serves departure and then arrival; waiting until it holds an
        // AYT row shows the arrival list has been loaded into it.
        ListView ports = waitForPorts(plan, "IST");
        pickPort(ports, "IST");
        waitForPorts(plan, "AYT");
        pickPort(ports, "AYT");

        waitFor("the calendar", () -> shown(simple, DatePickerFragment.class) != null);
        // The argument 5 is the same one later given to serviceDate, which the first listed
        // flight's date must equal.
        pickDay(simple, 5);
        waitFor("the passenger types", () -> shown(simple, AtlasMilesAwardTicketPassengerTypeFragment.class) != null
                && ((RecyclerView) simple.findViewById(R.id.atlasmiles_passenger_type_available_passengers)).getAdapter() != null);
        RecyclerView types = simple.findViewById(R.id.atlasmiles_passenger_type_available_passengers);
        // layout() gives the list a fixed size so its rows are bound; a count of two means only
        // adult and infant types are offered.
        layout(types);
        assertEquals("adults and infants only", 2, types.getAdapter().getItemCount());
        shown(simple, AtlasMilesAwardTicketPassengerTypeFragment.class).getView().findViewById(R.id.lr_atlasmiles_travel_type_dep_arr_continue).performClick();

        waitFor("the award flights", () -> shown(simple, AtlasMilesFlightListFragment.class) != null
                && ((RecyclerView) simple.findViewById(R.id.atlasmiles_rv_flight_list)).getAdapter() != null);
        RecyclerView flights = simple.findViewById(R.id.atlasmiles_rv_flight_list);
        assertEquals(serviceDate(5), flightDay(flights));
        // the next-date arrow asks the backend for the next day's flights
        RecyclerView.Adapter<?> fiveDaysAhead = flights.getAdapter();
        tap(simple, R.id.iv_atlasmiles_flight_list_next_date);
        // A reload installs a new adapter, so comparing against the reference kept before the tap
        // tells when the next day's flights have arrived; an unchanged adapter means nothing new
        // is shown yet.
        waitFor("the flights after the arrow", () -> flights.getAdapter() != fiveDaysAhead);
        assertEquals(serviceDate(6), flightDay(flights));
        layout(flights);
        // Row 0 exists only after layout(); its flight code is read from the first leg block, and
        // the fare is picked in the eko block's amount area.
        View first = flights.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ZZ112", ((TextView) first.findViewById(R.id.ll_atlasmiles_row_flight_list_one).findViewById(R.id.tv_row_flight_list_flight_code)).getText().toString());
        first.findViewById(R.id.rl_atlasmiles_row_flight_list_eko).findViewById(R.id.rl_atlasmiles_flight_amount).performClick();
        // The pattern accepts only digits and dots, so the wait ends once the amount holds a
        // number such as 3500.0 rather than empty or placeholder text.
        waitFor("the fare in miles", () -> text(simple, R.id.ctv_atlasmiles_flight_list_amount).matches("[0-9.]+"));
        // Example: 3500.0 parses to 3500 miles; the summary must then read String.valueOf(3500.0),
        // which is 3500.0, and the paid ticket must leave 52000 - 3500 = 48500 miles.
        int miles = (int) Double.parseDouble(text(simple, R.id.ctv_atlasmiles_flight_list_amount));
        assertTrue(miles > 0);

        tap(simple, R.id.tv_atlasmiles_flight_plan_flight_list_continue);
        // The passenger screen opens together with an autofill question; cancelling it still
        // leaves the member's first name filled in, which the next wait checks.
        waitFor("the autofill question", () -> shown(simple, AtlasMilesPassengerInfoFragment.class) != null && dialog() != null);
        dialog().findViewById(R.id.button_cancel).performClick();
        waitFor("the member's details", () -> "AYSE".equals(text(simple, R.id.passenger_info_name_value_et)));
        type(simple, R.id.passenger_info_country_code_value_et, "90");
        type(simple, R.id.passenger_info_phone_value_et, "5321234567");
        tap(simple, R.id.passenger_info_kvk_accept_ll);
        tap(simple, R.id.btn_atlasmiles_add_passenger_continue);
        waitFor("the offer to save the passenger", () -> shown(simple, FlightPlanUnregisteredPassengersFragment.class) != null);
        // The negative button declines saving the passenger, after which the contact choice
        // appears.
        shown(simple, FlightPlanUnregisteredPassengersFragment.class).getView().findViewById(R.id.flight_plan_unregistered_passenger_btn_negative).performClick();

        waitFor("the contact choice", () -> shown(simple, AtlasMilesContactPeopleFragment.class) != null);
        ViewGroup contacts = simple.findViewById(R.id.ll_atlasmiles_contact_people_contact_list);
        // The first child of the contact list is taken as the contact.
        contacts.getChildAt(0).performClick();
        waitFor("the summary", () -> shown(simple, AtlasMilesFlightSummaryFragment.class) != null);
        // The summary shows the miles as a double's text, hence the cast before String.valueOf.
        assertEquals(String.valueOf((double) miles), text(simple, R.id.ctv_atlasmiles_flight_list_mil_sum));
        tap(simple, R.id.rl_atlasmiles_flight_summer_buy_sum);
        // Buy without the agreement ticked must produce only this toast; the checkbox is then set
        // directly and Buy is tapped again.
        assertEquals(LanguageSupportHandler.getText("alerts_flight_summary_unchecked_agreement"), toast());
        ((CheckBox) simple.findViewById(R.id.atlasmiles_flight_plan_flight_summary_agreement_check)).setChecked(true);
        tap(simple, R.id.rl_atlasmiles_flight_summer_buy_sum);

        waitFor("the card form", () -> shown(simple, AtlasMilesPaymentCreditCardFragment.class) != null);
        type(simple, R.id.atlasmiles_payment_credit_card_owner_name_value, "AYSE YILMAZ");
        type(simple, R.id.atlasmiles_payment_credit_card_card_number_value, "5331690000000007");
        type(simple, R.id.ctv_atlasmiles_add_creditcard_cvv_value, "123");
        // The expiry picker's "not before today" limit comes from the app's real clock while the platform's picker runs
        // on the test's fake one, which the platform refuses; the label gets what the picker would write (MM/yyyy).
        ((TextView) simple.findViewById(R.id.ctv_atlasmiles_add_creditcard_expiredate_value)).setText("06/" + (Calendar.getInstance().get(Calendar.YEAR) + 2));
        // Continue is pressed only once the installments field shows text.
        waitFor("the installments", () -> !text(simple, R.id.atlasmiles_payment_credit_card_current_card_installments_spn).isEmpty());
        tap(simple, R.id.atlasmiles_payment_credit_card_continue);
        waitFor("the unpaid answer", () -> dialog() != null);
        // While payments are unpaid the balance stays at the starting 52000, so the failed try
        // spent no miles.
        assertEquals(52000, server.milesOf("100000001"));
        dialog().findViewById(R.id.button_accept).performClick();

        // The static flag makes the server treat the retry on the same card form as paid.
        ReplacementServer.paymentsPaid = true;
        tap(simple, R.id.atlasmiles_payment_credit_card_continue);
        waitFor("the ticket", () -> shown(simple, AtlasMilesPaymentSuccessFragment.class) != null);
        // The PNR must be exactly six uppercase letters or digits.
        assertTrue(text(simple, R.id.ctv_atlasmiles_payment_success_pnr).matches("[A-Z0-9]{6}"));
        assertEquals(52000 - miles, server.milesOf("100000001"));
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The home, once its views are on the screen (a tap on a view not yet attached would not re-arm the click debounce). */
    private FragmentActivity home() {
        FragmentActivity home = launch(null);
        waitFor("the home on screen", () -> home.findViewById(R.id.tv_fr_main_atlasmiles).isAttachedToWindow());
        return home;
    }

    /** Logs in through the home's loyalty tile; returns the activity showing the miles home. */
    private FragmentActivity loggedIn(String card, String password) {
        // Unlike the first step of j24, this waits for the started intent before calling next();
        // with a wrong card and password pair the miles home never appears and the last wait is
        // never met.
        FragmentActivity home = home();
        tap(home, R.id.tv_fr_main_atlasmiles);
        waitFor("the login screen to start", () -> shadowOf(home).peekNextStartedActivity() != null);
        FragmentActivity simple = next(home);
        waitFor("the login screen", () -> shown(simple, AtlasMilesLoginFragment.class) != null);
        type(simple, R.id.atlasmiles_login_no_value, card);
        type(simple, R.id.atlasmiles_login_password_value, password);
        tap(simple, R.id.btn_atlasmiles_login_continue);
        waitFor("the miles home", () -> shown(simple, AtlasMilesHomeFragment.class) != null);
        return simple;
    }

    /**
     * Opens the airport list from a form field, builds each row with getView, taps the row layout
     * of the first row whose joined text contains the code in brackets, then waits to be back on
     * the claim form; for IST a row joining to something like Istanbul (IST) matches.
     */
    private void pickAirport(FragmentActivity simple, int field, String code) {
        tap(simple, field);
        waitFor("the airport list", () -> shown(simple, AtlasMilesAirportListFragment.class) != null);
        ListView list = shown(simple, AtlasMilesAirportListFragment.class).getView().findViewById(R.id.lv_departure_arrival_ports);
        waitFor("the airports", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Matching on the bracketed code avoids picking a row whose city name merely contains
            // the same letters.
            if (allText(row).contains("(" + code + ")")) {
                row.findViewById(R.id.rl_airportListRow).performClick();
                break;
            }
        }
        waitFor("the claim form again", () -> shown(simple, AtlasMilesDemandMilesFragment.class) != null);
    }

    private ListView waitForPorts(View parent, String code) {
        ListView ports = parent.findViewById(R.id.lv_departure_arrival_ports);
        waitFor("the airports with " + code, () -> ports.getAdapter() != null && position(ports, code) >= 0);
        return ports;
    }

    private void pickPort(ListView ports, String code) {
        int i = position(ports, code);
        // The matched row's freshly built view is passed as the clicked view, and its index serves
        // as both position and id.
        ports.performItemClick(ports.getAdapter().getView(i, null, ports), i, i);
        // An always-true wait settles the screen after the click, the same step tap() takes before
        // clicking.
        waitFor("the choice of " + code, () -> true);
    }


    /** The service date of the first flight listed (its voyage code is the date, then the flight). */
    private static String flightDay(RecyclerView flights) {
        // Keeps the first eight characters of the first flight's voyage code, so a code shorter
        // than eight characters throws StringIndexOutOfBoundsException.
        return ((AtlasMilesFlightListAdapter) flights.getAdapter()).getItemAvailibilityFlightData(0).voyagecode.substring(0, 8);
    }

    private static void layout(RecyclerView list) {
        // Measuring at exactly 480 by 4000 pixels and laying out at that size makes the
        // RecyclerView bind the rows that fit, so findViewHolderForAdapterPosition can return
        // them; rows beyond 4000 pixels stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** A tap, after the screen has settled (the click debounce re-arms on the next frame). */
    private void tap(FragmentActivity activity, int id) {
        waitFor("the screen to settle", () -> true);
        activity.findViewById(id).performClick();
    }

    /**
     * Sets the text directly with no key events; any text watchers on the field still fire.
     */
    private static void type(FragmentActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The app's own dialog now showing (the licence dialog and others aside), or null. */
    private static CDialog dialog() {
        // Keeps the last showing CDialog in shown order, so when several are open the most
        // recently shown wins; other dialog types are skipped, and the null when none is showing
        // is what the waits poll on.
        CDialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CDialog && d.isShowing()) last = (CDialog) d;
        }
        return last;
    }

    /** The text of the last toast shown. */
    private static String toast() {
        // Returns null when no toast has been shown; otherwise the toast view's texts joined by
        // allText, trimmed of the trailing space that allText adds.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : allText(t.getView()).trim();
    }

    private static String allText(View v) {
        // Any TextView, including buttons and edit fields, returns its own text without looking
        // further; a ViewGroup joins its children's texts, each followed by a space; any other
        // view gives an empty string. For example, a row holding Istanbul and (IST) gives
        // "Istanbul (IST) ".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(allText(((ViewGroup) v).getChildAt(i))).append(' ');
        }
        return b.toString();
    }
}
