/*
 * Pairs a BoardingType with one CIPassengerData so both reach the receiving screen together; both
 * references are stored as given.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.atlasjet.data.BoardingType;
import com.obvevex.data.CIPassengerData;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class BoardingCardDisplayFragmentData extends DataTransferObject {
    public BoardingType mBoardingType;
    public CIPassengerData mPassenger;

    public BoardingCardDisplayFragmentData(BoardingType boardingType, CIPassengerData passenger) {
        mBoardingType = boardingType;
        mPassenger = passenger;
    }
}
