/*
 * Weather query for a city and date; its only constructor takes both strings.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GetWeatherRequest extends JsonData {
    public String city;
    public String date;

    public GetWeatherRequest(String city, String date) {
        this.city = city;
        this.date = date;
    }
}
