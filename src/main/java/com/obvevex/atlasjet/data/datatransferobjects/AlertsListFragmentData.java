/*
 * Wraps a list of AlertModelsData for another screen; the list reference is stored as given.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.data.AlertModelsData;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.List;

public class AlertsListFragmentData extends DataTransferObject {

    public List<AlertModelsData> mAlertsDataList;

    public AlertsListFragmentData(List<AlertModelsData> alertsDataList) {
        mAlertsDataList = alertsDataList;
    }
}
