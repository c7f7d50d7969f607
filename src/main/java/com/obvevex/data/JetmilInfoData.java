/*
 * Member profile fields, all strings including age and birthdate, plus a system message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class JetmilInfoData extends JsonData {
    public String jetmilCardNumber;
    public String firstName;
    public String lastName;
    public String companyName;
    public String birthdate;
    public String email;
    public String addressCountry;
    public String addressCity;
    public String addressDisctrict;
    public String gender;
    public String age;
    public String identityNumber;
    /**
     * The one field that JetmilInfoResponse.toPassengerData does not copy.
     */
    public SystemMessageData systemMessageData;
}
