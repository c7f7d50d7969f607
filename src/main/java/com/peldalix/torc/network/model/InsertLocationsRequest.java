/*
 * Carries a list of DeviceLocationModel positions in the field LocationList.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class InsertLocationsRequest extends JsonData {
    public ArrayList<DeviceLocationModel> LocationList;
}
