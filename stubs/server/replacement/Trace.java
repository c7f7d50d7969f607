// Replacement backend: the trace library's own service (POST /service.ashx, trace's method ids): its session, and what a device tells it.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Trace {

    /** One caller, known by the security code (header tSC) its requests carry. */
    static final class Device {
        String id;
        boolean sessionOpen;
    }

    private final Service service;
    final Map<String, Device> devices = new LinkedHashMap<>();
    /** Each request after init: its method id and its Data item, e.g. 6 "flight_search" (for tests). */
    final List<String> received = new ArrayList<>();

    Trace(Service service) {
        this.service = service;
    }

    String answer(String body, String securityCode) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        int methodId = J.num(request, "MethodID");
        JsonArray data = request.has("Data") && request.get("Data").isJsonArray() ? request.getAsJsonArray("Data") : new JsonArray();
        JsonElement item = data.size() > 0 ? data.get(0) : null;
        // the reply names the caller's own session with the app's service, as torc keeps the last SessionID it receives
        State.Session session = null;
        for (State.Session s : service.state.sessions.values()) {
            if (s.securityCode.equals(securityCode)) session = s;
        }
        String sessionId = session != null ? session.id : J.str(request, "SessionID");
        Device device = devices.computeIfAbsent(String.valueOf(securityCode), k -> new Device());
        if (methodId == 0) {
            JsonObject init = item != null && item.isJsonObject() ? item.getAsJsonObject() : null;
            String deviceId = J.str(init, "DeviceID");
            device.id = !J.blank(deviceId) ? deviceId : device.id != null ? device.id : "T" + service.state.token(15);
            device.sessionOpen = true;
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("DeviceID", device.id);
            params.put("languageCode", String.valueOf(Math.max(1, J.num(init, "LanguageCode"))));
            params.put("BeaconUUIDs", J.obj("GetBeaconConfigurationsResponse"));
            return Service.envelope(0, sessionId, 0, "", J.obj("InitResponse", "SecurityCode", securityCode, "WelcomeMessage", "", "Params", params));
        }
        if (methodId < 1 || methodId > 12) {
            return Service.envelope(methodId, sessionId, 1, "Unknown method " + methodId, null);
        }
        if (!device.sessionOpen) {
            // status 9: the request has to wait for init
            return Service.envelope(methodId, sessionId, 9, "Session not opened", null);
        }
        received.add(methodId + " " + (item == null ? "" : item.toString()));
        if (methodId == 1) device.sessionOpen = false;
        return Service.envelope(methodId, sessionId, 0, "", methodId == 8 ? J.obj("GetBeaconConfigurationsResponse") : null);
    }
}
