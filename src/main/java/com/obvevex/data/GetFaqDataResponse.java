/*
 * Holds all FAQ groups as a list of FaqContentData.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class GetFaqDataResponse extends JsonData {
    public List<FaqContentData> faqModels;
}
