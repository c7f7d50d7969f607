package com.lorrovo.coretravel.utils.topbar;

import android.view.View;

/**
 * Description : Top bar content, view defined by user
 */
public class TopBarCustomViewContent extends TopBarContent {
    // Content display, the actual View displayed on the relative area of the top bar
    public View contentView;

    public TopBarCustomViewContent() {
        super(TYPE_CUSTOM_VIEW);

        // Null makes TopBar hide the area when the content is set up.
        contentView = null;
    }
}
