package com.obvevex.data;

import com.obvevex.framework.network.model.base.JsonData;

/**
 * Fare class entry. It extends the JsonData from com.obvevex.framework, not the torc JsonData the
 * other classes use.
 */
public class ClassData extends JsonData {
    public String classdesc;
    public String cabinclass;
    public double adultprice;
    public double childprice;
    public double infprice;
    public double ogrprice;
    public double scprice;
    public double tskprice;
    public double viewprice;
    public double ypprice;
    public String currency;
    public String ruletext;
    public String completeclass;
    public int seat;

}
