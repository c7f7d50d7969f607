// Replacement backend for the app's service, licence server, splash GIF, ticket log, images and web pages, on this machine (JDK HttpServer + Gson).
package replacement;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Paths, all on one port: POST /v2/handler.ashx (the service, PROTOCOL.md), POST /service.ashx (the trace library's service),
 * POST /api/Validate (licence: always refused),
 * GET /ExampleTestService/b/gifv.gif (splash GIF), POST /LogTestService/api/ticket (ticket log), GET /img/NAME.png
 * (placeholder images), any other GET, e.g. /page/NAME or /wallet/paypal (a plain web page).
 */
public final class ReplacementServer {

    public static final String SERVICE_PATH = "/v2/handler.ashx";
    public static final String LICENCE_PATH = "/api/Validate";
    public static final String GIF_PATH = "/ExampleTestService/b/gifv.gif";
    public static final String TICKET_LOG_PATH = "/LogTestService/api/ticket";
    /** The trace library's service (its TraceEnvironment address on this host). */
    public static final String TRACE_PATH = "/service.ashx";

    /**
     * Billing stand-in: payments (ids 12, 14, 16) answer unpaid unless this is true. Only test code sets it;
     * nothing in the app or the start command does.
     */
    public static volatile boolean paymentsPaid = false;

    private final HttpServer http;
    private Service service;

    private ReplacementServer(HttpServer http, Service service) {
        this.http = http;
        this.service = service;
    }

    /** Starts on 127.0.0.1 at this port (0 = a free one), reading its data from {@link Catalog#defaultDir()}. */
    public static ReplacementServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Service service = new Service(new Catalog(Catalog.defaultDir()));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReplacementServer server = new ReplacementServer(http, service);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The service URL the app posts every request to. */
    public String serviceUrl() {
        return baseUrl() + SERVICE_PATH;
    }

    /** Forgets everything kept while running (bookings, trips, sessions...), as a fresh start would. */
    public synchronized void reset() {
        service = new Service(service.catalog);
    }

    public void stop() {
        http.stop(0);
    }

    /** Bodies posted to the ticket log, in order (for tests). */
    public java.util.List<String> ticketLog() {
        synchronized (service) {
            return new java.util.ArrayList<>(service.state.ticketLog);
        }
    }

    /** What the SMS sender was asked to send ("PNR phone"), in order (for tests). */
    public java.util.List<String> sentSms() {
        synchronized (service) {
            return new java.util.ArrayList<>(service.state.sentSms);
        }
    }

    /** What the mail sender was asked to send ("PNR address"), in order (for tests). */
    public java.util.List<String> sentMail() {
        synchronized (service) {
            return new java.util.ArrayList<>(service.state.sentMail);
        }
    }

    /** The push tokens the backend keeps: each trip's (request 69), then each booking's (request 75) (for tests). */
    public java.util.List<String> notificationTokens() {
        synchronized (service) {
            java.util.List<String> tokens = new java.util.ArrayList<>();
            for (State.Trip trip : service.state.trips.values()) tokens.add(J.str(trip.request, "FirebaseToken"));
            for (State.Booking booking : service.state.bookings.values()) {
                if (booking.notificationToken != null) tokens.add(booking.notificationToken);
            }
            return tokens;
        }
    }

    /** Trace's requests after its init, in order: method id and Data item, e.g. {@code 6 "flight_search"} (for tests). */
    public java.util.List<String> traceReceived() {
        synchronized (service) {
            return new java.util.ArrayList<>(service.trace.received);
        }
    }

    /** The miles a loyalty account holds now (for tests). */
    public int milesOf(String card) {
        synchronized (service) {
            return service.state.accounts.get(card).points;
        }
    }

    /** A booking the backend keeps: its passengers' surnames, then its flights, e.g. {@code "KAYA ZZ106"}; null if none has this PNR (for tests). */
    public String booking(String pnr) {
        synchronized (service) {
            State.Booking b = service.state.bookings.get(pnr);
            if (b == null) return null;
            StringBuilder s = new StringBuilder();
            for (State.Passenger p : b.reservation.passengers) s.append(p.lastName).append(' ');
            for (State.Leg l : b.reservation.out) s.append(l.flight.number).append(' ');
            for (State.Leg l : b.reservation.back) s.append(l.flight.number).append(' ');
            return s.toString().trim();
        }
    }

    /** Method ids of the service requests received, in order (for tests). */
    public java.util.List<Integer> received() {
        synchronized (service) {
            return new java.util.ArrayList<>(service.received);
        }
    }

    /** Start command: java replacement.ReplacementServer [port]; prints the base URL and serves until stopped. */
    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals(SERVICE_PATH) && "POST".equals(exchange.getRequestMethod())) {
                String reply;
                synchronized (service) {
                    reply = service.answer(body, base);
                }
                send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(TRACE_PATH) && "POST".equals(exchange.getRequestMethod())) {
                String reply;
                synchronized (service) {
                    reply = service.trace.answer(body, exchange.getRequestHeaders().getFirst("tSC"));
                }
                send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(LICENCE_PATH)) {
                send(exchange, 200, "application/json; charset=utf-8", licence(body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(TICKET_LOG_PATH)) {
                synchronized (service) {
                    service.state.ticketLog.add(body);
                }
                send(exchange, 200, "application/json; charset=utf-8", "{\"received\":true}".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(GIF_PATH)) {
                send(exchange, 200, "image/gif", image("splash", "gif", 240, 240));
            } else if (path.startsWith("/img/")) {
                String name = path.substring(5).replaceAll("\\.[a-z]+$", "");
                send(exchange, 200, "image/png", image(name, "png", 320, 160));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                send(exchange, 200, "text/html; charset=utf-8", page(path, exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Licence stand-in: it always refuses, in the language the request names (LanguageId 2 = English). */
    private static String licence(String body) {
        int lang = 1;
        try {
            lang = J.num(JsonParser.parseString(body).getAsJsonObject(), "LanguageId");
        } catch (RuntimeException ignored) {
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("isActive", false);
        reply.put("message", lang == 2 ? "This copy of the application has no active licence."
                : "Uygulamanın bu kopyası için etkin bir lisans yok.");
        return Service.GSON.toJson(reply);
    }

    /** A plain placeholder: one solid rectangle whose colour comes from the name, so different images look different. */
    private static byte[] image(String name, String format, int width, int height) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /**
     * A plain page. /wallet/paypal?token=T is the web wallet's page for a token of request 15: its two links go back to
     * the success URL (with the token and the payer's id, as a wallet returns them) and the cancel URL the app sent with
     * that request, which the app's web view catches.
     */
    private String page(String path, URI uri) {
        Map<String, String> query = new LinkedHashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String title = path.substring(path.lastIndexOf('/') + 1);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1>");
        String token = query.getOrDefault("token", "");
        String[] back;
        String payer;
        synchronized (service) {
            back = service.state.walletPages.get(token);
            payer = "P" + service.state.token(12);
        }
        if (path.equals("/wallet/paypal") && back != null) {
            String pay = back[0] + (back[0].contains("?") ? "&" : "?") + "token=" + token + "&PayerID=" + payer;
            String cancel = back[1] + (back[1].contains("?") ? "&" : "?") + "token=" + token;
            html.append("<p><a id=\"pay\" href=\"").append(pay).append("\">Pay</a></p><p><a id=\"cancel\" href=\"")
                    .append(cancel).append("\">Cancel</a></p>");
        }
        return html.append("</body></html>").toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
