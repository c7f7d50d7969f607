/*
 * Validation outcome, reported only through a system message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PassengerTypeValidationResponse extends JsonData {
    public SystemMessageData systemMessageData;
}
