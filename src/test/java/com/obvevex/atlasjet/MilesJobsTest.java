package com.obvevex.atlasjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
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
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.TInjector;
import com.peldalix.torc.tools.Preferences;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import butterknife.internal.DebouncingOnClickListener;

/** The loyalty jobs (J24 to J29), from the launcher against the replacement backend. */
public class MilesJobsTest extends AppHarness {

    /**
     * Statics a previous test of this sandbox left behind: butterknife's click debounce (re-armed by a post on the tapped
     * view, which never runs once its activity is gone) and torc's preferences and context of the previous application.
     */
    @Before
    public void freshStatics() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        for (Field f : new Field[]{Preferences.class.getDeclaredField("preferences"), TInjector.class.getDeclaredField("context")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** J24: the home's loyalty tile → login (a wrong password first) → the miles home; the next tap logs in by itself. */
    @Test
    public void j24LogIn() {
        FragmentActivity home = home();
        tap(home, R.id.tv_fr_main_atlasmiles);
        FragmentActivity simple = next(home);
        waitFor("the login screen", () -> shown(simple, AtlasMilesLoginFragment.class) != null);

        type(simple, R.id.atlasmiles_login_no_value, "100000001");
        type(simple, R.id.atlasmiles_login_password_value, "9999");
        tap(simple, R.id.btn_atlasmiles_login_continue);
        waitFor("the error dialog", () -> dialog() != null);
        assertEquals("Kart numarası veya şifre yanlış.", ((TextView) dialog().findViewById(R.id.message)).getText().toString());
        assertNull(Preferences.getPrefs().getString("atlasmilescardid", null));
        dialog().findViewById(R.id.button_accept).performClick();

        type(simple, R.id.atlasmiles_login_password_value, "1234");
        tap(simple, R.id.btn_atlasmiles_login_continue);
        waitFor("the miles home", () -> shown(simple, AtlasMilesHomeFragment.class) != null);
        assertEquals("AYSE YILMAZ", text(simple, R.id.ctv_atlasmiles_passenger_name));
        assertEquals("52000", text(simple, R.id.ctv_miles_score_value));
        assertEquals("100000001", Preferences.getPrefs().getString("atlasmilescardid", null));
        assertEquals("1234", new String(Base64.decode(Preferences.getPrefs().getString("atlasmilespw", null), 0), StandardCharsets.UTF_8));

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
        AtlasMilesHomeFragment milesHome = shown(simple, AtlasMilesHomeFragment.class);
        ((TopBarDefaultContent) milesHome.getTopBar().getRightContent()).contentView.performClick();
        waitFor("the logout question", () -> dialog() != null);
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
        waitFor("the card rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 1);
        waitFor("the card detail", () -> shown(simple, AtlasMilesCardDetailFragment.class) != null);
        assertFalse(text(simple, R.id.atlasmiles_card_detail_card_text).isEmpty());
    }

    /** J28: a missing-miles claim: "to" before "from" is refused, then both airports, date, flight and PNR are sent. */
    @Test
    public void j28ClaimMissingMiles() {
        FragmentActivity simple = loggedIn("100000001", "1234");
        tap(simple, R.id.atlasmiles_demand_miles);
        waitFor("the claim form", () -> shown(simple, AtlasMilesDemandMilesFragment.class) != null);
        tap(simple, R.id.atlasmiles_flight_to_area);
        assertEquals(LanguageSupportHandler.getText("atlasmiles_choose_from_before"), toast());

        pickAirport(simple, R.id.atlasmiles_flight_from_area, "IST");
        pickAirport(simple, R.id.atlasmiles_flight_to_area, "AYT");
        assertTrue(text(simple, R.id.atlasmiles_flight_from_value_et).endsWith("(IST)"));
        tap(simple, R.id.atlasmiles_flight_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(2024, 5, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(simple, R.id.atlasmiles_flight_no_value_et, "ZZ112");
        type(simple, R.id.atlasmiles_pnr_no_value_et, "K7M2QX");
        int before = server.milesOf("100000001");
        tap(simple, R.id.btn_ok);
        waitFor("the result", () -> shown(simple, AtlasMilesDemandMilesFragment.class) == null);
        assertEquals("İşlem Başarılı", toast());
        assertTrue(server.milesOf("100000001") > before);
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

    private void pickAirport(FragmentActivity simple, int field, String code) {
        tap(simple, field);
        waitFor("the airport list", () -> shown(simple, AtlasMilesAirportListFragment.class) != null);
        ListView list = shown(simple, AtlasMilesAirportListFragment.class).getView().findViewById(R.id.lv_departure_arrival_ports);
        waitFor("the airports", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (allText(row).contains("(" + code + ")")) {
                row.findViewById(R.id.rl_airportListRow).performClick();
                break;
            }
        }
        waitFor("the claim form again", () -> shown(simple, AtlasMilesDemandMilesFragment.class) != null);
    }

    /** A tap, after the screen has settled (the click debounce re-arms on the next frame). */
    private void tap(FragmentActivity activity, int id) {
        waitFor("the screen to settle", () -> true);
        activity.findViewById(id).performClick();
    }

    private static void type(FragmentActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The app's own dialog now showing (the licence dialog and others aside), or null. */
    private static CDialog dialog() {
        CDialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CDialog && d.isShowing()) last = (CDialog) d;
        }
        return last;
    }

    /** The text of the last toast shown. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : allText(t.getView()).trim();
    }

    private static String allText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(allText(((ViewGroup) v).getChildAt(i))).append(' ');
        }
        return b.toString();
    }
}
