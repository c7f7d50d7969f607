/*
 * Pairs a notification's identity string with the application's state, kept as an int.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class NotificationResponseRequest extends JsonData {
    public String NotificationIdentity;
    /** ApplicationStatus value. */
    public int ApplicationState;
}
