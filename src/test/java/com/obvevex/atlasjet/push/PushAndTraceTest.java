package com.obvevex.atlasjet.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.obvevex.atlasjet.AppHarness;
import com.peldalix.torc.TApplication;
import com.peldalix.torc.tools.Preferences;
import com.peldalix.trace.TraceHelper;
import com.peldalix.trace.model.PushData;

import org.junit.Test;

/** Issue 14: push topics and token (J41), and the trace library's calls for a caller. */
public class PushAndTraceTest extends AppHarness {

    @Test
    public void traceCallsReachItsServiceAndComeBack() {
        FragmentActivity home = launch(null);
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
        PushData data = trace.handlePushNotificationData(push);
        assertEquals("Kampanya", data.Title);
        assertEquals("P-17", data.PushIdentifier);
        assertEquals("/page/campaign", data.PushParameters.get("url"));
        assertTrue(trace.handlePushNotificationData(null).PushParameters == null);
    }
}
