/*
 * Asks for fly-and-bus details of one place by its placeId.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class FlyAndBusRequest extends JsonData {
    public String placeId;
}
