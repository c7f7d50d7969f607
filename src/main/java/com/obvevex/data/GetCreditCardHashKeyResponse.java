/*
 * Returns the credit card hash key as a single string.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GetCreditCardHashKeyResponse extends JsonData {
    public String creditCardHashKey;
}
