/*
 * Response wrapper carrying PaymentCompleteData, the same type CCPayResponse returns.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class BkmExpressCheckPaymentResponse extends JsonData {
    public PaymentCompleteData paymentCompleteData;
}
