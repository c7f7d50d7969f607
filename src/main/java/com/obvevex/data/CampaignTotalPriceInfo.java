/*
 * Campaign or coupon price breakdown: discount, total and pay amounts as doubles in one currency,
 * plus a system message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CampaignTotalPriceInfo extends JsonData{
    public long campaignId;
    public String discountCouponCode;
    public double discountPrice;
    public double totalPrice;
    public double payPrice;
    public String currency;
    public SystemMessageData systemMessageData;
}
