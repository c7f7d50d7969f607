package com.obvevex.atlasjet.bus;

/**
 * Yolcu tip kısmının açık veya kapalı olduğu bilgisini içerir.
 */
public class PassengerTypeOpenEvent {
    public boolean passengerTypeIsOpen;
    public boolean buttonVisible;

    /**
     * Any combination of the two flags is accepted. Nothing ties button visibility to the open
     * state.
     */
    public PassengerTypeOpenEvent(boolean passengerTypeIsOpen, boolean buttonVisible) {
        this.passengerTypeIsOpen = passengerTypeIsOpen;
        this.buttonVisible = buttonVisible;
    }
}
