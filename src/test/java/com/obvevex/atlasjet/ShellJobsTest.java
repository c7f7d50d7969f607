/*
 * Drives the app's home screen and shell in Robolectric and checks what each interaction leaves
 * behind: started intents and their FRAGMENT_ID extra, stored preferences, shown dialogs and
 * toasts, and the entries the harness's server has received. Every test starts from the harness's
 * launch; most then wait in launchHome until the banners' adapter exists. The static flags in
 * CoreConstants and AConstants are shared across tests, so they are set back after each one.
 * Helpers that check a started screen consume its intent with getNextStartedActivity, so the next
 * peek sees only what the following tap starts.
 */
package com.obvevex.atlasjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obvevex.atlasjet.buyticket.payment.BuyTicketActivity;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.profile.ProfileActivity;
import com.obvevex.atlasjet.startup.SplashActivity;
import com.obvevex.atlasjet.ui.CampaignDetailFragment;
import com.obvevex.atlasjet.ui.SimpleActivity;
import com.obvevex.atlasjet.ui.leftmenu.LeftMenuFragment;
import com.obvevex.atlasjet.utils.AConstants;
import com.peldalix.torc.tools.Preferences;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.development.DevUFO;
import com.lorrovo.coretravel.development.DevelopmentFragment;
import com.obvevex.atlasjet.custom.ui.loading.AtlasLoadingLayer;
import com.lorrovo.coretravel.ui.utils.CoreWebViewFragment;
import com.lorrovo.coretravel.utils.customviews.lamemenu.CoreLameMenu;
import com.lorrovo.coretravel.utils.topbar.TopBar;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The home screen and the app shell: banners, language, rate prompt, menu and top bar, developer options. */
public class ShellJobsTest extends AppHarness {

    /** The developer options live in static fields, which outlast a test; they go back to the app's defaults. */
    @After
    public void developmentOptionsOff() {
        CoreConstants.IS_DEVELOPMENT_ENABLED = false;
        CoreConstants.IS_DEVELOPMENT_BUTTON_ENABLED = false;
        CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED = false;
        CoreConstants.IS_DEVELOPMENT_STAY_AWAKE_ENABLED = false;
        // Without this reset, a test that leaves the flag set would make the next test's first
        // resume offer the rate prompt.
        AConstants.buyTicketIsSuccess = false;
    }

    /** J2: a web-address banner opens the web view, a numeric one that campaign's detail, one without a link nothing. */
    @Test
    public void bannerOpensItsPageOrCampaign() {
        // Waiting for the banners' adapter means the pager has pages at positions 0 to 3 before
        // any banner is tapped.
        FragmentActivity home = launchHome();

        clickBanner(home, 0);
        FragmentActivity web = next(home);
        waitFor("the web view", () -> shown(web, CoreWebViewFragment.class) != null);
        WebView webView = web.findViewById(R.id.webview_root);
        waitFor("the banner's page", () -> shadowOf(webView).getLastLoadedUrl() != null);
        // The page's address is the server's base plus the banner's path, so a banner link ends up
        // on the test server.
        assertEquals(server.baseUrl() + "/page/summer", shadowOf(webView).getLastLoadedUrl());

        clickBanner(home, 1);
        waitFor("the campaign detail", () -> shadowOf(home).peekNextStartedActivity() != null);
        // Exactly one 80 among the received entries: tapping a numeric banner sends that request
        // once and then opens the detail.
        assertEquals(1, Collections.frequency(server.received(), 80));
        FragmentActivity detail = next(home);
        waitFor("the campaign detail", () -> shown(detail, CampaignDetailFragment.class) != null);
        assertEquals("Kıbrıs uçuşları", ((TextView) detail.findViewById(R.id.tvCampaignDetailTitle)).getText().toString());

        // The count is taken before the tap; after 1000 ms of idling, the same count and no
        // started activity show that the banner without a link did nothing.
        int sent = server.received().size();
        clickBanner(home, 3);
        idle(1000);
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertEquals(sent, server.received().size());
    }

