/*
 * Holds a result code, detail and message, a PNR status flag and number, and the Bkm token, bkmS,
 * action URL and mobile app URLs returned when a Bkm express payment is initialized.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class BKMMessageData extends JsonData {
    public String resultCode;
    public String resultDetail;
    public String resultMessage;
    public boolean pnrStatus;
    public String pnrNumber;
    public String bkmTs;
    public String bkmToken;
    public String bkmS;
    public String bkmActionURL;
    public String bkmMobileAppURL;
    public String bkmMobileAppDownloadURL;
}
