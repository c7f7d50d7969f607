/*
 * Cancellation result holding only a boolean status.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CancelPnrData extends JsonData {
    public boolean status;
}
