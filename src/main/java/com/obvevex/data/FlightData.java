/*
 * Holds a list of AvailabilitySegmentData in a field that shares the element type's name.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class FlightData extends JsonData {
    public List<AvailabilitySegmentData> AvailabilitySegmentData;
}
