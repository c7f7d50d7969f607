/*
 * Requests a credit card hash key for a given device id.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GetCreditCardHashKeyRequest extends JsonData {
    public String deviceId;
}
