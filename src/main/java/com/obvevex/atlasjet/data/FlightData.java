/*
 * Holds a list of CIPassengerData plus a selected passenger and turns passenger type codes into
 * localized display text. getPassengerTypeName maps both general and specific codes to one text
 * key each. getPassengerCountAndName walks the list and uses getPassengerCount to produce a "count
 * name" summary, and isDifferentTypePassengerExist reports whether the codes are mixed.
 */
package com.obvevex.atlasjet.data;

import com.obvevex.data.CIPassengerData;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.ArrayList;
import java.util.Locale;

public class FlightData extends DataTransferObject {

    public ArrayList<CIPassengerData> passengers;//passenger list

    public CIPassengerData selectedPassenger;

    /**
     * parents must be non-null, because a switch on a null String throws NullPointerException.
     * General codes and their specific counterparts share one text key; for example "CHD" and
     * "CTBL" both look up "CTBL". Codes that match no case return an empty string.
     */
    public static String getPassengerTypeName(String parents, boolean forUpper) {
        String parentsName = "";
        switch (parents) {
            case "ADT"://for general passenger type
            case "ADLT":
                parentsName = LanguageSupportHandler.getText("ADLT");
                break;
            case "CHD"://for general passenger type
            case "CTBL":
                parentsName = LanguageSupportHandler.getText("CTBL");
                break;
            case "STU":
            case "OGR":
                parentsName = LanguageSupportHandler.getText("OGR");
                break;
            case "MIL":
            case "TSK":
                parentsName = LanguageSupportHandler.getText("TSK");
                break;
            case "INF":
                parentsName = LanguageSupportHandler.getText("INF");
                break;
            case "YP":
                parentsName = LanguageSupportHandler.getText("YP");
                break;
            case "SC":
                parentsName = LanguageSupportHandler.getText("SC");
                break;
            default:

                break;
        }
        if (forUpper) {
            // Upper-cases with Turkish locale rules, so a lowercase i becomes the dotted capital İ
            // instead of I.
            return parentsName.toUpperCase(new Locale("tr", "TR"));
        }
        return parentsName;
    }

    public int getPassengerCount(String pType) {
        int count = 0;
        for (CIPassengerData data : passengers) {
            if (data.passengerType.equals(pType)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Appends "count name " once per display name, deciding by whether that name already appears
     * in the text built so far. Example: codes [ADLT, CTBL, ADLT] give "2 A 1 C ", where A and C
     * are the localized texts, with a trailing space. The count is taken for the code of the first
     * passenger shown under each name.
     */
    public String getPassengerCountAndName(boolean isUpperCase) {
        String temp = "";
        for (CIPassengerData pas : passengers) {
            if (!temp.contains(getPassengerTypeName(pas.passengerType, false))) {
                temp += "" + getPassengerCount(pas.passengerType) + " " + getPassengerTypeName(pas.passengerType, false) + " ";
            }
        }
        return temp;
    }

    /**
     * Returns true once any code differs from the first passenger's code; null, empty or
     * one-element lists return false.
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


}
