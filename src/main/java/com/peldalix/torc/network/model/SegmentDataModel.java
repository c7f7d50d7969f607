/*
 * Groups a page's identity string with its list of SegmentData values.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class SegmentDataModel extends JsonData {
    public String PageIdentity;
    public ArrayList<SegmentData> SegmentDataList;
}
