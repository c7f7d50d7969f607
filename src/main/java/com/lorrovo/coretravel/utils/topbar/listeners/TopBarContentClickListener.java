/*
 * Callback for a click on top bar content, with an int identifying what was clicked.
 */
package com.lorrovo.coretravel.utils.topbar.listeners;

import android.view.View;

public interface TopBarContentClickListener {
    void onTopBarContentClicked(View view, int topBarContentClickedTypeDef);
}
