/*
 * Drives the app through AppHarness along two paths. The first test fills the route form twice
 * with searchRoute, once from the home screen and once as a trip planned from my reservations,
 * then checks Firebase's topic set and the tokens the harness server recorded. The second test
 * opens a trace session, sends a trigger and a pause, parses a push bundle and hands it to trace's
 * dialog. Along the way it checks that the app's own session fields stay as they were.
 */
package com.obvevex.atlasjet.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;

import com.obvevex.atlasjet.AppHarness;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.flightplan.PassengerTypeFragment;
import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerFragment;
import com.obvevex.atlasjet.reservation.MyReservationsFragment;
import com.peldalix.torc.TApplication;
import com.peldalix.torc.tools.Preferences;
import com.peldalix.trace.TraceDialogFragment;
import com.peldalix.trace.TraceHelper;
import com.peldalix.trace.model.PushData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

/** Issue 14: push topics and token (J41), and the trace library's calls for a caller. */
public class PushAndTraceTest extends AppHarness {

    /**
     * J41: a search subscribes to its route's topics; a trip planned from my reservations (request 69) carries the
     * device's push token to the backend.
     */
    @Test
    public void searchSubscribesTopicsAndAPlannedTripCarriesTheToken() throws Exception {
        // a device has an id, which trips are kept under
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6071");
        // The topic set lives in the FirebaseMessaging singleton, so it is emptied first;
        // otherwise topics left by an earlier test could satisfy the containsAll check below.
        Set<String> topics = keptTopics();
        topics.clear();
        FragmentActivity home = launch(null);
        home.findViewById(R.id.rl_fr_main_buy_ticket_open).performClick();
        FragmentActivity buy = next(home);
        searchRoute(buy);
        // Each topic joins a prefix with the value picked: search_from_ plus the departure code,
        // search_to_ plus the arrival code, search_flightType_ plus the trip type. Other topics
        // may also be present.
        assertTrue(topics.containsAll(Arrays.asList("search_from_IST", "search_to_ESB", "search_flightType_RoundTrip")));

        ((TopBarDefaultContent) TopBar.findTopBar(home.getWindow().getDecorView()).getLeftContent()).contentView.performClick();
        // The menu opens asynchronously, so the entry must both exist and be shown before it is
        // clicked.
        waitFor("the menu", () -> home.findViewById(R.id.ctv_fr_left_menu_my_reservations) != null
                && home.findViewById(R.id.ctv_fr_left_menu_my_reservations).isShown());
        home.findViewById(R.id.ctv_fr_left_menu_my_reservations).performClick();
        waitFor("my reservations to start", () -> shadowOf(home).peekNextStartedActivity() != null);
        FragmentActivity reservations = next(home);
        waitFor("my reservations", () -> shown(reservations, MyReservationsFragment.class) != null);
        ((TopBarDefaultContent) TopBar.findTopBar(reservations.getWindow().getDecorView()).getRightContent()).contentView.performClick();
        FragmentActivity plan = next(reservations);
        searchRoute(plan);
        waitFor("the planned trip at the backend", () -> !server.notificationTokens().isEmpty());
        // The list must hold exactly one token, the one Firebase reports, so a missing or repeated
        // token fails here.
        assertEquals(Arrays.asList(FirebaseInstanceId.getInstance().getToken()), server.notificationTokens());
    }

    @SuppressWarnings("unchecked")
    private static Set<String> keptTopics() throws Exception {
        // mTopics is read by reflection, with setAccessible so access checks do not stop it; if
        // the field is absent, getDeclaredField throws NoSuchFieldException and the test fails.
        Field field = FirebaseMessaging.class.getDeclaredField("mTopics");
        field.setAccessible(true);
        return (Set<String>) field.get(FirebaseMessaging.getInstance());
    }

