package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * One segmentation value of a page, sent with AddSegmentationDataRequest.
 */
public class SegmentData extends JsonData {
}
