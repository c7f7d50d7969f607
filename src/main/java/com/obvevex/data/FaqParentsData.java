/*
 * A single FAQ entry: title, content body, id and parentId.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class FaqParentsData extends JsonData {

    public String groupTitle;
    public String content;
    public int id;
    public int parentId;
}
