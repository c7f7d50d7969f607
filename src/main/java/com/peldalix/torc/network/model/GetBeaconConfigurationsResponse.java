package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Beacon configuration sent by the server (init parameter "BeaconUUIDs" or method 8); stored as
 * JSON by trace.
 */
public class GetBeaconConfigurationsResponse extends JsonData {
}
