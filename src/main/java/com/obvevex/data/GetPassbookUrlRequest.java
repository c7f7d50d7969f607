/*
 * Requests a passbook URL for a flight code and check-in id.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GetPassbookUrlRequest extends JsonData {

    public String flightCode;
    public String checkinID;
}
