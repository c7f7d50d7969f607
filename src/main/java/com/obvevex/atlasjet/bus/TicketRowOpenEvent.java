/*
 * Event carrying a BuyTicketData and the id of the fragment that should open a ticket row for it.
 */
package com.obvevex.atlasjet.bus;

import com.obvevex.atlasjet.data.BuyTicketData;

public class TicketRowOpenEvent {
    public BuyTicketData mData;
    public int mTargetFragmentId;

    public TicketRowOpenEvent(int targetFragmentId, BuyTicketData data) {
        mTargetFragmentId = targetFragmentId;
        mData = data;
    }
}
