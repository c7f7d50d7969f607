package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Lowercase jetmilnumber here, unlike jetmilCardNumber elsewhere; keep the spelling as is.
 */
public class JetmilInfoRequest extends JsonData {
    public String jetmilnumber;
}
