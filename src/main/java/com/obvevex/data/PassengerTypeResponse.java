/*
 * Holds the list of passenger types for display.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class PassengerTypeResponse extends JsonData {
    public ArrayList<PassengerTypeData> passengerTypeList;
}
