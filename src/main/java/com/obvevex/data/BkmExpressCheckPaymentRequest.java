/*
 * Request carrying the bkmExpressToken for a payment check.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class BkmExpressCheckPaymentRequest extends JsonData {
    public String bkmExpressToken;
}
