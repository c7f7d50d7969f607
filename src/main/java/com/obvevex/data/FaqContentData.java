/*
 * One FAQ group with title, id, parentId and a list of nested parent lists.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class FaqContentData extends JsonData {
    public String groupTitle;
    public int id;
    public int parentId;
    public List<FaqParentsListData> faqParentsList;
}
