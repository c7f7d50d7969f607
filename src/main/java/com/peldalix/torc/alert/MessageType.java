package com.peldalix.torc.alert;

/**
 * Kind of a toast message. The ordinal indexes the toast holders the application configures
 * (information, warning, error), so the order matters.
 */
public enum MessageType {
    SUCCESS, WARNING, ERROR
}
