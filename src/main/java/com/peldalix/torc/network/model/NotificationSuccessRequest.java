/*
 * Carries only the identity string of one notification.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class NotificationSuccessRequest extends JsonData {
    public String NotificationIdentity;
}
