package com.obvevex.atlasjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevex.atlasjet.buyticket.payment.PaymentAgreementFragment;
import com.obvevex.atlasjet.ui.AlertsDetailFragment;
import com.obvevex.atlasjet.ui.AlertsListFragment;
import com.obvevex.atlasjet.ui.CampaignDetailFragment;
import com.obvevex.atlasjet.ui.CampaignsAndOpportunitiesFragment;
import com.obvevex.atlasjet.ui.FlyAndBusPlacesDetailFragment;
import com.obvevex.atlasjet.ui.MainFragment;
import com.obvevex.atlasjet.ui.leftmenu.ContactUsFragment;
import com.obvevex.atlasjet.ui.leftmenu.FlyAndBusListFragment;
import com.obvevex.atlasjet.ui.leftmenu.LeftMenuFragment;
import com.obvevex.atlasjet.ui.leftmenu.faq.FaqContentFragment;
import com.obvevex.atlasjet.ui.leftmenu.faq.FaqFragment;
import com.obvevex.atlasjet.ui.leftmenu.faq.FaqSubTopicFragment;
import com.lorrovo.coretravel.ui.utils.CoreWebViewFragment;
import com.lorrovo.coretravel.utils.customviews.lamemenu.CoreLameMenu;
import com.peldalix.torc.handlers.LanguageSupportHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Information screens J33-J39, from the home's tiles, its bell and its left menu. */
public class InfoJobsTest extends AppHarness {

    /** J33: the home's campaigns tile → request 80 → the list → a campaign's text and image. */
    @Test
    public void campaigns() {
        FragmentActivity home = home();
        home.findViewById(R.id.tv_fr_main_dep_arr_open).performClick();
        FragmentActivity list = started(home, CampaignsAndOpportunitiesFragment.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rvCampaignsAndOpport);
        assertEquals(3, rows.getAdapter().getItemCount());
        View row = row(rows, 1);
        assertEquals("Kıbrıs uçuşları", text(row, R.id.item_campaigns_title_tv));
        assertEquals("15.07.2024", text(row, R.id.item_campaigns_date));

        row.findViewById(R.id.item_campaigns_llCampaignsContent).performClick();
        FragmentActivity detail = started(list, CampaignDetailFragment.class);
        assertEquals("Kıbrıs uçuşları", text(detail.getWindow().getDecorView(), R.id.tvCampaignDetailTitle));
        assertEquals("<p>Ercan'a her gün uçuşlar.</p>",
                shadowOf((WebView) detail.findViewById(R.id.wbCampaignDetail)).getLastLoadDataWithBaseURL().data);
        ImageView image = (ImageView) detail.findViewById(R.id.ivCampaignDetail);
        waitFor("the campaign's image", () -> image.getDrawable() != null);
    }

    /** J34: the bell → request 30 (once, then cached) → the notices → one's text, or the web page of one with an address. */
    @Test
    public void announcements() {
        FragmentActivity home = home();
        bell(home);
        FragmentActivity alerts = started(home, AlertsListFragment.class);
        ListView list = (ListView) alerts.findViewById(R.id.alerts_list);
        assertEquals(2, list.getAdapter().getCount()); // the expired one is not in force

        list.performItemClick(null, 0, 0);
        waitFor("the notice's text", () -> shown(alerts, AlertsDetailFragment.class) != null);
        assertEquals("Uçuştan önce kimliğinizi hazır bulundurun.", text(alerts.getWindow().getDecorView(), R.id.alerts_detail_text));

        alerts.onBackPressed();
        waitFor("the notices again", () -> shown(alerts, AlertsListFragment.class) != null);
        ((ListView) alerts.findViewById(R.id.alerts_list)).performItemClick(null, 1, 1);
        waitFor("the notice's page", () -> shown(alerts, CoreWebViewFragment.class) != null);
        WebView page = (WebView) alerts.findViewById(R.id.webview_root);
        waitFor("the page to load", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "/page/baggage", shadowOf(page).getLastLoadedUrl());

        // a second tap on the bell shows the cached notices without asking again
        bell(home);
        started(home, AlertsListFragment.class);
        assertEquals(1, Collections.frequency(server.received(), 30));
    }

    /** J35: the menu's fees and rules → request 31 → the payment rules. */
    @Test
    public void feesAndRules() {
        FragmentActivity home = home();
        menu(home, R.id.ctv_fr_left_menu_fees_rules_open);
        FragmentActivity rules = started(home, PaymentAgreementFragment.class);
        String shown = text(rules.getWindow().getDecorView(), R.id.payment_information_text);
        assertTrue(shown, shown.startsWith("Satış sözleşmesi") && shown.contains("devredilemez"));
        assertTrue(server.received().contains(31));
    }

