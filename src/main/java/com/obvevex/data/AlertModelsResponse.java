/*
 * Response wrapper holding a list of AlertModelsData alerts.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class AlertModelsResponse extends JsonData{
	
	public List<AlertModelsData> alertModels;

}
