/*
 * Availability result: a list of AvailabilityFlightData options plus a system message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class AvailabilityData extends JsonData {
    public ArrayList<AvailabilityFlightData> flightData;
    public SystemMessageData systemMessageData;
}
