/*
 * Carries one push notification token string in NotificationToken.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class InsertPushNotificationTokenRequest extends JsonData {
    public String NotificationToken;
}
