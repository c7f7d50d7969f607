/*
 * Wraps a single AlertModelsData in a DataTransferObject so it can be passed on as one object,
 * keeping the reference as given.
 */
package com.obvevex.atlasjet.data;

import com.obvevex.data.AlertModelsData;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class AlertsDetailFragmentData extends DataTransferObject {

    public AlertModelsData mAlertData;

    public AlertsDetailFragmentData(AlertModelsData pAlertData) {
        this.mAlertData = pAlertData;
    }
}
