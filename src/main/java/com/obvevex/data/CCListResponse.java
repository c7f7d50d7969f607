/*
 * Response wrapper holding a list of CreditCardListData entries.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class CCListResponse extends JsonData {
    public ArrayList<CreditCardListData> creditCardDataList;
}
