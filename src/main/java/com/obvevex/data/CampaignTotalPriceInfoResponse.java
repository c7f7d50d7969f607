/*
 * Response wrapper carrying one CampaignTotalPriceInfo price breakdown.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CampaignTotalPriceInfoResponse extends JsonData{
    public CampaignTotalPriceInfo campaignTotalPriceInfo;
}
