// Replacement backend: the app's one service endpoint: reads the TRequest envelope, routes by MethodID, answers a TResponse.
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Service {

    /** One request as a handler sees it. */
    static final class Call {
        int methodId;
        /** Data[0] when it is an object, else null. */
        JsonObject data;
        State.Session session;
        /** Base URL of this server as the app reached it, for the URLs the replies name. */
        String base;
        /** The envelope's Message on success (some screens show it). */
        String message = "";

        int lang() {
            return session.lang;
        }

        /** The {tr, en} text of a content element in the session's language. */
        String text(JsonElement e) {
            return Catalog.text(e, session.lang);
        }

        /** A content URL: one starting with / is on this server. */
        String url(String u) {
            return u != null && u.startsWith("/") ? base + u : u;
        }
    }

    interface Handler {
        /** The Data item (a map with __type), or null for an empty Data list. */
        Object handle(Call call);
    }

    /** Thrown by a handler to answer with a non-zero StatusCode and this Message. */
    static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Catalog catalog;
    final State state;
    private final Map<Integer, Handler> handlers = new HashMap<>();
    final List<Integer> received = new ArrayList<>();
    final Trace trace = new Trace(this);

    Service(Catalog catalog) {
        this.catalog = catalog;
        this.state = new State(catalog);
        new Start(this).register();
        new Search(this).register();
        new Bookings(this).register();
        new Loyalty(this).register();
        new Trips(this).register();
    }

    void on(int methodId, Handler handler) {
        handlers.put(methodId, handler);
    }

    String answer(String body, String base) {
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return envelope(0, null, 1, "Bad request", null);
        }
        Call call = new Call();
        call.methodId = J.num(request, "MethodID");
        received.add(call.methodId);
        call.base = base;
        JsonElement data = request.get("Data");
        if (data != null && data.isJsonArray()) {
            JsonArray list = data.getAsJsonArray();
            if (list.size() > 0 && list.get(0).isJsonObject()) call.data = list.get(0).getAsJsonObject();
        }
        call.session = state.session(call.methodId == 0 ? null : J.str(request, "SessionID"));
        Handler handler = handlers.get(call.methodId);
        if (handler == null) {
            return envelope(call.methodId, call.session.id, 1, "Unknown method " + call.methodId, null);
        }
        try {
            Object item = handler.handle(call);
            return envelope(call.methodId, call.session.id, 0, call.message, item);
        } catch (Refusal r) {
            return envelope(call.methodId, call.session.id, 1, r.getMessage(), null);
        }
    }

    static String envelope(int methodId, String sessionId, int status, String message, Object item) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("__type", "TResponse");
        reply.put("MethodID", methodId);
        reply.put("SessionID", sessionId == null ? "" : sessionId);
        reply.put("StatusCode", status);
        reply.put("Message", message);
        List<Object> data = new ArrayList<>();
        if (item != null) data.add(item);
        reply.put("Data", data);
        return GSON.toJson(reply);
    }
}
