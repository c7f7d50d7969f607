package com.peldalix.torc.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import com.peldalix.torc.TInjector;
import com.peldalix.torc.utility.JavaUtilities;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utility class to simplify logging in android. The default behaviour
 * is described as follows:
 * If debugging is turned on for this application, all logging calls will be
 * made regardless of their level. Otherwise, the logging level will
 * be the level, specified by <code>tmob_log_level</code> configuration in 
 * <code>Androidmanifest.xml</code> of this application. If the logging level is
 * not set manually, no log messages will be made at all.
 * 
 * A default TAG is defined in {@link #TAG} field. If the application is in 
 * debugging mode, the tag of each log message in the logcat will contain the
 * class and method name, followed by the line number. Otherwise the package
 * name is used as tag. This is designed to simplify debugging through the logcat.
 */

public class L {

	/** Fallback log tag, used when no context is available */
	private static final String TAG = "[TmobFramework]";

	/* logging levels */
	private static final int ASSERT = Log.ASSERT; 
	private static final int ERROR = Log.ERROR; 
	private static final int WARN = Log.WARN; 
	private static final int INFO = Log.INFO; 
	private static final int DEBUG = Log.DEBUG; 
	private static final int VERBOSE = Log.VERBOSE;
	/**
	 * DISABLE is above every Log level constant, so level >= DISABLE never holds and shouldLog()
	 * then passes only in debug mode.
	 */
	private static final int DISABLE = 1024;

	/** If debugging is enabled, this attribute will be set to true */
	public static final boolean IS_DEBUG = isDebug();

	/** Cached value for the log level */
	private static int _logLevel = 0;

	/** Cached value for the log tag */
	private static String _tag = null;

	/** Cached value for checking if the app is in debug mode */
	private static Boolean _debug;

	/** this class should not be instantiated */
	protected L() { }

	/**
	 * Checks whether the message should be logged, based on the
	 * log level.
	 *  
	 * @param level - the log level of the message
	 * @return true if the app is in debug mode or the log level is at least
	 * the one specified by <code>tmob_log_level</code> in Androidmanifest.xml
	 */
	private static boolean shouldLog(int level) {
		// Debug mode overrides the manifest level, so a debuggable build logs every message.
		return (isDebug() || (level >= getLogLevel()));
	}

	/**
	 * Formulates a complete logging message, based on the provided object to log
	 * and the log level.
	 * 
	 * @param level - the logging level to use
	 * @param o - the object to log
	 */
	private static void log(int level, Object o) {
		String msg;

		// append the log message, based on object type
		if (o instanceof Throwable) {
			// Throwables are logged with their full printed stack trace, causes included, not just
			// toString().
			StringWriter writer = new StringWriter();
			((Throwable) o).printStackTrace(new PrintWriter(writer));
			msg = writer.toString();
		} else {
			msg = String.valueOf(o);
			// String.valueOf(null) gives "null". Text that JavaUtilities.isEmpty reports as empty
			// is shown as two quote marks, so the line isn't blank.
			if (JavaUtilities.isEmpty(msg)) {
				msg = "\"\""; 
			}
		}

		// get class and method name
		StackTraceElement ste[] = new Throwable().fillInStackTrace().getStackTrace();

		String caller = "<unknown>";
		// Index 0 is this method and 1 is the level method (v, d, ...), so the search starts at
		// the frame that called the level method.
		for (int i = 2; i < ste.length; i++) {
			if (!ste[i].getClassName().equals(L.class.getName())) {
				String className = ste[i].getClassName();
				// Strips the package and then any outer-class prefix, e.g. "com.a.Outer$Inner"
				// becomes "Outer$Inner" and then "Inner".
				String className1 = className.substring(
						className.lastIndexOf('.') + 1);
				className = className1.substring(
						className1.lastIndexOf('$') + 1);
				className1 = ste[i].getMethodName();
				caller = className + "." + className1;
				break;
			}
		}
		// If formatting or printing fails, the exception is logged at ERROR through e() and the
		// original message is dropped.
		try {
			msg = String.format(Locale.US, "[%d] %s: %s",
					Thread.currentThread().getId(), caller, msg);
			Log.println(level, getTag(isDebug()), msg);
		} catch (Exception ex) {
			e(ex);
		}
	}

	/**
	 * Formulates a complete logging message, based on the provided object to log
	 * and the log level.
	 * 
	 * @param level - the logging level to use
	 * @param message - the message to print
	 * @param params - the possible tokens to replace
	 */
	private static void log(int level, String message, Object... params) {

		// Even with no arguments, params is an empty array rather than null, so the message still
		// goes through String.format. A lone '%' throws here, outside the try below, back to the
		// caller.
		if (params != null)
			message = String.format(Locale.US, message, params);
    	
		// get class and method name
		StackTraceElement ste[] = new Throwable().fillInStackTrace().getStackTrace();
    	
		String caller = "<unknown>";
		for (int i = 2; i < ste.length; i++) {
			if (!ste[i].getClassName().equals(L.class.getName())) {
				String className = ste[i].getClassName();
				String className1 = className.substring(
						className.lastIndexOf('.') + 1);
				className = className1.substring(
						className1.lastIndexOf('$') + 1);
				className1 = ste[i].getMethodName();
				caller = className + "." + className1;
				break;
			}
		}
		
		try {
			message = String.format(Locale.US, "[%d] %s: %s",
					Thread.currentThread().getId(), caller, message);
			Log.println(level, getTag(isDebug()), message);
		} catch (Exception ex) {
			e(ex);
		}
	}
	
	/**
	 * @return true if this application runs in debug mode, as configured
	 * in <code>AndroidManifest.xml</code>. 
	 */
	public static boolean isDebug() {

		// With no context nothing is cached and true is returned, so logging is fully on until a
		// context exists, then re-checked.
		if (_debug == null) {
			Context ctx = TInjector.getContext();
			if (ctx != null) {
				_debug = ((ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
			}
		}
		return (_debug != null) ? _debug : true;
		
	}

	/**
	 * @return the log level specified in <code>AndroidManifest.xml</code>
	 */
	private static int getLogLevel() {
		// Nothing is cached while the context is null. DISABLE is returned and the lookup is
		// retried on the next call.
		if (_logLevel == 0) { // not set yet
			Context ctx = TInjector.getContext();
			if (ctx != null) {
	         	String manifestLogLevel = null;
	         	try {
	         		// A missing metaData bundle, a missing key or a failed package lookup all
	         		// leave null and end in the final else. The value is lowercased and trimmed,
	         		// so " Debug " matches "debug".
	         		manifestLogLevel = ctx.getPackageManager().
							getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA).metaData.
							getString("tmob_log_level").toLowerCase().trim();
	         	} catch (Exception ex) { /* ignore and just handle as if not set */ }
	         	
	         	if ("verbose".equals(manifestLogLevel)) {
	         		_logLevel = VERBOSE;
	         	} else if ("debug".equals(manifestLogLevel)) {
	         		_logLevel = DEBUG;
	         	} else if ("info".equals(manifestLogLevel)) {
	         		_logLevel = INFO;
	         	} else if ("warn".equals(manifestLogLevel)) {
	         		_logLevel = WARN;
	         	} else if ("error".equals(manifestLogLevel)) {
	         		_logLevel = ERROR;
	         	} else if ("assert".equals(manifestLogLevel)) {
	         		_logLevel = ASSERT;
	         	} else if ("disable".equals(manifestLogLevel)) {
	         		_logLevel = DISABLE;
	         	} else {
	        		_logLevel = DISABLE;
	         		// Logged with Log.i directly, bypassing shouldLog. Since the result is cached,
	         		// this prints once per process.
	         		Log.i(TAG, "No valid <meta-data android:name=\"" +
		        			"tmob_log_level\" android:value=\"...\"/> in " +
		        			"AndroidManifest.xml. Logging disabled.");
	         	}
			}
		}
   	   return (_logLevel != 0) ? _logLevel : DISABLE;
	}

	/**
	 * Returns the TAG, that will be used for logging, based on the current
	 * development state. If debugging is turned on, then each log message will
	 * contain the method name, from which the message is invoked and the line
	 * number at which the logging is executed. This simplifies debugging alot
	 * 
	 * @param isDebug - specifies if the current developing stage is debug
	 * @return the tag to log with
	 */
	private static String getTag(boolean isDebug) {
		if (isDebug) {
			// Depth 5 is the user's call site only on the path v/d/i/w/e/wtf -> log -> getTag.
			// Calling getTag or log from elsewhere, or adding a frame between them, puts the wrong
			// frame in the tag.
			StackTraceElement ste = Thread.currentThread().getStackTrace()[5];
			String cn = ste.getClassName();
			cn = cn.substring(cn.lastIndexOf(".") + 1, cn.length());
			return new StringBuilder(5).append(cn).append(".").
					append(ste.getMethodName()).append("():").
							append(ste.getLineNumber()).toString();
		}
		else {
			// The package name is cached once a context exists. Before that the fixed TAG is used.
			if (_tag == null) {
				Context ctx = TInjector.getContext();
				if (ctx != null) {
					_tag = ctx.getPackageName();
				}
			}
			return (_tag != null) ? _tag : TAG;
		}
	}
   
	/**
	 * Method for the <code>VERBOSE</code> logging level.
	 * 
	 * @param o - the object  to log
	 */
	public static void v(Object o) {
		if (shouldLog(VERBOSE)) {
			log(VERBOSE, o);
		}
	}

	/**
	 * Method for the <code>VERBOSE</code> logging level.
	 * 
	 * @param message - the string to log
	 * @param params - the possible tokens to replace
	 */
	public static void v(String message, Object... params) {
		if (shouldLog(VERBOSE)) {
			log(VERBOSE, message, params);
		}
	}	
	
	/**
	 * Method for the <code>DEBUG</code> logging level.
	 * 
	 * @param o - the object  to log
	 */
	public static void d(Object o) {
		if (shouldLog(DEBUG)) {
			log(DEBUG, o);
		}
	}
	
	/**
	 * Method for the <code>DEBUG</code> logging level.
	 * 
	 * @param message - the string to log
	 * @param params - the possible tokens to replace
	 */
	public static void d(String message, Object... params) {
		if (shouldLog(DEBUG)) {
			log(DEBUG, message, params);
		}
	}

	/**
	 * Method for the <code>INFO</code> logging level.
	 * 
	 * @param o - the object  to log
	 */
	public static void i(Object o) {
		if (shouldLog(INFO)) {
			log(INFO, o);
		}
	}

	/**
	 * Method for the <code>INFO</code> logging level.
	 * 
	 * @param message - the string to log
	 * @param params - the possible tokens to replace
	 */
	public static void i(String message, Object... params) {
		if (shouldLog(INFO)) {
			log(INFO, message, params);
		}
	}

	/**
	 * Method for the <code>WARN</code> logging level.
	 * 
	 * @param o - the object  to log
	 */
	public static void w(Object o) {
		if (shouldLog(WARN)) {
			log(WARN, o);
		}
	}

	/**
	 * Method for the <code>WARN</code> logging level.
	 * 
	 * @param message - the string to log
	 * @param params - the possible tokens to replace
	 */
	public static void w(String message, Object... params) {
		if (shouldLog(WARN)) {
			log(WARN, message, params);
		}
	}
	
	/**
	 * Method for the <code>ERROR</code> logging level.
	 * 
	 * @param o - the object  to log
	 */
	public static void e(Object o) {
		if (shouldLog(ERROR)) {
			log(ERROR, o);
		}
	}

	/**
	 * Method for the <code>ERROR</code> logging level.
	 * 
	 * @param message - the string to log
	 * @param params - the possible tokens to replace
	 */
	public static void e(String message, Object... params) {
		if (shouldLog(ERROR)) {
			log(ERROR, message, params);
		}
	}
	
	/**
	 * Method for the <code>ASSERT</code> logging level.
	 * 
	 * @param o - the object  to log
	 */
	public static void wtf(Object o) {
		if (shouldLog(ASSERT)) {
			log(ASSERT, o);
		}
	}

	/**
	 * Method for the <code>ASSERT</code> logging level.
	 * 
	 * @param message - the string to log
	 * @param params - the possible tokens to replace
	 */
	public static void wtf(String message, Object... params) {
		if (shouldLog(ASSERT)) {
			log(ASSERT, message, params);
		}
	}

	/**
	 * Method for the <code>ASSERT</code> logging level.
	 */
	public static void wtf() {
		if (shouldLog(ASSERT)) {
			// A single String argument resolves to log(int, Object), so "WTF" is printed as is,
			// without format processing.
			log(ASSERT, "WTF");
		}
	}
	
	/**
	 * Utility class for accumulating timing markers.
	 */
	public static class MarkerLog {
		/**
		 * Copies IS_DEBUG, so it is fixed at class load like that field.
		 */
		public static final boolean ENABLED = IS_DEBUG;

		/** Minimum duration from first marker to last in an marker log to warrant logging. */
		private static final long MIN_DURATION_FOR_LOGGING_MS = 0;

		private static class Marker {
			public final String name;
			public final long thread;
			public final long time;

			public Marker(String name, long thread, long time) {
				this.name = name;
				this.thread = thread;
				this.time = time;
			}
		}

		private final List<Marker> mMarkers = new ArrayList<Marker>();
		private boolean mFinished = false;

		/**
		 * Adds a marker to this log with the specified name.
		 * 
		 * @param name
		 *            Marker name.
		 */
		public synchronized void add(String name, long threadId) {
			// add() after finish() always throws, including when finish() printed nothing.
			if (mFinished) {
				throw new IllegalStateException("Marker added to finished log");
			}

			// elapsedRealtime is milliseconds since boot and is not affected by wall-clock
			// changes.
			mMarkers.add(new Marker(name, threadId, SystemClock.elapsedRealtime()));
		}

		/**
		 * Closes the log, dumping it to logcat if the time difference between the first
		 * and last markers is greater than {@link #MIN_DURATION_FOR_LOGGING_MS}.
		 * 
		 * @param header
		 *            Header string to print above the marker log.
		 */
		public synchronized void finish(String header) {
			// Set before the early return, so the log counts as closed even when nothing is
			// printed.
			mFinished = true;

			long duration = getTotalDuration();
			// A log with fewer than two markers, or whose markers share one millisecond, prints
			// nothing.
			if (duration <= 0) {
				return;
			}

			long prevTime = mMarkers.get(0).time;
			// Printed through d(), so it obeys the DEBUG filter. "%-4d" left-justifies, e.g. 12
			// gives "(12   ms)".
			d("(%-4d ms) %s", duration, header);
			for (Marker marker : mMarkers) {
				long thisTime = marker.time;
				// The first marker always shows +0, because prevTime starts at its own time.
				d("(+%-4d) [%2d] %s", (thisTime - prevTime), marker.thread, marker.name);
				prevTime = thisTime;
			}
		}

		@Override
		protected void finalize() throws Throwable {
			// Catch requests that have been collected (and hence end-of-lifed)
			// but had no debugging output printed for them.
			if (!mFinished) {
				// Runs on the finalizer thread. The header and markers still go through the normal
				// level filter.
				finish("Request on the loose");
				e("Marker log finalized without finish() - uncaught exit point for request");
			}
		}

		/** Returns the time difference between the first and last events in this log. */
		private long getTotalDuration() {
			if (mMarkers.size() == 0) {
				return 0;
			}

			long first = mMarkers.get(0).time;
			long last = mMarkers.get(mMarkers.size() - 1).time;
			return last - first;
		}
	}
}
