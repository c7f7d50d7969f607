/*
 * Formats and parses HTTP dates in the fixed RFC 1123 pattern in GMT, wrapping any parse failure
 * in a DateParseException that carries the input.
 */
package com.peldalix.torc.network.volley;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * HTTP dates (RFC 1123), as sent in If-Modified-Since and read from Date/Expires headers.
 */
public final class DateUtils {
    static final String PATTERN_RFC1123 = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    private DateUtils() {
    }

    /**
     * Builds a new formatter on each call because SimpleDateFormat is not thread-safe; Locale.US
     * keeps day and month names in English.
     */
    static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_RFC1123, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public static String formatDate(Date date) {
        return format().format(date);
    }

    public static Date parseDate(String value) throws DateParseException {
        try {
            return format().parse(value);
        } catch (Exception e) {
            throw new DateParseException(value);
        }
    }
}
