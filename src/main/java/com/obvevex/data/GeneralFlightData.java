/*
 * Generic result: a boolean status plus a system message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GeneralFlightData extends JsonData {
    public boolean status;
    public SystemMessageData systemMessageData;

}
