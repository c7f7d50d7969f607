/*
 * Drives the flight search and departure/arrival screens through Robolectric the way a user would:
 * it clicks views, then runs the main looper briefly so posted work can finish. Each test launches
 * the home activity and follows the activity it starts. It then picks airports by code from the
 * one ports list, picks days counted from today, and asserts on view text, on Hawk storage and on
 * what the harness server received. The private helpers share one rule: a RecyclerView must be
 * laid out before its view holders can be fetched by position.
 */
package com.obvevex.atlasjet.buyticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevex.atlasjet.AppHarness;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.AirportAdapter;
import com.obvevex.atlasjet.adapter.PassengerTypeDataCounterAdapter;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.PassengerTypeData2;
import com.obvevex.atlasjet.buyticket.flightplan.DepartureArrivalFragment;
import com.obvevex.atlasjet.buyticket.flightplan.PassengerTypeFragment;
import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerFragment;
import com.obvevex.atlasjet.data.AirportsData2;
import com.obvevex.atlasjet.data.LastSearchedAirport;
import com.obvevex.atlasjet.departurearrival.DepartureArrivalListFragment;
import com.obvevex.atlasjet.ui.MainFragment;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.orhanobut.hawk.Hawk;
import com.peldalix.torc.handlers.LanguageSupportHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** J5 and J13: searching flights and a route's departures and arrivals, from the launcher against the replacement backend. */
public class SearchJobsTest extends AppHarness {

    /** J5: a round trip IST–ESB for an adult and a child, economy out and business back: flights, weather and prices. */
    @Test
    public void j5SearchFlightsShowsFlightsWeatherAndFares() {
        // Each test starts from a fresh launch, so screens are reached only through taps and the
        // activities they start.
        FragmentActivity home = launch(null);
        tap(home.findViewById(R.id.rl_fr_main_buy_ticket_open));
        FragmentActivity buy = next(home);

        ListView ports = waitForPorts(buy);
        // Checked before any pick, while the list still shows departures in their initial order.
        assertEquals("the seeded favourite comes first", "IST", airport(ports, 0).code);
        pickAirport(buy, "IST");
        // Departures and arrivals share one ListView. IST disappearing and ESB appearing shows
        // that the arrival list for IST has replaced the departure list.
        waitFor("the airports reachable from IST", () -> position(ports, "IST") < 0 && position(ports, "ESB") >= 0);
        pickAirport(buy, "ESB");
        // Choosing the arrival saves the search under the fragment's key; the first entry must
        // carry the ESB arrival just chosen.
        List<LastSearchedAirport> stored = Hawk.get(DepartureArrivalFragment.LAST_SEARCHED_AIRPORTS);
        assertEquals("ESB", stored.get(0).arrival.code);

        waitFor("the calendar", () -> shown(buy, DatePickerFragment.class) != null);
        // Day 3 becomes the outbound date. Day 1 then falls before it and must be refused with a
        // toast; day 5 is accepted as the return.
        pickDay(buy, 3);
        pickDay(buy, 1);
        assertEquals(LanguageSupportHandler.getText("alert_select_future_date_for_arrival_date"), toastText());
        pickDay(buy, 5);

        // The adapter is checked as well as the fragment because the list can appear before its
        // adapter is set.
        waitFor("the passenger types", () -> shown(buy, PassengerTypeFragment.class) != null
                && ((RecyclerView) buy.findViewById(R.id.passenger_type_available_passengers)).getAdapter() != null);
        View passengers = shown(buy, PassengerTypeFragment.class).getView();
        RecyclerView types = (RecyclerView) passengers.findViewById(R.id.passenger_type_available_passengers);
        // Without a layout pass findViewHolderForAdapterPosition returns null, so the plus button
        // could not be reached.
        layout(types);
        // Adds one passenger of the type at row 1, which together with the existing passenger
        // gives the two fare rows checked at the end.
        tap(types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_pass_type_plus_btn));
        tap(passengers.findViewById(R.id.lr_travel_type_dep_arr_continue));

