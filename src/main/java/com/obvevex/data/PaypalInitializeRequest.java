/*
 * PayPal start request: a long referenceNumber plus mobile success and cancel URLs.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PaypalInitializeRequest extends JsonData {
    public long referenceNumber;
    public String mobileSuccessURL;
    public String mobileCancelURL;
}
