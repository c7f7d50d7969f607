/*
 * Quote-wide totals: base price, tax, service fee, discount and total, plus totalpriceTL beside
 * the currency string.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class FareQuoteGrandTotalData extends JsonData {
    public double discounttotal;
    public double totalprice;
    public double tax;
    public double servicefee;
    public String currency;
    public double totalpriceTL;
    public double baseprice;
}
