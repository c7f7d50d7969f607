package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * True when the server accepted the APIS details; the error text comes through getMessage().
 */
public class SetPassengerApisResponse extends JsonData {
    public boolean setPassengerApisReturn;
}