    /** J3: the menu's language entry switches the texts of the home and the menu, and back, asking for the banners again. */
    @Test
    public void languageEntrySwitchesTheTexts() {
        FragmentActivity home = launchHome();
        openMenu(home);
        TextView language = home.findViewById(R.id.ctv_fr_left_menu_language_opt_open);
        TextView buyTicket = home.findViewById(R.id.ctv_fr_main_buy_ticket_open);
        TextView myFlights = home.findViewById(R.id.ctv_fr_left_menu_flight_open);
        TextView feesRules = home.findViewById(R.id.ctv_fr_left_menu_fees_rules_open);
        // The entry shows the name of the other language: English while the app is in Turkish.
        assertEquals("English", language.getText().toString());

        language.performClick();
        waitFor("the English texts", () -> "Buy ticket".equals(buyTicket.getText().toString()));
        assertEquals("My flights", myFlights.getText().toString());
        assertEquals("Fees and rules", feesRules.getText().toString());
        assertEquals("Türkçe", language.getText().toString());
        // The stored language is 2 after one switch and 1 after the switch back, and 1 is also the
        // default when nothing is stored.
        assertEquals(2, Preferences.getInt("key_default_language", 1));
        // A second 81 in the received entries shows the banners were asked for again after the
        // switch.
        waitFor("the banners asked for again", () -> Collections.frequency(server.received(), 81) == 2);

        language.performClick();
        waitFor("the Turkish texts", () -> "Bilet al".equals(buyTicket.getText().toString()));
        assertEquals("Uçuşlarım", myFlights.getText().toString());
        assertEquals("Ücret ve kurallar", feesRules.getText().toString());
        assertEquals(1, Preferences.getInt("key_default_language", 1));
        // Two entries of 7001 by the end, after the two switches.
        assertEquals(2, Collections.frequency(server.received(), 7001));
    }

    /** J4: after a success the home offers the rate prompt on resume; "remind later", decline and accept store what they store. */
    @Test
    public void ratePromptStoresTheAnswer() {
        FragmentActivity home = launchHome();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);

        // The first prompt is answered with "remind later".
        CDialog prompt = successThenResume(home);
        assertEquals("Uygulamamızı beğendiyseniz puan verin.", ((TextView) prompt.findViewById(R.id.message)).getText().toString());
        prompt.findViewById(R.id.button_reminder).performClick();
        assertFalse(prompt.isShowing());
        // The default here is true, so the assertion passes only if false was actually stored.
        assertFalse(prefs.getBoolean("isRated", true));

        successThenResume(home).findViewById(R.id.button_cancel).performClick();
        // Declining stores true; the default false means the key must have been written.
        assertTrue(prefs.getBoolean("isRated", false));
        CDialog last = latestPrompt();
        AConstants.buyTicketIsSuccess = true;
        pauseAndResume(home);
        // Once it is rated, a success and a resume show no new CDialog, yet the flag is still
        // cleared.
        assertSame(last, latestPrompt());
        assertFalse(AConstants.buyTicketIsSuccess);

