/*
 * Logged-in member summary: user name, first and last names, card type and number, image URL and
 * system message; the point values are strings, so arithmetic needs parsing first.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class JetmilUserLoginData extends JsonData {
    public String jetmilUserName;
    public String jetmilTotalPoint;
    public String jetmilMemberFirstName;
    public String jetmilMemberLastName;
    public String jetmilCardType;
    public String jetmilCardNumber;
    public String jetmilImageUrl;
    public SystemMessageData systemMessageData;
    public String jetmilDeletePoint;

}
