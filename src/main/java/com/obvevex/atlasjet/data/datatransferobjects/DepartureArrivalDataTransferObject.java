/*
 * Plain holder with no constructor; origin and destination codes and names, travel type and
 * airport flight data all start null and are set by callers.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.data.AirportFlightData;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.List;

public class DepartureArrivalDataTransferObject extends DataTransferObject {

    public String destination;
    public String origin;
    public String destinationName;
    public String originName;
    public String travelType;
    public List<AirportFlightData> airportsFlightData;
}
