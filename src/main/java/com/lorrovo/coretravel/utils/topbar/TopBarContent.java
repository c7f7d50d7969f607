package com.lorrovo.coretravel.utils.topbar;

/**
 * Description : Abstract data structure for top bar content
 */
abstract public class TopBarContent {

    //region Variables
    //======================================================================================================================
    public final static int TYPE_TEXTVIEW = 0; // Default TextView
    /**
     * setupContent picks its cast from these values, so each must match the subclass that uses it.
     */
    public final static int TYPE_TEXTVIEW_GROUP = 1; // Group of default TextView
    public final static int TYPE_RESOURCE_ID = 2; // View inflated from a resource id
    public final static int TYPE_CUSTOM_VIEW = 3; // View explicitly assigned by user


    // This cannot be changed
    public final int contentType;

    // IDs
    public int contentID; // ID for the content, to allow identification when click events are fired

    // Common specifications
    // The padding which the content has; it replaces the padding set in the xml layout.
    public int contentPadding;
    //======================================================================================================================
    //endregion

    //region Constructor
    //======================================================================================================================
    public TopBarContent(int contentType) {
        // Fixed at construction; TopBar casts by this value, so it must name the subclass's own
        // type.
        this.contentType = contentType;

        // Default + common specifications
        contentPadding = 0;
        // -1 is the default ID, which the generated title also uses.
        contentID = -1;
    }
    //======================================================================================================================
    //endregion
}
