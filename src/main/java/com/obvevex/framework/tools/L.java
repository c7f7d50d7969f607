package com.obvevex.framework.tools;

import android.os.SystemClock;
import android.util.Log;

import com.obvevex.framework.utility.JavaUtilities;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static logger over android.util.Log. It prefixes each line with the thread id and the calling
 * Class.method, and logs only in debug mode or at or above a minimum level.
 */
public class L {

    /**
     * These values match the android.util.Log priority constants because they are passed straight
     * to Log.println.
     */
    private static final int ASSERT = 7;
    private static final int DEBUG = 3;
    /**
     * Log level used when none is set; higher than every real level, so nothing is logged outside debug.
     */
    private static final int DISABLE = 1024;
    private static final int ERROR = 6;
    private static final int INFO = 4;

    /**
     * The current log level. Only consulted when not in debug mode.
     */
    private static int _logLevel;
    /**
     * The custom log tag. If not set the library's TAG will be used by default.
     */
    private static String _tag;
    private static final int VERBOSE = 2;
    /**
     * Debug flag; debug is assumed while it is unset.
     */
    private static Boolean _debug;
    /**
     * The default log TAG. Used when no custom tag was set.
     */
    private static final String TAG = "[TmobFramework]";
    private static final int WARN = 5;

    /**
     * Read once at class load, so a later change to the debug flag does not update this copy or
     * MarkerLog.ENABLED.
     */
    public static final boolean IS_DEBUG = isDebug();

    protected L() {

    }

    /**
     * In debug every level passes. Otherwise only levels at or above the set level pass, and the
     * default DISABLE (1024) is above ASSERT (7).
     */
    private static boolean shouldLog(int level) {
        boolean isDebug = isDebug();
        return (isDebug || (!isDebug && (level >= getLogLevel())));
    }

