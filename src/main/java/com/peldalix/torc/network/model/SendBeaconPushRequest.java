/*
 * Pairs a device id string with one BeaconModel.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class SendBeaconPushRequest extends JsonData {
    public String DeviceID;
    public BeaconModel Beacon;
}
