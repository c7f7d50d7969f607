/*
 * ScrollView that tells its listener about vertical over-scroll only when it repeats:
 * onOverScrolled counts consecutive vertically clamped calls, notifies once the count reaches the
 * threshold, then starts over. A call that is not vertically clamped, or any call made with no
 * listener set, clears the count.
 */
package com.lorrovo.coretravel.utils.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private int mOverScrollThreshold = 5;
    private int mOverScrollCurrentRepeat = 0;
    private OverScrollListener mOverScrollListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        mOverScrollListener = overScrollListener;
    }

    public void removeOverScrollListener() {
        mOverScrollListener = null;
    }

    public void setOverScrollThreshold(int overScrollThreshold) {
        mOverScrollThreshold = overScrollThreshold;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mOverScrollListener != null && clampedY) {
            // With the default threshold of 5, calls one to five only count and the sixth notifies
            // and resets, so each notice needs threshold + 1 clamped calls in a row; a threshold
            // of 0 notifies on every one.
            if (mOverScrollCurrentRepeat >= mOverScrollThreshold) {
                mOverScrollCurrentRepeat = 0;
                mOverScrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            } else {
                mOverScrollCurrentRepeat++;
            }
        } else {
            mOverScrollCurrentRepeat = 0;
        }
    }

    public interface OverScrollListener {
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }
}
