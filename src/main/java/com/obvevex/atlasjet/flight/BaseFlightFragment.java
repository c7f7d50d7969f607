/*
 * Gives flight screens a shared mData field, filled from the delivered data when it is a
 * MyFlightsData. Any other value, including null, is logged as an error and leaves mData
 * unchanged. The base handler runs in both cases.
 */
package com.obvevex.atlasjet.flight;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public abstract class BaseFlightFragment extends BaseFragment {

    protected MyFlightsData mData;

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isFragmentBeingReused) {
        if (dataTransferObject != null && dataTransferObject instanceof MyFlightsData) {
            mData = (MyFlightsData) dataTransferObject;
        } else {
            L.e("MyFlightsData is null");
        }
        super.onDataReceived(dataTransferObject, isFragmentBeingReused);
    }
}
