/*
 * Wrapper holding the nationality list as CINationalityData entries.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class CINationalityListData extends JsonData {
    public List<CINationalityData> nationality;
}
