/*
 * Carries the contract text as a single string.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GetContractResponse extends JsonData {
    public String contractText;
}
