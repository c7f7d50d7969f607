package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.data.BkmExpressCheckPaymentResponse;
import com.obvevex.data.CCPayResponse;
import com.obvevex.data.PaypalCheckPaymentResponse;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

/**
 * Each constructor sets paymentType and exactly one response. The other two stay null, so readers
 * must check which response is present before using it.
 */
public class PaymentSuccessFragmentData extends DataTransferObject {

    public CCPayResponse mCcPaymentResponse;
    public BkmExpressCheckPaymentResponse bkmExpressCheckPaymentResponse;
    public PaypalCheckPaymentResponse paypalCheckPaymentResponse;
    public String paymentType;

    public PaymentSuccessFragmentData(CCPayResponse ccPaymentResponse, String paymentType) {
        this.paymentType = paymentType;
        this.mCcPaymentResponse = ccPaymentResponse;
    }
    public PaymentSuccessFragmentData(PaypalCheckPaymentResponse ccPaymentResponse, String paymentType) {
        this.paymentType = paymentType;
        this.paypalCheckPaymentResponse = ccPaymentResponse;
    }
    public PaymentSuccessFragmentData(BkmExpressCheckPaymentResponse ccPaymentResponse, String paymentType) {
        this.paymentType = paymentType;
        this.bkmExpressCheckPaymentResponse = ccPaymentResponse;
    }
}
