/*
 * One nationality name with its integer Id.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class NationalitiesData extends JsonData {
    public int Id;
    public String Nationality;
}
