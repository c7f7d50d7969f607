/*
 * Callback contract for reporting a chosen flight by journey, indices and code, and a child-flight
 * choice with a direction flag and sector index.
 */
package com.obvevex.atlasjet.buyticket.listeners;

public interface OnFlightSelectedListener {
    void onFlightSelected(int journeyNumber, int currentJcIndex, int currentJxIndex, String flightCode);

    void onChildFlightSelected(boolean isNext, int sectorIndex);
}
