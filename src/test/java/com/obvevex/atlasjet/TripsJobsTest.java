package com.obvevex.atlasjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvevex.atlasjet.adapter.PassengerTypeDataCounterAdapter;
import com.obvevex.atlasjet.buyticket.FlightListFragment;
import com.obvevex.atlasjet.buyticket.flightplan.PassengerTypeFragment;
import com.obvevex.atlasjet.checkin.CheckInLoginFragment;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerFragment;
import com.obvevex.atlasjet.data.PassengerTypeData2;
import com.obvevex.atlasjet.reservation.MyReservationsFragment;
import com.obvevex.atlasjet.startup.SplashActivity;
import com.obvevex.atlasjet.ui.SimpleActivity;
import com.peldalix.torc.handlers.LanguageSupportHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Jobs J21-J23 and J40: this device's planned trips, adding and removing one, and the home-screen widget. */
public class TripsJobsTest extends AppHarness {

    private static final String DEVICE = "a1b2c3d4e5f60718";

    @Before
    public void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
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

    /** This device's trips as the backend lists them (request 70). */
    private JsonArray trips() throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("DeviceId", DEVICE);
        return post(70, r).getAsJsonArray("MyFlights");
    }


    /** Home → left menu → my reservations, once its list has the given number of rows. */
    private SimpleActivity openTrips(FragmentActivity home, int rows) {
        return openTripsScreen(home, rows).get();
    }

    /** The same, keeping the screen's controller so the test can pause and resume it as Android would. */
    private ActivityController<SimpleActivity> openTripsScreen(FragmentActivity home, int rows) {
        waitFor("the home's top bar", () -> topBarButton(home, R.id.topbar_left_content_area) != null);
        topBarButton(home, R.id.topbar_left_content_area).performClick();
        waitFor("the menu", () -> home.findViewById(R.id.ctv_fr_left_menu_my_reservations) != null);
        home.findViewById(R.id.ctv_fr_left_menu_my_reservations).performClick();
        waitFor("the reservations to open", () -> shadowOf(home).peekNextStartedActivity() != null);
        ActivityController<SimpleActivity> screen = Robolectric.buildActivity(SimpleActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        listed(screen.get(), rows);
        return screen;
    }

    /** Waits until the trips list shows this many rows, and lays them out. */
    private void listed(FragmentActivity activity, int rows) {
        waitFor(rows + " trips listed", () -> {
            RecyclerView list = activity.findViewById(R.id.lv_my_reservations);
            return list != null && (rows == 0 ? list.getVisibility() == View.GONE
                    : list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        });
        laidOut(activity);
    }

    /** Lays the trips list out as a frame would, and returns it. */
    private static RecyclerView laidOut(FragmentActivity activity) {
        RecyclerView list = activity.findViewById(R.id.lv_my_reservations);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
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
        keep(DEVICE, "IST", "ADB", serviceDate(10), serviceDate(14), 2, null);
        keep("0f0e0d0c0b0a0908", "IST", "AYT", serviceDate(5), null, 1, null);
        keep(DEVICE, "ESB", "IST", serviceDate(1), null, 1, book(1, "ZZ101", "Ada", "Deniz"));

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
        keep(DEVICE, "IST", "ESB", serviceDate(3), null, 1, null);
        keep(DEVICE, "IST", "TZX", serviceDate(6), serviceDate(9), 1, null);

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
        assertTrue("list asked for again after the remove", received.subList(received.lastIndexOf(71), received.size()).contains(70));
    }

    /** J23: once a trip is removed, the trip after it takes its place: its button opens that trip, not a stale place. */
    @Test
    public void tripAfterARemovedOneOpensItself() throws Exception {
        keep(DEVICE, "IST", "ESB", serviceDate(3), null, 1, null);
        keep(DEVICE, "IST", "ADB", serviceDate(10), serviceDate(14), 2, null);

        SimpleActivity activity = openTrips(launch(null), 2);
        row(activity, 0).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // laid out as the next frame would, before the backend answers the remove
        activity.findViewById(R.id.lv_my_reservations).requestLayout();
        laidOut(activity).getItemAnimator().endAnimations();
        assertEquals("ADB", text(row(activity, 0), R.id.ctv_arr_code));
        row(activity, 0).findViewById(R.id.ll_status_buyticket).performClick();
        waitFor("the trip's flights to buy", () -> shown(activity, FlightListFragment.class) != null);
    }

    /** J21: with no past trips, the past tab still lists none after the screen pauses and resumes and its list reloads. */
    @Test
    public void pastTabAfterResume() throws Exception {
        keep(DEVICE, "IST", "ESB", serviceDate(3), null, 1, null);
        ActivityController<SimpleActivity> screen = openTripsScreen(launch(null), 1);
        SimpleActivity activity = screen.get();
        tap(activity.findViewById(R.id.btn_my_reservations_old_flights));
        View list = activity.findViewById(R.id.lv_my_reservations);
        View none = activity.findViewById(R.id.fragmentMyRezervations_llEmptyRezervations);
        assertEquals(View.GONE, list.getVisibility());

        MyReservationsFragment trips = shown(activity, MyReservationsFragment.class);
        Object loaded = ReflectionHelpers.getField(trips, "myReservations");
        screen.pause().resume();
        waitFor("the trips loaded again", () -> ReflectionHelpers.getField(trips, "myReservations") != loaded);
        assertEquals("the upcoming trip listed under the past tab", View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, none.getVisibility());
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

        // No trips yet: the trips screen hands the widget an empty list, and the widget keeps the campaigns.
        ActivityController<SimpleActivity> screen = openTripsScreen(launch(null), 0);
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.ll_widget_campaigns_container).getVisibility());

        keep(DEVICE, "ESB", "IST", serviceDate(1), null, 1, book(1, "ZZ103", "Ada", "Deniz"));
        keep(DEVICE, "IST", "AYT", serviceDate(5), null, 1, book(5, "ZZ112", "Ada", "Deniz"));
        int plan = keep(DEVICE, "IST", "BJV", serviceDate(8), serviceDate(12), 2, null).get("FlightId").getAsInt();
        screen.pause().resume();
        listed(screen.get(), 3);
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
        // Starts of the earlier launch of this test may still come; the trips screen is the SimpleActivity started.
        waitFor("the trips screen", () -> {
            Intent started = shadowOf(home).peekNextStartedActivity();
            if (started != null && !SimpleActivity.class.getName().equals(started.getComponent().getClassName())) {
                shadowOf(home).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        SimpleActivity activity = next(home);
        waitFor("the planned trip's flights to buy", () -> {
            RecyclerView flights = activity.findViewById(R.id.rv_flight_list);
            return shown(activity, FlightListFragment.class) != null && flights != null
                    && flights.getAdapter() != null && flights.getAdapter().getItemCount() > 0;
        });
    }

    /**
     * J22: "+" opens the flight plan for a trip; a trip on days without flights gets the "no flights" popup and is
     * not kept, one with flights is kept and offers to buy now; declining goes back to the trips, which list it.
     */
    @Test
    public void addPlannedTrip() throws Exception {
        keep(DEVICE, "IST", "ESB", serviceDate(3), null, 1, null);
        ActivityController<SimpleActivity> screen = openTripsScreen(launch(null), 1);
        SimpleActivity trips = screen.get();
        tap(topBarButton(trips, R.id.topbar_right_content_area));
        FragmentActivity plan = next(trips);
        screen.pause().stop();

        ListView ports = waitForPorts(plan);
        pickAirport(plan, "IST");
        waitFor("the airports reachable from IST", () -> position(ports, "IST") < 0 && position(ports, "DLM") >= 0);
        pickAirport(plan, "DLM");
        int tuesday = until(DayOfWeek.TUESDAY);
        waitFor("the calendar", () -> shown(plan, DatePickerFragment.class) != null);
        pickDay(plan, tuesday);
        pickDay(plan, tuesday + 1);
        waitFor("the passenger types", () -> shown(plan, PassengerTypeFragment.class) != null
                && ((RecyclerView) plan.findViewById(R.id.passenger_type_available_passengers)).getAdapter() != null);
        tap(shown(plan, PassengerTypeFragment.class).getView().findViewById(R.id.lr_travel_type_dep_arr_continue));
        CDialog none = waitForDialog(LanguageSupportHandler.getText("alerts_title_info"));
        assertTrue(text(none.getWindow().getDecorView(), R.id.message).contains("Dalaman"));
        tap(none.findViewById(R.id.button_accept));
        assertEquals(1, trips().size());

        tap(plan.findViewById(R.id.lr_flight_plan_flight_date_left_general));
        pickDay(plan, tuesday + 6);
        pickDay(plan, tuesday + 10);
        waitFor("the passenger types", () -> shown(plan, PassengerTypeFragment.class) != null
                && ((RecyclerView) plan.findViewById(R.id.passenger_type_available_passengers)).getAdapter() != null);
        View passengers = shown(plan, PassengerTypeFragment.class).getView();
        count(passengers, "ADLT", R.id.rl_pass_type_plus_btn);
        tap(passengers.findViewById(R.id.lr_travel_type_dep_arr_continue));
        CDialog buyNow = waitForDialog(LanguageSupportHandler.getText("alerts_title_info"));
        assertEquals(LanguageSupportHandler.getText("trip_plan_pop_up_message"), text(buyNow.getWindow().getDecorView(), R.id.message));
        JsonArray kept = trips();
        assertEquals(2, kept.size());
        JsonObject trip = kept.get(1).getAsJsonObject();
        assertEquals(2, trip.get("IsBooked").getAsInt());
        assertEquals(2, trip.getAsJsonArray("SegmentData").size());
        assertEquals("2", trip.getAsJsonObject("PassengerInfo").getAsJsonArray("PassengerList").get(0).getAsJsonObject().get("Count").getAsString());

        tap(buyNow.findViewById(R.id.button_cancel));
        waitFor("the plan to close", plan::isFinishing);
        screen.restart().start().resume();
        listed(trips, 2);
        assertEquals("DLM", text(row(trips, 1), R.id.ctv_arr_code));
    }

    private static int until(DayOfWeek day) {
        int days = 2;
        while (LocalDate.now().plusDays(days).getDayOfWeek() != day) {
            days++;
        }
        return days;
    }

    // ---- a person's taps on the flight plan (as in the search jobs' test) ---------------------

    /** A click, then the next frames run what it posted, as after a finger's tap. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private ListView waitForPorts(FragmentActivity activity) {
        waitFor("the departure airports", () -> {
            ListView ports = (ListView) activity.findViewById(R.id.lv_departure_arrival_ports);
            return ports != null && ports.getAdapter() != null && ports.getAdapter().getCount() > 0;
        });
        return (ListView) activity.findViewById(R.id.lv_departure_arrival_ports);
    }

    private static void pickAirport(FragmentActivity activity, String code) {
        ListView ports = (ListView) activity.findViewById(R.id.lv_departure_arrival_ports);
        int position = position(ports, code);
        ports.performItemClick(ports.getAdapter().getView(position, null, ports), position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the plus or minus button of a passenger type's counter. */
    private static void count(View passengers, String type, int button) {
        RecyclerView types = (RecyclerView) passengers.findViewById(R.id.passenger_type_available_passengers);
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 480, 4000);
        ArrayList<?> data = ((PassengerTypeDataCounterAdapter) types.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((PassengerTypeData2) data.get(i)).type.equals(type)) {
                tap(types.findViewHolderForAdapterPosition(i).itemView.findViewById(button));
            }
        }
    }

    private CDialog waitForDialog(String title) {
        waitFor("a dialog titled " + title, () -> ShadowDialog.getLatestDialog() instanceof CDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title)));
        return (CDialog) ShadowDialog.getLatestDialog();
    }
}
