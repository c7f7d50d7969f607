package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.data.BkmExpressCheckPaymentResponse;
import com.obvevex.data.CCPayResponse;
import com.obvevex.data.PaypalCheckPaymentResponse;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

/**
 * Each constructor sets paymentType and its own response. The web wallet and payment app
 * constructors also fill mCcPaymentResponse with the same completion data, since the success screen
 * reads the PNR from it whatever the payment type.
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
        this.mCcPaymentResponse = new CCPayResponse();
        this.mCcPaymentResponse.paymentCompleteData = ccPaymentResponse.paymentCompleteData;
    }
    public PaymentSuccessFragmentData(BkmExpressCheckPaymentResponse ccPaymentResponse, String paymentType) {
        this.paymentType = paymentType;
        this.bkmExpressCheckPaymentResponse = ccPaymentResponse;
        this.mCcPaymentResponse = new CCPayResponse();
        this.mCcPaymentResponse.paymentCompleteData = ccPaymentResponse.paymentCompleteData;
    }
}
