/*
 * Carries one of three FAQ payloads, and each constructor fills only its own fields. A receiver
 * must test which of faqData, faqContentData or faqParentsData is non-null; parentName is set only
 * together with faqParentsData.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.data.FaqContentData;
import com.obvevex.data.FaqParentsData;
import com.obvevex.data.GetFaqDataResponse;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class FaqFragmentData extends DataTransferObject {
    public GetFaqDataResponse faqData;
    public FaqContentData faqContentData;
    public FaqParentsData faqParentsData;
    public String parentName;

    public FaqFragmentData(GetFaqDataResponse data) {
        this.faqData = data;
    }

    public FaqFragmentData(FaqContentData data) {
        this.faqContentData = data;
    }

    public FaqFragmentData(FaqParentsData data, String name) {
        faqParentsData = data;
        parentName = name;
    }
}
