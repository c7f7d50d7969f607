package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Links this device's push token to a bought PNR. The capitalised names are the JSON keys.
 */
public class SendNotificationTokenRequest extends JsonData {
    public String FireBaseToken;
    public String PNR;
}
