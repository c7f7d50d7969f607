/*
 * Keeps a newest-first list of saved passengers in Hawk under "KEY_PASSENGER_LIST". addPassenger
 * rejects a jetmil card number that is already stored, inserts the new passenger at the front and
 * trims the list to ProfilePassengerListFragment.MAXIMUM_PASSENGER_COUNT before saving it. remove
 * and the readers use the same key. getUnregisteredPassengersList finds booked passengers that are
 * not yet in that list.
 */
package com.obvevex.atlasjet.utils;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.atlasjet.profile.ProfilePassengerListFragment;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.ui.alerts.CoreToast;

import java.util.ArrayList;
import java.util.List;

public class PassengerPreferencesHelper {
    /**
     * Returns false for null input or a duplicate card number, and true after saving; the
     * duplicate check is skipped when nothing is stored yet.
     */
    public static boolean addPassenger(PassengerData2 passengerData) {
        boolean result = false;

        if (passengerData != null) {
            List<PassengerData2> passengers = Hawk.get("KEY_PASSENGER_LIST");

            if (passengers == null || passengers.size() < 1) {
                passengers = new ArrayList<>();
            } else {
                if (!checkUniqueness(passengers, passengerData)) {
                    return false;
                }
            }

            // Inserting at index 0 keeps the newest passenger first, so the trim below drops the
            // oldest entries from the tail.
            passengers.add(0, passengerData);
            removeUnnecessaryPassenger(passengers);

            Hawk.put("KEY_PASSENGER_LIST", passengers);

            result = true;
        }

        return result;
    }

    public static void remove(PassengerData2 passengerData) {
        if (passengerData != null) {
            List<PassengerData2> passengers = Hawk.get("KEY_PASSENGER_LIST");

            if (passengers != null && passengers.size() > 0) {
                // Removes the first element that matches by PassengerData2.equals; the list is
                // saved back even if nothing matched.
                passengers.remove(passengerData);
            }

            Hawk.put("KEY_PASSENGER_LIST", passengers);
        }
    }

    public static List<PassengerData2> getPassengerList() {
        List<PassengerData2> passengers = Hawk.get("KEY_PASSENGER_LIST");

        // Returns null instead of an empty list, so callers must null-check the result.
        if (passengers == null || passengers.size() <= 0) {
            passengers = null;
        }

        return passengers;
    }

    // Keeps only the first five passengers of the list.
    public static void removeUnnecessaryPassenger(List<PassengerData2> passengerList) {
        // Walks backwards from the last index so that removals never shift unvisited items. With a
        // limit of 5 and six items, only index 5 is removed, and a shorter list is left untouched.
        for (int i = passengerList.size() - 1; i >= ProfilePassengerListFragment.MAXIMUM_PASSENGER_COUNT; i--) {
            passengerList.remove(i);
        }
    }

    /**
     * Returns the booked passengers that equal no stored one, in booking order: booked [A, B, C]
     * with stored [B] gives [A, C]. Gives null when nothing is booked or every passenger is
     * already stored, and returns the booked list itself when nothing is stored.
     */
    public static List<PassengerData2> getUnregisteredPassengersList(List<PassengerData2> bookedPassengers) {
        List<PassengerData2> result = null;
        List<PassengerData2> registeredPassengers = Hawk.get("KEY_PASSENGER_LIST");

        if (bookedPassengers == null || bookedPassengers.size() <= 0) {
            result = null;
        } else if (registeredPassengers == null || registeredPassengers.size() <= 0) {
            result = bookedPassengers;
        } else {
            result = new ArrayList<>();

            for (PassengerData2 bookedPassenger : bookedPassengers) {
                boolean hasFound = false;

                for (PassengerData2 registeredPassenger : registeredPassengers) {
                    if (bookedPassenger.equals(registeredPassenger)) {
                        hasFound = true;
                        break;
                    }
                }

                if (!hasFound) {
                    result.add(bookedPassenger);
                }
            }

            if (result.size() < 1) {
                result = null;
            }
        }

        return result;
    }

    /**
     * Only non-empty stored card numbers count, so passengers without one never clash; an error
     * toast is shown as a side effect before returning false.
     */
    private static boolean checkUniqueness(List<PassengerData2> passengers, PassengerData2 data) {
        for (PassengerData2 passenger : passengers) {
            if (!TextUtils.isEmpty(passenger.jetmilCardNo) && passenger.jetmilCardNo.equals(data.jetmilCardNo)) {
                CoreToast.show(LanguageSupportHandler.getText("alerts_existing_jetmil_no"), MessageType.ERROR);
                return false;
            }
        }

        return true;
    }
}
