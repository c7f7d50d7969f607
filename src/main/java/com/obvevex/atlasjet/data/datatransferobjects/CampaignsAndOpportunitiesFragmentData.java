/*
 * Carries either a campaign list or a single selected campaign. Each constructor sets one field
 * and leaves the other null, so receivers must check which one is present.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.data.AnnouncementsData;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.List;

public class CampaignsAndOpportunitiesFragmentData extends DataTransferObject {

    public List<AnnouncementsData> campaignList;
    public AnnouncementsData selectedCampaign;

    public CampaignsAndOpportunitiesFragmentData(List<AnnouncementsData> campaignList) {
        this.campaignList = campaignList;
    }

    public CampaignsAndOpportunitiesFragmentData(AnnouncementsData campaign) {
        selectedCampaign = campaign;
    }
}
