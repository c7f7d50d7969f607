/*
 * Names a layout resource that TopBar inflates into an area in place of that area's previous
 * children.
 */
package com.lorrovo.coretravel.utils.topbar;

/**
 * Description : Top Bar content, view with inflated resource ID
 */
public class TopBarResourceContent extends TopBarContent {


    //region Variables
    //======================================================================================================================
    // Specifications
    public int contentResourceId;
    //======================================================================================================================
    //endregion

    //region Constructor
    //======================================================================================================================
    public TopBarResourceContent() {
        super(TYPE_RESOURCE_ID);

        // 0 is the unset value; setupContent hides the area for any id of 0 or below.
        contentResourceId = 0;
    }
    //======================================================================================================================
    //endregion
}
