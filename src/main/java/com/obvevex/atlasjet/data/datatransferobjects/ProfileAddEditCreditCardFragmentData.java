/*
 * Stores the card after casting it from Object; null passes through, while any argument that is
 * not a CreditCard throws ClassCastException.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.atlasjet.data.CreditCard;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class ProfileAddEditCreditCardFragmentData extends DataTransferObject {

    public CreditCard mSelectedCard = null;

    public ProfileAddEditCreditCardFragmentData(Object card) {
        mSelectedCard = (CreditCard)card;
    }
}
