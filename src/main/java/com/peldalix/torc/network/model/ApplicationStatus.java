package com.peldalix.torc.network.model;

/**
 * State of the application when a notification arrives, sent as its int value.
 */
public enum ApplicationStatus {
    ACTIVE(0), INACTIVE(1), BACKGROUND(2);

    private final int value;

    ApplicationStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
