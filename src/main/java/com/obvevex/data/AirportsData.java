/*
 * One airport with code, city, name, country and detail text, plus a system message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AirportsData extends JsonData {

    public String code;
    public String city;
    public String name;
    public String country;
    public String detail;
    public SystemMessageData systemMessageData;
}
