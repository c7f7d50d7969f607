/*
 * Response wrapper holding a list of CampaignListData campaigns.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class CampaignListResponse extends JsonData{
    public List<CampaignListData> campaignListData;

}
