/*
 * Holds reservation state: a direction, the chosen MyFlights and an editable list of
 * PassengerData2 entries. addPassenger appends a blank record carrying only a type code, and
 * removePassenger drops the first record with that code. getPassengerCount counts selectedFlight's
 * own passenger list, not the passengers list, so the two counts can differ.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.data.MyFlights;
import com.obvevex.data.PassengerModel;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.ArrayList;

public class MyReservationDataTransferObject extends DataTransferObject {

    public String direction;
    public MyFlights selectedFlight;
    public ArrayList<PassengerData2> passengers = new ArrayList<>();

    public void addPassenger(String type) {
        L.d("addPassenger");
        PassengerData2 newPassenger = new PassengerData2();
        newPassenger.passengerType = type;
        passengers.add(newPassenger);
    }

    public void addPassenger(PassengerType type) {
        L.d("addPassenger");
        addPassenger(type.toString());
    }

    /**
     * Scans in order and stops at the first match; no match leaves the list unchanged. Each record
     * scanned needs a non-null passengerType, or the comparison throws.
     */
    public void removePassenger(String type) {
        PassengerData2 toBeRemoved = null;
        for (PassengerData2 passengerData : passengers) {
            if (passengerData.passengerType.equals(type)) {
                toBeRemoved = passengerData;
                break;
            }
        }
        if (toBeRemoved != null) {
            passengers.remove(toBeRemoved);
        }
    }

    /**
     * toString returns the short code, so ADULT gives "ADLT"; the enum overloads pass that code to
     * the String versions.
     */
    public enum PassengerType {
        ADULT("ADLT"), CHILD("CTBL"), INF("INF"), OGR("OGR"), TSK("TSK"), YP("YP"), SC("SC");

        private final String type;

        PassengerType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    public int getPassengerCount(PassengerType type) {
        return getPassengerCount(type.toString());
    }

    /**
     * Needs selectedFlight and its PassengerInfo.PassengerList to be set; returns 0 when no entry
     * has the given Type.
     */
    public int getPassengerCount(String type) {
        int ageCount = 0;
        for (PassengerModel passenger : selectedFlight.PassengerInfo.PassengerList) {
            if (passenger.Type.equals(type)) {
                ageCount++;
            }
        }
        return ageCount;
    }
}
