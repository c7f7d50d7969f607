/*
 * Keeps DataTransferObject instances in memory by their key, so one screen can store data and
 * another can fetch or drop it later; all three operations share the single map.
 */
package com.lorrovo.coretravel.utils.helpers;

import com.peldalix.torc.tools.L;

import java.util.HashMap;

public class DataTransferHelper {

    public HashMap<String, DataTransferObject> mDataList;

    public DataTransferHelper() {
        mDataList = new HashMap<>();
    }

    public void addData(DataTransferObject o) {
        if (o != null) {
            L.i("Data with key: " + o.key + " will be added");

            // A second object with the same key replaces the first.
            mDataList.put(o.key, o);
        } else {
            LogHelpers.developmentLog(DataTransferHelper.class, "Data object was null!");
        }
    }

    public DataTransferObject getData(String key) {
        // Returns null when the key is absent; fetching does not remove the entry, so removeData
        // must be called to drop it.
        DataTransferObject result = mDataList.get(key);

        if (result == null) {
            L.i("Data with key: " + key + " is not exist");
        } else {
            L.i("Data with key: " + key + " will be returned");
        }

        return result;
    }

    public void removeData(String key) {
        mDataList.remove(key);
    }

}
