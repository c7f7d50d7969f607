package com.obvevex.atlasjet.utils;

/**
 * App-wide constants and flags.
 */
public class AConstants {

    /**
     * Language code used as the locale when no other language is stored.
     */
    public static final String LANGUAGE_NAME_TURKISH = "tr";

    /**
     * Set after a successful payment or check-in; the home screen clears it when it offers the
     * rate-the-app prompt.
     */
    public static boolean buyTicketIsSuccess = false;
}
