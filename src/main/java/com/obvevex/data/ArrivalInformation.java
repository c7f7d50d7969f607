/*
 * Arrival details as code, airport, city, and date and time strings, plus a separate
 * java.util.Date field.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.Date;

public class ArrivalInformation extends JsonData {
	
	public String ArrivalCode;
	public String ArrivalDate;
	public String ArrivalTime;
	public String ArrivalAirport;
	public String ArrivalCity;
	public Date DateArrival;

}
