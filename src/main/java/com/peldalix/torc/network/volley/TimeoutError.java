/*
 * A VolleyError subtype with no fields or constructors of its own.
 */
package com.peldalix.torc.network.volley;

@SuppressWarnings("serial")
public class TimeoutError extends VolleyError
{
}
