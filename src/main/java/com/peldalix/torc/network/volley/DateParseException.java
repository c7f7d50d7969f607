/*
 * Checked exception for a date that cannot be parsed, with or without a message.
 */
package com.peldalix.torc.network.volley;

public class DateParseException extends Exception {

    private static final long serialVersionUID = 4417696455000643370L;

    public DateParseException() {

    }

    public DateParseException(String string) {
        super(string);
    }

}
