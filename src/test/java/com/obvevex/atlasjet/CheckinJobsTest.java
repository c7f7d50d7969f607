/*
 * Robolectric tests that drive the check-in, boarding card, my flights, send-flight-info and
 * cancel screens against the harness's backend, each on its own freshly booked PNR. A test books
 * through book, sometimes moves the booking on directly with checkInByBackend, then taps through
 * the screens from a home tile or the side menu, waiting at every step until the expected fragment
 * is shown. Assertions read the screen (views, the last toast, the last message dialog) and then
 * re-read the booking through lookup to check what the backend kept. The CapturingWebView shadow
 * is registered for every test in the class, so web views can hand back a blank picture when the
 * boarding card is saved.
 */
package com.obvevex.atlasjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvevex.atlasjet.buyticket.passengers.FlightPlanPassengerInfoApisFragment;
import com.obvevex.atlasjet.checkin.BoardingCardDisplayFragment;
import com.obvevex.atlasjet.checkin.BoardingCardPassengerSelectionFragment;
import com.obvevex.atlasjet.checkin.CheckInLoginFragment;
import com.obvevex.atlasjet.checkin.CheckinPassengerSelectionFragment;
import com.obvevex.atlasjet.checkin.CheckinResultFragment;
import com.obvevex.atlasjet.checkin.MyFlightListFragment;
import com.obvevex.atlasjet.checkin.SeatSelectionFragment;
import com.obvevex.atlasjet.flight.FlightDetailFragment;
import com.obvevex.atlasjet.flight.FlightLoginFragment;
import com.obvevex.atlasjet.flight.FlightMyFlightListFragment;
import com.obvevex.atlasjet.ui.leftmenu.CancelTicketFragment;
import com.obvevex.atlasjet.ui.leftmenu.LeftMenuFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Jobs J14-J20: check-in, boarding card, my flights, sending flight info, cancelling a ticket. */
@Config(shadows = CheckinJobsTest.CapturingWebView.class)
public class CheckinJobsTest extends AppHarness {

    /** Checks every passenger of a booking in through the backend, each on the first free seat of the cabin. */
    private void checkInByBackend(String pnr, String surname) throws Exception {
        // Each entry of the look-up answer becomes one request, so a booking with no passengers
        // posts nothing.
        for (JsonElement p : lookup(pnr, surname)) {
            JsonObject o = p.getAsJsonObject();
            JsonObject request = new JsonObject();
            // Only these five fields are copied from the look-up entry; a key the entry lacks gets
            // JsonNull, because Gson's add stores null that way.
            for (String key : new String[]{"checkinID", "pnrNumber", "lastName", "firstName", "flightCode"}) {
                request.add(key, o.get(key));
            }
            // The answer of request 52 is not read; the callers check the outcome later through
            // lookup.
            post(52, request);
        }
    }

