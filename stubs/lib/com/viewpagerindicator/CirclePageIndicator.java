// Stand-in for the ViewPagerIndicator fork (not served with the fork's members): one circle per page, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private int mDecreaseCircleCount;
    private boolean mCentered = true;
    private boolean mRightGravity;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads none of the indicator's attributes from attrs and fixes radius, stroke and colors;
     * ViewPagerIndicator takes them from layout attributes and its style.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mPagePaint.setColor(Color.argb(120, 255, 255, 255));
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(density);
        mStrokePaint.setColor(Color.GRAY);
        mFillPaint.setColor(Color.WHITE);
    }

    /**
     * A pager without an adapter is accepted and shows no circles, whereas ViewPagerIndicator
     * throws IllegalStateException for it.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        viewPager.setCurrentItem(initialPosition);
        mCurrentPage = initialPosition;
        invalidate();
    }

    /**
     * Told of the pager's page changes after the indicator.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setCentered(boolean centered) {
        mCentered = centered;
        invalidate();
    }

    /**
     * Puts the circles at the right end when they are not centered.
     */
    public void setRightGravity(boolean rightGravity) {
        mRightGravity = rightGravity;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        mFillPaint.setColor(fillColor);
        invalidate();
    }

    /**
     * Shows that many circles fewer than the adapter has pages (a wrapping pager's extra pages);
     * pages past the last circle count from the first again.
     */
    public void setDecreaseCircleCount(int decreaseCircleCount) {
        mDecreaseCircleCount = decreaseCircleCount;
        invalidate();
    }

    private int getCircleCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return Math.max(0, mViewPager.getAdapter().getCount() - mDecreaseCircleCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * mRadius + mStrokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom() + 1;
        // Width is always the offered size, even for wrap_content; ViewPagerIndicator measures the
        // circles' width unless the size is exact.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCircleCount();
        if (count == 0) {
            return;
        }
        float step = mRadius * 3;
        float width = step * (count - 1) + 2 * mRadius;
        float left = mCentered ? (getWidth() - width) / 2f
                : mRightGravity ? getWidth() - getPaddingRight() - width : getPaddingLeft();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float centerX = left + mRadius + step * i;
            canvas.drawCircle(centerX, centerY, mRadius, mPagePaint);
            canvas.drawCircle(centerX, centerY, mRadius, mStrokePaint);
        }
        canvas.drawCircle(left + mRadius + step * (mCurrentPage % count), centerY, mRadius, mFillPaint);
    }

    /**
     * Only forwards; the filled circle jumps on onPageSelected, whereas ViewPagerIndicator by
     * default slides it along with the scroll.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
