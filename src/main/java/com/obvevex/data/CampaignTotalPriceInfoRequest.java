/*
 * Request for a price quote using a reference number, a coupon code and a campaign id.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CampaignTotalPriceInfoRequest extends JsonData{
    public long referenceNumber;
    public String discountCouponCode;
    public long campaignId;
}
