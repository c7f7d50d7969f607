/*
 * Request naming an airport code, a second airport code and a direction.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AirportFlightRequest extends JsonData{
	
	public String airportCode;
	public String airportToCode;
	public String direction;

}
