/*
 * Response wrapper holding the list of AirportFlightData rows for an airport query.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class AirportFlightsResponse extends JsonData {
	 public List<AirportFlightData> airportsFlightData;
}
