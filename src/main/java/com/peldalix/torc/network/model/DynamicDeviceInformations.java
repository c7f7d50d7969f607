/*
 * Device details that can change between calls: location coordinates as strings, and connection
 * type.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class DynamicDeviceInformations extends JsonData {
    public String LocationLat;
    public String LocationLan;
    public String ConnectionType;
}
