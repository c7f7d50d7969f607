/*
 * One campaign from CampaignListResponse: long id, name, double discount, text, a coupon flag
 * string and a system message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CampaignListData extends JsonData{
    public static int WITHOUT_CAMPAIGN = 0;
    public long campaignId;
    public String campaignName;
    public double campaignDiscount;
    public String campaignText;
    public String campaignCouponFlag;
    public SystemMessageData systemMessageData;
}
