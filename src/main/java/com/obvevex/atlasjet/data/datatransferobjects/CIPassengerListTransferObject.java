/*
 * Holds a public CIPassengerData list that starts null; the empty constructor leaves filling it to
 * the caller.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.data.CIPassengerData;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.ArrayList;

public class CIPassengerListTransferObject extends DataTransferObject {
    public ArrayList<CIPassengerData> passengerlist;

    public CIPassengerListTransferObject() {
    }

}
