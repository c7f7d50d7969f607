/*
 * Wraps a LeftMenuFragment.LameMenuListener in a DataTransferObject so the listener travels as one
 * object; the reference is stored as given and can be reassigned.
 */
package com.obvevex.atlasjet.data;

import com.obvevex.atlasjet.ui.leftmenu.LeftMenuFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class LeftMenuFragmentData extends DataTransferObject {

    public LeftMenuFragment.LameMenuListener mLeftMenuListener;


    public LeftMenuFragmentData(LeftMenuFragment.LameMenuListener pLeftMenuListener) {
        this.mLeftMenuListener = pLeftMenuListener;
    }
}
