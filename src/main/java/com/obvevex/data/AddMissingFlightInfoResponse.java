/*
 * Response wrapper carrying the GeneralFlightData for an added missing flight.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AddMissingFlightInfoResponse extends JsonData {
    public GeneralFlightData MissingFlightData;
}
