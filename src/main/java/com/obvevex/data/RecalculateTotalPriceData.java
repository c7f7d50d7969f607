/*
 * Repriced totals: total, discount and pay amounts with currency, a second flight-prefixed set
 * with its own type and currency, and a long reference number.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class RecalculateTotalPriceData extends JsonData {
    public SystemMessageData systemMessageData;
    public double totalprice;
    public double discountprice;
    public double payprice;
    public String currency;
    public double flightTotalprice;
    public double flightDiscountprice;
    public double flightPayprice;
    public String flightType;
    public String flightCurrency;
    public long referenceNumber;
}
