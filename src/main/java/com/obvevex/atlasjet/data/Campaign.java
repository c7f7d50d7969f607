/*
 * Plain holder for a campaign's coupon flag, discount, id and name.
 */
package com.obvevex.atlasjet.data;

public class Campaign {
    public String campaignCouponFlag;
    public double campaignDiscount;
    public long campaignId;
    public String campaignName;
}
