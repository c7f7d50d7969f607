/*
 * One flight option in AvailabilityData, with a voyagecode, its segments, its fare classes, a
 * separate jetmil class list and a message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class AvailabilityFlightData extends JsonData {
    public String message;
    public String voyagecode;
    public ArrayList<AvailabilitySegmentData> segmentData;
    public ArrayList<AvailabilityClassData> classData;
    public ArrayList<JetmilAvailabilityClassData> jetmilClassData;

}
