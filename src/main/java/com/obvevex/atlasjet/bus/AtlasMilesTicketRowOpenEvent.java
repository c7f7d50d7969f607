/*
 * Event carrying an AtlasMilesData and the id of the fragment that should open a ticket row for
 * it.
 */
package com.obvevex.atlasjet.bus;

import com.obvevex.atlasjet.data.AtlasMilesData;

public class AtlasMilesTicketRowOpenEvent {
    public AtlasMilesData mData;
    public int mTargetFragmentId;

    public AtlasMilesTicketRowOpenEvent(int targetFragmentId, AtlasMilesData data) {
        mTargetFragmentId = targetFragmentId;
        mData = data;
    }
}
