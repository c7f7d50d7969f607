/*
 * Card payment request: card fields as strings, installment count, long reference number, miles
 * card number, coupon code, isAwardTicket, joker, card code and a long campaign id.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CCPayRequest extends JsonData {

    public String cvv;
    public String checkName;
    public String number;
    public String month;
    public String year;

    public int installment;
    public long referenceNumber;
    public String atlasmilesCardNumber;
    public String discountCouponCode;
    public int isAwardTicket;
    public int joker;
    public String cardCode;
    public long campaignId;
}
