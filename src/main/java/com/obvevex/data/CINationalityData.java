/*
 * One nationality option as a country code and a country name.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CINationalityData extends JsonData {
    public String countryCode;
    public String countryName;

}
