/*
 * Runs the torc request pipeline against a local JDK HttpServer, whose URL is put in
 * CoreConstants.SERVICE_URL before the test activity is built. Each test sets replier to script
 * the reply, queues a request through the activity, then awaitEvent runs the main looper until an
 * event of the wanted type reaches the activity's events. handle records each parsed request and
 * its tSC header, so tests can check what was sent, including the session and security code taken
 * from an earlier init reply. TApplication's static session and crypto fields are cleared first so
 * that no state carries over between tests.
 */
package com.peldalix.torc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.google.gson.JsonParser;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.network.model.ErrorModel;
import com.peldalix.torc.network.model.InitResponse;
import com.peldalix.torc.network.model.MessageModel;
import com.peldalix.torc.network.model.SetLanguageResponse;
import com.peldalix.torc.tools.RequestGenerator;
import com.peldalix.torc.utility.crypto.EncryptionUtilities;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A TRequest queued by a screen is posted as JSON to the service URL, and the reply comes back to
 * the screen's bus subscribers: typed objects by "__type", ErrorModel for a failed status, the
 * framework's retry dialog when there is no connection.
 */
@RunWith(RobolectricTestRunner.class)
public class TorcNetworkTest {
    /**
     * The CryptoKey in CRMESSAGE is encrypted with this key; the crypted test passes only if the
     * framework decrypts it with the same key.
     */
    private static final String CHANGE_ME_KEY = "CHANGE_ME_KEY_16";

    private HttpServer server;
    private String serverUrl;
    /**
     * Filled on the server's thread and read on the test thread; index n is the n-th request
     * received, matching securityHeaders, where getFirst gives null for a missing header.
     */
    private final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    private final List<String> securityHeaders = new CopyOnWriteArrayList<>();
    /**
     * Written by the test thread and read by the server thread on each request, so volatile makes
     * a new replier visible.
     */
    private volatile Replier replier;
    private TorcTestActivity activity;

    interface Replier {
        String reply(JsonObject request) throws Exception;
    }

