/*
 * Event carrying the new travel type string and, optionally, a departure date.
 */
package com.obvevex.atlasjet.bus;

import java.util.Date;

/**
 * Uçuş yönü değiştirildiğinde bu event fırlatılır.
 */
public class TravelTypeChangedEvent {
    public String travelType;
    /**
     * Null unless the two-argument constructor set it, so listeners must check it before use.
     */
    public Date depDate = null;

    public TravelTypeChangedEvent(String travelType) {
        this.travelType = travelType;
    }

    public TravelTypeChangedEvent(String travelType, Date date) {
        this.travelType = travelType;
        this.depDate = date;
    }
}
