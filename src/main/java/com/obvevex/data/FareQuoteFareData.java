/*
 * Fare for one passenger type: count, base price, tax, service fee, total, miles points and
 * currency.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class FareQuoteFareData extends JsonData {

    public int passcount;
    public String type;
    public double totalprice;
    public double tax;
    public double servicefee;
    public String currency;
    public double atlasmilesPoint;
    public double baseprice;
}
