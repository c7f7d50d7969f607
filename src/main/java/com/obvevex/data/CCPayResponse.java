/*
 * Card payment response carrying PaymentCompleteData, as BkmExpressCheckPaymentResponse does.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CCPayResponse extends JsonData {
    public PaymentCompleteData paymentCompleteData;
}
