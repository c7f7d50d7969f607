/*
 * Response wrapper carrying CancelPnrPriceData under the cancelPnrPrice field.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CancelPnrPriceResponse extends JsonData {
    public CancelPnrPriceData cancelPnrPrice;
}
