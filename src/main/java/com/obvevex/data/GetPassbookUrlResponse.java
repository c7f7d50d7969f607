/*
 * Returns the passbook URL as a single string.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GetPassbookUrlResponse extends JsonData {
    public String passbookUrl;
}
