/*
 * Mutable holder that callers fill in step by step with route, dates, classes, fares, passengers
 * and card data. Each passenger is a PassengerData2 tagged with a type code. addPassenger,
 * removePassenger and getPassengerCount all match on that code, and their enum overloads pass the
 * enum's code string through. The is...Selected methods each test one field, and clear and
 * resetPassengers build new objects instead of emptying the old ones.
 */
package com.obvevex.atlasjet.data;

import android.text.TextUtils;

import com.obvevex.data.FaresResponse;
import com.obvevex.data.JetmilCardTypeData;
import com.obvevex.data.JetmilUserLoginData;
import com.obvevex.data.RecalculateTotalPriceData;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.ArrayList;
import java.util.Date;

public class AtlasMilesData extends DataTransferObject {
    public String origin, destination, transport;
    public String destinationName, originName, transportName;
    public String agreementText;

    public Date dateArr;
    public Date dateDep;

    public String depTotalPrice;

    public String retclass;
    public String retclassDesc;
    public String depclass;
    public String depclassDesc;
    public String retvoyagecode;
    public String depvoyagecode;
    public AirportsData2 airportsData2Dep, airportsData2Arr;

    public String flightType;
    public boolean isContinueButtonVisible;
    /**
     * Starts at -1, which is outside any list index, until a position is assigned.
     */
    public int existingCardSelectionPosition = -1;
    public boolean isSelectDep = true;
    public boolean isIndrect = false;

    public String direction;

    public ArrayList<PassengerData2> passengers;//passenger list
    public PassengerData2 passengerData2;
    public ArrayList<PassengerTypeData2> passengerTypeDataList;//passenger type list

    public RecalculateTotalPriceData recalculateTotalPriceData;
    public FaresResponse faresResponse;

    public ArrayList<JetmilCardTypeData> jetmilCardTypeDatas;
    public JetmilUserLoginData atlasMilesUserLoginData;
    public int selectedCardType;

    public AtlasMilesData() {
        passengers = new ArrayList<>();
        passengerTypeDataList = new ArrayList<>();
    }

    /**
     * toString returns the short code instead of the constant name, so ADULT prints as "ADLT";
     * that code is what passengerType stores.
     */
    public enum PassengerType {
        ADULT("ADLT"),
        CHILD("CTBL"),
        INF("INF"),
        OGR("OGR"),
        TSK("TSK"),
        YP("YP"),
        SC("SC");
        private final String type;

        PassengerType(String s) {
            type = s;
        }

        public String toString() {
            return this.type;
        }
    }

    /**
     * Assigns new lists and new price and fare objects instead of emptying the old ones, so any
     * caller still holding the previous lists keeps their contents.
     */
    public void clear() {
        passengers = new ArrayList<>();
        passengerTypeDataList = new ArrayList<>();
        recalculateTotalPriceData = new RecalculateTotalPriceData();
        faresResponse = new FaresResponse();
    }

    public boolean isFlightDateSelected() {
        return dateDep != null;
    }

    public boolean isPassengerSelected() {
        // Reads passengerTypeDataList, not passengers, so addPassenger and removePassenger do not
        // change this result.
        return passengerTypeDataList != null && passengerTypeDataList.size() > 0;
    }

    public boolean isDepartureSelected() {
        return !TextUtils.isEmpty(origin);
    }
    public boolean isFlightSelected() {
        // Only a null check, so any FaresResponse instance, empty or filled, counts as selected.
        return faresResponse != null;
    }


    public void addPassenger(String type) {
        L.d("addPassenger");
        PassengerData2 passengerData2 = new PassengerData2();
        passengerData2.passengerType = type;
        passengers.add(passengerData2);
    }

    public void addPassenger(PassengerType type) {
        L.d("addPassenger");
        addPassenger(type.type);
    }

    /**
     * Removes only the first passenger with a matching code and leaves the list unchanged when
     * none matches. Every stored passengerType must be non-null, because equals is called on it.
     */
    public void removePassenger(String type) {
        PassengerData2 pass = null;
        for (PassengerData2 passenger : passengers) {
            if (passenger.passengerType.equals(type)) {
                pass = passenger;
                break;
            }
        }
        if (pass != null)
            passengers.remove(pass);
    }

    public void removePassenger(PassengerType type) {
        removePassenger(type.type);
    }


    public int getPassengerCount(PassengerType type) {
        return getPassengerCount(type.type);
    }

    public int getPassengerCount(String pType) {
        int count = 0;
        for (PassengerData2 data : passengers) {
            if (data.passengerType.equals(pType)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Compares each passenger's code with the first passenger's code. Example: [ADLT, ADLT, CTBL]
     * returns true at index 2. A null, empty or one-element list returns false.
     */
    public boolean isDifferentTypePassengerExist() {
        if (passengers == null || passengers.size() <= 1) return false;
        String compareValue = passengers.get(0).passengerType;
        for (int i = 1; i < passengers.size(); i++) {
            if (!passengers.get(i).passengerType.equals(compareValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces each passenger with a fresh PassengerData2 that keeps only passengerType. Count and
     * order stay the same, every other filled-in field is dropped, and the list itself becomes a
     * new object.
     */
    public void resetPassengers() {
        ArrayList<PassengerData2> ang = new ArrayList<>();
        for (PassengerData2 rp : passengers) {
            PassengerData2 p = new PassengerData2();
            p.passengerType = rp.passengerType;
            ang.add(p);
        }
        passengers = ang;
    }

}
