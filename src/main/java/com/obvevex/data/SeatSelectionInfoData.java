/*
 * Seat map for an aircraft: type, name, a list of AircraftSeatMapData entries and a system
 * message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class SeatSelectionInfoData extends JsonData {

    public String aircraftType;
    public String aircraftName;
    public ArrayList<AircraftSeatMapData> aircraftSeatMap;
    public SystemMessageData systemMessageData;
}