    /** J36: the menu's FAQ → request 73 → topics → a topic's questions → an answer. */
    @Test
    public void faq() {
        FragmentActivity home = home();
        menu(home, R.id.ctv_fr_left_menu_faq);
        FragmentActivity faq = started(home, FaqFragment.class);
        RecyclerView topics = (RecyclerView) faq.findViewById(R.id.rvFaqTopics);
        assertEquals(2, topics.getAdapter().getItemCount());
        row(topics, 0).findViewById(R.id.tvFaqTopicItemText).performClick();
        waitFor("the questions", () -> shown(faq, FaqSubTopicFragment.class) != null);
        RecyclerView questions = (RecyclerView) faq.findViewById(R.id.rvFaqSubTopics);
        assertEquals(2, questions.getAdapter().getItemCount());
        row(questions, 1).findViewById(R.id.tvFaqTopicItemText).performClick();
        waitFor("the answer", () -> shown(faq, FaqContentFragment.class) != null);
        assertEquals("Bebek bileti", text(faq.getWindow().getDecorView(), R.id.tvFaqContentTitle));
        assertEquals("Her bebek bir yetişkinle uçar.", text(faq.getWindow().getDecorView(), R.id.tvFaqContentText));
    }

    /** J37: the menu's contact us → the call-centre dial (after the dialog), a social link, an agency link, the version. */
    @Test
    public void contactUs() {
        FragmentActivity home = home();
        menu(home, R.id.ctv_fr_left_menu_contact_us_open);
        FragmentActivity contact = started(home, ContactUsFragment.class);
        assertEquals("v 4.3.8", text(contact.getWindow().getDecorView(), R.id.tv_contact_us_version));

        contact.findViewById(R.id.tv_contact_us_call).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_accept).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + LanguageSupportHandler.getText("contact_us_phone_number"), dial.getDataString());

        contact.findViewById(R.id.rl_twitter_layout).performClick();
        Intent social = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, social.getAction());
        assertEquals(server.baseUrl() + "/page/social-4", social.getDataString());

        contact.findViewById(R.id.about_us_magma).performClick();
        assertEquals("http://agency.example/product", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    /** J38: the menu's fly and bus → request 61 → the places → request 60 for one → its connections. */
    @Test
    public void flyAndBus() {
        FragmentActivity home = home();
        menu(home, R.id.ctv_fr_left_menu_fly_and_bus);
        FragmentActivity places = started(home, FlyAndBusListFragment.class);
        ListView list = (ListView) places.findViewById(R.id.fly_and_bus_list);
        assertEquals(2, list.getAdapter().getCount());
        View antalya = list.getAdapter().getView(1, null, list);
        assertEquals("Antalya", text(antalya, R.id.item_fly_and_bus_place_name_text));

        list.performItemClick(antalya, 1, 1);
        FragmentActivity detail = started(places, FlyAndBusPlacesDetailFragment.class);
        ListView connections = (ListView) detail.findViewById(R.id.fly_and_bus_detail);
        assertEquals(1, connections.getAdapter().getCount());
        View row = connections.getAdapter().getView(0, null, connections);
        assertEquals("Şehir merkezi", text(row, R.id.item_fly_and_bus_place_detail_region_text));
        assertEquals("Otogar, Konyaaltı", text(row, R.id.item_fly_and_bus_place_detail_departure_point));
        assertEquals("Otogar üzerinden", text(row, R.id.item_fly_and_bus_place_detail_information));
    }

    /** J39: the menu's unlimited-membership entry → the web page named by the text, on the replacement. */
    @Test
    public void membershipPage() {
        FragmentActivity home = home();
        menu(home, R.id.ctv_fr_left_menu_atlasmglobal_unlimited);
        FragmentActivity web = started(home, CoreWebViewFragment.class);
        WebView page = (WebView) web.findViewById(R.id.webview_root);
        waitFor("the page to load", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "/page/unlimited", shadowOf(page).getLastLoadedUrl());
    }

    private FragmentActivity home() {
        FragmentActivity home = launch(null);
        waitFor("the home", () -> shown(home, MainFragment.class) != null);
        return home;
    }

    /** Opens the left menu with the top bar's menu button, then taps one of its entries. */
    private void menu(FragmentActivity home, int entry) {
        CoreLameMenu menu = (CoreLameMenu) home.findViewById(R.id.main_lame_side_menu);
        ((ViewGroup) home.findViewById(R.id.topbar_left_content_area)).getChildAt(0).performClick();
        waitFor("the menu to open", () -> menu.isLameMenuOpen() && shown(home, LeftMenuFragment.class) != null);
        home.findViewById(entry).performClick();
    }

    private void bell(FragmentActivity home) {
        ((ViewGroup) home.findViewById(R.id.topbar_right_content_area)).getChildAt(0).performClick();
    }

    /** Waits until {@code from} starts an activity, starts it and waits for the given screen in it. */
    private FragmentActivity started(FragmentActivity from, Class<? extends android.support.v4.app.Fragment> screen) {
        waitFor("a screen opened from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        FragmentActivity next = next(from);
        waitFor(screen.getSimpleName(), () -> shown(next, screen) != null);
        return next;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