        waitFor("the outbound flights", () -> shown(buy, FlightListFragment.class) != null && flights(buy).getAdapter() != null);
        RecyclerView.ViewHolder first = row(buy, 0);
        // The first row's first leg holds the outbound flight's code and time.
        assertEquals("ZZ100", text(first.itemView.findViewById(R.id.ll_row_flight_list_one), R.id.tv_row_flight_list_flight_code));
        assertEquals("07:00", text(first.itemView.findViewById(R.id.ll_row_flight_list_one), R.id.tv_row_flight_list_departure_time));
        waitFor("the weather at the destination", () -> buy.findViewById(R.id.rl_flight_list_weather).getVisibility() == View.VISIBLE);
        assertTrue(text(buy.getWindow().getDecorView(), R.id.ctv_flight_list_weateher).endsWith("°C"));
        pickFare(buy, 0, R.id.rl_row_flight_list_eko, R.id.rl_row_flight_list_firsat);

        tap(buy.findViewById(R.id.tv_flight_plan_flight_list_continue));
        // The outbound list's recycler is reused for the return leg, so the wait keys on the first
        // row changing to ZZ101.
        waitFor("the return flights", () -> "ZZ101".equals(text(row(buy, 0).itemView.findViewById(R.id.ll_row_flight_list_one),
                R.id.tv_row_flight_list_flight_code)));
        // A further 400 ms lets any delayed hide run before the list's visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("the return flights stay on screen", View.VISIBLE, flights(buy).getVisibility());
        pickFare(buy, 0, R.id.rl_row_flight_list_business, R.id.rl_row_flight_list_kisitli);

