/*
 * Wraps the payment completion data in a single field.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PaypalCheckPaymentResponse extends JsonData {

    public PaymentCompleteData paymentCompleteData;
}
