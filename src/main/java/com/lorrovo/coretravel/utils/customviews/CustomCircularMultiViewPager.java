/*
 * Turns a ViewPager into an endless carousel that can show several pages at once. The paired
 * adapter repeats the first visibleChildCount items after the real list, and getRealItemCount
 * recovers the list size by subtracting that count. onScrollChanged records which way the pager
 * moves. The page listener combines that direction, the scroll-state history and an over-scroll
 * counter to jump without animation from one end to the other. mPreventNextJump, set by each jump,
 * lets the next state change pass without a second jump, and the listener is registered only
 * through setViewPagerIndicator.
 */
package com.lorrovo.coretravel.utils.customviews;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

import com.viewpagerindicator.CirclePageIndicator;

public class CustomCircularMultiViewPager extends ViewPager {

    /**
     * Direction values kept in mScrollDirection; the code only tests them for equality, never by
     * sign.
     */
    private static final byte SCROLL_DIRECTION_LEFT = -1;
    private static final byte SCROLL_DIRECTION_NATURAL = 0;
    private static final byte SCROLL_DIRECTION_RIGHT = 1;

    private int mInitialHorizontalOffset;
    private int mHorizontalSpaceBetweenPages;
    /**
     * getRealItemCount equals the data size only when this matches the visible count given to the
     * adapter.
     */
    private int mVisibleChildCount = 1;

    /**
     * One-shot request, consumed and cleared by onSizeChanged.
     */
    private boolean mMatchHeightToWidth;

    private byte mScrollDirection = SCROLL_DIRECTION_NATURAL;

    //Current ViewPager will jump to first/last pages automatically when it detect Scroller Edge
    private boolean mPreventNextJump = false;

    private boolean didSetInitialHorizontalOffset = true;

