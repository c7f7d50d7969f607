/*
 * Search parameters for availability: trip type, route, dates, direction and int passenger counts
 * for adult, child, inf, yp, sc, ogr and tsk.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AvailabilityRequest extends JsonData{

	public String triptype;
	public String origin;
	public String destination;
	public int yp;
	public int sc;
	public int ogr;
	public int tsk;
	public String depdate;
	public String retdate;
	public String direction;
	public int adult;
	public int child;
	public int inf;

}
