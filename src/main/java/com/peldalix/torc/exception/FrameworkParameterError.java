package com.peldalix.torc.exception;

/**
 * Happens when there a wrong argument passed to Framework
 *
 */
public class FrameworkParameterError extends FrameworkError {

	public FrameworkParameterError(String pMessage) {
		super(pMessage);
	}

}
