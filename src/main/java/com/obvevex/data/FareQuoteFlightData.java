/*
 * Holds the departure and return legs of a quoted flight.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class FareQuoteFlightData extends JsonData {
    public FareQuoteDepartureData depData;
    public FareQuoteReturnData retData;
}
