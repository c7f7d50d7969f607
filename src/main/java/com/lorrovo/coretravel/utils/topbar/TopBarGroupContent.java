/*
 * Holds an ordered list of text items that TopBar styles and adds one after another into a single
 * area.
 */
package com.lorrovo.coretravel.utils.topbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : Top bar content, group of TextView
 */
public class TopBarGroupContent extends TopBarContent {

    //region Variables
    //======================================================================================================================
    // Content List
    public List<TopBarDefaultContent> contentList = new ArrayList<TopBarDefaultContent>();
    //======================================================================================================================
    //endregion

    //region Constructor
    //======================================================================================================================
    public TopBarGroupContent() {
        super(TYPE_TEXTVIEW_GROUP);
    }
}
