/*
 * Shared network constants: status codes, the cache directory name, the marker strings BaseRequest
 * looks for in reply text, and the byte pool size Connection uses.
 */
package com.peldalix.torc.network;

public class NetworkConstants {

	public static class STATUS_CODES {
		public static final int Success = 200;
		public static final int ConnectionFailed = 408;
		public static final int Warning = 400;
		public static final int Error = 503;
	}

	public static final String APPLICATION_CACHE_DIRECTORY = "acme_application_cache";

	public static final String VALID_CONNECTION_STRING = "\"__type\":\"TResponse\"";

	public static String CONNECTION_ERROR_MESSAGE = "connectionError";

	public static int CUSTOM_POOL_SIZE = 8 * 1024;
}
