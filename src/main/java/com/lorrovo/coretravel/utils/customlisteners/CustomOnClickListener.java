package com.lorrovo.coretravel.utils.customlisteners;

import android.view.View;

/**
 * Click listener that can be bound to several views at once; onClick tells them apart.
 */
public abstract class CustomOnClickListener implements View.OnClickListener {

	public void bindViews(View... views) {
		for (View view : views) {
			if (view != null) {
				view.setOnClickListener(this);
			}
		}
	}
}
