package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Temperatures as text and an icon URL; screens show the box only when all three are set.
 */
public class WeatherResponse extends JsonData {
    public String high;
    public String low;
    public String iconurl;
}
