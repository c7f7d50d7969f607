/*
 * Payload whose single list field, SegmentDatas, holds SegmentDataModel entries.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class AddSegmentationDataRequest extends JsonData {
    public ArrayList<SegmentDataModel> SegmentDatas;
}
