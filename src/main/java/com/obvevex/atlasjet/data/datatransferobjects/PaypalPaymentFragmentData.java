/*
 * Carries three URLs for a PayPal payment screen, the page to open plus the success and cancel
 * addresses, stored as passed.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class PaypalPaymentFragmentData extends DataTransferObject {

    public String mPaypalUrl;

    public String mSuccessUrl;

    public String mCancelUrl;

    public PaypalPaymentFragmentData(String paypalUrl, String successUrl, String cancelUrl) {
        this.mPaypalUrl = paypalUrl;
        this.mSuccessUrl = successUrl;
        this.mCancelUrl = cancelUrl;
    }
}
