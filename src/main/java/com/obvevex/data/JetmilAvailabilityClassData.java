/*
 * One class option: cabin class, seat int, descriptions and a point value as a double.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class JetmilAvailabilityClassData extends JsonData {


    public String cabinclass;
    public int seat;
    public String classdesc;
    public String completeclass;
    public double point;
}
