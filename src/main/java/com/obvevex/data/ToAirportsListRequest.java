package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Asks for the airports reachable from originCode.
 */
public class ToAirportsListRequest extends JsonData {
    public String originCode;
}
