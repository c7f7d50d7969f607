/*
 * Outbound leg of a fare quote, as an ordered list of segments.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class FareQuoteDepartureData extends JsonData {
    public ArrayList<FareQuoteSegmentData> segmentData;
}
