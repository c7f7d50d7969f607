package com.obvevex.atlasjet.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvevex.atlasjet.AppHarness;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.CreditCard;
import com.obvevex.atlasjet.utils.CardPreferencesHelper;
import com.peldalix.torc.handlers.LanguageSupportHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** Profile jobs J30-J32, from the left menu's profile entry. */
public class ProfileJobsTest extends AppHarness {

    @org.junit.Before public void log() { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private ProfileActivity openProfile() {
        // TEMP until the start path works: init through the splash, then the profile directly
        com.lorrovo.coretravel.Configuration.CoreConstants.SERVICE_URL = server.serviceUrl();
        android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.obvevex.atlasjet.startup.SplashActivity.class);
        org.robolectric.Robolectric.buildActivity(com.obvevex.atlasjet.startup.SplashActivity.class, i).setup();
        waitFor("init", () -> com.peldalix.torc.TApplication.sessionId != null);
        for (int k = 0; k < 20; k++) org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.content.Intent pi = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("FRAGMENT_ID", 129);
        ProfileActivity profile = org.robolectric.Robolectric.buildActivity(ProfileActivity.class, pi).setup().get();
        waitFor("the profile menu", () -> shown(profile, ProfileMenuFragment.class) != null);
        return profile;
    }

    @Test
    public void savedCards() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.profile_menu_credit_card_list_rl);
        showing(profile, ProfileCreditCardsListFragment.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_credit_card_list_no_card_tv).getVisibility());

        // a form with the number missing is refused
        openNewCardForm(profile);
        type(profile, R.id.profile_add_edit_credit_card_card_name_value, "Maas");
        click(profile, R.id.profile_add_edit_credit_card_continue_btn);
        assertEquals(text("alerts_profile_add_credit_card_missing_field"), lastToast());
        profile.onBackPressed();
        showing(profile, ProfileCreditCardsListFragment.class);

        addCard(profile, "Maas", "AYSE YILMAZ", "4111111111111111");
        addCard(profile, "Is", "AYSE YILMAZ", "5500000000000004");
        List<CreditCard> cards = CardPreferencesHelper.getCardList();
        assertEquals(2, cards.size());
        assertEquals("5500 0000 0000 0004", cards.get(0).cardNumber);
        assertEquals("5500 **** **** 0004", cards.get(0).cardNumberDisplay);
        ViewGroup rows = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.profile_credit_card_list_container)).getChildAt(0);
        assertEquals(2, rows.getChildCount());

        // edit the second row: a new name, the number as it was
        rows.getChildAt(1).performClick();
        showing(profile, ProfileAddEditCreditCardFragment.class);
        type(profile, R.id.profile_add_edit_credit_card_card_name_value, "Maas 2");
        click(profile, R.id.profile_add_edit_credit_card_continue_btn);
        showing(profile, ProfileCreditCardsListFragment.class);
        cards = CardPreferencesHelper.getCardList();
        assertEquals(2, cards.size());
        assertEquals("Maas 2", cards.get(0).cardName);
        assertEquals("4111 1111 1111 1111", cards.get(0).cardNumber);

        // a third card fills the list; a fourth is refused
        addCard(profile, "Aile", "ALI YILMAZ", "4000000000000002");
        click(profile, R.id.profile_credit_card_list_add_edit_btn);
        assertEquals(text("alert_Credit_Card_add_max_card_count"), lastToast());
        assertEquals(3, CardPreferencesHelper.getCardList().size());

        // remove the first row's card from its edit screen's top bar
        rows = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.profile_credit_card_list_container)).getChildAt(0);
        rows.getChildAt(0).performClick();
        showing(profile, ProfileAddEditCreditCardFragment.class);
        clickText(profile, text("remove"));
        showing(profile, ProfileCreditCardsListFragment.class);
        cards = CardPreferencesHelper.getCardList();
        assertEquals(2, cards.size());
        assertEquals("Maas 2", cards.get(0).cardName);
        assertEquals("5500 0000 0000 0004", cards.get(1).cardNumber);
    }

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

    private void addCard(ProfileActivity profile, String name, String owner, String number) {
        openNewCardForm(profile);
        type(profile, R.id.profile_add_edit_credit_card_card_name_value, name);
        type(profile, R.id.profile_add_edit_credit_card_owner_name_value, owner);
        EditText numberField = (EditText) profile.findViewById(R.id.profile_add_edit_credit_card_card_number).findViewById(R.id.et_value);
        numberField.setText(number);
        // the framework's date picker reads the fake clock, the app's Calendar the real one: align them
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        click(profile, R.id.profile_add_edit_credit_card_card_expire_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(Calendar.getInstance().get(Calendar.YEAR) + 2, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(profile, R.id.profile_add_edit_credit_card_continue_btn);
        showing(profile, ProfileCreditCardsListFragment.class);
    }

    // --- helpers

    private long t0 = System.currentTimeMillis();
    private void idle() {
        System.out.println("T+" + (System.currentTimeMillis() - t0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private void click(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    private void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    private <F extends Fragment> F showing(ProfileActivity activity, Class<F> type) {
        waitFor(type.getSimpleName(), () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.frame_profile);
            return type.isInstance(f) && f.getView() != null;
        });
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.frame_profile));
    }

    private void clickText(android.app.Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        idle();
    }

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

    private static String text(String key) {
        return LanguageSupportHandler.getText(key);
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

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
