/*
 * Passenger record that compares by name and converts to the base PassengerData class. equals and
 * hashCode both fold case character by character, so two records whose names differ only in case
 * are one key in a hash set or map. getPassengerData builds fresh base objects and normalizes the
 * phone and document fields, while clone keeps the values as typed. getPassengerTypeName turns the
 * same type codes used by MyReservationDataTransferObject.PassengerType into localized labels.
 */
package com.obvevex.atlasjet.data;

import android.text.TextUtils;

import com.obvevex.data.PassengerData;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.tools.L;

import java.io.Serializable;
import java.util.ArrayList;

public class PassengerData2 extends PassengerData implements Serializable {

    /**
     * Equal when both first and last names match ignoring case and the runtime classes are the
     * same, so a base PassengerData never equals one of these. A record whose first or last name
     * is null equals only itself, through the identity check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PassengerData2 that = (PassengerData2) o;

        return firstName != null && lastName != null && firstName.equalsIgnoreCase(that.firstName)
                && lastName.equalsIgnoreCase(that.lastName);

    }

    /**
     * Combines the two name hashes as 31 * first + last, with 0 for a null name, so it agrees with
     * equals.
     */
    @Override
    public int hashCode() {
        int result = firstName != null ? caseInsensitiveHash(firstName) : 0;
        result = 31 * result + (lastName != null ? caseInsensitiveHash(lastName) : 0);
        return result;
    }

    /**
     * Mirrors the per-character folding of equalsIgnoreCase by mapping each char through upper
     * case and then lower case before the usual 31-based polynomial. "Ab" and "aB" both give 31 *
     * 97 + 98 = 3105.
     */
    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    /**
     * Builds a new instance and assigns fifteen fields one by one rather than calling super.clone,
     * so a field added to the class must also be listed here to be carried over.
     */
    @Override
    public final PassengerData2 clone() {
        PassengerData2 newData = new PassengerData2();
        newData.passengerType = this.passengerType;
        newData.firstName = this.firstName;
        newData.lastName = this.lastName;
        newData.birthDate = this.birthDate;
        newData.gender = this.gender;
        newData.countryCode = this.countryCode;
        newData.phoneArea = this.phoneArea;
        newData.phoneNumber = this.phoneNumber;
        newData.email = this.email;
        newData.jetmilCardNo = this.jetmilCardNo;
        newData.order = this.order;
        newData.identityNo = this.identityNo;
        newData.passaportNo = this.passaportNo;
        newData.couponCode = this.couponCode;
        newData.popdApprove = this.popdApprove;

        return newData;
    }

    /**
     * Converts each entry to a new base PassengerData in list order; an empty list gives an empty
     * list, and a null list throws. Phone area and number keep only digits, so " (0 532)" becomes
     * "(0532)" and then "0532". Identity and passport numbers lose only spaces, so "U 123 45"
     * becomes "U12345".
     */
    public static ArrayList<PassengerData> getPassengerData(ArrayList<PassengerData2> passengersData2) {
        ArrayList<PassengerData> passengersData = new ArrayList<>();

        for (PassengerData2 passengerData2 : passengersData2) {
            PassengerData passengerData = new PassengerData();

            passengerData.passengerType = passengerData2.passengerType;
            passengerData.firstName = passengerData2.firstName;
            passengerData.lastName = passengerData2.lastName;
            passengerData.birthDate = passengerData2.birthDate;
            passengerData.gender = passengerData2.gender;
            passengerData.countryCode = passengerData2.countryCode;
            // Null or empty source values are skipped, leaving the target field as the base
            // constructor set it.
            if (!TextUtils.isEmpty(passengerData2.phoneArea)) {
                passengerData.phoneArea = passengerData2.phoneArea.replaceAll(" ", "").replaceAll("[^0-9]", "");
            }
            if (!TextUtils.isEmpty(passengerData2.phoneNumber)) {
                passengerData.phoneNumber = passengerData2.phoneNumber.replaceAll(" ", "").replaceAll("[^0-9]", "");
            }
            passengerData.email = passengerData2.email;
            passengerData.jetmilCardNo = passengerData2.jetmilCardNo;
            passengerData.order = passengerData2.order;
            if (!TextUtils.isEmpty(passengerData2.identityNo)) {
                passengerData.identityNo = passengerData2.identityNo.replaceAll(" ", "");
            }
            if (!TextUtils.isEmpty(passengerData2.passaportNo)) {
                passengerData.passaportNo = passengerData2.passaportNo.replaceAll(" ", "");
            }
            passengerData.couponCode = passengerData2.couponCode;
            passengerData.popdApprove = passengerData2.popdApprove;

            passengersData.add(passengerData);
        }
        return passengersData;
    }


    /**
     * Returns an empty string, not a partial name, when either part is null.
     */
    public String getFullName() {
        return (firstName == null || lastName == null) ? "" : firstName + " " + lastName;
    }

    public String getPassengerTypeName() {
        return getPassengerTypeName(passengerType);
    }

    /**
     * A null or empty key logs an error and returns a fixed literal instead of a looked-up text,
     * while an unrecognized key returns an empty string. Each of the seven known codes maps to one
     * LanguageSupportHandler key.
     */
    public static String getPassengerTypeName(String passengerTypeKey) {
        String passengerTypeName;
        if (TextUtils.isEmpty(passengerTypeKey)) {
            L.e("type null");
            passengerTypeName = "65+ Yaş";
        } else {
            switch (passengerTypeKey) {
                case "ADLT":
                    passengerTypeName = LanguageSupportHandler.getText("flight_plan_passenger_type_adult");
                    break;
                case "CTBL":
                    passengerTypeName = LanguageSupportHandler.getText("flight_plan_passenger_type_child");
                    break;
                case "INF":
                    passengerTypeName = LanguageSupportHandler.getText("flight_plan_passenger_type_baby");
                    break;
                case "OGR":
                    passengerTypeName = LanguageSupportHandler.getText("flight_plan_passenger_type_student");
                    break;
                case "TSK":
                    passengerTypeName = LanguageSupportHandler.getText("flight_plan_passenger_type_soldier");
                    break;
                case "YP":
                    passengerTypeName = LanguageSupportHandler.getText("flight_plan_passenger_type_young");
                    break;
                case "SC":
                    passengerTypeName = LanguageSupportHandler.getText("flight_plan_passenger_type_old");
                    break;
                default:
                    passengerTypeName = "";
                    break;
            }
        }
        return passengerTypeName;
    }
}
