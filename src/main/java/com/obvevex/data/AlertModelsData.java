/*
 * One alert with a title, content, uRL, and start and end date strings.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AlertModelsData extends JsonData {
	public String title;
	public String content;
	public String uRL;
	public String startDate;
	public String endDate;
}
