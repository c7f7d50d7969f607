/*
 * Pairs a text with a PaymentAgreementPageType that marks it as the sales agreement page or the
 * payment rules page.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class PaymentAgreementFragmentData extends DataTransferObject {
    public enum PaymentAgreementPageType {
        SALES_AGREEMENT, PAYMENT_RULES
    }

    public String mText;
    public PaymentAgreementPageType mPageType;

    public PaymentAgreementFragmentData(PaymentAgreementPageType type, String text) {
        mPageType = type;
        mText = text;
    }
}
