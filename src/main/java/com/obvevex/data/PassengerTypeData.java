/*
 * Passenger type with titles, maxCount and an age range minAge to maxAge.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PassengerTypeData extends JsonData {

    public String type;
    public String title;
    public String subtitle;
    public int maxCount;
    public int minAge;
    public int maxAge;
}
