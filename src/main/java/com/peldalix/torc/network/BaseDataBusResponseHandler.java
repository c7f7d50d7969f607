/*
 * Abstract callback pair: subclasses receive either a typed response or a VolleyError with the
 * failing method's id.
 */
package com.peldalix.torc.network;

import com.peldalix.torc.network.volley.VolleyError;

public abstract class BaseDataBusResponseHandler<T> {

	public abstract void onResponse(T response);

	public abstract void onErrorResponse(VolleyError error, int methodId);

}
