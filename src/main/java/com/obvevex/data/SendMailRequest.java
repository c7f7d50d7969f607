package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Asks the server to mail the boarding card of a PNR to email.
 */
public class SendMailRequest extends JsonData {
    public String pnrNumber;
    public int order;
    public String email;
}
