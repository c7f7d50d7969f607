/*
 * Cancellation totals: service fee, flight price, penalty and back price as doubles, one currency
 * and a system message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CancelPnrPriceData extends JsonData {
    public double totalServiceFee;
    public double totalFlightPrice;
    public double totalPenaltyPrice;
    public double totalBackPrice;
    public String currency;
    public SystemMessageData systemMessageData;

}
