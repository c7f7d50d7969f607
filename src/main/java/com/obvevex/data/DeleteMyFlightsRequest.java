/*
 * Identifies the saved flight to delete by its integer FlightId.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class DeleteMyFlightsRequest extends JsonData {

    public int FlightId;
}
