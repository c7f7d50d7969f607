/*
 * Init response carrying a single checkInMessage string.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AtlasGlobalInitResponse extends JsonData {
    public String checkInMessage;

}
