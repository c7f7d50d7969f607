/*
 * Holds the list of nationalities, one entry each.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class NationalitiesResponse extends JsonData {
    public List<NationalitiesData> nationalitiesDatas;
}
