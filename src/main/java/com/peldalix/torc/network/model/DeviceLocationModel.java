/*
 * One device position: float latitude and longitude plus a long time interval.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class DeviceLocationModel extends JsonData {
    public float Latitude;
    public float Longitude;
    /** Seconds. */
    public long TimeInterval;
}
