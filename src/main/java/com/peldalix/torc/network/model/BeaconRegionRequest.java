/*
 * Wraps one BeaconModel in the field Beacon for a request.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class BeaconRegionRequest extends JsonData {
    public BeaconModel Beacon;
}
