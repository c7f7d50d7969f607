/*
 * Fare quote result combining flight segments, fare breakdown, a system message and a free-text
 * message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class FareQuoteData extends JsonData {
    public SystemMessageData systemMessageData;
    public FareQuoteFlightData flightData;
    public FareQuoteFaresData faresData;
    public String message;
}
