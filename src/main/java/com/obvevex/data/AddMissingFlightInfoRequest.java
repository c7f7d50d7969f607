/*
 * Request fields for adding a missing flight: card number, flight number, date, from and to codes,
 * PNR and flight type, all strings.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AddMissingFlightInfoRequest extends JsonData {
    public String CardNumber;
    public String FlightNumber;
    public String DepDate;
    public String FromCode;
    public String ToCode;
    public String PnrNumber;
    public String FlightType;
}
