package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * APIS (passport) details of one check-in passenger; dates are sent as typed on screen.
 */
public class SetPassengerApisRequest extends JsonData {
    public String checkinID;
    public String passengerName;
    public String passengerSurName;
    public String passengerGender;
    public String birthdate;
    public String passportNumber;
    public String passengerNationality;
    public String documentType;
    public String issuedBy;
    public String expire;
}
