/*
 * Subclass of PassengerTypeData with convenience constructors; the two-argument one sets only type
 * and title, leaving subtitle and maxCount as the base class initializes them.
 */
package com.obvevex.atlasjet.data;

import com.obvevex.data.PassengerTypeData;

public class PassengerTypeData2 extends PassengerTypeData {

    public PassengerTypeData2() {
    }

    public PassengerTypeData2(String type, String title, String subtitle, int maxCount) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.maxCount = maxCount;
    }

    public PassengerTypeData2(String type, String title) {
        this.type = type;
        this.title = title;
    }
}
