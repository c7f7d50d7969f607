package com.peldalix.trace.beacon;

/**
 * An iBeacon seen in a Bluetooth LE scan: its region (UUID, major, minor), the device and the
 * signal strengths that estimate its distance.
 */
public class Beacon {
    private final String proximityUUID;
    private final String name;
    private final String macAddress;
    private final int major;
    private final int minor;
    private final int measuredPower;
    private final int rssi;

    public Beacon(String proximityUUID, String name, String macAddress, int major, int minor, byte measuredPower, int rssi) {
        this.proximityUUID = proximityUUID;
        this.name = name;
        this.macAddress = macAddress;
        this.major = major;
        this.minor = minor;
        this.measuredPower = measuredPower;
        this.rssi = rssi;
    }

    /** Signal strength at one metre, as the beacon advertises it. */
    public int getMeasuredPower() {
        return measuredPower;
    }

    public int getRssi() {
        return rssi;
    }
}
