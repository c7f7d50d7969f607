/*
 * Holds one FareQuoteData, reached through the fareQuoteData field.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class FaresResponse extends JsonData {
    public FareQuoteData fareQuoteData;
}
