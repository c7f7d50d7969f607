/*
 * Response wrapper carrying the BKMMessageData from initialization.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class BkmExpressInitializeResponse extends JsonData {
    public BKMMessageData bkmMessageData;
}
