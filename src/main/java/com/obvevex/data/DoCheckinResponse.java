/*
 * Check-in result: a system message plus the passenger list data.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class DoCheckinResponse extends JsonData {

    public SystemMessageData systemMessageData;
    public CIPassengerListData passengerListData;
}
