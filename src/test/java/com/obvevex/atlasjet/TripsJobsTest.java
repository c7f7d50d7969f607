package com.obvevex.atlasjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvevex.atlasjet.buyticket.FlightListFragment;
import com.obvevex.atlasjet.checkin.CheckInLoginFragment;
import com.obvevex.atlasjet.reservation.MyReservationsFragment;
import com.obvevex.atlasjet.startup.SplashActivity;
import com.obvevex.atlasjet.ui.SimpleActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import replacement.ReplacementServer;

/** Jobs J21-J23 and J40: this device's planned trips, adding and removing one, and the home-screen widget. */
public class TripsJobsTest extends AppHarness {

    private static final String DEVICE = "a1b2c3d4e5f60718";

    @Before
    public void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** Keeps a trip for a device as the app's request 69 does; returns the backend's reply. */
    private JsonObject keep(String device, String from, String to, String out, String back, int adults, String pnr) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("DeviceId", device);
        r.addProperty("FlightName", out + from + to);
        r.addProperty("Origin", from);
        r.addProperty("Destination", to);
        r.addProperty("DepartureDate", out);
        r.addProperty("ReturnDate", back);
        r.addProperty("Adult", adults);
        r.addProperty("PnrNumber", pnr);
        return post(69, r);
    }

    /** Books a one-way flight through the backend's purchase requests (6, then 12 paid); returns the PNR. */
    private String book(String day, String flight, String first, String last) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("passengerType", "ADLT");
        p.addProperty("firstName", first);
        p.addProperty("lastName", last);
        p.addProperty("birthDate", "19800101");
        p.addProperty("email", "a@example.com");
        JsonArray passengers = new JsonArray();
        passengers.add(p);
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
        pay.addProperty("checkName", first + " " + last);
        pay.addProperty("installment", 1);
        ReplacementServer.paymentsPaid = true;
        try {
            return post(12, pay).getAsJsonObject("paymentCompleteData").get("pnrNumber").getAsString();
        } finally {
            ReplacementServer.paymentsPaid = false;
        }
    }

    /** This device's trips as the backend lists them (request 70). */
    private JsonArray trips() throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("DeviceId", DEVICE);
        return post(70, r).getAsJsonArray("MyFlights");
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

    /** Home → left menu → my reservations, once its list has the given number of rows. */
    private SimpleActivity openTrips(FragmentActivity home, int rows) {
        waitFor("the home's top bar", () -> topBarButton(home, R.id.topbar_left_content_area) != null);
        topBarButton(home, R.id.topbar_left_content_area).performClick();
        waitFor("the menu", () -> home.findViewById(R.id.ctv_fr_left_menu_my_reservations) != null);
        home.findViewById(R.id.ctv_fr_left_menu_my_reservations).performClick();
        waitFor("the reservations to open", () -> shadowOf(home).peekNextStartedActivity() != null);
        SimpleActivity activity = next(home);
        listed(activity, rows);
        return activity;
    }

    /** Waits until the trips list shows this many rows, and lays them out. */
    private void listed(FragmentActivity activity, int rows) {
        waitFor(rows + " trips listed", () -> {
            RecyclerView list = activity.findViewById(R.id.lv_my_reservations);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        RecyclerView list = activity.findViewById(R.id.lv_my_reservations);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** The button a screen put in one area of its top bar. */
    private static View topBarButton(FragmentActivity activity, int area) {
        ViewGroup group = activity.findViewById(area);
        return group == null || group.getChildCount() == 0 ? null : group.getChildAt(0);
    }

    private static View row(SimpleActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.lv_my_reservations);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** J21: the menu lists this device's trips (not another device's); a booked one offers check-in, a plan with seats opens its flights to buy. */
    @Test
    public void viewPlannedTrips() throws Exception {
        keep(DEVICE, "IST", "ADB", day(10), day(14), 2, null);
        keep("0f0e0d0c0b0a0908", "IST", "AYT", day(5), null, 1, null);
        keep(DEVICE, "ESB", "IST", day(1), null, 1, book(day(1), "ZZ101", "Ada", "Deniz"));

        SimpleActivity activity = openTrips(launch(null), 2);

        View plan = row(activity, 0), booked = row(activity, 1);
        assertEquals("IST > ", text(plan, R.id.ctv_dep_code));
        assertEquals("ADB", text(plan, R.id.ctv_arr_code));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.ll_round_trip).getVisibility());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.ll_status_buyticket).getVisibility());
        assertEquals("ESB > ", text(booked, R.id.ctv_dep_code));
        assertEquals(View.VISIBLE, booked.findViewById(R.id.ll_oneway).getVisibility());
        assertEquals("Check-in", text(booked, R.id.ctv_status));

        booked.findViewById(R.id.ll_status_checkin).performClick();
        waitFor("check-in", () -> shown(activity, CheckInLoginFragment.class) != null);
        activity.onBackPressed();
        listed(activity, 2);
        plan = row(activity, 0);
        plan.findViewById(R.id.ll_status_buyticket).performClick();
        waitFor("the plan's flights to buy", () -> {
            RecyclerView flights = activity.findViewById(R.id.rv_flight_list);
            return shown(activity, FlightListFragment.class) != null && flights != null
                    && flights.getAdapter() != null && flights.getAdapter().getItemCount() == 3;
        });
    }

    /** J23: a long press on a trip offers to remove it; removing it deletes it on the backend and the list is asked for again. */
    @Test
    public void removePlannedTrip() throws Exception {
        keep(DEVICE, "IST", "ESB", day(3), null, 1, null);
        keep(DEVICE, "IST", "TZX", day(6), day(9), 1, null);

        SimpleActivity activity = openTrips(launch(null), 2);
        row(activity, 1).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("IST > TZX", shadowOf(menu).getTitle().toString());
        shadowOf(menu).clickOnItem(0);

        listed(activity, 1);
        assertEquals("ESB", text(row(activity, 0), R.id.ctv_arr_code));
        JsonArray kept = trips();
        assertEquals(1, kept.size());
        assertEquals("IST", kept.get(0).getAsJsonObject().get("DepartureInformation").getAsJsonObject().get("DepartureCode").getAsString());
        List<Integer> received = server.received();
        assertTrue("list asked for again after the remove", received.subList(received.lastIndexOf(71), received.size() - 1).contains(70));
    }

    /** The text a view of the placed widget shows. */
    private static String widgetText(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * J40: a placed widget offers to open the app until the trips screen hands it this device's trips; its arrows
     * step through them, a passive trip's button does nothing, check-in opens the app for check-in, and buy opens
     * the app on that trip's flights.
     */
    @Test
    public void homeScreenWidget() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(AtlasAppWidget.class, R.layout.widget);
        View widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_widget_campaigns_container).getVisibility());
        widget.findViewById(R.id.tvOpenApp).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("only_main", false));

        keep(DEVICE, "ESB", "IST", day(1), null, 1, book(day(1), "ZZ103", "Ada", "Deniz"));
        keep(DEVICE, "IST", "AYT", day(5), null, 1, book(day(5), "ZZ112", "Ada", "Deniz"));
        int plan = keep(DEVICE, "IST", "BJV", day(8), day(12), 2, null).get("FlightId").getAsInt();
        openTrips(launch(null), 3);
        waitFor("the widget to show the first trip", () -> "ESB".equals(widgetText(widgets.getViewFor(id), R.id.tv_widget_dep_code)));
        widget = widgets.getViewFor(id);
        assertEquals("14:25", widgetText(widget, R.id.tv_widget_dep_hour));
        widget.findViewById(R.id.ll_widget_checkin_btn).performClick();
        Intent checkin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(checkin.getBooleanExtra("appwidget", false));
        assertEquals(-1, checkin.getIntExtra("position", 0));

        widget.findViewById(R.id.ll_widget_right_arrow).performClick();
        waitFor("the second trip", () -> "AYT".equals(widgetText(widgets.getViewFor(id), R.id.tv_widget_arr_code)));
        widgets.getViewFor(id).findViewById(R.id.ll_widget_checkin_btn).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        widgets.getViewFor(id).findViewById(R.id.ll_widget_right_arrow).performClick();
        waitFor("the planned trip", () -> "BJV".equals(widgetText(widgets.getViewFor(id), R.id.tv_widget_arr_code)));
        widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_widget_round_trip).getVisibility());
        widget.findViewById(R.id.ll_widget_checkin_btn).performClick();
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(plan, buy.getIntExtra("position", 0));

        FragmentActivity home = launch(buy);
        waitFor("the trips screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        SimpleActivity activity = next(home);
        waitFor("the planned trip's flights to buy", () -> {
            RecyclerView flights = activity.findViewById(R.id.rv_flight_list);
            return shown(activity, FlightListFragment.class) != null && flights != null
                    && flights.getAdapter() != null && flights.getAdapter().getItemCount() > 0;
        });
    }
}
