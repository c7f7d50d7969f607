/*
 * Response wrapper carrying CancelPnrData under the cancelPnr field.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CancelPnrResponse extends JsonData {
    public CancelPnrData cancelPnr;
}
