/*
 * Declares a single no-argument callback, onPreInject, that every implementing class must provide.
 */
package com.peldalix.torc.contract;

public interface Injectable {
	void onPreInject();
}