        // Clearing isRated with commit lets the accept path be reached on the next resume.
        prefs.edit().putBoolean("isRated", false).commit();
        successThenResume(home).findViewById(R.id.button_accept).performClick();
        assertTrue(prefs.getBoolean("isRated", false));
        // getNextStartedActivity consumes the intent, so later peeks on the home do not see it
        // again.
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.obvevex.atlasjet", market.getDataString());
    }

    /**
     * J42: the DEV button opens the developer options; a toggle is stored, an empty link only gets
     * the toast, the picker fills in a link of the list, a typed link is stored and the app restarts.
     */
    @Test
    public void developerOptionsStoreTheServiceLinkAndRestart() {
        FragmentActivity home = launchHome();
        // The DEV button is the first DevUFO found depth-first in the decor view.
        devButton(home).performClick();
        waitFor("the developer options", () -> shown(home, DevelopmentFragment.class) != null);
        View options = shown(home, DevelopmentFragment.class).getView();
        EditText link = options.findViewById(R.id.development_service_link_value);
        // The link field starts out holding the server's service address.
        assertEquals(server.serviceUrl(), link.getText().toString());

        // Tapping the label toggles the checkbox, stores the preference and sets the window's
        // keep-screen-on flag at once.
        options.findViewById(R.id.development_stay_awake_text).performClick();
        assertTrue(((CheckBox) options.findViewById(R.id.development_stay_awake_check)).isChecked());
        assertTrue(Preferences.getBoolean("IS_DEVELOPMENT_STAY_AWAKE_ENABLED", false));
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ((CheckBox) options.findViewById(R.id.development_mode_check)).performClick();
        assertTrue(Preferences.getBoolean("IS_DEVELOPMENT_ENABLED", false));

        // Saving an empty link only shows the toast; SERVICE_LINK_SELECTION stays unset.
        link.setText("");
        options.findViewById(R.id.development_service_link_save).performClick();
        assertEquals("Service link cannot be empty!", toastText());
        assertNull(Preferences.getStringValue("SERVICE_LINK_SELECTION"));

        options.findViewById(R.id.development_service_link_select).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) find(picker.getWindow().getDecorView(), WheelView.class)).setCurrentItem(0);
        picker.findViewById(R.id.core_spinner_selection_ok).performClick();
        assertEquals(server.serviceUrl(), link.getText().toString());

        String typed = server.baseUrl() + "/v2/handler.ashx?test=1";
        link.setText(typed);
        // Saving a typed link ends the process with status 0; exitStatusOf stops the exit and
        // reports that status.
        assertEquals(0, exitStatusOf(() -> options.findViewById(R.id.development_service_link_save).performClick()));
        assertEquals(typed, Preferences.getStringValue("SERVICE_LINK_SELECTION"));
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // The restart is an alarm whose pending intent starts SplashActivity.
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        // The next start (a new process) reads the stored options again.
        CoreConstants.IS_DEVELOPMENT_ENABLED = false;
        ((AtlasApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Running the application's onCreate again reads the stored link into SERVICE_URL.
        assertEquals(typed, CoreConstants.SERVICE_URL);
    }

    /** The home tiles, each left menu entry and the top bar's bell open the screen the code names for each. */
    @Test
    public void tilesMenuEntriesAndBellOpenTheirScreens() {
        FragmentActivity home = launchHome();
        // Each row is a view id, the FRAGMENT_ID the started intent must carry, and the activity
        // class it must start.
        Object[][] tiles = {
                {R.id.rl_fr_main_buy_ticket_open, 108, BuyTicketActivity.class},
                {R.id.tv_fr_main_checkin_open, 118, SimpleActivity.class},
                {R.id.tv_fr_main_dep_arr_open, 167, SimpleActivity.class},
                {R.id.tv_fr_main_atlasmiles, 130, SimpleActivity.class},
                {R.id.tv_fr_main_atlasglobal_unlimited, 134, SimpleActivity.class},
        };
        for (Object[] tile : tiles) {
            // The id is looked up within ll_main_menu, so the tile in that container is the one
            // tapped.
            home.findViewById(R.id.ll_main_menu).findViewById((Integer) tile[0]).performClick();
            assertOpened(home, tile);
        }
        // Each entry is tapped after openMenu, which opens the menu again if the previous tap left
        // it closed.
        Object[][] entries = {
                {R.id.ctv_fr_left_menu_flight_open, 123, SimpleActivity.class},
                {R.id.ctv_fr_left_menu_my_reservations, 162, SimpleActivity.class},
                {R.id.ctv_fr_left_menu_cancel_ticket, 123, SimpleActivity.class},
                {R.id.ctv_fr_left_menu_dep_arr_open, 101, SimpleActivity.class},
                {R.id.ctv_fr_left_menu_profile_open, 129, ProfileActivity.class},
                {R.id.ctv_fr_left_menu_atlasmglobal_unlimited, 134, SimpleActivity.class},
                {R.id.ctv_fr_left_menu_fly_and_bus, 143, SimpleActivity.class},
                {R.id.ctv_fr_left_menu_faq, 163, SimpleActivity.class},
                {R.id.ctv_fr_left_menu_fees_rules_open, 137, SimpleActivity.class},
                {R.id.ctv_fr_left_menu_contact_us_open, 140, SimpleActivity.class},
                {R.id.ctv_fr_left_menu_buy_ticket_open, 108, BuyTicketActivity.class},
                {R.id.ctv_fr_left_menu_checkin_open, 118, SimpleActivity.class},
                {R.id.ctv_fr_left_menu_campaigns, 167, SimpleActivity.class},
                {R.id.tv_fr_main_profile_open, 130, SimpleActivity.class},
                {R.id.tv_fr_main_atlasglobal_unlimited, 134, SimpleActivity.class},
        };
        for (Object[] entry : entries) {
            openMenu(home);
            // The entry is looked up in the LeftMenuFragment's own view.
            shown(home, LeftMenuFragment.class).getView().findViewById((Integer) entry[0]).performClick();
            assertOpened(home, entry);
        }
        // The received entries must include 80, 61, 73 and 31 by the end of the tiles and menu
        // taps.
        assertTrue(server.received().containsAll(Arrays.asList(80, 61, 73, 31)));

        CoreLameMenu menu = home.findViewById(R.id.main_lame_side_menu);
        // If the menu is still open, it is closed and the test waits until it is, before the bell
        // is tapped.
        if (menu.isLameMenuOpen()) {
            menu.closeLameMenu();
            waitFor("the menu to close", menu::isLameMenuClosed);
        }
        topBarButton(home, R.id.topbar_right_content_area).performClick();
        // A 0 in the row's first place makes assertOpened name the top bar's right area.
        assertOpened(home, new Object[]{0, 138, SimpleActivity.class});
        assertTrue(server.received().contains(30));
    }

    /** The bell lets a tap through once its window has passed, and drops a second tap right after that one. */
    @Test
    public void bellDropsAQuickSecondTap() throws Exception {
        FragmentActivity home = launchHome();
        View bell = topBarButton(home, R.id.topbar_right_content_area);
        bell.performClick();
        assertOpened(home, new Object[]{0, 138, SimpleActivity.class});
        // Thread.sleep passes 1100 ms of real time, so the next tap falls outside the first tap's
        // window.
        Thread.sleep(1100);
        bell.performClick();
        bell.performClick();
        // assertOpened fails if a second activity was started, so the second of the two quick taps
        // must have been dropped.
        assertOpened(home, new Object[]{0, 138, SimpleActivity.class});
    }

    /** The loading layer that the home shows while it asks the backend as it opens stays over it once it is laid out. */
    @Test
    public void loadingLayerOutlastsTheFirstLayout() {
        // No wait for the banners here: the layer is checked while the home's first requests are
        // still in progress.
        FragmentActivity home = launch(null);
        idle(100);
        // After 100 ms of idling, the layout has run and the loading layer is still showing.
        assertTrue(showing(home.getWindow().getDecorView(), AtlasLoadingLayer.class));
    }

    private FragmentActivity launchHome() {
        FragmentActivity home = launch(null);
        ViewPager banners = home.findViewById(R.id.vp_main_slide);
        waitFor("the home's banners", () -> banners.getAdapter() != null);
        return home;
    }

    /** As after a purchase or check-in: the flag is set and the home resumes; returns the rate prompt. */
    private CDialog successThenResume(FragmentActivity home) {
        // The flag is set before the pause and resume so that the home's resume sees it.
        AConstants.buyTicketIsSuccess = true;
        pauseAndResume(home);
        CDialog prompt = latestPrompt();
        // The prompt must exist and be showing; later taps in the test rely on it.
        assertTrue(prompt != null && prompt.isShowing());
        return prompt;
    }

    /** The last CDialog shown (the licence dialog is shown again on every resume, above it). */
    private static CDialog latestPrompt() {
        // The list is searched from its end, so later dialogs of other types are skipped and the
        // newest CDialog is returned, or null if none has been shown.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof CDialog) {
                return (CDialog) dialogs.get(i);
            }
        }
        return null;
    }

    private void pauseAndResume(FragmentActivity activity) {
        // The pause and resume go through the instrumentation, and 100 ms of idling lets the work
        // they post run.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle(100);
    }

    private View devButton(FragmentActivity activity) {
        return find(activity.getWindow().getDecorView(), DevUFO.class);
    }

    /**
     * Pre-order depth-first search: the view itself is tested before its children, and the first
     * match in child order wins.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the action, which must end the process; returns the status it exits with. */
    @SuppressWarnings("removal")
    private static int exitStatusOf(Runnable action) {
        // The status stays -1 if the action returns without trying to exit.
        final int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // The replacement manager allows every permission but turns System.exit into a recorded
        // code and a thrown exception, so the test keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            // The previous manager is restored in finally, even when the action throws something
            // else.
            System.setSecurityManager(before);
        }
        return status[0];
    }

    /** The home started exactly one screen: the activity and fragment id the row names. */
    private void assertOpened(FragmentActivity home, Object[] row) {
        // The row's id gives the name used in every failure message; 0 stands for the top bar's
        // right area.
        String name = home.getResources().getResourceEntryName((Integer) row[0] == 0 ? R.id.topbar_right_content_area : (Integer) row[0]);
        waitFor(name + " to open " + row[1], () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(name, ((Class<?>) row[2]).getName(), started.getComponent().getClassName());
        // getIntExtra returns -1 when the extra is missing, which never equals an expected id.
        assertEquals(name, row[1], started.getIntExtra("FRAGMENT_ID", -1));
        idle(100);
        // After 100 ms more, no further intent may be queued: the tap started exactly one screen.
        assertNull(name + " started a second screen", shadowOf(home).peekNextStartedActivity());
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Shows the banner at that position and taps it. */
    private void clickBanner(FragmentActivity home, int position) {
        ViewPager pager = home.findViewById(R.id.vp_main_slide);
        // Without smooth scrolling the page is placed at once, and 100 ms of idling lets the
        // layout catch up.
        pager.setCurrentItem(position, false);
        idle(100);
        assertEquals(position, pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Children are not kept in position order; the page in view is the one whose left edge
            // equals the pager's scroll offset.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        // Reached only when no child lines up with the scroll offset.
        throw new AssertionError("no banner page showing at " + position);
    }

    /** Unless the left menu is open, taps the top bar's menu button and waits until it is. */
    private void openMenu(FragmentActivity home) {
        CoreLameMenu menu = home.findViewById(R.id.main_lame_side_menu);
        // Tapping the button while the menu is open could close it again, so an open menu is left
        // as it is.
        if (menu.isLameMenuOpen()) {
            return;
        }
        topBarButton(home, R.id.topbar_left_content_area).performClick();
        waitFor("the left menu", () -> shown(home, LeftMenuFragment.class) != null && menu.isLameMenuOpen());
    }

    private View topBarButton(FragmentActivity activity, int area) {
        // The area's first child is taken to be the button that the area holds.
        TopBar bar = TopBar.findTopBar(activity.getWindow().getDecorView());
        return ((ViewGroup) bar.findViewById(area)).getChildAt(0);
    }
}
