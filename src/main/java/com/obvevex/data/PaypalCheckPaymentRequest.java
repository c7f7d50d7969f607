/*
 * PayPal payment check: token, payer id, return and cancel URLs and ppCancel, all strings.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PaypalCheckPaymentRequest extends JsonData {
    public String paypalToken;
    public String merchantReturnURL;
    public String merchantCancelURL;
    public String payerId;
    public String ppCancel;
}
