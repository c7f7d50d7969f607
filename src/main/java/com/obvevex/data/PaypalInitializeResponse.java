/*
 * Wraps the PayPal message data in a single field.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PaypalInitializeResponse extends JsonData {
    public PaypalMessageData paypalMessageData;

}
