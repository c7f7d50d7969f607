package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * SMS sending outcome, false when unset.
 */
public class SendSmsData extends JsonData {
    public boolean status;
}
