/*
 * Request for campaigns, using a long reference number and a currency.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CampaignListRequest extends JsonData{
    public long referenceNumber;
    public String currency;
}
