/*
 * Wraps a list of FaqParentsData entries, as nested inside FaqContentData.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class FaqParentsListData extends JsonData {
    public List<FaqParentsData> parents;
}
