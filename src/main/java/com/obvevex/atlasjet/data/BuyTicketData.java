/*
 * Mutable holder for a ticket purchase: route, dates, classes, trip type, campaigns, fares and
 * passengers, filled in by callers as choices are made. Passengers are PassengerData2 entries
 * keyed by a type code string. The PassengerType enum overloads forward that code to the
 * string-based add, remove and count methods. The is...Selected checks each read one field, and
 * clear replaces the collections and fare objects with new instances.
 */
package com.obvevex.atlasjet.data;

import android.text.TextUtils;

import com.obvevex.data.CampaignListData;
import com.obvevex.data.CampaignTotalPriceInfo;
import com.obvevex.data.FaresResponse;
import com.obvevex.data.RecalculateTotalPriceData;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuyTicketData extends DataTransferObject {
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
    /**
     * Starts as the string "0" rather than null, so it has a value before any assignment.
     */
    public String tripType = "0";
    public String direction;
    public boolean isContinueButtonVisible;
    /**
     * Holds -1, which matches no list index, until a card position is stored.
     */
    public int existingCardSelectionPosition = -1;
    public boolean isIndrect = false;
    public int flightId;
    public List<CampaignListData> campaigns;

    public ArrayList<PassengerData2> passengers;//passenger list
    public ArrayList<PassengerTypeData2> passengerTypeDataList;//passenger type list
    public boolean isFromReservations = false;
    public boolean isFromReservationsForTicket;
    public RecalculateTotalPriceData recalculateTotalPriceData;
    public FaresResponse faresResponse;
    public CampaignTotalPriceInfo campaignTotalPriceInfo;
    public CampaignListData selectedCampaign;

    public BuyTicketData() {
        passengers = new ArrayList<>();
        passengerTypeDataList = new ArrayList<>();
    }

    /**
     * Each constant carries the code that is written into passengerType; toString returns that
     * code, for example CHILD gives "CTBL".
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
     * Creates new lists and new RecalculateTotalPriceData and FaresResponse objects; references
     * held elsewhere to the old ones are not emptied.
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
        // Looks at passengerTypeDataList, which addPassenger never touches, so adding passengers
        // alone does not make this true.
        return passengerTypeDataList != null && passengerTypeDataList.size() > 0;
    }

    public boolean isDepartureSelected() {
        return !TextUtils.isEmpty(origin);
    }

    public boolean isFlightSelected() {
        // Any non-null FaresResponse, including a freshly created one, makes this return true.
        return faresResponse != null;
    }

    public void addPassenger(String type) {
        L.d("addPassenger");
        PassengerData2 passengerData2 = new PassengerData2();
        passengerData2.passengerType = type;
        passengers.add(passengerData2);
    }

    public void addPassenger(BuyTicketData.PassengerType type) {
        L.d("addPassenger");
        addPassenger(type.type);
    }

    /**
     * Removes at most one entry, the first whose code equals type, and does nothing when none
     * matches. Stored codes must be non-null.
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

    public void removePassenger(BuyTicketData.PassengerType type) {
        removePassenger(type.type);
    }


    public int getPassengerCount(BuyTicketData.PassengerType type) {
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
     * Returns true as soon as any passenger's code differs from the first passenger's code. Lists
     * that are null or hold one passenger or fewer return false.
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
     * Rebuilds the list with new PassengerData2 objects that carry over only passengerType,
     * keeping the count and order but discarding all other passenger details.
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
