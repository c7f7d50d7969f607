/*
 * Null-safe emptiness checks for character sequences; null and zero-length text both count as
 * empty.
 */
package com.obvevex.framework.utility;

public class JavaUtilities {

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return (text == null || text.length() == 0);
    }

}
