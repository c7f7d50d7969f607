package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Asks the server to send the boarding card of a PNR by SMS to the given phone number.
 */
public class SendSmsRequest extends JsonData {
    public String pnrNumber;
    public int order;
    public String countryArea;
    public String mobileArea;
    public String mobilePhone;
}
