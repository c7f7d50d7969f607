/*
 * Batch wrapper that carries a list of FEvent records together.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class FMEventTracking extends JsonData {
	public ArrayList<FEvent> EventList;
}
