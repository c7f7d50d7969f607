/*
 * Turns reply headers into a cache entry and a text charset for the request classes that parse
 * replies. parseCacheHeaders reads Date, Last-Modified and Expires through parseDate, scans
 * Cache-Control, and derives one expiry time used as both ttl and softTtl. JsonObjectRequest calls
 * both public methods on each reply it parses.
 */
package com.peldalix.torc.network.volley.toolbox;

import com.squareup.okhttp.Headers;
import com.peldalix.torc.network.volley.Cache;
import com.peldalix.torc.network.volley.DateUtils;
import com.peldalix.torc.network.volley.NetworkResponse;

/**
 * Reads the charset and the cache headers of a response.
 */
public final class HttpHeaderParser {

    private HttpHeaderParser() {
    }

    /**
     * Cache entry from Date, Cache-Control, Expires, ETag and Last-Modified; null when the
     * response must not be cached.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Headers headers = response.headers;
        // parseDate gives 0 for a missing or unreadable header, and 0 is treated as unknown below.
        long serverDate = parseDate(headers, "Date");
        long lastModified = parseDate(headers, "Last-Modified");
        long serverExpires = parseDate(headers, "Expires");
        // -1 marks "no max-age seen", which keeps it apart from an explicit max-age=0.
        long maxAge = -1;
        boolean hasCacheControl = false;

        String cacheControl = headers == null ? null : headers.get("Cache-Control");
        if (cacheControl != null) {
            hasCacheControl = true;
            // Tokens are trimmed and matched case-sensitively, and later tokens overwrite maxAge:
            // "max-age=60, must-revalidate" ends at 0, while "must-revalidate, max-age=60" ends at
            // 60.
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                // no-cache or no-store anywhere in the header returns null at once, even when a
                // max-age came before it.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // substring(8) skips the 8 characters of "max-age="; a value that is not a
                        // number becomes 0, which means expired at once.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException e) {
                        maxAge = 0;
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    maxAge = 0;
                }
            }
        }

        long ttl = 0;
        // Cache-Control wins over Expires only when it gave a max-age or a revalidate token; a
        // header such as "public" alone falls through to Expires. For max-age=60 this gives now +
        // 60000 ms.
        if (hasCacheControl && maxAge >= 0) {
            ttl = now + maxAge * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            ttl = now + (serverExpires - serverDate);
        }

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = headers == null ? null : headers.get("ETag");
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.ttl = ttl;
        entry.softTtl = ttl;
        entry.responseHeaders = headers;
        return entry;
    }

    /**
     * Every exception from DateUtils.parseDate maps to 0, the same result as a missing header.
     */
    private static long parseDate(Headers headers, String name) {
        String value = headers == null ? null : headers.get(name);
        if (value == null) {
            return 0;
        }
        try {
            return DateUtils.parseDate(value).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Charset named by Content-Type, or ISO-8859-1 (the HTTP default). */
    public static String parseCharset(Headers headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // The split limit of 2 keeps any '=' inside the value. The name is matched
                // case-insensitively and quotes are stripped, so charset="UTF-8" gives UTF-8. The
                // first charset parameter found wins.
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim().replace("\"", "");
                }
            }
        }
        return "ISO-8859-1";
    }
}
