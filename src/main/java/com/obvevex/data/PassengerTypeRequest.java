/*
 * Passenger types query by origin and destination code plus isAtlasMiles.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PassengerTypeRequest extends JsonData {

    public String originCode;
    public String destinationCode;
    public boolean isAtlasMiles;
}
