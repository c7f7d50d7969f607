/*
 * Nested in AvailabilityClassData.ClassList, it repeats that class's descriptions, eight prices,
 * currency and seat count, but has no classType, atlasmilesPoint or further nested list.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Fare class entry.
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
