package com.peldalix.torc.exception;

/**
 * Custom Base Class for all Framework Errors
 *
 */
public class FrameworkError extends Exception {

	public FrameworkError(String message) {
		super(message);		
	}
	
	public FrameworkError(String message, Throwable throwable) {
		super(message,throwable);		
	}
	
	
	public FrameworkError(Throwable throwable) {
		super(throwable);
	}
	
	
}