    private OnPageChangeListener mOnPageChangedListener = new OnPageChangeListener() {
        int mCurrentState;
        int mPreviousScrollState;
        // Counts consecutive onPageScrolled calls that rest exactly on an end page; any other call
        // resets it to 0.
        int overScrollCounter = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Resting on the first page while not moving right: after more than three such calls,
            // or more than one in single-page mode, the pager jumps to the far end.
            if (position == 0 && positionOffsetPixels == 0 && mScrollDirection != SCROLL_DIRECTION_RIGHT) {
                overScrollCounter++;
                if (overScrollCounter > 3 || (mVisibleChildCount == 1 && overScrollCounter > 1)) {
                    overScrollCounter = 0;
                    jumpToLast();
                }
            } else if (position == getRealItemCount() && positionOffsetPixels == 0 &&
                    mScrollDirection != SCROLL_DIRECTION_LEFT) {
                // Resting on position getRealItemCount, the first repeated item, while not moving
                // left: after more than two such calls, or more than one with a single page, the
                // pager returns to position 0, which shows the same item.
                overScrollCounter++;
                if (overScrollCounter > 2 || (mVisibleChildCount == 1 && overScrollCounter > 1)) {
                    overScrollCounter = 0;
                    jumpToFirst();
                }
            } else {
                // Any scroll away from the two ends breaks the streak.
                overScrollCounter = 0;

                // With several pages visible, moving past the item count - visible wraps to the start.
                // For example, 5 items and 2 visible jump once position 3 or above scrolls.
                if (mVisibleChildCount > 1) {
                    if (position >= getRealItemCount() - mVisibleChildCount && positionOffsetPixels > 0) {
                        jumpToFirst();
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int currentPosition = getCurrentItem();
            // Only edge positions are handled, and the state history below is updated only then,
            // so mPreviousScrollState is the state seen at the previous edge callback.
            if (isOnLeftTheEdge(currentPosition) || isOnRightTheEdge(currentPosition)) {
                mPreviousScrollState = mCurrentState;
                mCurrentState = state;

                // No jump follows a programmatic jump or any transition other than
                // idle-to-dragging or dragging-to-idle; the flag is cleared, and an idle state
                // resets the direction.
                if (mPreventNextJump || (!isStoppedDragging() && !isStartedToDragging())) {
                    mPreventNextJump = false;

                    if (mCurrentState == ViewPager.SCROLL_STATE_IDLE) {
                        mScrollDirection = SCROLL_DIRECTION_NATURAL;
                    }
                } else {
                    // A drag that starts or ends at an edge wraps: position 0 goes to the end, any
                    // other edge position goes back to 0.
                    if (currentPosition == 0) {
                        jumpToLast();
                    } else {
                        jumpToFirst();
                    }
                }
            }
        }

        private boolean isOnRightTheEdge(int currentPosition) {
            if (mVisibleChildCount == 1) {
                // In single-page mode the right edge starts at the item count, the copy of the
                // first page.
                return (currentPosition >= getRealItemCount()
                        && mScrollDirection == SCROLL_DIRECTION_RIGHT);
            } else {
                // With several pages, the right edge begins once the last real item fills the
                // final slot, for example at position 3 for 5 items with 2 visible.
                return (currentPosition >= getRealItemCount() - mVisibleChildCount
                        && mScrollDirection == SCROLL_DIRECTION_RIGHT);
            }
        }

        private boolean isOnLeftTheEdge(int currentPosition) {
            return (currentPosition == 0 && mScrollDirection == SCROLL_DIRECTION_LEFT);
        }

        private boolean isStoppedDragging() {
            return (mCurrentState == ViewPager.SCROLL_STATE_IDLE
                    && mPreviousScrollState == ViewPager.SCROLL_STATE_DRAGGING);
        }

        private boolean isStartedToDragging() {
            return (mCurrentState == ViewPager.SCROLL_STATE_DRAGGING
                    && mPreviousScrollState == ViewPager.SCROLL_STATE_IDLE);
        }

        private boolean isSettling() {
            return (mCurrentState == ViewPager.SCROLL_STATE_SETTLING
                    && mPreviousScrollState == ViewPager.SCROLL_STATE_DRAGGING);
        }

        // Both jumps reset the direction and set mPreventNextJump before moving, so the state
        // callback caused by the jump itself does not jump back.
        private void jumpToFirst() {
            mScrollDirection = SCROLL_DIRECTION_NATURAL;
            mPreventNextJump = true;
            CustomCircularMultiViewPager.this.setCurrentItem(0, false);

        }

        private void jumpToLast() {
            mScrollDirection = SCROLL_DIRECTION_NATURAL;
            mPreventNextJump = true;
            if (mVisibleChildCount == 1) {
                // For example, 4 items in single-page mode jump to item 5.
                CustomCircularMultiViewPager.this.setCurrentItem(getRealItemCount() + 1, false);
            } else {
                // For example, 6 items with 3 visible jump to item 3.
                int jumpIndex = getRealItemCount() - mVisibleChildCount;
                CustomCircularMultiViewPager.this.setCurrentItem(jumpIndex, false);
            }
        }
    };

    public CustomCircularMultiViewPager(Context context) {
        super(context);
    }

    public CustomCircularMultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Only the attribute constructor calls this, when the spacing and offset fields still hold
     * their default of 0, so at that point it only turns off clipping to padding; the setters
     * apply margin and offset later.
     */
    private void init(Context context, AttributeSet attrs) {
        if (mVisibleChildCount >= 1) {
            setClipToPadding(false);

            /**
             * Setting the page margins half the size of the real page margin will make the view pager
             * set the real margins on each side, therefore the left OFFSET of the page will be the
             * same as the page margin.
             */
            if (mHorizontalSpaceBetweenPages != 0) {
                setPageMargin(mHorizontalSpaceBetweenPages / 2);
            }

            /**
             * We make the view pager show a bit on the right side of the screen so the user knows
             * there are more pages as return padding for the page margins.
             */
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() +
                    mInitialHorizontalOffset, getPaddingBottom());
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Other adapter types, and null, are only logged, leaving the current adapter in place.
        if (adapter instanceof CustomCircularMultiViewPagerAdapter) {
            super.setAdapter(adapter);
        } else {
            Log.e("Failed to set adapter!", "This component cannot use this type of adapter. " +
                    "Accepted adapter type is:"
                    + CustomCircularMultiViewPagerAdapter.class.getName());
        }
    }

    public void setVisibleChildCount(int visibleChildCount) {
        // Read by getRealItemCount, the edge checks and setViewPagerIndicator, so set it before
        // attaching the indicator.
        mVisibleChildCount = visibleChildCount;
    }

    public void setHorizontalPageSpace(int horizontalPageSpace) {
        mHorizontalSpaceBetweenPages = horizontalPageSpace;
        // The margin is half the requested space, as init explains.
        setPageMargin(mHorizontalSpaceBetweenPages / 2);
    }

    public void setInitialHorizontalOffset(int initialHorizontalOffset) {
        // The previous offset is taken off the right padding before the new one is added, so calls
        // replace rather than add up: padding 10 with offset 20 gives 30, and a later offset of 5
        // gives 30 - 20 + 5 = 15.
        int previousOffset = mInitialHorizontalOffset;
        mInitialHorizontalOffset = initialHorizontalOffset;
        setClipToPadding(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() - previousOffset +
                mInitialHorizontalOffset, getPaddingBottom());
    }

    public void setViewPagerIndicator(CirclePageIndicator circlePageIndicator) {
        // The wrap-around listener is attached only here, through the indicator.
        circlePageIndicator.setViewPager(this, 0);
        circlePageIndicator.setDecreaseCircleCount(mVisibleChildCount);
        circlePageIndicator.setOnPageChangeListener(mOnPageChangedListener);
    }

    public int getVisibleChildCount() {
        return mVisibleChildCount;
    }

    private int getRealItemCount() {
        PagerAdapter adapter = getAdapter();
        // With the adapter's extra pages this is the data size: 5 items with 2 visible gives an
        // adapter count of 7 and a result of 5; without an adapter it is 0.
        return adapter == null ? 0 : adapter.getCount() - mVisibleChildCount;
    }

    public void setMatchHeightToWidth(boolean matchHeight) {
        mMatchHeightToWidth = matchHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Applies once: the flag is cleared on the first size change, then the layout height is
        // set to the new width, so layout params must exist by then.
        if (mMatchHeightToWidth) {
            mMatchHeightToWidth = false;
            getLayoutParams().height = w;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // l and oldl are horizontal scroll offsets; the direction is stored before the superclass
        // handles the change.
        if (l > oldl) {
            // Right
            mScrollDirection = SCROLL_DIRECTION_RIGHT;
        } else if (l < oldl) {
            // Left
            mScrollDirection = SCROLL_DIRECTION_LEFT;
        } else if (l == oldl) {
            // Not Moving
            mScrollDirection = SCROLL_DIRECTION_NATURAL;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Label for the current direction; anything other than left or right reads as Natural.
     */
    private String getScrollDirectionString() {
        String stateString = "";
        switch (mScrollDirection) {
            case SCROLL_DIRECTION_LEFT:
                stateString = "Left";
                break;
            case SCROLL_DIRECTION_RIGHT:
                stateString = "Right";
                break;
            default:
                stateString = "Natural";
                break;
        }

        return stateString;
    }

    /**
     * Label for a ViewPager scroll state, with Unknown for any other value.
     */
    private String getScrollState(int scrollState) {
        String stateString = "";
        switch (scrollState) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                stateString = "DRAGGING";
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                stateString = "IDLE";
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                stateString = "SETTLING";
                break;
            default:
                stateString = "Unknown";
                break;
        }

        return stateString;
    }
}
