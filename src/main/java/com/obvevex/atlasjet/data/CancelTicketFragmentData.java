/*
 * Carries a PNR, a surname and a CancelPnrPriceData as one DataTransferObject; all three fields
 * are final and set once by the constructor.
 */
package com.obvevex.atlasjet.data;

import com.obvevex.data.CancelPnrPriceData;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class CancelTicketFragmentData extends DataTransferObject {

    public final String mPnr;
    public final String mSurname;
    public final CancelPnrPriceData mCancelPnrPrice;

    public CancelTicketFragmentData(String pPnr, String pSurname, CancelPnrPriceData pCancelPnrPrice) {
        this.mPnr = pPnr;
        this.mSurname = pSurname;
        this.mCancelPnrPrice = pCancelPnrPrice;
    }

}
