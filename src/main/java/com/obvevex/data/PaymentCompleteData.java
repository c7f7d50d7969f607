/*
 * Payment result: system message, PNR number and boolean status.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PaymentCompleteData extends JsonData {
    public SystemMessageData systemMessageData;
    public String pnrNumber;
    public boolean status;


    /**
     * Starts as a dash until something assigns it.
     */
    public String flightNumber = "-";
}
