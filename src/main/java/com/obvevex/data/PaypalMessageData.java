/*
 * PayPal exchange state: mobile and action URLs, token, payment status, total price as a double
 * with currency, booking numbers and codes, and error code and message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PaypalMessageData extends JsonData {
    public String mobileSuccessURL;
    public String mobileCancelURL;
    public String paypalActionURL;
    public String paypalToken;
    public String paymentStatus;
    public double totalprice;
    public String pnrNumber;
    public String bkgNumber;
    public String authCode;
    public String currency;
    public String errorCode;
    public String errorMessage;
    public String bkgOrderNumber;
    public String bkgTempNumber;
}
