/*
 * Sends named events with string and number parameters to Firebase Analytics. A single lazily
 * created instance wraps the FirebaseAnalytics object obtained from the first Context passed to
 * getInstance. Each send method builds a fresh Bundle, fills it with its arguments under fixed
 * keys and calls logEvent with a fixed event name. The methods share only the wrapped object, so
 * they may be called in any order.
 */
package com.obvevex.atlasjet.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvevex.data.CancelPnrPriceData;

public class FAnalytics {

    private static FAnalytics instance;
    private final FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Only the first call's Context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static FAnalytics getInstance(Context c) {
        if (instance == null) {
            instance = new FAnalytics(c);
        }
        return instance;
    }

    private FAnalytics(Context c) {
        //Initialize FirebaseAnalytics with Context
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
    }


    /**
     * The purchase event carries only the route and flight number strings, with no amount or
     * currency.
     */
    public void sendPaymentSuccesEvent(String origin, String destination, String flight_number) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", origin);
        bundle.putString("destination", destination);
        bundle.putString("flight_number", flight_number);
        mFirebaseAnalytics.logEvent("ecommerce_purchase", bundle);
    }

    public void sendPaymentType(String paymentType) {
        Bundle bundle = new Bundle();
        bundle.putString("paymentType", paymentType);
        mFirebaseAnalytics.logEvent("payment_type", bundle);
    }

    public void sendFavoriteDestination(String destination) {
        Bundle bundle = new Bundle();
        bundle.putString("destination", destination);
        mFirebaseAnalytics.logEvent("favorite_destinations", bundle);
    }

    /**
     * cancelPnrPriceData must be non-null because four of its fields are read. Its currency goes
     * in as a string and its four totals as doubles.
     */
    public void sendCancelTicketEvent(CancelPnrPriceData cancelPnrPriceData, String flightNumber, String surname) {
        Bundle bundle = new Bundle();
        bundle.putString("flight_number", flightNumber);
        bundle.putString("surname", surname);
        bundle.putString("currency", cancelPnrPriceData.currency);
        bundle.putDouble("back_price", cancelPnrPriceData.totalBackPrice);
        bundle.putDouble("flight_price", cancelPnrPriceData.totalFlightPrice);
        bundle.putDouble("penalty_price", cancelPnrPriceData.totalPenaltyPrice);
        bundle.putDouble("service_fee", cancelPnrPriceData.totalServiceFee);
        mFirebaseAnalytics.logEvent("cancel_ticket", bundle);
    }

    public void sendUserRegisteredEvent(String name, String type) {
        final Bundle bundle = new Bundle();
        bundle.putString("full_name", name);
        bundle.putString("type", type);
        mFirebaseAnalytics.logEvent("user_register", bundle);
    }

    /**
     * Departure and arrival searches share the event name search_destination. They are told apart
     * only by whether the parameter key is departure_name or arrival_name.
     */
    public void sendSearchDepartureEvent(String departure) {
        final Bundle bundle = new Bundle();
        bundle.putString("departure_name", departure);
        mFirebaseAnalytics.logEvent("search_destination", bundle);
    }

    public void sendSearchArrivalEvent(String arrival) {
        final Bundle bundle = new Bundle();
        bundle.putString("arrival_name", arrival);
        mFirebaseAnalytics.logEvent("search_destination", bundle);
    }

    public void sendCardRegisteredEvent(String ownerName) {
        final Bundle bundle = new Bundle();
        bundle.putString("card_owner_name", ownerName);
        mFirebaseAnalytics.logEvent("card_register", bundle);
    }

    /**
     * An empty Bundle is passed, so the event is recorded with no custom parameters; check_in
     * below works the same way.
     */
    public void sendBannerClickedEvent() {
        final Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("banner_clicked", bundle);
    }

    public void sendCheckInEvent() {
        final Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("check_in", bundle);
    }

    public void sendAfterCheckInEvent(String choice) {
        final Bundle bundle = new Bundle();
        bundle.putString("choice", choice);
        mFirebaseAnalytics.logEvent("after_checkin", bundle);
    }
}
