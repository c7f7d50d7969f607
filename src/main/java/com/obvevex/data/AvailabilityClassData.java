/*
 * One fare class in an availability result: descriptions, seat count, per-passenger-type prices,
 * currency, and nested ClassData entries.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class AvailabilityClassData extends JsonData {
    public String cabinclass;
    public String classType;
    public String classdesc;
    public String completeclass;
    public String ruletext;
    public int seat;
    public double adultprice;
    public double childprice;
    public double infprice;
    public double ogrprice;
    public double scprice;
    public double tskprice;
    public double viewprice;
    public double ypprice;
    public String currency;
    /**
     * Boxed Double, so it can hold null, unlike the primitive price fields.
     */
    public Double atlasmilesPoint;
    public ArrayList<ClassData> ClassList;

}
