/*
 * Holds passengers, selections and a page and boarding mode, and builds localized passenger
 * summaries. getPassengerTypeName maps type codes to text keys and returns an empty string for
 * null or unknown codes. The count and summary methods come in pairs: one set reads passengers and
 * the other reads selectedPassengerList. Each summary relies on its matching count method.
 */
package com.obvevex.atlasjet.data;

import com.obvevex.data.CIPassengerData;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.ArrayList;
import java.util.Locale;

public class MyFlightsData extends DataTransferObject {

    /**
     * Defaults to MyFlights and NORMAL unless the LoginPageType constructor or a caller sets them.
     */
    public LoginPageType mPageType = LoginPageType.MyFlights;
    public BoardingType mBoardingType = BoardingType.NORMAL;
    public ArrayList<CIPassengerData> passengers;//passenger list

    public CIPassengerData selectedPassenger;
    public CIPassengerData selectedFlight;

    public ArrayList<CIPassengerData> tempFlightList;
    public ArrayList<CIPassengerData> selectedPassengerList;
    public String selectedFlightCode;
    public String selectedFlightNumber;

    /**
     * Leaves passengers and selectedPassengerList null; the count and summary methods need them
     * assigned first.
     */
    public MyFlightsData() {
    }

    public MyFlightsData(ArrayList<CIPassengerData> pPassengers) {
        this.passengers = pPassengers;
    }

    public MyFlightsData(LoginPageType pLoginPageType) {
        this.mPageType = pLoginPageType;
    }

    public static String getPassengerTypeName(String parents, boolean forUpper) {
        if (parents == null) {
            // Turns null into an empty string so the switch cannot throw; that value then falls to
            // default and produces an empty name.
            parents = "";
        }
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
            // "MIL" and "TSK" both look up the "TSK" text, so they produce the same display name.
            case "MIL":
                parentsName = LanguageSupportHandler.getText("TSK");
                break;
            case "INF":
                parentsName = LanguageSupportHandler.getText("INF");
                break;
            case "TSK":
                parentsName = LanguageSupportHandler.getText("TSK");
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
            // Turkish locale rules map lowercase i to the dotted capital İ.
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
     * Counts like getPassengerCount but over selectedPassengerList, which must be non-null, as
     * must each passengerType in it.
     */
    public int getSelectedPassengerCount(String pType) {
        int count = 0;
        for (CIPassengerData data : selectedPassengerList) {
            if (data.passengerType.equals(pType)) {
                count++;
            }
        }
        return count;
    }

    public String getPassengerCountAndName(boolean isUpperCase) {
        String temp = "";
        for (CIPassengerData pas : passengers) {
            if (!temp.contains(getPassengerTypeName(pas.passengerType, isUpperCase))) {
                temp += "" + getPassengerCount(pas.passengerType) + " " + getPassengerTypeName(pas.passengerType, isUpperCase) + " ";
            }
        }
        return temp;
    }

    /**
     * Loops and counts over selectedPassengerList only, so the text covers just the chosen
     * passengers.
     */
    public String getSelectedPassengerCountAndName(boolean isUpperCase) {
        String temp = "";
        for (CIPassengerData pas : selectedPassengerList) {
            if (!temp.contains(getPassengerTypeName(pas.passengerType, isUpperCase))) {
                temp += "" + getSelectedPassengerCount(pas.passengerType) + " " + getPassengerTypeName(pas.passengerType, isUpperCase) + " ";
            }
        }
        return temp;
    }

    /**
     * Compares each code with the first passenger's code; returns false for a null, empty or
     * single-passenger list.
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
