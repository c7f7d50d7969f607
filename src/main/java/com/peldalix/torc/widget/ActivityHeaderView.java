/*
 * Base for header views that subclasses show or hide through their own visibility methods, and
 * that keep a content height. Changing that height asks for a new layout pass. The context passed
 * to the constructor is kept in a package-visible field.
 */
package com.peldalix.torc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class ActivityHeaderView extends FrameLayout {

	public abstract boolean isVisible();

	public abstract void setVisible(boolean b);

	protected int mContentHeight;
	final Context mContext;

	public ActivityHeaderView(Context context) {
		super(context);
		mContext = context;
	}

	public ActivityHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public ActivityHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public int getContentHeight() {
		return mContentHeight;
	}

	public void setContentHeight(int contentHeight) {
		mContentHeight = contentHeight;
		requestLayout();
	}

}
