/*
 * Groups the per-type fare lines with the quote's grand total.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class FareQuoteFaresData extends JsonData {
    public ArrayList<FareQuoteFareData> fareData;
    public FareQuoteGrandTotalData grandTotalData;
}
