package com.obvevex.atlasjet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.obvevex.atlasjet.startup.SplashActivity;
import com.peldalix.torc.TInjector;
import com.peldalix.torc.tools.Preferences;

import butterknife.internal.DebouncingOnClickListener;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.andexert.calendarlistview.library.SimpleMonthView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvevex.atlasjet.adapter.AirportAdapter;
import com.obvevex.atlasjet.data.AirportsData2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/**
 * Base of the tests that run the app from its launcher: a fresh replacement backend per test, the
 * host setting pointed at it, and helpers that let the main looper, the network threads and the
 * fake clock run until a screen shows what a test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected static ReplacementServer server;

    /** Before the application is created: the app reads the host setting in its onCreate. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ReplacementServer.start(0);
        System.setProperty("app.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshBackend() {
        server.reset();
        // Frames (and the home's endless pulse animations) follow the clock instead of running at once.
        ShadowChoreographer.setPaused(true);
        // ButterKnife's click debounce is a static flag that a posted runnable turns back on; one left off by the
        // previous test would drop every click of this one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // torc keeps the previous test's application context and preferences in statics; each test has a new application.
        ReflectionHelpers.setStaticField(Preferences.class, "preferences", null);
        ReflectionHelpers.setStaticField(TInjector.class, "context", null);
    }

    @After
    public void unpaid() {
        ReplacementServer.paymentsPaid = false;
    }

    /** Runs the main looper (advancing the clock) until the condition holds, for 15 s at most. */
    protected void waitFor(String what, BooleanSupplier condition) {
        if (!idleUntil(condition, 15000)) {
            fail("timed out waiting for " + what + "; backend received " + server.received());
        }
    }

    /** Runs the main looper (advancing the clock) until the condition holds or the real time is up; whether it holds. */
    protected static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /**
     * Draws the window as a frame would at the clock's time. No frame draws it here, so a view animation (a
     * loading layer fading out) runs, and takes touches, until it is drawn past its end.
     */
    protected static Bitmap drawn(View root) {
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes a drawn window to DIR/NAME.png and returns the file. */
    protected static File save(Bitmap bitmap, String dir, String name) {
        File file = new File(dir, name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Whether a view of the type shows in the tree under the view. */
    protected static boolean showing(View view, Class<?> type) {
        if (!view.isShown()) {
            return false;
        }
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showing(((ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the activity that {@code from} last started, as Android would, and returns it once resumed. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The launcher, run until it has opened the home screen; returns the home's activity. */
    protected FragmentActivity launch(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor("the splash to open the home", splash::isFinishing);
        return next(splash);
    }

    /** The fragment of the given class now showing in the activity (searched through child fragments too). */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        return (F) find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return fragment;
            }
            Fragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
    /** Sends one request to the backend and returns its Data item. */
    protected JsonObject post(int method, JsonObject data) throws Exception {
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

    /** Taps the day so many days from today on the calendar: scrolls its month into view and touches the day's cell. */
    protected void pickDay(FragmentActivity activity, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        DayPickerView picker = activity.findViewById(R.id.date_picker_component);
        int position = ((SimpleMonthAdapter) picker.getAdapter()).getPosition(day.get(Calendar.YEAR), day.get(Calendar.MONTH));
        picker.scrollToPosition(position);
        waitFor("the month on screen", () -> picker.findViewHolderForAdapterPosition(position) != null);
        SimpleMonthView month = (SimpleMonthView) picker.findViewHolderForAdapterPosition(position).itemView;
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7 + day.get(Calendar.DAY_OF_MONTH) - 1;
        float x = month.getWidth() / 7f * (cell % 7 + 0.5f);
        float y = SimpleMonthView.getRowTop(activity, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) + 10;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the day picked", () -> true);
    }

    /** A day from today as the service writes dates, yyyyMMdd. */
    protected static String serviceDate(int daysFromToday) {
        return LocalDate.now().plusDays(daysFromToday).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /**
     * Books a one-way flight some days ahead through the backend's own purchase requests (6, then 12 paid by
     * card with the test-only paid switch), as the purchase flow would; returns the PNR.
     */
    protected String book(int days, String flight, String... names) throws Exception {
        String day = serviceDate(days);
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

    /** Where the airport with this code stands in an airport list, or -1. */
    protected static int position(ListView ports, String code) {
        for (int i = 0; i < ports.getAdapter().getCount(); i++) {
            if (code.equals(((AirportsData2) ((AirportAdapter) ports.getAdapter()).getData().get(i)).code)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts of the last toast shown. */
    protected static String toastText() {
        StringBuilder b = new StringBuilder();
        collect(ShadowToast.getLatestToast().getView(), b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        if (view instanceof TextView) {
            b.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }

    /** A read-only contacts provider for a test's phone book: it answers queries only (query is the test's own). */
    public abstract static class PhoneBookDouble extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