    /** The flight plan: IST to ESB, out in 3 days and back in 5, one adult, continue. */
    private void searchRoute(FragmentActivity buy) {
        waitFor("the departure airports", () -> {
            ListView ports = (ListView) buy.findViewById(R.id.lv_departure_arrival_ports);
            return ports != null && ports.getAdapter() != null && position(ports, "IST") >= 0;
        });
        ListView ports = (ListView) buy.findViewById(R.id.lv_departure_arrival_ports);
        pickAirport(ports, "IST");
        // Picking a departure refills the same ListView with the airports reachable from it, so
        // IST disappears and ESB must appear before the second pick.
        waitFor("the airports reachable from IST", () -> position(ports, "IST") < 0 && position(ports, "ESB") >= 0);
        pickAirport(ports, "ESB");
        waitFor("the calendar", () -> shown(buy, DatePickerFragment.class) != null);
        pickDay(buy, 3);
        pickDay(buy, 5);
        // The continue button is inside PassengerTypeFragment's view, and the passenger
        // RecyclerView also needs its adapter before continuing.
        waitFor("the passenger types", () -> shown(buy, PassengerTypeFragment.class) != null
                && ((RecyclerView) buy.findViewById(R.id.passenger_type_available_passengers)).getAdapter() != null);
        shown(buy, PassengerTypeFragment.class).getView().findViewById(R.id.lr_travel_type_dep_arr_continue).performClick();
        waitFor("the continue", () -> true);
    }

    /**
     * Clicks the row showing code as a tap would, with the row view built by the adapter and the
     * position passed as both position and id. The callers wait until the code is in the list,
     * since a position of -1 would break getView.
     */
    private void pickAirport(ListView ports, String code) {
        int position = position(ports, code);
        ports.performItemClick(ports.getAdapter().getView(position, null, ports), position, position);
        waitFor("the choice of " + code, () -> true);
    }

    /** Trace's calls for a caller: its session, a trigger, its close, a push's data. */
    @Test
    public void traceCallsReachItsServiceAndComeBack() {
        FragmentActivity home = launch(null);
        // The app's session id and header key are captured before trace starts, so they can be
        // compared afterwards.
        String appSession = TApplication.sessionId;
        String appKey = TApplication.getInstance().httpHeaderKey;

        TraceHelper.init(home, false);
        TraceHelper trace = TraceHelper.getInstance();
        trace.onCreate(home, null);
        trace.onResume(home);
        // trace's init reply, handled by its ResponseHandler, opens the session and keeps the device id
        waitFor("trace's session", trace::isSessionAlive);
        assertEquals(Preferences.getStringValue("key_torc_device_id"), Preferences.getStringValue("key_device_id"));
        assertTrue(Preferences.getStringValue("key_beacon_status").contains("GetBeaconConfigurationsResponse"));

        trace.trigger("flight_search");
        waitFor("the trigger at trace's service", () -> server.traceReceived().contains("6 \"flight_search\""));
        trace.onPause(home);
        waitFor("the session closed at trace's service", () -> server.traceReceived().contains("1 "));
        // the app's own session with its service is left as it was
        assertEquals(appSession, TApplication.sessionId);
        assertEquals(appKey, TApplication.getInstance().httpHeaderKey);

        Bundle push = new Bundle();
        push.putString("Title", "Kampanya");
        push.putString("Message", "Yeni uçuşlar");
        push.putString("PI", "P-17");
        push.putString("PP", "{\"url\":\"/page/campaign\",\"id\":\"3\"}");
        // Keys are mapped to PushData fields: Title to Title, PI to PushIdentifier, and the JSON
        // in PP to the PushParameters map.
        PushData data = trace.handlePushNotificationData(push);
        assertEquals("Kampanya", data.Title);
        assertEquals("P-17", data.PushIdentifier);
        assertEquals("/page/campaign", data.PushParameters.get("url"));
        // A null bundle still yields a PushData object, only without a parameters map.
        assertTrue(trace.handlePushNotificationData(null).PushParameters == null);

        // a push kept while the app is in front goes to trace's dialogs
        trace.onResume(home);
        trace.setNotification(data);
        assertTrue(trace.sendNotification());
        // assertSame shows that the dialog fragment's static mPushData holds the very object
        // passed to setNotification.
        assertSame(data, ReflectionHelpers.getStaticField(TraceDialogFragment.class, "mPushData"));
    }
}
