/*
 * Drives the app's profile screens end to end under Robolectric. Each test launches home, opens
 * the left menu, taps the profile entry and builds the started ProfileActivity from the captured
 * intent. It then taps views and checks which fragment fills the profile frame, which toasts
 * appear, and what the preference helpers and Hawk store afterwards. The helpers at the end wrap
 * taps and typing with a short main-looper idle, so posted work runs before the next check. A fake
 * contacts provider answers the contact picker's queries with a single contact.
 */
package com.obvevex.atlasjet.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvevex.atlasjet.AppHarness;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.adapter.AirportAdapter;
import com.obvevex.atlasjet.data.AirportsData2;
import com.obvevex.atlasjet.data.CreditCard;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.atlasjet.utils.CardPreferencesHelper;
import com.obvevex.atlasjet.utils.PassengerPreferencesHelper;
import com.orhanobut.hawk.Hawk;
import com.peldalix.torc.handlers.LanguageSupportHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/** Profile jobs J30-J32, from the left menu's profile entry. */
public class ProfileJobsTest extends AppHarness {

    /** The home screen the profile was opened from. */
    private FragmentActivity home;

    /**
     * Returns only the activity; tests that must drive the lifecycle later keep the controller
     * itself.
     */
    private ProfileActivity openProfile() {
        return openProfileController().get();
    }

