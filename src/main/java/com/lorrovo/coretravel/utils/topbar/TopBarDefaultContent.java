/*
 * Describes one text item for the bar: the TextView to show, plus the icon, text, paddings, size
 * and colors that TopBar applies to that view when it renders the item into an area.
 */
package com.lorrovo.coretravel.utils.topbar;

import android.view.View;

/**
 * Description : Top bar content, TextView with some customization
 */
public class TopBarDefaultContent extends TopBarContent {

    //region Variables
    //======================================================================================================================
    // Display
    public View contentView;

    // Specifications
    public boolean contentImageColorized;
    public int contentImageColor;
    public int contentImageResource;
    public String contentText;
    public int contentDrawablePadding;
    public int contentTextSize;
    public int contentTextColor;
    public boolean contentHighlight;
    //======================================================================================================================
    //endregion

    //region Constructor
    //======================================================================================================================
    public TopBarDefaultContent() {
        super(TYPE_TEXTVIEW);

        contentView = null;
        // Starts true, so the icon is tinted with contentImageColor unless this is turned off.
        contentImageColorized = true;
        contentImageColor = 0;
        // 0 means no icon is drawn.
        contentImageResource = 0;
        contentText = "";
        contentDrawablePadding = 0;
        // Taken as pixels, since TopBar applies it with COMPLEX_UNIT_PX.
        contentTextSize = 0;
        contentTextColor = 0;
        contentHighlight = true;
    }
    //======================================================================================================================
    //endregion
}
