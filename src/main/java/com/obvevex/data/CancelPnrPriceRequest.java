/*
 * Request for cancellation prices, identified by PNR number and last name.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CancelPnrPriceRequest extends JsonData {
    public String pnrNumber;
    public String lastName;
}
