/*
 * Three license states, each paired with a fixed integer code that getValue returns.
 */
package com.peldalix.torc.license;

public enum LicenseEnum {
	UNKOWN(0), GRANDED(1), BLOCKED(-1);

	private final int code;

	private LicenseEnum(final int value) {
		this.code = value;
	}

	public int getValue() {
		return code;
	}
}