    /** Home (from the launcher) → left menu → profile: ProfileActivity with its menu (129). */
    private ActivityController<ProfileActivity> openProfileController() {
        FragmentActivity home = launch(null);
        // Kept in the field so the airport test can open the flight search from this home screen
        // after finishing the profile.
        this.home = home;
        // The top bar's left area gets its child only after launch, so the test waits for a child
        // before tapping the first one, which opens the left menu.
        waitFor("the home's top bar", () -> home.findViewById(R.id.topbar_left_content_area) != null
                && ((ViewGroup) home.findViewById(R.id.topbar_left_content_area)).getChildCount() > 0);
        ((ViewGroup) home.findViewById(R.id.topbar_left_content_area)).getChildAt(0).performClick();
        // Waits for the profile entry to be attached and shown; isShown is false while any
        // ancestor is hidden, so a menu that is still closed does not pass.
        waitFor("the left menu", () -> home.findViewById(R.id.ctv_fr_left_menu_profile_open) != null
                && home.findViewById(R.id.ctv_fr_left_menu_profile_open).isShown());
        click(home, R.id.ctv_fr_left_menu_profile_open);
        // Robolectric does not start the next activity by itself; the tap only records the intent,
        // which is peeked here and then taken, so that same intent can be built into a real
        // activity below.
        waitFor("the profile to start", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible in order, so the menu fragment
        // can appear before the check.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        // Fails the test if the menu fragment never becomes the content of the profile frame.
        showing(controller.get(), ProfileMenuFragment.class);
        return controller;
    }

    /**
     * Covers the card list: the empty state, a refused incomplete form, adding, editing, the
     * three-card cap and removal. The stored list keeps the newest or last edited card first:
     * after adding the card ending 1111 and then the one ending 0004, index 0 holds 0004, and
     * after editing the 1111 card, that card moves to index 0.
     */
    @Test
    public void savedCards() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.profile_menu_credit_card_list_rl);
        showing(profile, ProfileCreditCardsListFragment.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_credit_card_list_no_card_tv).getVisibility());

        // a form with the number missing is refused
        openNewCardForm(profile);
        // Only the card name is filled, so continuing must show the missing-field toast and keep
        // the form open; going back returns to the list without storing anything.
        type(profile, R.id.profile_add_edit_credit_card_card_name_value, "Maas");
        click(profile, R.id.profile_add_edit_credit_card_continue_btn);
        assertEquals(text("alerts_profile_add_credit_card_missing_field"), lastToast());
        profile.onBackPressed();
        showing(profile, ProfileCreditCardsListFragment.class);

        addCard(profile, "Maas", "AYSE YILMAZ", "4111111111111111");
        addCard(profile, "Is", "AYSE YILMAZ", "5500000000000004");
        List<CreditCard> cards = CardPreferencesHelper.getCardList();
        assertEquals(2, cards.size());
        // Sixteen digits are stored in groups of four separated by spaces, while the display form
        // keeps the first and last groups and masks the two middle groups with asterisks.
        assertEquals("5500 0000 0000 0004", cards.get(0).cardNumber);
        assertEquals("5500 **** **** 0004", cards.get(0).cardNumberDisplay);
        // The container's first child is the view that holds the rows, so the rows are counted one
        // level down.
        ViewGroup rows = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.profile_credit_card_list_container)).getChildAt(0);
        assertEquals(2, rows.getChildCount());

        // edit the second row: a new name, the number as it was
        rows.getChildAt(1).performClick();
        showing(profile, ProfileAddEditCreditCardFragment.class);
        // The number field is left untouched, so the number asserted after saving can only come
        // from the pre-filled form.
        type(profile, R.id.profile_add_edit_credit_card_card_name_value, "Maas 2");
        click(profile, R.id.profile_add_edit_credit_card_continue_btn);
        showing(profile, ProfileCreditCardsListFragment.class);
        cards = CardPreferencesHelper.getCardList();
        assertEquals(2, cards.size());
        // The edited card, which was added first, now sits at index 0 with its number unchanged.
        assertEquals("Maas 2", cards.get(0).cardName);
        assertEquals("4111 1111 1111 1111", cards.get(0).cardNumber);

        // a third card fills the list; a fourth is refused
        addCard(profile, "Aile", "ALI YILMAZ", "4000000000000002");
        // With three cards stored, tapping add shows the max-count toast instead of the add
        // dialog, and the count stays at three.
        click(profile, R.id.profile_credit_card_list_add_edit_btn);
        assertEquals(text("alert_Credit_Card_add_max_card_count"), lastToast());
        assertEquals(3, CardPreferencesHelper.getCardList().size());

        // remove the first row's card from its edit screen's top bar
        rows = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.profile_credit_card_list_container)).getChildAt(0);
        // The rows are fetched again because the list was rebuilt after the third card was added;
        // row 0 is that newest card.
        rows.getChildAt(0).performClick();
        showing(profile, ProfileAddEditCreditCardFragment.class);
        // Matched by its localized label rather than an id, searching the whole window.
        clickText(profile, text("remove"));
        showing(profile, ProfileCreditCardsListFragment.class);
        cards = CardPreferencesHelper.getCardList();
        assertEquals(2, cards.size());
        assertEquals("Maas 2", cards.get(0).cardName);
        // Removing the newest card leaves the other two in their earlier order.
        assertEquals("5500 0000 0000 0004", cards.get(1).cardNumber);
    }

    /**
     * Covers passengers filled from a loyalty login, from a picked contact and by hand, the
     * required e-mail, the duplicate-card check, editing, removal and the five-passenger cap. New
     * passengers go to index 0, so after three entries the list reads: the hand-entered one, the
     * contact, then the loyalty member.
     */
    @Test
    public void savedPassengers() {
        // The fake provider is registered under the contacts authority before the profile opens,
        // so the form's ContactsContract queries for the picked contact reach it.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        // The controller is kept so the activity can be paused and resumed around the picker
        // result.
        ActivityController<ProfileActivity> controller = openProfileController();
        ProfileActivity profile = controller.get();
        click(profile, R.id.profile_menu_passenger_list_rl);
        showing(profile, ProfilePassengerListFragment.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_passenger_list_no_passenger).getVisibility());

        // loyalty login fills the form (requests 64 and 8)
        click(profile, R.id.profile_passenger_list_add_passenger);
        showing(profile, ProfilePassengerInfoFragment.class);
        loyaltyLogin(profile, "100000001", "1234");
        // The birthday shows as day / month / year, while the stored birthDate below is the same
        // date as yyyyMMdd: 12 / 03 / 1985 becomes 19850312.
        assertEquals("YILMAZ", textOf(profile, R.id.passenger_info_surname_value_et));
        assertEquals("ayse@example.com", textOf(profile, R.id.passenger_info_email_value_et));
        assertEquals("12 / 03 / 1985", textOf(profile, R.id.passenger_info_birthday_value_tv));
        // The login leaves the phone empty here, so the country code and number are typed before
        // continuing.
        type(profile, R.id.passenger_info_country_code_value_et, "90");
        type(profile, R.id.passenger_info_phone_value_et, "5551112233");
        click(profile, R.id.profile_passenger_info_continue);
        showing(profile, ProfilePassengerListFragment.class);
        PassengerData2 ayse = PassengerPreferencesHelper.getPassengerList().get(0);
        assertEquals("100000001", ayse.jetmilCardNo);
        assertEquals("K", ayse.gender);
        assertEquals("19850312", ayse.birthDate);

        // the phone book fills name, phone, e-mail and birthday
        click(profile, R.id.profile_passenger_list_add_passenger);
        showing(profile, ProfilePassengerInfoFragment.class);
        click(profile, R.id.passenger_info_name_contact_img);
        // The contact icon starts an ACTION_PICK activity for a result; the test reads the
        // recorded request instead of running a real picker.
        ShadowActivity.IntentForResult picker = shadowOf(profile).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // Pausing, delivering the result and then resuming follows Android's order for a returning
        // result, where onActivityResult runs before onResume.
        controller.pause();
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")));
        controller.resume();
        // the form upper-cases in the app's language
        waitFor("the contact in the form", () -> upper("Ali").equals(textOf(profile, R.id.passenger_info_name_value_et)));
        assertEquals(upper("Veli"), textOf(profile, R.id.passenger_info_surname_value_et));
        assertEquals("ali@example.com", textOf(profile, R.id.passenger_info_email_value_et));
        // The contact's event date 1990-01-02 is shown day first: 02 / 01 / 1990.
        assertEquals("02 / 01 / 1990", textOf(profile, R.id.passenger_info_birthday_value_tv));
        // Non-digits are stripped because the field may keep formatting; the provider's +90 532
        // 000 11 22 must come out as 5320001122, so the form drops the country code.
        assertEquals("5320001122", textOf(profile, R.id.passenger_info_phone_value_et).replaceAll("\\D", ""));
        type(profile, R.id.passenger_info_country_code_value_et, "90");
        // The contact supplies no gender, so one is chosen by hand.
        click(profile, R.id.passenger_info_gender_man_tv);
        click(profile, R.id.profile_passenger_info_continue);
        showing(profile, ProfilePassengerListFragment.class);
        // Index 0 is the passenger just stored, so the newest entry comes first.
        assertEquals(upper("Veli"), PassengerPreferencesHelper.getPassengerList().get(0).lastName);

        // no e-mail: refused; with it: stored
        click(profile, R.id.profile_passenger_list_add_passenger);
        showing(profile, ProfilePassengerInfoFragment.class);
        // An empty e-mail with every other field filled must raise the missing-field toast and
        // keep the form open; typing an address and continuing then stores it as the third
        // passenger.
        fillPassenger(profile, "CAN", "KAYA", "");
        click(profile, R.id.profile_passenger_info_continue);
        assertEquals(text("alerts_registered_passenger_missing_field"), lastToast());
        type(profile, R.id.passenger_info_email_value_et, "can@example.com");
        click(profile, R.id.profile_passenger_info_continue);
        showing(profile, ProfilePassengerListFragment.class);
        assertEquals(3, PassengerPreferencesHelper.getPassengerList().size());

        // the same loyalty card twice is refused
        click(profile, R.id.profile_passenger_list_add_passenger);
        showing(profile, ProfilePassengerInfoFragment.class);
        // Uses the same card number as the first passenger: the form fills as before, but
        // continuing shows the existing-card toast, and backing out leaves three passengers.
        loyaltyLogin(profile, "100000001", "1234");
        type(profile, R.id.passenger_info_country_code_value_et, "90");
        type(profile, R.id.passenger_info_phone_value_et, "5551112233");
        click(profile, R.id.profile_passenger_info_continue);
        assertEquals(text("alerts_existing_jetmil_no"), lastToast());
        profile.onBackPressed();
        showing(profile, ProfilePassengerListFragment.class);
        assertEquals(3, PassengerPreferencesHelper.getPassengerList().size());

        // edit the first row (CAN KAYA): its form is pre-filled, the new e-mail is stored in its place
        passengerRow(profile, 0).performClick();
        showing(profile, ProfilePassengerInfoFragment.class);
        assertEquals("KAYA", textOf(profile, R.id.passenger_info_surname_value_et));
        // Only the e-mail changes; the size check after saving shows the edit did not append a
        // copy.
        type(profile, R.id.passenger_info_email_value_et, "can.kaya@example.com");
        click(profile, R.id.profile_passenger_info_continue);
        showing(profile, ProfilePassengerListFragment.class);
        List<PassengerData2> passengers = PassengerPreferencesHelper.getPassengerList();
        assertEquals(3, passengers.size());
        assertEquals("can.kaya@example.com", passengers.get(0).email);
        // the consent given when the passenger was entered is kept
        assertEquals(1, passengers.get(0).popdApprove);

        // remove the second row (ALI VELI)
        passengerRow(profile, 1).performClick();
        showing(profile, ProfilePassengerInfoFragment.class);
        clickText(profile, text("remove"));
        showing(profile, ProfilePassengerListFragment.class);
        passengers = PassengerPreferencesHelper.getPassengerList();
        assertEquals(2, passengers.size());
        assertEquals("YILMAZ", passengers.get(1).lastName);

        // five at most
        for (String name : new String[]{"DEFNE", "EMRE", "FUNDA"}) {
            // Each pass adds a passenger with an e-mail built from the name, taking the count from
            // two to five.
            click(profile, R.id.profile_passenger_list_add_passenger);
            showing(profile, ProfilePassengerInfoFragment.class);
            fillPassenger(profile, name, "KAYA", name.toLowerCase() + "@example.com");
            click(profile, R.id.profile_passenger_info_continue);
            showing(profile, ProfilePassengerListFragment.class);
        }
        // Rows are counted directly in the container, unlike the card list, whose rows sit one
        // level deeper.
        assertEquals(5, ((ViewGroup) profile.findViewById(R.id.profile_passenger_list_container)).getChildCount());
        // At five, tapping add shows the max-passengers toast and the list stays on screen.
        click(profile, R.id.profile_passenger_list_add_passenger);
        assertEquals(text("alerts_registered_passengers_max_5_passengers"), lastToast());
        showing(profile, ProfilePassengerListFragment.class);
    }

    /** The system rebuilds the profile from its saved state (app restored): the menu shows again. */
    @Test
    public void profileRestored() {
        // The state is saved only after pause and stop, and destroy then ends the first instance;
        // the new activity is built from the same intent and set up with the saved bundle, as when
        // the system recreates it.
        ActivityController<ProfileActivity> controller = openProfileController();
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved).destroy();
        ProfileActivity restored = Robolectric.buildActivity(ProfileActivity.class, controller.getIntent()).setup(saved).get();
        showing(restored, ProfileMenuFragment.class);
        // Tapping an entry after the restore checks that the rebuilt menu still navigates, not
        // only that it is displayed.
        click(restored, R.id.profile_menu_passenger_list_rl);
        showing(restored, ProfilePassengerListFragment.class);
    }

    /**
     * Covers starring airports, the five-favourite cap, freeing a place, and the order favourites
     * take when the list is reopened and in the flight search.
     */
    @Test
    public void favouriteAirports() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.profile_menu_airport_list_rl);
        showing(profile, MyFavoriteAirportFragment.class);
        ListView airports = (ListView) profile.findViewById(R.id.lv_departure_arrival_ports);
        // The adapter is filled after the fragment shows, so the test waits until it holds all
        // twelve airports.
        waitFor("the airports (request 2)", () -> airports.getAdapter() != null && airports.getAdapter().getCount() == 12);

        for (String code : new String[]{"SAW", "ESB", "ADB", "AYT", "ADA"}) {
            toggleStar(profile, code);
        }
        // Hawk keeps favourites in the order they were starred.
        assertEquals(Arrays.asList("SAW", "ESB", "ADB", "AYT", "ADA"), favourites());
        // a sixth is refused and its star stays grey
        toggleStar(profile, "TZX");
        // This toast is compared with a literal string instead of a looked-up text, and it is read
        // through the toast's text instead of its view.
        assertEquals("En fazla 5 tane favori havalimanı seçebilirsiniz!", ShadowToast.getTextOfLatestToast());
        assertEquals(5, favourites().size());
        // un-starring one frees a place
        toggleStar(profile, "ESB");
        toggleStar(profile, "TZX");
        assertEquals(Arrays.asList("SAW", "ADB", "AYT", "ADA", "TZX"), favourites());

        // shown again, the list starts with the favourites, starred
        profile.onBackPressed();
        showing(profile, ProfileMenuFragment.class);
        click(profile, R.id.profile_menu_airport_list_rl);
        showing(profile, MyFavoriteAirportFragment.class);
        ListView again = (ListView) profile.findViewById(R.id.lv_departure_arrival_ports);
        waitFor("the airports again", () -> again.getAdapter() != null && again.getAdapter().getCount() == 12);
        List<String> top = new java.util.ArrayList<>();
        // The list shows favourites newest first, the reverse of the stored order: stored SAW,
        // ADB, AYT, ADA, TZX appear as TZX, ADA, AYT, ADB, SAW, each marked favorite.
        for (int i = 0; i < 5; i++) {
            AirportsData2 airport = (AirportsData2) ((AirportAdapter) again.getAdapter()).getData().get(i);
            assertTrue(airport.favorite);
            top.add(airport.code);
        }
        assertEquals(Arrays.asList("TZX", "ADA", "AYT", "ADB", "SAW"), top);

        // so does the flight search's airport list
        profile.finish();
        home.findViewById(R.id.rl_fr_main_buy_ticket_open).performClick();
        FragmentActivity buy = next(home);
        // The search's list must also hold twelve airports before its order is read; the view may
        // not exist yet, hence the null checks.
        waitFor("the search's airports", () -> {
            ListView ports = (ListView) buy.findViewById(R.id.lv_departure_arrival_ports);
            return ports != null && ports.getAdapter() != null && ports.getAdapter().getCount() == 12;
        });
        AirportAdapter ports = (AirportAdapter) ((ListView) buy.findViewById(R.id.lv_departure_arrival_ports)).getAdapter();
        top.clear();
        for (int i = 0; i < 5; i++) top.add(((AirportsData2) ports.getData().get(i)).code);
        // The search list applies the same newest-first order to the favourites.
        assertEquals(Arrays.asList("TZX", "ADA", "AYT", "ADB", "SAW"), top);
    }

    /**
     * Filters the list by typing the code, lays the ListView out so it creates row views, checks
     * that the first row is the wanted airport and taps its star.
     */
    private void toggleStar(ProfileActivity profile, String code) {
        type(profile, R.id.tv_departure_arrival_search, code);
        ListView airports = (ListView) profile.findViewById(R.id.lv_departure_arrival_ports);
        // A ListView creates no child rows until it is measured and laid out; 480 by 800 pixels
        // leaves room for at least the first row.
        airports.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        airports.layout(0, 0, 480, 800);
        View row = airports.getChildAt(0);
        // The label must contain the code in parentheses, so a search that matched a different
        // airport first fails here instead of starring the wrong one.
        assertTrue(((TextView) row.findViewById(R.id.text1)).getText().toString().contains("(" + code + ")"));
        row.findViewById(R.id.image).performClick();
        // Lets the tap's posted work, such as a toast, run before the caller checks it.
        idle();
    }

    /**
     * Reads the stored favourites straight from Hawk and keeps only their codes, in stored order;
     * iterating throws if nothing is stored under the key.
     */
    private static List<String> favourites() {
        List<String> codes = new java.util.ArrayList<>();
        List<AirportsData2> stored = Hawk.get("favouriteAirports");
        for (AirportsData2 airport : stored) codes.add(airport.code);
        return codes;
    }

    /**
     * Rows are direct children of the container, in list order.
     */
    private View passengerRow(ProfileActivity profile, int index) {
        return ((ViewGroup) profile.findViewById(R.id.profile_passenger_list_container)).getChildAt(index);
    }

    /**
     * Tapping the card field opens the login dialog; the card number and password are typed and
     * accepted, then the test waits until the form's card field shows the same number, which marks
     * the login result as applied.
     */
    private void loyaltyLogin(ProfileActivity profile, String card, String password) {
        click(profile, R.id.passenger_info_jetmil_value_et);
        CDialog dialog = shownCDialog();
        ((EditText) dialog.findViewById(R.id.dialog_atlasmiles_login_cardnoEt)).setText(card);
        ((EditText) dialog.findViewById(R.id.dialog_atlasmiles_login_passwordEt)).setText(password);
        dialog.findViewById(R.id.button_accept).performClick();
        waitFor("the member's card in the form", () -> card.equals(textOf(profile, R.id.passenger_info_jetmil_value_et)));
    }

    /**
     * Fills every field a hand-entered passenger needs and leaves the e-mail to the caller, so an
     * empty one can be tested.
     */
    private void fillPassenger(ProfileActivity profile, String name, String surname, String email) {
        type(profile, R.id.passenger_info_name_value_et, name);
        type(profile, R.id.passenger_info_surname_value_et, surname);
        click(profile, R.id.passenger_info_gender_woman_tv);
        // Aligns Robolectric's clock with the real one before the date picker opens, for the same
        // reason as in addCard.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        click(profile, R.id.passenger_info_birthday_value_tv);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 selects June: the date is 15 June 1992.
        picker.getDatePicker().updateDate(1992, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Continues only once the picker has closed.
        waitFor("the picked date", () -> !picker.isShowing());
        type(profile, R.id.passenger_info_country_code_value_et, "90");
        type(profile, R.id.passenger_info_phone_value_et, "5330004455");
        type(profile, R.id.passenger_info_email_value_et, email);
        // Taps the consent row; the edit check later expects the stored consent flag to be 1.
        click(profile, R.id.passenger_info_kvk_accept_ll);
    }

    /**
     * In a locale such as Turkish, a lower-case i upper-cases to a dotted capital, so the expected
     * value is built the same way instead of written as a literal.
     */
    private static String upper(String s) {
        return s.toUpperCase(java.util.Locale.getDefault());
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the layout.
     */
    private static String textOf(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scans every dialog Robolectric recorded as shown and keeps the last CDialog still showing,
     * so dialogs closed earlier are skipped; fails if none is open.
     */
    private static CDialog shownCDialog() {
        CDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CDialog && d.isShowing()) dialog = (CDialog) d;
        }
        assertNotNull("no dialog of the app showing", dialog);
        return dialog;
    }

    /** The phone book: one contact, ALI VELI, with a phone number, an e-mail address and a birthday. */
    public static class PhoneBook extends PhoneBookDouble {
        /**
         * Answers every query with at most one row whose columns follow the caller's projection. A
         * query without selection args gets the phone number and display name. One whose args name
         * the e-mail type and the pattern Ali% also gets the address, and one naming the event
         * type gets the start date. Any other query with args returns an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Map<String, String> row = new HashMap<>();
            row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "+90 532 000 11 22");
            row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Ali Veli");
            // args[0] is compared as a MIME type and args[1] as a name pattern with the SQL LIKE
            // wildcard, so a match needs the selection args in that order.
            if (args != null && ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(args[0]) && "Ali%".equals(args[1])) {
                row.put(ContactsContract.CommonDataKinds.Email.ADDRESS, "ali@example.com");
            } else if (args != null && ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE.equals(args[0]) && "Ali%".equals(args[1])) {
                row.put(ContactsContract.CommonDataKinds.Event.START_DATE, "1990-01-02");
            } else if (args != null) {
                return cursor;
            }
            // Columns missing from the map are left null, so a query for any other column still
            // gets a row of the right width.
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
            return cursor;
        }
    }

    /**
     * Tapping add opens an app dialog that must be accepted before the empty card form shows.
     */
    private void openNewCardForm(ProfileActivity profile) {
        click(profile, R.id.profile_credit_card_list_add_edit_btn);
        CDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CDialog && d.isShowing()) dialog = (CDialog) d;
        }
        assertNotNull("the add-card dialog", dialog);
        dialog.findViewById(R.id.button_accept).performClick();
        showing(profile, ProfileAddEditCreditCardFragment.class);
    }

    /**
     * Adds one card through the full form: name, owner, number and an expiry picked in the date
     * dialog, then waits for the list to return.
     */
    private void addCard(ProfileActivity profile, String name, String owner, String number) {
        openNewCardForm(profile);
        type(profile, R.id.profile_add_edit_credit_card_card_name_value, name);
        type(profile, R.id.profile_add_edit_credit_card_owner_name_value, owner);
        // The number field is a compound view; its EditText is found inside it by a shared child
        // id.
        EditText numberField = (EditText) profile.findViewById(R.id.profile_add_edit_credit_card_card_number).findViewById(R.id.et_value);
        // Set without idling, since the picker step below idles after its taps.
        numberField.setText(number);
        // the framework's date picker reads the fake clock, the app's Calendar the real one: align them
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        click(profile, R.id.profile_add_edit_credit_card_card_expire_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is May because months count from zero; the year is two ahead of the current one,
        // so the expiry is always in the future.
        picker.getDatePicker().updateDate(Calendar.getInstance().get(Calendar.YEAR) + 2, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the picked date", () -> !picker.isShowing());
        // Continuing with a complete form returns to the list; showing fails if it does not.
        click(profile, R.id.profile_add_edit_credit_card_continue_btn);
        showing(profile, ProfileCreditCardsListFragment.class);
    }

    // --- helpers

    /** Lets the main looper and the frames run for a moment, as after a tap. */
    private void idle() {
        // Advances the main looper's clock by 100 ms and runs every task that falls due in that
        // time, including delayed posts shorter than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Fails with the resource entry name when the id is not in the current layout, which says more
     * than a NullPointerException would.
     */
    private void click(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    /**
     * Typing goes through setText, so text watchers on the field fire as they would for user
     * input.
     */
    private void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /**
     * Waits until the profile frame holds a fragment of the given type whose view is created, then
     * returns it; a fragment that is added but not yet inflated does not count.
     */
    private <F extends Fragment> F showing(ProfileActivity activity, Class<F> type) {
        waitFor(type.getSimpleName(), () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.frame_profile);
            return type.isInstance(f) && f.getView() != null;
        });
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.frame_profile));
    }

    private void clickText(android.app.Activity activity, String text) {
        // Searches from the decor view, so text in the top bar is found as well as text in the
        // fragment.
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        idle();
    }

    /**
     * Depth-first and pre-order: the first visible TextView whose whole text equals the string
     * wins, so with two matches the one earlier in the tree is used.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Looks up the app's text for a key in its current language, so assertions follow the language
     * the app runs in.
     */
    private static String text(String key) {
        return LanguageSupportHandler.getText(key);
    }

    /**
     * Returns null when no toast has been shown; otherwise returns the first text found in the
     * toast's view.
     */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

    /**
     * Depth-first like withText, but takes the first TextView whatever its text or visibility.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
