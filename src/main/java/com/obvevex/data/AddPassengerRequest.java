/*
 * Request sending an ArrayList of passengers with direction, departure and return voyage codes and
 * classes, and an int isAwardTicket.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class AddPassengerRequest extends JsonData {
    public String direction;
    public String depvoyagecode;
    public String retvoyagecode;
    public String depclass;
    public String retclass;
    public int isAwardTicket;
    public ArrayList<PassengerData> passengers;
}