        RecyclerView prices = (RecyclerView) buy.findViewById(R.id.rv_passenger_list);
        waitFor("the fares", () -> prices.getAdapter() != null);
        layout(prices);
        assertEquals(2, prices.getAdapter().getItemCount());
        // Fares are parsed as doubles so they can be compared and summed rather than matched as
        // text.
        double adult = Double.parseDouble(text(prices.findViewHolderForAdapterPosition(0).itemView, R.id.ctv_passenger_price_value));
        double child = Double.parseDouble(text(prices.findViewHolderForAdapterPosition(1).itemView, R.id.ctv_passenger_price_value));
        assertTrue(child < adult);
        // The shown total must equal the two rows' sum within 0.001, for example 120.50 + 90.25 =
        // 210.75.
        assertEquals(adult + child, Double.parseDouble(text(buy.getWindow().getDecorView(), R.id.ctv_flight_list_amount)), 0.001);
        assertTrue(buy.findViewById(R.id.tv_flight_plan_flight_list_continue).isEnabled());
    }

    /** J13: menu → departures and arrivals → IST then ESB → today's flights of the route with their times and states. */
    @Test
    public void j13RouteDeparturesAndArrivals() {
        FragmentActivity home = launch(null);
        waitFor("the home screen", () -> shown(home, MainFragment.class) != null);
        // The top bar's left content is the menu button on the home screen.
        tap(((TopBarDefaultContent) TopBar.findTopBar(home.getWindow().getDecorView()).getLeftContent()).contentView);
        waitFor("the menu", () -> home.findViewById(R.id.ctv_fr_left_menu_dep_arr_open) != null);
        tap(home.findViewById(R.id.ctv_fr_left_menu_dep_arr_open));
        // The start can be posted, so the test waits for the started intent before next takes it.
        waitFor("the departure/arrival screen to start", () -> shadowOf(home).peekNextStartedActivity() != null);
        FragmentActivity simple = next(home);

        ListView ports = waitForPorts(simple);
        // Tapping the arrival side with no departure chosen keeps the departure list, so IST is
        // still present.
        tap(simple.findViewById(R.id.lr_from_to_where_right_general));
        assertTrue("the arrival side waits for a departure", position(ports, "IST") >= 0);
        pickAirport(simple, "IST");
        waitFor("the airports reachable from IST", () -> position(ports, "IST") < 0 && position(ports, "ESB") >= 0);
        pickAirport(simple, "ESB");

        waitFor("the route's flights", () -> shown(simple, DepartureArrivalListFragment.class) != null);
        // The list screen's header must show the route that was picked.
        assertEquals("IST", text(simple.getWindow().getDecorView(), R.id.tv_dep_arr_dep_airport_code));
        assertEquals("ESB", text(simple.getWindow().getDecorView(), R.id.tv_dep_arr_arr_airport_code));
        RecyclerView list = (RecyclerView) simple.findViewById(R.id.rv_dep_arr_list);
        layout(list);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // The row is read after the layout pass above so its holder exists.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ZZ100", text(row, R.id.item_dep_arr_list_flight_no_value));
        assertEquals("07:00", text(row, R.id.item_dep_arr_list_estimated_departure_time));
        assertEquals("08:05", text(row, R.id.item_dep_arr_list_estimated_arrival_time));
        assertTrue(!text(row, R.id.item_dep_arr_list_flight_status_value).isEmpty());
    }

    /**
     * J5 airport and date choice: the search box filters the airports, a finished search is offered as a shortcut on the
     * next visit, changing the arrival lists the airports reachable from the departure shown, and a round trip's return
     * date can be picked again.
     */
    @Test
    public void j5SearchBoxShortcutArrivalChangeAndReturnDate() {
        FragmentActivity home = launch(null);
        tap(home.findViewById(R.id.rl_fr_main_buy_ticket_open));
        // The controller is kept so this first visit can be driven to destroy before the second
        // visit.
        ActivityController<FragmentActivity> search = start(home);
        FragmentActivity first = search.get();
        ListView ports = waitForPorts(first);
        ((TextView) first.findViewById(R.id.tv_departure_arrival_search)).setText("ANK");
        assertEquals(1, ports.getAdapter().getCount());
        pickAirport(first, "ESB");
        waitFor("the airports reachable from ESB", () -> position(ports, "ESB") < 0 && position(ports, "IST") >= 0);
        pickAirport(first, "IST");
        waitFor("the calendar", () -> shown(first, DatePickerFragment.class) != null);

        // Finishing and destroying the first search lets the next tap start a fresh activity that
        // shows the stored search as a shortcut.
        first.finish();
        search.pause().stop().destroy();
        tap(home.findViewById(R.id.rl_fr_main_buy_ticket_open));
        FragmentActivity buy = next(home);
        View root = buy.getWindow().getDecorView();
        // The shortcut from the first visit names ESB as departure and IST as arrival, each shown
        // with its code in brackets.
        assertTrue(text(root, R.id.ctv_item_from_to_where_last_src_first_fly_dep).endsWith("(ESB)"));
        assertTrue(text(root, R.id.ctv_item_from_to_where_last_src_first_fly_arr).endsWith("(IST)"));
        ListView list = waitForPorts(buy);
        pickAirport(buy, "IST");
        waitFor("the airports reachable from IST", () -> position(list, "IST") < 0 && position(list, "ADB") >= 0);
        pickAirport(buy, "ADB");
        waitFor("the calendar", () -> shown(buy, DatePickerFragment.class) != null);
        // The number of requests so far is recorded so the wait below can see that a new arrivals
        // request was sent.
        int asked = server.received().size();
        tap(buy.findViewById(R.id.lr_from_to_where_right_general));
        waitFor("the arrivals asked again", () -> server.received().size() > asked && list.getAdapter().getCount() > 0);
        // IST is the departure shown, so it must not appear among its own arrivals, even though
        // the stored search departs from ESB.
        assertTrue("arrivals from IST, not from the stored ESB", position(list, "IST") < 0);

        // The shortcut replaces the route with ESB to IST and goes straight to the calendar.
        tap(buy.findViewById(R.id.lr_item_from_to_where_last_src_one));
        waitFor("the calendar for the shortcut's route", () -> shown(buy, DatePickerFragment.class) != null);
        assertEquals("ESB", text(root.findViewById(R.id.departure_selected_view), R.id.ctv_row_item_desc));
        // Days 2 and 4 form a round trip, after which the passenger row opens.
        pickDay(buy, 2);
        pickDay(buy, 4);
        waitFor("the passenger row", () -> shown(buy, PassengerTypeFragment.class) != null);
        // Tapping the return-date side closes the passenger row and reopens the calendar for the
        // return date only.
        tap(buy.findViewById(R.id.lr_flight_plan_flight_date_right_general));
        waitFor("the passenger row closed", () -> shown(buy, PassengerTypeFragment.class) == null);
        pickDay(buy, 6);
        waitFor("the passenger row again", () -> shown(buy, PassengerTypeFragment.class) != null);
        // The day of month is not padded, so a day of 9 still matches a row showing "09".
        assertTrue(text(root.findViewById(R.id.lr_flight_plan_dep_arr_right), R.id.ctv_flight_date_row_item_desc)
                .contains(String.valueOf(day(6).get(Calendar.DAY_OF_MONTH))));
    }

    /**
     * J5 passengers and a one-way day change: no passenger is refused on the screen, an infant without an adult by the
     * backend, a student passes with a note; the previous-day arrow stops at today and the next day lists its flights.
     */
    @Test
    public void j5PassengerChecksAndOneWayDayArrows() {
        FragmentActivity home = launch(null);
        tap(home.findViewById(R.id.rl_fr_main_buy_ticket_open));
        FragmentActivity buy = next(home);
        waitForPorts(buy);
        // One way is chosen before any airport, so a single day completes the date step.
        tap(buy.findViewById(R.id.one_way_label));
        pickAirport(buy, "IST");
        // The ports list is fetched directly because the result of waitForPorts is not kept here.
        ListView ports = (ListView) buy.findViewById(R.id.lv_departure_arrival_ports);
        waitFor("the airports reachable from IST", () -> position(ports, "IST") < 0 && position(ports, "ESB") >= 0);
        pickAirport(buy, "ESB");
        waitFor("the calendar", () -> shown(buy, DatePickerFragment.class) != null);
        // Day 0 is today, which lets the previous-day arrow be refused later.
        pickDay(buy, 0);
        waitFor("the passenger types", () -> shown(buy, PassengerTypeFragment.class) != null
                && ((RecyclerView) buy.findViewById(R.id.passenger_type_available_passengers)).getAdapter() != null);
        View passengers = shown(buy, PassengerTypeFragment.class).getView();

        // Removing the adult leaves no passengers, and the screen refuses to continue with a
        // toast.
        count(passengers, "ADLT", R.id.rl_pass_type_negative_btn);
        tap(passengers.findViewById(R.id.lr_travel_type_dep_arr_continue));
        assertEquals(LanguageSupportHandler.getText("alerts_passenger_type_no_passenger_selected"), toastText());

        // One adult with two infants passes the screen but is refused by the backend with an error
        // dialog.
        count(passengers, "ADLT", R.id.rl_pass_type_plus_btn);
        count(passengers, "INF", R.id.rl_pass_type_plus_btn);
        count(passengers, "INF", R.id.rl_pass_type_plus_btn);
        tap(passengers.findViewById(R.id.lr_travel_type_dep_arr_continue));
        CDialog refused = waitForDialog(LanguageSupportHandler.getText("alerts_title_error"));
        tap(refused.findViewById(R.id.button_accept));
        // After the error dialog is accepted, no flight list has been opened.
        assertEquals(null, shown(buy, FlightListFragment.class));

        // Removing one infant and adding a student leaves one adult, one infant and one student;
        // this is accepted after an info dialog.
        count(passengers, "INF", R.id.rl_pass_type_negative_btn);
        count(passengers, "OGR", R.id.rl_pass_type_plus_btn);
        tap(passengers.findViewById(R.id.lr_travel_type_dep_arr_continue));
        tap(waitForDialog(LanguageSupportHandler.getText("alerts_title_info")).findViewById(R.id.button_accept));
        waitFor("today's flight list", () -> shown(buy, FlightListFragment.class) != null && server.received().contains(4));

        // The list shows today, so the previous-day arrow is refused with a toast.
        tap(buy.findViewById(R.id.iv_flight_list_previous_date));
        assertEquals(LanguageSupportHandler.getText("alerts_flight_date_select_before_today_error"), toastText());
        // Today's adapter is kept so the wait below can tell it apart from the next day's adapter.
        Object todays = flights(buy).getAdapter();
        tap(buy.findViewById(R.id.iv_flight_list_next_date));
        // The date title starts with the two-digit day, for example "05" for the 5th.
        String tomorrow = String.format("%02d", day(1).get(Calendar.DAY_OF_MONTH));
        waitFor("tomorrow's flights", () -> text(buy.getWindow().getDecorView(), R.id.ctv_flight_list_date_info_title).startsWith(tomorrow)
                && flights(buy).getAdapter() != null && flights(buy).getAdapter() != todays && "07:00".equals(text(row(buy, 0).itemView.findViewById(R.id.ll_row_flight_list_one),
                R.id.tv_row_flight_list_departure_time)));
        pickFare(buy, 0, R.id.rl_row_flight_list_eko, R.id.rl_row_flight_list_esnek);
        RecyclerView prices = (RecyclerView) buy.findViewById(R.id.rv_passenger_list);
        waitFor("the one-way fares", () -> prices.getAdapter() != null);
        // One fare row is expected for each passenger left after the changes above.
        assertEquals("adult, infant and student", 3, prices.getAdapter().getItemCount());
        assertTrue(buy.findViewById(R.id.tv_flight_plan_flight_list_continue).isEnabled());
    }

    // ---- a person's taps ---------------------------------------------------------------------

    /** A click, then the next frames run what it posted, as after a finger's tap. */
    private static void tap(View view) {
        // performClick alone runs only the listener; the frame afterwards runs whatever the
        // listener posted.
        view.performClick();
        frame();
    }

    private static void frame() {
        // Advancing the main looper clock by 50 ms runs the tasks due within that window,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Starts the activity that {@code from} started, keeping its controller so the test can leave it later. */
    @SuppressWarnings("unchecked")
    private static ActivityController<FragmentActivity> start(FragmentActivity from) {
        // getNextStartedActivity removes the intent from the queue, so a later next(from) will not
        // see it again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The activity class is resolved from the intent's component. setup takes the activity
            // through create, start and resume with that intent.
            return Robolectric.buildActivity((Class<FragmentActivity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    private ListView waitForPorts(FragmentActivity activity) {
        // Waits until the list exists, has an adapter and has at least one row.
        waitFor("the departure airports", () -> {
            ListView ports = (ListView) activity.findViewById(R.id.lv_departure_arrival_ports);
            return ports != null && ports.getAdapter() != null && ports.getAdapter().getCount() > 0;
        });
        // The list is looked up again because the lambda's local is not reachable here.
        return (ListView) activity.findViewById(R.id.lv_departure_arrival_ports);
    }

    private void pickAirport(FragmentActivity activity, String code) {
        ListView ports = (ListView) activity.findViewById(R.id.lv_departure_arrival_ports);
        int position = position(ports, code);
        // The row view is built from the adapter and passed in with the position as both position
        // and id, as a real list click would be.
        ports.performItemClick(ports.getAdapter().getView(position, null, ports), position, position);
        frame();
    }

    private static AirportsData2 airport(ListView ports, int position) {
        // Reads the airport straight from the adapter's data, so no layout pass is needed.
        return (AirportsData2) ((AirportAdapter) ports.getAdapter()).getData().get(position);
    }

    private static Calendar day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // Calendar.add carries over month ends; for example January 30 plus 3 days gives February
        // 2.
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return day;
    }

    /** Taps the plus or minus button of a passenger type's counter. */
    private void count(View passengers, String type, int button) {
        RecyclerView types = (RecyclerView) passengers.findViewById(R.id.passenger_type_available_passengers);
        // The layout pass is needed before holders can be looked up by position.
        layout(types);
        ArrayList<?> data = ((PassengerTypeDataCounterAdapter) types.getAdapter()).getData();
        // Every row whose type matches gets one tap, so a type listed twice would be counted
        // twice.
        for (int i = 0; i < data.size(); i++) {
            if (((PassengerTypeData2) data.get(i)).type.equals(type)) {
                tap(types.findViewHolderForAdapterPosition(i).itemView.findViewById(button));
            }
        }
        // The extra frame lets the adapter settle after the last tap.
        frame();
    }

    private CDialog waitForDialog(String title) {
        // The dialog must be the latest one, be a CDialog, be showing and carry the expected title
        // text.
        waitFor("a dialog titled " + title, () -> ShadowDialog.getLatestDialog() instanceof CDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title)));
        return (CDialog) ShadowDialog.getLatestDialog();
    }

    private static RecyclerView flights(FragmentActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_flight_list);
    }

    private static RecyclerView.ViewHolder row(FragmentActivity activity, int position) {
        // A layout pass runs on each call so the holder for the position exists at the moment of
        // lookup.
        layout(flights(activity));
        return flights(activity).findViewHolderForAdapterPosition(position);
    }

    /** Opens a cabin column of a flight row and takes one of its fare boxes. */
    private void pickFare(FragmentActivity activity, int position, int cabin, int fare) {
        // The cabin column is opened first because its fare boxes are tapped only afterwards.
        tap(row(activity, position).itemView.findViewById(cabin).findViewById(R.id.rl_flight_amount));
        // The row is fetched again because the cabin tap and its frame can rebind the holders.
        tap(row(activity, position).itemView.findViewById(fare).findViewById(R.id.rl_flight_amount_child));
        frame();
    }

    private static void layout(RecyclerView list) {
        // Exact specs of 480 by 4000 px give holders to as many rows as fit. A row beyond 4000 px
        // would get no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private static String text(View parent, int id) {
        // The view under the id must be a TextView, or the cast fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
