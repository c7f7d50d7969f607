package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Wraps the mail sending outcome in sendMail.
 */
public class SendMailResponse extends JsonData {
    public SendMailData sendMail;
}
