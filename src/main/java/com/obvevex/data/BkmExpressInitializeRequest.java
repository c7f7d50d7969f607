/*
 * Request starting a Bkm express payment, with a long reference number and mobile success and
 * cancel URLs.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class BkmExpressInitializeRequest extends JsonData {
    public long referenceNumber;
    public String mobileSuccessURL;
    public String mobileCancelURL;
}
