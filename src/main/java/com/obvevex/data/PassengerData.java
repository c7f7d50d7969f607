/*
 * Passenger form data, all strings except popdApprove, covering identity, contact, address,
 * coupon, order, age, gender and type.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PassengerData extends JsonData {

    public String countryCode;
    public String firstName;
    public String lastName;
    public String identityNo;
    public String jetmilCardNo;
    public String passaportNo;
    public String birthDate;
    public String companyName;
    public String email;
    public String phoneArea;
    public String phoneNumber;
    public String addressCountry;
    public String addressCity;
    public String addressDisctrict;
    public String couponCode;
    public String order;
    public String age;
    public String gender;
    /**
     * Separate from identityNo above, just as jetmilCardNumber is from jetmilCardNo; writing one
     * leaves the other unchanged.
     */
    public String identityNumber;
    public String jetmilCardNumber;
    public String passengerType;
    public int popdApprove;


}
