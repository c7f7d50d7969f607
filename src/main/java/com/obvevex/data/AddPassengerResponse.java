/*
 * Response wrapper holding the recalculated total price data after passengers are added.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AddPassengerResponse extends JsonData{
	
	public RecalculateTotalPriceData recalculateTotalPriceData;

}
