package com.peldalix.torc.exception;

import com.peldalix.torc.network.volley.VolleyError;

/**
 * Represents an Error on Parsing HTTP Response
 *
 */
public class FrameworkNetworkParseError extends VolleyError {
	
	
}
