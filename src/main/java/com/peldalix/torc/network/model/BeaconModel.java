/*
 * Beacon identity: proximity UUID string plus int major and minor numbers.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class BeaconModel extends JsonData {
    public String ProximityUUID;
    public int Major;
    public int Minor;
}
