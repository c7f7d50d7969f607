package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Mail sending outcome, false when unset.
 */
public class SendMailData extends JsonData {
    public boolean status;
}
