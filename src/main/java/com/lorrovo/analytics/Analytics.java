/*
 * Keeps one shared Google Analytics tracker and uses it to send screen views, ecommerce product,
 * checkout and purchase hits, social interactions, events and timings. `sendViewedProduct` stores
 * the product and currency, and later checkout, purchase and social hits attach that product.
 * `getNewTracker` replaces the tracker with a fresh one built from `trackerId` with advertising ID
 * collection on. Only some senders call it; the rest reuse whatever tracker and screen name were
 * last set. Call `setTrackerId` before the senders that create a tracker.
 */
package com.lorrovo.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.Map;

public class Analytics {

    private final GoogleAnalytics analytics;
    /**
     * Replaced by every `getNewTracker` call, so values set on it, such as the screen name and
     * currency, are lost when the next replacing sender runs.
     */
    private Tracker tracker;
    private String trackerId;
    /**
     * Set only by `sendViewedProduct` and reused by `sendReservationStep`; stays null until a
     * product view is sent.
     */
    String currency;
    private static Analytics instance;
    /**
     * Null until `sendViewedProduct` runs, and then shared by the checkout, purchase and social
     * hits that follow.
     */
    Product product;
    String screenName;

    private static final int ELAPSED_TIME_TO_PURCHASE = 1;

    /**
     * Creates the instance lazily on first use; later calls return the same object and ignore
     * their context argument.
     */
    public static Analytics getInstance(Context context) {

        if (instance == null) {
            instance = new Analytics(context);
        }
        return instance;
    }

    private Analytics(Context context) {
        analytics = GoogleAnalytics.getInstance(context);
        // `trackerId` is still null here, so this first tracker is built without the id set later
        // through `setTrackerId`.
        getNewTracker();
    }

    /**
     * Takes effect only for trackers created after this call, by senders that call
     * `getNewTracker`.
     */
    public void setTrackerId(String trackingId) {
        this.trackerId = trackingId;
    }


    public void setDebug(boolean active) {
        // With dry run on, the library builds hits but does not send them.
        analytics.setDryRun(active);
    }

    public void sendScreen(String screen) {
        this.screenName = screen;
        // Starts a fresh tracker, so the screen name set here applies to the hits sent after it
        // until the tracker is replaced again.
        getNewTracker().setScreenName(screen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sendViewedProduct(String screen, String id, String name, String category, double price, String currency) {
        this.product = new Product();
        this.currency = currency;

        // Quantity is fixed at one for a viewed product.
        product.setId(id).setName(name).setCategory(category).setPrice(price).setQuantity(1);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_DETAIL);

        tracker.set("&cu", currency); // ISO 4217 currency code
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .build());
    }

    /**
     * Reuses the current tracker, so this checkout step carries the product and currency from the
     * last `sendViewedProduct`.
     */
    public void sendReservationStep(String screen, int step) {
        if (tracker == null) {
            getNewTracker();
        }
        ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT).setCheckoutStep(step);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();

        builder.setProductAction(productAction);
        builder.addProduct(product);

        tracker.set("&cu", currency); // ISO 4217 currency code
        tracker.setScreenName(screen);
        tracker.send(builder.build());
    }

    /**
     * Uses the currency argument rather than the stored field and sets no screen name, so the
     * tracker's last screen name applies.
     */
    public void sendPayment(String orderNo, double totalPrice, String currency) {

        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE).setTransactionId(orderNo).setTransactionRevenue(totalPrice);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();

        builder.setProductAction(productAction);
        builder.addProduct(product);

        tracker.set("&cu", currency); // ISO 4217 currency code
        tracker.send(builder.build());
    }

    public void sendSocialInteraction(String network, String action, String target) {
        // The fresh tracker drops the screen name set by earlier calls.
        getNewTracker();
        Map<String, String> event = new HitBuilders.SocialBuilder()
                .setNetwork(network)
                .setAction(action)
                .setTarget(target)
                .addProduct(product).build();
        tracker.send(event);
    }

    public void sendEvent(String category, String action, String label) {
        getNewTracker();
        Map<String, String> event = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        tracker.send(event);
    }

    /**
     * Sends nothing when no tracker exists and never creates one; `tic` becomes the timing value.
     */
    public void sendTiming(String category, String variable, String label, long tic) {
        if (tracker != null) {
            tracker.send(new HitBuilders.TimingBuilder()
                    .setLabel(label)
                    .setCategory(category)
                    .setValue(tic)
                    .setVariable(variable)
                    .build());
        }
    }

    private Tracker getNewTracker() {
        tracker = analytics.newTracker(trackerId);
        tracker.enableAdvertisingIdCollection(true);
        return tracker;
    }

    public void sendTransactionDataToTracker(Map<String, String> parameters) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setAll(parameters);
        // The caller's map is sent unchanged on a fresh tracker.
        getNewTracker();
        tracker.send(parameters);
    }

    public void sendItemDataToTracker(Map<String, String> parameters) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setAll(parameters);
        getNewTracker();
        tracker.send(parameters);
    }


}
