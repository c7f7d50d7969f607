/*
 * Request carrying the ccsixdigit string used to look up card list data.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CCListRequest extends JsonData {
	public String ccsixdigit;
}
