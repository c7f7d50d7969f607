/*
 * Looks up a booking by PNR number and last name.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GetPnrInfoRequest extends JsonData {

    public String pnrNumber;
    public String lastName;
}
