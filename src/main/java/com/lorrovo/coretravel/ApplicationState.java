/*
 * Lifecycle state with three steps, where only ON counts as running.
 */
package com.lorrovo.coretravel;

public enum ApplicationState {
    OFF, INIT, ON;

    public boolean isApplicationRunning() {
        return this == ON;
    }
}
