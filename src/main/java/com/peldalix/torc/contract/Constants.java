/*
 * Shared constants: a charset name, a buffer size, and a manifest meta-data key with a set of
 * level names.
 */
package com.peldalix.torc.contract;

public interface Constants {
	String UTF8 = "utf-8";
	interface ManifestMeta {
		String LOG_LEVEL = "tmob_log_level";
		String DEBUG = "debug";
		String ASSERT = "assert";
		String INFO = "info";
		String DISABLE = "disable";
		String WARN = "warn";
		String ERROR = "error";
		String VERBOSE = "verbose";
	}
	int BUFFER_SIZE = 8192;
}
