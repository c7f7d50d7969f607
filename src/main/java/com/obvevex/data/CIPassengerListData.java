/*
 * Wrapper holding the passengers as an ArrayList of CIPassengerData.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class CIPassengerListData extends JsonData {
    public ArrayList<CIPassengerData> passengers;
}