    /** The passengers of a booking as the backend answers a look-up (request 72). */
    private JsonArray lookup(String pnr, String surname) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("pnrNumber", pnr);
        request.addProperty("lastName", surname);
        // If the answer has no passengerListData object, getAsJsonObject returns null and the
        // chained call throws, failing the test at this point.
        return post(72, request).getAsJsonObject("passengerListData").getAsJsonArray("passengers");
    }


    /** The first view under root that is of this type and shows this text. */
    private static <V extends TextView> V withText(View root, Class<V> type, String text) {
        // The search is depth-first, parent before children. contentEquals compares characters, so
        // a styled or spanned text still matches. A view that is not shown is skipped, but its
        // children are still searched.
        if (type.isInstance(root) && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            // Children are searched in index order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = withText(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; seat scrolls and retries on null.
        return null;
    }

    /** Taps a tile of the home and returns the activity it opens. */
    private FragmentActivity tile(FragmentActivity home, int tile) {
        // The tiles belong to the main fragment, so the click waits until that fragment is shown.
        waitFor("the home", () -> shown(home, com.obvevex.atlasjet.ui.MainFragment.class) != null);
        // The id is looked up inside the tile container only, so a view elsewhere with the same id
        // is not clicked.
        home.findViewById(R.id.ll_main_menu).findViewById(tile).performClick();
        // The tile starts a new activity rather than replacing a fragment, so the caller gets that
        // activity back.
        return opened(home);
    }

    /** Opens the side menu from the home's top bar, taps an entry and returns the activity it opens. */
    private FragmentActivity menu(FragmentActivity home, int entry) {
        // The side menu view is read only to check that it is open.
        com.lorrovo.coretravel.utils.customviews.lamemenu.CoreLameMenu menu = home.findViewById(R.id.main_lame_side_menu);
        // The menu button is the first child of the top bar's left area, found from the decor
        // view.
        com.lorrovo.coretravel.utils.topbar.TopBar bar = com.lorrovo.coretravel.utils.topbar.TopBar.findTopBar(home.getWindow().getDecorView());
        ((ViewGroup) bar.findViewById(R.id.topbar_left_content_area)).getChildAt(0).performClick();
        // Both conditions are needed: the fragment can be attached before the menu has finished
        // opening.
        waitFor("the side menu", () -> shown(home, LeftMenuFragment.class) != null && menu.isLameMenuOpen());
        // The entry id is looked up inside the menu fragment's own view.
        shown(home, LeftMenuFragment.class).getView().findViewById(entry).performClick();
        return opened(home);
    }

    /**
     * peekNextStartedActivity does not consume the intent, so next still receives it once the wait
     * has seen it.
     */
    private FragmentActivity opened(FragmentActivity home) {
        waitFor("the screen to open", () -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home);
    }

    /** The seat button of the seat map with this label, scrolling the map down to it as a person would. */
    private Button seat(FragmentActivity activity, String label) {
        // The seat map is a RecyclerView, which only has views for rows on screen, so a seat
        // further down must be scrolled into view first.
        android.support.v7.widget.RecyclerView map = activity.findViewById(R.id.rv_seat_selection_left);
        // At most 40 tries. On a map 600 px high, each step scrolls 300 px, so about 12,000 px are
        // covered before the test fails.
        for (int i = 0; i < 40; i++) {
            Button found = withText(map, Button.class, label);
            if (found != null) {
                return found;
            }
            // The Math.max keeps a zero-height map moving by at least one pixel a step.
            map.scrollBy(0, Math.max(1, map.getHeight() / 2));
            // The idle lets the RecyclerView bind the rows that have just scrolled in before the
            // next search.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The label was not found within 40 steps.
        throw new AssertionError("no seat " + label);
    }

    /** The text of the toast shown last. */
    private static String toast() {
        // Null until any toast has been shown in the test. Otherwise the result is the first
        // non-empty text in the toast's view.
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : text(t.getView());
    }

    /** The message dialog showing last (not the licence or progress dialogs). */
    private static android.app.Dialog messageDialog() {
        android.app.Dialog found = null;
        // Every dialog shown so far is scanned, and a later match overwrites an earlier one, so
        // the last one showing wins.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // Requiring the message view leaves out dialogs without one.
            if (d.isShowing() && d.findViewById(R.id.message) != null) {
                found = d;
            }
        }
        // Null when no message dialog is showing, which the waits use to keep polling.
        return found;
    }

    /** The message of the message dialog showing last. */
    private static String dialog() {
        android.app.Dialog d = messageDialog();
        // Null when there is no message dialog, so a caller can compare it with equals against a
        // string constant.
        return d == null ? null : ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    private static String text(View v) {
        // Empty text views are skipped, so a blank label ahead of the message does not end the
        // search.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order: the first non-empty text found is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        // Null when the whole tree has no non-empty text.
        return null;
    }

    /** Types a PNR and surname into a login screen and presses its continue button. */
    private static void login(FragmentActivity activity, int pnrField, int surnameField, int button, String pnr, String surname) {
        ((EditText) activity.findViewById(pnrField)).setText(pnr);
        ((EditText) activity.findViewById(surnameField)).setText(surname);
        // The fields are filled before the click, so the screen's validation reads the new values.
        activity.findViewById(button).performClick();
    }

    private static void tapRow(ListView list, int position) {
        // The row view comes straight from the adapter, so the list does not need to be laid out.
        // The position is passed as both position and id, which is enough for item-click
        // listeners.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Check-in from the home's tile: PNR and surname, then the first flight; returns the screen once it lists the passengers. */
    private FragmentActivity checkinPassengers(String pnr, String surname) {
        // Each call launches a new home, so earlier screens do not affect this flow.
        FragmentActivity checkin = tile(launch(null), R.id.tv_fr_main_checkin_open);
        waitFor("the check-in login", () -> shown(checkin, CheckInLoginFragment.class) != null);
        login(checkin, R.id.et_value, R.id.et_checkin_login_surname, R.id.btn_checkin_login_continue, pnr, surname);
        waitFor("the flight list", () -> shown(checkin, MyFlightListFragment.class) != null);
        // Row 0 is the booking's first flight.
        tapRow(checkin.findViewById(R.id.lv_checkin_flight), 0);
        waitFor("the passengers", () -> shown(checkin, CheckinPassengerSelectionFragment.class) != null);
        return checkin;
    }

    /** My flights: looks a booking up and opens the detail of its first flight. */
    private FragmentActivity flightDetail(FragmentActivity home, String pnr, String surname) {
        // My flights is reached from the side menu, not from a home tile.
        FragmentActivity flights = menu(home, R.id.ctv_fr_left_menu_flight_open);
        waitFor("the my flights login", () -> shown(flights, FlightLoginFragment.class) != null);
        login(flights, R.id.flight_login_pnr_value, R.id.flight_login_surname_value, R.id.btn_flight_login_continue, pnr, surname);
        waitFor("the flight list", () -> shown(flights, FlightMyFlightListFragment.class) != null);
        // Row 0 is the first flight listed for the booking.
        tapRow(flights.findViewById(R.id.lv_flight_flight), 0);
        waitFor("the flight detail", () -> shown(flights, FlightDetailFragment.class) != null);
        return flights;
    }

    /** J14, J16: PNR and surname, flight, passenger, seat on the map, agreement and ID number; the seat is kept as checked in, and the result's boarding card is the checked-in passenger's. */
    @Test
    public void checkInWithSeat() throws Exception {
        // Two passengers with the same surname. Login is done in lower case so that the case of
        // the entered PNR and surname is exercised.
        String pnr = book(1, "ZZ102", "ALI", "DEMIR", "AYSE", "DEMIR");
        FragmentActivity checkin = checkinPassengers(pnr.toLowerCase(), "demir");
        ListView passengers = checkin.findViewById(R.id.lv_checkin_passenger);
        // Index 1 is the second passenger, AYSE. The row2 area of a row is what opens that
        // passenger's seat map.
        passengers.getAdapter().getView(1, null, passengers).findViewById(R.id.ll_checkin_passenger_row2).performClick();
        // The wait also needs the map's adapter, because seat searches the rows the adapter binds.
        waitFor("the seat map", () -> shown(checkin, SeatSelectionFragment.class) != null
                && ((android.support.v7.widget.RecyclerView) checkin.findViewById(R.id.rv_seat_selection_left)).getAdapter() != null);
        seat(checkin, "7C").performClick();
        // The first continue comes before the agreement is ticked, so it only gives the rules
        // toast and nothing advances.
        checkin.findViewById(R.id.btn_seat_selection_continue).performClick();
        assertEquals("Devam etmek için kuralları onaylayın.", toast());
        checkin.findViewById(R.id.cb_seat_selection_agreement).performClick();
        ((EditText) checkin.findViewById(R.id.et_seat_selection_tckn)).setText("12345678901");
        checkin.findViewById(R.id.btn_seat_selection_continue).performClick();
        waitFor("the check-in result", () -> shown(checkin, CheckinResultFragment.class) != null);
        ListView result = checkin.findViewById(R.id.lv_checkin_result_passenger);
        // Only the one passenger who was checked in is listed.
        assertEquals(1, result.getAdapter().getCount());
        View row = result.getAdapter().getView(0, null, result);
        assertEquals("AYSE DEMIR", ((TextView) row.findViewById(R.id.ctv_checkin_result_passenger_name)).getText().toString());
        assertEquals("7C", ((TextView) row.findViewById(R.id.ctv_checkin_result_passenger_seat)).getText().toString());
        // The second look-up entry is read as AYSE, in the same order the booking listed the
        // passengers.
        JsonObject ayse = lookup(pnr, "DEMIR").get(1).getAsJsonObject();
        assertEquals("CHECKEDIN", ayse.get("ordphase").getAsString());
        // The seat is kept as a number and a letter, so "7" plus "C" must give "7C".
        assertEquals("7C", ayse.get("seatNumber").getAsString() + ayse.get("seatChar").getAsString());

        checkin.findViewById(R.id.btn_checkin_boarding_card).performClick();
        waitFor("the boarding card passengers", () -> shown(checkin, BoardingCardPassengerSelectionFragment.class) != null);
        ViewGroup cards = checkin.findViewById(R.id.ll_boarding_card_list);
        // One card, because only one of the two passengers is checked in.
        assertEquals(1, cards.getChildCount());
        cards.getChildAt(0).performClick();
        waitFor("the boarding card", () -> shown(checkin, BoardingCardDisplayFragment.class) != null);
        android.webkit.WebView card = checkin.findViewById(R.id.wv_boarding_card_display);
        // The card is checked by the URL the web view loaded, not by what it draws.
        assertEquals(ayse.get("boardingBarcodeUrlStr").getAsString(), shadowOf(card).getLastLoadedUrl());
    }

    /** Check-in and cancelling follow the backend's rules: check-in days before it opens is refused with the opening time, a checked-in ticket cannot be cancelled. */
    @Test
    public void checkInAndCancelRules() throws Exception {
        // The two bookings differ only in book's first argument and flight: the first is refused
        // at check-in, the second is checked in directly.
        String early = book(5, "ZZ102", "EMRE", "UNAL");
        String flown = book(1, "ZZ104", "EMRE", "UNAL");
        // The backend check-in happens before the app is launched, so every screen later sees the
        // checked-in state.
        checkInByBackend(flown, "UNAL");
        FragmentActivity home = launch(null);
        FragmentActivity checkin = tile(home, R.id.tv_fr_main_checkin_open);
        waitFor("the check-in login", () -> shown(checkin, CheckInLoginFragment.class) != null);
        login(checkin, R.id.et_value, R.id.et_checkin_login_surname, R.id.btn_checkin_login_continue, early, "UNAL");
        waitFor("the flight list", () -> shown(checkin, MyFlightListFragment.class) != null);
        tapRow(checkin.findViewById(R.id.lv_checkin_flight), 0);
        // The expected opening is two days after today at 12:30, written as day.month.year
        // hours:minutes, the same form the dialog uses.
        String opens = java.time.LocalDateTime.of(LocalDate.now().plusDays(2), java.time.LocalTime.of(12, 30))
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
        // endsWith is used because the message has something before the colon that the test does
        // not check.
        waitFor("the not-open dialog", () -> dialog() != null && dialog().endsWith(": check-in " + opens + " itibarıyla açılır."));
        // The refused flight never reaches the passenger list.
        assertEquals(null, shown(checkin, CheckinPassengerSelectionFragment.class));

        // The same home is used again for the side menu.
        FragmentActivity cancel = menu(home, R.id.ctv_fr_left_menu_cancel_ticket);
        waitFor("the cancel login", () -> shown(cancel, FlightLoginFragment.class) != null);
        login(cancel, R.id.flight_login_pnr_value, R.id.flight_login_surname_value, R.id.btn_flight_login_continue, flown, "UNAL");
        // The cancel login itself gives the refusal; no price screen opens.
        waitFor("the refusal", () -> "Check-in yapılmış bilet iptal edilemez.".equals(dialog()));
        // The backend still has the booking as checked in, so nothing was cancelled.
        assertEquals("CHECKEDIN", lookup(flown, "UNAL").get(0).getAsJsonObject().get("ordphase").getAsString());
    }

    /** J15: an international flight asks for passport data first; once it is kept, the seat map opens. */
    @Test
    public void passportDataBeforeCheckIn() throws Exception {
        // One passenger on a flight that needs passport data.
        String pnr = book(1, "ZZ400", "ELIF", "KAYA");
        FragmentActivity checkin = checkinPassengers(pnr, "KAYA");
        ListView passengers = checkin.findViewById(R.id.lv_checkin_passenger);
        // Tapping the passenger's row opens the passport form instead of the seat map.
        passengers.getAdapter().getView(0, null, passengers).findViewById(R.id.ll_checkin_passenger_row2).performClick();
        waitFor("the passport form", () -> shown(checkin, FlightPlanPassengerInfoApisFragment.class) != null
                && checkin.findViewById(R.id.passenger_info_passport_no_value_et) != null);
        // A frame lays the form out; its spinners report their first choices then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Submitting the empty form must only give the required-fields toast.
        checkin.findViewById(R.id.btn_add_passenger_continue).performClick();
        assertEquals("Lütfen zorunlu alanları doldurun.", toast());
        ((EditText) checkin.findViewById(R.id.passenger_info_passport_no_value_et)).setText("U1234567");
        // Gender is chosen with a tappable text view, not a spinner.
        checkin.findViewById(R.id.passenger_info_gender_woman_tv).performClick();
        // Months count from 0, so 4 is May: the birthday is 12 May 1990.
        pickDate(checkin, R.id.passenger_info_birthday_value_tv, 1990, 4, 12);
        // The passport is valid until 31 January (month 0) three years from now, which stays after
        // today.
        pickDate(checkin, R.id.passenger_info_validity_value_tv, LocalDate.now().getYear() + 3, 0, 31);
        checkin.findViewById(R.id.btn_add_passenger_continue).performClick();
        waitFor("the seat map", () -> shown(checkin, SeatSelectionFragment.class) != null);
        JsonObject elif = lookup(pnr, "KAYA").get(0).getAsJsonObject();
        // After the passport is kept, the backend no longer asks for passport control for this
        // passenger.
        assertEquals(false, elif.get("apisControlRequired").getAsBoolean());
    }

    /** The web view's page has loaded (the engine's callbacks), which unlocks the screen a second later. */
    private static void loaded(android.webkit.WebView view) {
        // These are the client callbacks a real page load would fire, which the screen is waiting
        // for.
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        // 1100 ms covers the one-second unlock with a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Taps a date field and sets the date on the picker it opens (month from 0). */
    private void pickDate(FragmentActivity activity, int field, int year, int month, int day) {
        // The pickers bound their dates by today, read from both the app's clock and java.util's: set the one to the other.
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        // The click must open the picker, because the dialog read next is the latest one shown.
        activity.findViewById(field).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // updateDate sets the date directly, without going through the picker's widgets.
        picker.getDatePicker().updateDate(year, month, day);
        // The positive button hands the date to the field; the idle then runs what it posted.
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device WebView's capture of what it draws, which Robolectric's WebView lacks: a picture of the view's size. */
    @Implements(android.webkit.WebView.class)
    public static class CapturingWebView extends org.robolectric.shadows.ShadowWebView {
        /**
         * Robolectric injects here the WebView being shadowed, which gives the picture its size.
         */
        @RealObject
        private android.webkit.WebView view;

        @Implementation
        protected android.graphics.Picture capturePicture() {
            android.graphics.Picture picture = new android.graphics.Picture();
            // Math.max gives a view that has not been laid out a 1 by 1 picture rather than zero.
            // Nothing is drawn, so the picture stays blank.
            picture.beginRecording(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
            return picture;
        }
    }

    /** J16: a checked-in passenger's boarding card from the flight detail, shown from the backend's page and saved to the gallery. */
    @Test
    public void boardingCard() throws Exception {
        // The booking is checked in directly, so the flight detail offers the boarding card.
        String pnr = book(1, "ZZ108", "CAN", "ORAN");
        checkInByBackend(pnr, "ORAN");
        FragmentActivity flights = flightDetail(launch(null), pnr, "ORAN");
        flights.findViewById(R.id.btn_flight_detail_boarding_card).performClick();
        waitFor("the passengers", () -> shown(flights, BoardingCardPassengerSelectionFragment.class) != null);
        ((ViewGroup) flights.findViewById(R.id.ll_boarding_card_list)).getChildAt(0).performClick();
        waitFor("the boarding card", () -> shown(flights, BoardingCardDisplayFragment.class) != null);
        android.webkit.WebView card = flights.findViewById(R.id.wv_boarding_card_display);
        // The card shows the look-up's boardingBarcodeUrlStr.
        assertEquals(lookup(pnr, "ORAN").get(0).getAsJsonObject().get("boardingBarcodeUrlStr").getAsString(),
                shadowOf(card).getLastLoadedUrl());
        // Saving waits for the page, so the load callbacks and the unlock must come first.
        loaded(card);
        flights.findViewById(R.id.btn_boarding_card_display_go_to_gallery).performClick();
        assertEquals("Biniş kartı galeriye kaydedildi.", toast());
        // The gallery folder for boarding cards under the public Pictures directory.
        String[] saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "boardingCards").list();
        // Exactly one image is saved.
        assertEquals(1, saved.length);
        // The file name holds the passenger's first name and surname.
        assertTrue(saved[0], saved[0].startsWith("Boarding Card - CAN ORAN - ") && saved[0].endsWith(".jpg"));
    }

    /** J17: my flights finds a booking by PNR and surname and shows its flight; a one-letter surname is not sent. */
    @Test
    public void lookUpBooking() throws Exception {
        // Two passengers on one flight.
        String pnr = book(1, "ZZ104", "DENIZ", "AK", "MERT", "AK");
        FragmentActivity flights = menu(launch(null), R.id.ctv_fr_left_menu_flight_open);
        waitFor("the my flights login", () -> shown(flights, FlightLoginFragment.class) != null);
        // A one-letter surname is not sent, so after a second of idling no flight list has opened.
        login(flights, R.id.flight_login_pnr_value, R.id.flight_login_surname_value, R.id.btn_flight_login_continue, pnr, "A");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, shown(flights, FlightMyFlightListFragment.class));
        // The correct surname in lower case is then accepted.
        login(flights, R.id.flight_login_pnr_value, R.id.flight_login_surname_value, R.id.btn_flight_login_continue, pnr, "ak");
        waitFor("the flight list", () -> shown(flights, FlightMyFlightListFragment.class) != null);
        ListView list = flights.findViewById(R.id.lv_flight_flight);
        // One flight in the booking, so the list has one row.
        assertEquals(1, list.getAdapter().getCount());
        tapRow(list, 0);
        waitFor("the flight detail", () -> shown(flights, FlightDetailFragment.class) != null);
        assertEquals("ZZ104", ((TextView) flights.findViewById(R.id.ctv_flight_detail_flight_no)).getText().toString());
        assertEquals(pnr, ((TextView) flights.findViewById(R.id.ctv_flight_detail_pnr)).getText().toString());
        // Both booked passengers are shown in the detail.
        assertEquals(2, ((ListView) flights.findViewById(R.id.lv_flight_detail_passenger)).getAdapter().getCount());
    }

    /** J18: from the detail of a two-passenger booking without seats, kiosk check-in asks once for a seat and check-in opens the check-in flights; once checked in, kiosk check-in shows the kiosk card once. */
    @Test
    public void checkInFromFlightDetail() throws Exception {
        // Two passengers, no seats, and not yet checked in.
        String pnr = book(1, "ZZ106", "SELIN", "TAS", "OZAN", "TAS");
        FragmentActivity home = launch(null);
        FragmentActivity flights = flightDetail(home, pnr, "TAS");
        // Without a seat, kiosk check-in only shows the seat message.
        flights.findViewById(R.id.btn_flight_detail_kiosk_checkin).performClick();
        waitFor("the seat dialog", () -> "Lütfen bir koltuk seçin.".equals(dialog()));
        // Counting every dialog showing with this message proves that it appeared only once.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.message) != null
                && "Lütfen bir koltuk seçin.".contentEquals(((TextView) d.findViewById(R.id.message)).getText())).count());
        // The dialog is dismissed so it does not hide the later steps.
        messageDialog().dismiss();
        // Before check-in, the boarding card button leads to the check-in flight list instead.
        flights.findViewById(R.id.btn_flight_detail_boarding_card).performClick();
        waitFor("the check-in flights", () -> shown(flights, MyFlightListFragment.class) != null);

        // The backend check-in runs while the app is open, and the detail is then opened again to
        // pick it up.
        checkInByBackend(pnr, "TAS");
        FragmentActivity again = flightDetail(home, pnr, "TAS");
        // The back stack size is taken before the tap so the next steps can be counted.
        int screens = again.getSupportFragmentManager().getBackStackEntryCount();
        again.findViewById(R.id.btn_flight_detail_kiosk_checkin).performClick();
        waitFor("the passengers", () -> shown(again, BoardingCardPassengerSelectionFragment.class) != null);
        // Exactly one screen is added, so the card list opened once.
        assertEquals(screens + 1, again.getSupportFragmentManager().getBackStackEntryCount());
        ((ViewGroup) again.findViewById(R.id.ll_boarding_card_list)).getChildAt(0).performClick();
        waitFor("the kiosk card", () -> shown(again, BoardingCardDisplayFragment.class) != null);
        android.webkit.WebView card = again.findViewById(R.id.wv_boarding_card_display);
        // The kiosk card loads the look-up's barcodeUrlStr, not the boardingBarcodeUrlStr of the
        // ordinary card.
        assertEquals(lookup(pnr, "TAS").get(0).getAsJsonObject().get("barcodeUrlStr").getAsString(), shadowOf(card).getLastLoadedUrl());
        // Page-load callbacks let the card screen finish unlocking.
        loaded(card);
    }

    /** J19: the flight's information by SMS (a too short number is refused) and by e-mail; the backend records both. */
    @Test
    public void sendFlightInfo() throws Exception {
        // The booking is checked in directly before the flight detail is opened.
        String pnr = book(1, "ZZ112", "ONUR", "SEN");
        checkInByBackend(pnr, "SEN");
        FragmentActivity flights = flightDetail(launch(null), pnr, "SEN");
        // The detail fragment is kept because its top bar holds the send button.
        FlightDetailFragment detail = shown(flights, FlightDetailFragment.class);
        ((com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent) detail.getTopBar().getRightContent()).contentView.performClick();
        // The send dialog offers SMS and e-mail areas; tapping SMS opens the phone dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_send_flight_info_sms_area).performClick();
        android.app.Dialog phone = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.dialog_phone_country_code_value_et)).setText("+90");
        ((EditText) phone.findViewById(R.id.dialog_phone_number_value_et)).setText("53");
        // The two-digit number "53" is refused with a toast and nothing is sent.
        phone.findViewById(R.id.button_accept).performClick();
        assertEquals("Telefon numarası geçersiz.", toast());
        ((EditText) phone.findViewById(R.id.dialog_phone_number_value_et)).setText("5321234567");
        // The same dialog is used again with a ten-digit number.
        phone.findViewById(R.id.button_accept).performClick();
        waitFor("the SMS answer", () -> "Biniş kartınız SMS ile gönderildi.".equals(toast()));
        // The field shows "532 123 45 67"; country code, area code and number go out as digits.
        assertEquals(java.util.Arrays.asList(pnr + " 905321234567"), server.sentSms());

        ((com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent) detail.getTopBar().getRightContent()).contentView.performClick();
        // The send dialog opens again, this time for e-mail.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_send_flight_info_mail_area).performClick();
        android.app.Dialog mail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.dialog_mail_adress_value_et)).setText("onur@example.com");
        // The address is accepted, and the backend records it with the PNR.
        mail.findViewById(R.id.button_accept).performClick();
        waitFor("the e-mail answer", () -> "Biniş kartınız e-posta ile gönderildi.".equals(toast()));
        // Exactly one e-mail is recorded, with the PNR before the address.
        assertEquals(java.util.Arrays.asList(pnr + " onur@example.com"), server.sentMail());
    }

    /** J20: cancelling shows the price, fee and refund, and the cancelled booking looks so afterwards; a wrong surname is refused. */
    @Test
    public void cancelTicket() throws Exception {
        // One passenger, not checked in, so cancelling is allowed.
        String pnr = book(1, "ZZ110", "ECE", "YILDIZ");
        FragmentActivity cancel = menu(launch(null), R.id.ctv_fr_left_menu_cancel_ticket);
        waitFor("the cancel login", () -> shown(cancel, FlightLoginFragment.class) != null);
        // A wrong surname gives the not-found dialog instead of the price screen.
        login(cancel, R.id.flight_login_pnr_value, R.id.flight_login_surname_value, R.id.btn_flight_login_continue, pnr, "YILMAZ");
        waitFor("the refusal", () -> "Bu PNR ve soyadı ile bilet bulunamadı.".equals(dialog()));
        // The dialog is dismissed so the second login can go ahead.
        messageDialog().dismiss();
        login(cancel, R.id.flight_login_pnr_value, R.id.flight_login_surname_value, R.id.btn_flight_login_continue, pnr, "YILDIZ");
        waitFor("the cancel price", () -> shown(cancel, CancelTicketFragment.class) != null);
        String refund = ((TextView) cancel.findViewById(R.id.cancel_ticket_total_payback_value)).getText().toString();
        // The refund must be a positive amount with decimals and TRY, for example "250.00 TRY";
        // "0.50 TRY" would not match.
        assertTrue(refund, refund.matches("[1-9][0-9]*\\.[0-9]+ TRY"));
        cancel.findViewById(R.id.cancel_ticket_continue).performClick();
        // Continuing cancels the booking, and the success dialog shows the result.
        waitFor("the success dialog", () -> "İşleminiz tamamlandı.".equals(dialog()));
        messageDialog().findViewById(R.id.button_accept).performClick();
        // Accepting the success dialog closes the cancel screen.
        assertTrue(cancel.isFinishing());
        // The backend now has the booking as cancelled.
        assertEquals("CANCELLED", lookup(pnr, "YILDIZ").get(0).getAsJsonObject().get("ordphase").getAsString());
    }
}