    private static void log(int level, Object msg) {
        StringBuilder logMsg = new StringBuilder();
        String message;
        // A Throwable is logged as its full stack trace rather than its toString.
        if (msg instanceof Throwable) {
            // convert the thrown exception to string.
            StringWriter writer = new StringWriter();
            ((Throwable) msg).printStackTrace(new PrintWriter(writer));
            message = writer.toString();
        } else {
            message = String.valueOf(msg);
            // Only an empty string is empty here, since null already became "null". An empty
            // message shows as "" instead of nothing.
            if (JavaUtilities.isEmpty(message)) {
                message = "\"\"";
            }
        }

        // Get the class name and method name of the calling log object.
        StackTraceElement[] stackTraces = new Throwable().fillInStackTrace().getStackTrace();
        String callingMethod = "<unknown>";
        // Starting at 2 skips this method and the public level method (v, d, ...), so the first
        // frame examined is their caller. Any further frames of L are skipped below.
        for (int i = 2; i < stackTraces.length; i++) {
            // Get the first stack element with a different class than this Log.
            if (stackTraces[i].getClassName().equals(L.class.getName())) {
                // Ignore the stack elements belonging to this class.
                continue;
            }
            // First found item.
            String callingClass = stackTraces[i].getClassName();
            // Keeps the simple name and then the innermost nested class, e.g. "com.a.Outer$Inner"
            // becomes "Inner".
            callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
            callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);
            callingMethod = callingClass + "." + stackTraces[i].getMethodName();
            break;
        }
        try {
            // Produces e.g. "[1] MainActivity.onCreate: hello".
            logMsg.append(String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), callingMethod, message));
            Log.println(level, getTag(isDebug()), logMsg.toString());
        } catch (Exception e) {
            // A failure here is logged through e(Object), which prints the exception's stack
            // trace.
            e(e);
        }
    }

    /**
     * A call with a single String argument resolves to the Object overload, not to this one.
     */
    private static void log(int level, String tag, Object... args) {
        String message = tag;
        // Null args leave the text unformatted. Any non-null array, even an empty one, runs it
        // through String.format, so a literal % must be written as %%.
        if (args != null) {
            message = String.format(Locale.US, message, args);
        }

        // Get the class name and method name of the calling log object.
        StackTraceElement[] stackTraces = new Throwable().fillInStackTrace().getStackTrace();
        String callingMethod = "<unknown>";
        for (int i = 2; i < stackTraces.length; i++) {
            // Get the first stack element with a different class than this Log.
            if (stackTraces[i].getClassName().equals(L.class.getName())) {
                // Ignore the stack elements belonging to this class.
                continue;
            }
            // First found item.
            String callingClass = stackTraces[i].getClassName();
            callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
            callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);
            callingMethod = callingClass + "." + stackTraces[i].getMethodName();
            break;
        }

        try {
            String logMsg = String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), callingMethod, message);
            Log.println(level, getTag(isDebug()), logMsg);
        } catch (Exception e) {
            e(e);
        }

    }

    protected static boolean isDebug() {
        if (_debug == null) {
        }
        return _debug != null ? _debug : true;
    }

    private static int getLogLevel() {
        if (_logLevel == 0) {
        }
        return _logLevel != 0 ? _logLevel : DISABLE;
    }

    private static String getTag(boolean isDebug) {
        if (isDebug) {
            // Fixed depth: the frame five below the top is taken as the caller. Any extra or
            // removed call between the public level method and here shifts which frame names the
            // tag.
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[5];
            String className = stackTraceElement.getClassName();
            String simpleClassName = className.substring(className.lastIndexOf(".") + 1, className.length());
            String methodName = stackTraceElement.getMethodName();
            int lineNumber = stackTraceElement.getLineNumber();
            // Builds e.g. "MainActivity.onCreate():42"; the 5 is only the initial capacity.
            return new StringBuilder(5)
                    .append(simpleClassName)
                    .append(".")
                    .append(methodName)
                    .append("():")
                    .append(lineNumber)
                    .toString();
        } else {
            if (_tag == null) {
            }
            return _tag != null ? _tag : TAG;
        }
    }

    public static void v(Object message) {
        if (shouldLog(VERBOSE)) {
            log(VERBOSE, message);
        }
    }

    public static void v(String tag, Object... args) {
        if (shouldLog(VERBOSE)) {
            log(VERBOSE, tag, args);
        }
    }

    public static void d(Object message) {
        if (shouldLog(DEBUG)) {
            log(DEBUG, message);
        }
    }

    public static void d(String tag, Object... args) {
        if (shouldLog(DEBUG)) {
            log(DEBUG, tag, args);
        }
    }

    public static void i(Object message) {
        if (shouldLog(INFO)) {
            log(INFO, message);
        }
    }

    public static void i(String tag, Object... args) {
        if (shouldLog(INFO)) {
            log(INFO, tag, args);
        }
    }

    public static void w(Object message) {
        if (shouldLog(WARN)) {
            log(WARN, message);
        }
    }

    public static void w(String tag, Object... args) {
        if (shouldLog(WARN)) {
            log(WARN, tag, args);
        }
    }

    public static void e(Object message) {
        if (shouldLog(ERROR)) {
            log(ERROR, message);
        }
    }

    public static void e(String tag, Object... args) {
        if (shouldLog(ERROR)) {
            log(ERROR, tag, args);
        }
    }

    public static void wtf(Object message) {
        if (shouldLog(ASSERT)) {
            log(ASSERT, message);
        }
    }

    public static void wtf(String tag, Object... args) {
        if (shouldLog(ASSERT)) {
            log(ASSERT, tag, args);
        }
    }

    public static void wtf() {
        if (shouldLog(ASSERT)) {
            log(ASSERT, "WTF");
        }
    }

    /**
     * Collects timed markers for one operation and prints their deltas through L.d once finished.
     * add and finish are synchronized, so markers stay in time order.
     */
    public static class MarkerLog {
        private static final long MIN_DURATION_FOR_LOGGING_MS = 0;
        public static final boolean ENABLED = IS_DEBUG;

        private final List<Marker> mMarkers = new ArrayList<>();
        private boolean mFinished = false;

        /**
         * Adds a marker stamped with the current elapsed realtime.
         *
         * @param name Marker name.
         * @param thread Thread that the marker was on.
         */
        public synchronized void add(String name, long thread) {
            // Once finished the log is closed, and a late marker is an error rather than silently
            // dropped.
            if (mFinished) {
                throw new IllegalStateException("Marker added to finished log");
            }

            mMarkers.add(new Marker(name, thread, SystemClock.elapsedRealtime()));
        }

        /**
         * @param header Header string for the log.
         */
        public synchronized void finish(String header) {
            // Set before the early return, so even an empty or instant log refuses further add
            // calls and is not finished again by finalize.
            mFinished = true;

            long totalDuration = getTotalDuration();
            // With the minimum at 0 this skips an empty list and logs whose markers all share one
            // millisecond. That also keeps get(0) below from failing.
            if (totalDuration <= MIN_DURATION_FOR_LOGGING_MS) {
                return;
            }

            long prevTime = mMarkers.get(0).time;
            // Example: markers at 100, 130 and 180 ms print "(80   ms) header", then lines with
            // +0, +30 and +50.
            L.d("(%-4d ms) %s", totalDuration, header);
            for (Marker marker : mMarkers) {
                long thisTime = marker.time;
                L.d("(+%-4d) [%2d] %s", (thisTime - prevTime), marker.thread, marker.name);
                prevTime = thisTime;
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // Catch logs that have been collected but were never finished.
            if (!mFinished) {
                // Runs only on garbage collection. finish marks the log done, so this fires at
                // most once.
                finish("Request on the loose");
                L.e("Marker log finalized without finish() - uncaught exit point for request");
            }
        }

        /** Returns the time from first to last marker. */
        private long getTotalDuration() {
            if (mMarkers.size() == 0) {
                return 0;
            }

            long first = mMarkers.get(0).time;
            long last = mMarkers.get(mMarkers.size() - 1).time;
            return last - first;
        }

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
    }
}
