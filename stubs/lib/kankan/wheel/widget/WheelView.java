// Stand-in for the android-wheel library (not served): a wheel showing five rows around the current item.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * The current item sits in the middle row, between two lines. Dragging turns the wheel one item
 * per row height; a tap on a row reports that row's item to the clicking listeners.
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 5;

    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint mLinePaint = new Paint();
    private final int mTouchSlop;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private float mTouchStartY;
    private float mLastStepY;
    private int mRowHeight;
    private boolean mIsScrolling;

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        invalidateWheel(true);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Moves to the item, kept within the adapter's items.
     */
    public void setCurrentItem(int index) {
        // Clamps an index outside the items to the nearest end, or to 0 when there are none;
        // android-wheel leaves the current item as it is for such an index on a wheel that is not
        // cyclic.
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        mCurrentItem = Math.max(0, Math.min(index, count - 1));
        invalidateWheel(false);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    /**
     * Builds the rows again from the adapter (no rows are cached, so clearCaches changes nothing).
     */
    public void invalidateWheel(boolean clearCaches) {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        for (int slot = 0; slot < VISIBLE_ITEMS; slot++) {
            int index = mCurrentItem - VISIBLE_ITEMS / 2 + slot;
            View row = index >= 0 && index < count ? mAdapter.getItem(index, null, this) : mAdapter.getEmptyItem(null, this);
            if (row == null) {
                // a blank row as high as the others
                row = mAdapter.getItem(0, null, this);
                row.setVisibility(INVISIBLE);
            }
            addView(row);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = mLastStepY = event.getY();
                mIsScrolling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsScrolling && Math.abs(event.getY() - mTouchStartY) > mTouchSlop) {
                    mIsScrolling = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mIsScrolling && mRowHeight > 0) {
                    // Turns one item per whole row height dragged and carries the rest: with 40px
                    // rows, dragging up 90px gives 2 steps and keeps 10px; android-wheel instead
                    // scrolls smoothly, flings, and settles on the nearest item after release.
                    int steps = (int) ((mLastStepY - event.getY()) / mRowHeight);
                    if (steps != 0) {
                        mLastStepY -= steps * mRowHeight;
                        setCurrentItem(mCurrentItem + steps);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsScrolling) {
                    mIsScrolling = false;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onTap(event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // kept for drags that rebuild the rows before the next layout
        if (getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            mRowHeight = getChildAt(0).getHeight();
        }
    }

    private void onTap(float y) {
        for (int slot = 0; slot < getChildCount(); slot++) {
            View row = getChildAt(slot);
            int index = mCurrentItem - VISIBLE_ITEMS / 2 + slot;
            if (y >= row.getTop() && y < row.getBottom() && index >= 0 && index < mAdapter.getItemsCount()) {
                for (OnWheelClickedListener listener : mClickingListeners) {
                    listener.onItemClicked(this, index);
                }
                return;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View middle = getChildAt(VISIBLE_ITEMS / 2);
        if (middle != null) {
            canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), mLinePaint);
            canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), mLinePaint);
        }
    }
}
