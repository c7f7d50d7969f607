/*
 * Response wrapper carrying one AvailabilityData result.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AvailabilityResponse extends JsonData{
	
	public AvailabilityData availabilityData;

}