    @Before
    public void setUp() throws Exception {
        // Static fields persist across tests in one JVM, so an earlier init's session, crypted
        // method list and key are cleared here.
        TApplication.sessionId = null;
        TApplication.cryptedMethods = null;
        TApplication.cryptoKey = null;
        // Port 0 lets the system choose a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/handler.ashx", this::handle);
        server.start();
        serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/handler.ashx";
        // The screen's licence check goes to this machine (where no licence server answers), not the code's own host.
        System.setProperty("app.host", "http://127.0.0.1:" + server.getAddress().getPort());
        CoreConstants.SERVICE_URL = serverUrl;
        activity = Robolectric.buildActivity(TorcTestActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Reads the whole body, parses it as a JSON object, records it with its tSC header, then
     * answers 200 with the replier's text encoded as UTF-8.
     */
    private void handle(HttpExchange exchange) throws java.io.IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        JsonObject request = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        requests.add(request);
        securityHeaders.add(exchange.getRequestHeaders().getFirst("tSC"));
        byte[] reply;
        try {
            reply = replier.reply(request).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
           
            // The replier's failure ends the exchange with an IOException instead of a reply.
            throw new java.io.IOException(e);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /**
     * data goes into the Data array as is, so it must be a JSON object or a quoted string. message
     * is quoted without escaping, and frameworkMessage is raw JSON such as null. SessionID is
     * always S-42.
     */
    private static String envelope(int methodId, int statusCode, String message, String data, String frameworkMessage) {
        return "{\"__type\":\"TResponse\",\"MethodID\":" + methodId + ",\"SessionID\":\"S-42\",\"StatusCode\":" + statusCode
                + ",\"Message\":\"" + message + "\",\"Data\":[" + data + "],\"FrameworkMessage\":" + frameworkMessage + "}";
    }

    /**
     * cryptedMethods is a raw JSON array of method ids, such as [] or [7001].
     */
    private static String initReply(String cryptedMethods, String frameworkMessage) {
        return envelope(0, 0, "", "{\"__type\":\"InitResponse\",\"SecurityCode\":\"SC-7\",\"Params\":{"
                + "\"DeviceID\":\"D-1\",\"languageCode\":1,\"newClientTextVersion\":\"3\",\"CryptedMethods\":" + cryptedMethods + ","
                + "\"clientTexts\":{\"close\":\"Kapat\"}}}", frameworkMessage);
    }

    /**
     * Polls for up to 15 seconds, running the main looper on each pass so that posted bus
     * deliveries happen. The match is removed, so a later call waits for a newer event; on timeout
     * the test fails and lists every event seen.
     */
    private <T> T awaitEvent(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (Object event : activity.events) {
                if (type.isInstance(event)) {
                    activity.events.remove(event);
                    return type.cast(event);
                }
            }
            Thread.sleep(10);
        }
        fail("no " + type.getSimpleName() + " on the bus; got " + activity.events);
        return null;
    }

    @Test
    public void initRequestReachesServiceAndReplyArrivesTypedOnBus() throws Exception {
        replier = request -> initReply("[]", "null");

        assertTrue(activity.addToMainQueue(RequestGenerator.Init()));
        InitResponse init = awaitEvent(InitResponse.class);

        JsonObject sent = requests.get(0);
        assertEquals(0, sent.get("MethodID").getAsInt());
        assertEquals("InitRequest", sent.getAsJsonArray("Data").get(0).getAsJsonObject().get("__type").getAsString());
        assertEquals("SC-7", init.SecurityCode);
        // Besides the typed reply, a MessageModel for method 0 reaches the bus, and no service
        // action is left waiting.
        assertEquals(0, awaitEvent(MessageModel.class).getMethodId());
        assertTrue(activity.waitingServiceAction.isEmpty());
        // the init handler applied the session, header key and texts (stored through the language cipher)
        assertEquals("S-42", TApplication.sessionId);
        assertEquals("SC-7", TApplication.getInstance().httpHeaderKey);
        assertEquals("Kapat", LanguageSupportHandler.getText("close"));

        replier = request -> envelope(7001, 0, "", "{\"__type\":\"SetLanguageResponse\",\"Params\":{\"lang\":\"tr\"}}", "null");
        activity.addToMainQueue(RequestGenerator.setLanguage());
        SetLanguageResponse language = awaitEvent(SetLanguageResponse.class);

        assertEquals("tr", language.Params.get("lang"));
        assertEquals(7001, language.getMethodId());
        // The second request carries the init envelope's session id and, as its tSC header, the
        // init data's SecurityCode.
        assertEquals("S-42", requests.get(1).get("SessionID").getAsString());
        assertEquals("SC-7", securityHeaders.get(1));
    }

    @Test
    public void initWithTextsButNoTextVersionArrives() throws Exception {
        // Only the newClientTextVersion entry is dropped; the texts must still be stored.
        replier = request -> initReply("[]", "null").replace("\"newClientTextVersion\":\"3\",", "");

        activity.addToMainQueue(RequestGenerator.Init());
        awaitEvent(InitResponse.class);

        assertEquals("Kapat", LanguageSupportHandler.getText("close"));
    }

    @Test
    public void failedStatusArrivesAsErrorModel() throws Exception {
        // A status of 3 is non-zero, so the reply arrives as an ErrorModel carrying the envelope's
        // message, status and method id, and its typed data never reaches the bus.
        replier = request -> envelope(7001, 3, "Seat is taken", "{\"__type\":\"SetLanguageResponse\"}", "null");

        activity.addToMainQueue(RequestGenerator.setLanguage());
        ErrorModel error = awaitEvent(ErrorModel.class);

        assertEquals("Seat is taken", error.Message);
        assertEquals(3, error.getStatusCode());
        assertEquals(7001, error.getMethodId());
        for (Object event : activity.events) {
            assertFalse(event instanceof SetLanguageResponse);
        }
    }

    @Test
    public void noConnectionShowsRetryDialogWhoseRetryResendsTheRequest() throws Exception {
        // Binding port 0 and then closing the socket leaves a port that nothing listens on, so the
        // connection fails.
        ServerSocket socket = new ServerSocket(0);
        CoreConstants.SERVICE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/handler.ashx";
        socket.close();

        activity.addToMainQueue(RequestGenerator.setLanguage());
        MessageModel message = awaitEvent(MessageModel.class);

        assertEquals(7001, message.getMethodId());
        // A failed connection is reported as a MessageModel with status -1 for the request's
        // method.
        assertEquals(-1, message.getStatusCode());
        assertTrue(activity.waitingServiceAction.isEmpty());
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SimpleDialogFragment");
        assertNotNull(dialog);
        // Nothing reached the server, so the retry is the first request it records; that is why
        // index 0 is checked at the end.
        assertTrue(requests.isEmpty());

        // The URL and the replier are restored before the positive button is clicked, so the
        // resent request gets a successful reply.
        CoreConstants.SERVICE_URL = serverUrl;
        replier = request -> envelope(7001, 0, "", "{\"__type\":\"SetLanguageResponse\"}", "null");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitEvent(SetLanguageResponse.class);

        assertEquals(7001, requests.get(0).get("MethodID").getAsInt());
    }

    @Test
    public void cryptedMethodDataTravelsEncryptedBothWays() throws Exception {
        final String dataKey = "data-key-123";
        // Listing 7001 in CryptedMethods marks setLanguage's method for encryption, and CRMESSAGE
        // carries dataKey encrypted with CHANGE_ME_KEY.
        final String cryptoKey = EncryptionUtilities.aesEncrypt(dataKey, CHANGE_ME_KEY);
        replier = request -> initReply("[7001]",
                "{\"CRMESSAGE\":{\"__type\":\"CRMessage\",\"Params\":{\"CryptoKey\":\"" + cryptoKey + "\"}}}");
        activity.addToMainQueue(RequestGenerator.Init());
        awaitEvent(InitResponse.class);

        final String[] plainRequestData = new String[1];
        replier = request -> {
            // For a crypted method, the first Data entry is an encrypted string; decrypting it
            // with dataKey works only if the framework recovered dataKey.
            plainRequestData[0] = EncryptionUtilities.aesDecrypt(request.getAsJsonArray("Data").get(0).getAsString(), dataKey);
            String data = EncryptionUtilities.aesEncrypt("[{\"__type\":\"SetLanguageResponse\",\"Params\":{\"lang\":\"en\"}}]", dataKey);
            // The encrypted data is quoted so that it sits in Data as one JSON string, which the
            // framework decrypts before building SetLanguageResponse.
            return envelope(7001, 0, "", "\"" + data + "\"", "null");
        };
        activity.addToMainQueue(RequestGenerator.setLanguage());
        SetLanguageResponse language = awaitEvent(SetLanguageResponse.class);

        assertFalse(requests.get(1).toString().contains("SetLanguageRequest"));
        assertTrue(plainRequestData[0].contains("\"__type\":\"SetLanguageRequest\""));
        assertEquals("en", language.Params.get("lang"));
    }
}
