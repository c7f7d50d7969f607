/*
 * Wraps member profile data and maps it onto a new PassengerData2.
 */
package com.obvevex.data;

import com.obvevex.atlasjet.data.PassengerData2;
import com.peldalix.torc.network.model.base.JsonData;

public class JetmilInfoResponse extends JsonData {

    public JetmilInfoData jetmilInfoData;

    /**
     * Builds a fresh PassengerData2 on each call by copying twelve fields one to one, with
     * birthdate landing in birthDate; systemMessageData is left out. Throws NullPointerException
     * when jetmilInfoData is null.
     */
    public PassengerData2 toPassengerData() {
        PassengerData2 passengerData = new PassengerData2();
        passengerData.birthDate = jetmilInfoData.birthdate;
        passengerData.jetmilCardNumber = jetmilInfoData.jetmilCardNumber;
        passengerData.age = jetmilInfoData.age;
        passengerData.companyName = jetmilInfoData.companyName;
        passengerData.addressCity = jetmilInfoData.addressCity;
        passengerData.addressCountry = jetmilInfoData.addressCountry;
        passengerData.addressDisctrict = jetmilInfoData.addressDisctrict;
        passengerData.identityNumber = jetmilInfoData.identityNumber;
        passengerData.email = jetmilInfoData.email;
        passengerData.firstName = jetmilInfoData.firstName;
        passengerData.lastName = jetmilInfoData.lastName;
        passengerData.gender = jetmilInfoData.gender;
        return passengerData;
    }
}
