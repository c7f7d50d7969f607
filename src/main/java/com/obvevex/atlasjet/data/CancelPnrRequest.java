/*
 * JsonData subclass carrying a PNR number and a last name.
 */
package com.obvevex.atlasjet.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CancelPnrRequest extends JsonData {
    public String pnrNumber;
    public String lastName;
}
