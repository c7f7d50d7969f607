package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Wraps the SMS sending outcome in sendSms.
 */
public class SendSmsResponse extends JsonData {
    public SendSmsData sendSms;
}
