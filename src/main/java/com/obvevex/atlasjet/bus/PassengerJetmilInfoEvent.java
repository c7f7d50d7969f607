/*
 * Event pairing a jetmil number with a position, both stored as given with no checks.
 */
package com.obvevex.atlasjet.bus;

public class PassengerJetmilInfoEvent {
    public String jetmilNumber;
    public int position;

    public PassengerJetmilInfoEvent(int position, String jetmilNumber) {
        this.position = position;
        this.jetmilNumber = jetmilNumber;
    }
}
