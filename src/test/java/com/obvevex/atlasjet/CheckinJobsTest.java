package com.obvevex.atlasjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvevex.atlasjet.checkin.CheckInLoginFragment;
import com.obvevex.atlasjet.checkin.CheckinPassengerSelectionFragment;
import com.obvevex.atlasjet.checkin.CheckinResultFragment;
import com.obvevex.atlasjet.checkin.MyFlightListFragment;
import com.obvevex.atlasjet.checkin.SeatSelectionFragment;

import android.os.Looper;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import replacement.ReplacementServer;

/** Jobs J14-J20: check-in, boarding card, my flights, sending flight info, cancelling a ticket. */
public class CheckinJobsTest extends AppHarness {

    /**
     * Books a one-way flight tomorrow through the backend's own purchase requests (6, then 12 paid by
     * card with the test-only paid switch), as the purchase flow would; returns the PNR.
     */
    private String book(String flight, String... names) throws Exception {
        String day = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        JsonArray passengers = new JsonArray();
        for (int i = 0; i < names.length; i += 2) {
            JsonObject p = new JsonObject();
            p.addProperty("passengerType", "ADLT");
            p.addProperty("firstName", names[i]);
            p.addProperty("lastName", names[i + 1]);
            p.addProperty("birthDate", "19800101");
            p.addProperty("email", "a@example.com");
            passengers.add(p);
        }
        JsonObject add = new JsonObject();
        add.addProperty("direction", "ONEWAY");
        add.addProperty("depvoyagecode", day + ":" + flight);
        add.addProperty("depclass", "ECOREST");
        add.add("passengers", passengers);
        long reference = post(6, add).getAsJsonObject("recalculateTotalPriceData").get("referenceNumber").getAsLong();
        JsonObject pay = new JsonObject();
        pay.addProperty("referenceNumber", reference);
        pay.addProperty("number", "4111111111111111");
        pay.addProperty("month", 12);
        pay.addProperty("year", LocalDate.now().getYear() + 2);
        pay.addProperty("cvv", "123");
        pay.addProperty("checkName", names[0] + " " + names[1]);
        pay.addProperty("installment", 1);
        ReplacementServer.paymentsPaid = true;
        try {
            return post(12, pay).getAsJsonObject("paymentCompleteData").get("pnrNumber").getAsString();
        } finally {
            ReplacementServer.paymentsPaid = false;
        }
    }

    /** Sends one request to the backend and returns its Data item. */
    private JsonObject post(int method, JsonObject data) throws Exception {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("MethodID", method);
        envelope.addProperty("SessionID", "test");
        JsonArray list = new JsonArray();
        list.add(data);
        envelope.add("Data", list);
        HttpURLConnection http = (HttpURLConnection) new URL(server.serviceUrl()).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("Data").get(0).getAsJsonObject();
    }

    /** The first view under root that is of this type and shows this text. */
    private static <V extends TextView> V withText(View root, Class<V> type, String text) {
        if (type.isInstance(root) && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = withText(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // TEMP until the start fix lands on main: opens a screen straight from the splash once it is ready.
    private FragmentActivity openTemp(int id, com.lorrovo.coretravel.utils.helpers.DataTransferObject data) {
        ((com.lorrovo.coretravel.CoreApplication) org.robolectric.RuntimeEnvironment.getApplication()).setServiceUrlList(0, server.serviceUrl());
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.obvevex.atlasjet.startup.SplashActivity.class);
        com.obvevex.atlasjet.startup.SplashActivity splash = org.robolectric.Robolectric.buildActivity(com.obvevex.atlasjet.startup.SplashActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        com.obvevex.atlasjet.custom.ui.FragmentController.replaceOnActivity(splash, id, com.obvevex.atlasjet.ui.SimpleActivity.class, data);
        return next(splash);
    }

    /** The seat button of the seat map with this label, scrolling the map down to it as a person would. */
    private Button seat(FragmentActivity activity, String label) {
        android.support.v7.widget.RecyclerView map = activity.findViewById(R.id.rv_seat_selection_left);
        for (int i = 0; i < 40; i++) {
            Button found = withText(map, Button.class, label);
            if (found != null) {
                return found;
            }
            map.scrollBy(0, Math.max(1, map.getHeight() / 2));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("no seat " + label);
    }

    @Test
    public void checkInWithSeat() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        String pnr = book("ZZ102", "ALI", "DEMIR", "AYSE", "DEMIR");
        FragmentActivity checkin = openTemp(118, new com.obvevex.atlasjet.data.MyFlightsData(com.obvevex.atlasjet.data.LoginPageType.CheckIn));
        waitFor("the check-in login", () -> shown(checkin, CheckInLoginFragment.class) != null);
        ((EditText) checkin.findViewById(R.id.et_value)).setText(pnr.toLowerCase());
        ((EditText) checkin.findViewById(R.id.et_checkin_login_surname)).setText("demir");
        checkin.findViewById(R.id.btn_checkin_login_continue).performClick();
        { CheckInLoginFragment f = shown(checkin, CheckInLoginFragment.class);
          java.lang.reflect.Field fl = CheckInLoginFragment.class.getDeclaredField("continueBtnActive"); fl.setAccessible(true);
          System.out.println("DBG active=" + fl.get(f) + " pnr=" + ((EditText) checkin.findViewById(R.id.et_value)).getText() + " sn=" + ((EditText) checkin.findViewById(R.id.et_checkin_login_surname)).getText() + " real=" + pnr); }
        waitFor("the flight list", () -> shown(checkin, MyFlightListFragment.class) != null);
        ListView flights = checkin.findViewById(R.id.lv_checkin_flight);
        flights.performItemClick(flights.getAdapter().getView(0, null, flights), 0, 0);
        waitFor("the passengers", () -> shown(checkin, CheckinPassengerSelectionFragment.class) != null);
        ListView passengers = checkin.findViewById(R.id.lv_checkin_passenger);
        passengers.getAdapter().getView(1, null, passengers).findViewById(R.id.ll_checkin_passenger_row2).performClick();
        waitFor("the seat map", () -> shown(checkin, SeatSelectionFragment.class) != null
                && ((android.support.v7.widget.RecyclerView) checkin.findViewById(R.id.rv_seat_selection_left)).getAdapter() != null);
        seat(checkin, "7C").performClick();
        checkin.findViewById(R.id.cb_seat_selection_agreement).performClick();
        ((EditText) checkin.findViewById(R.id.et_seat_selection_tckn)).setText("12345678901");
        checkin.findViewById(R.id.btn_seat_selection_continue).performClick();
        waitFor("the check-in result", () -> shown(checkin, CheckinResultFragment.class) != null);
    }
}
