/*
 * One seat on a seat map: an int number, a seatChar string, an int status and an exit flag.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AircraftSeatMapData extends JsonData {
    public boolean exit;
    public int seatNumber;
    public String seatChar;
    public int seatStatus;

}
