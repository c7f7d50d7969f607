/*
 * Event carrying one flag: whether the flight date part is open.
 */
package com.obvevex.atlasjet.bus;

public class ScrollEvent {
    public boolean isFlightDateOpen;

    public ScrollEvent(boolean isFlightDateOpen) {
        this.isFlightDateOpen = isFlightDateOpen;
    }
}
