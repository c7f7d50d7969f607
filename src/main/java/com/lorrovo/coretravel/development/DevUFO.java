package com.lorrovo.coretravel.development;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * The round "DEV" button laid over a screen's corner; its click listener opens DevelopmentFragment.
 */
public class DevUFO extends View {

    private static final int SIZE_DP = 48;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DevUFO(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (SIZE_DP * density);
        mCirclePaint.setColor(Color.argb(200, 103, 58, 183));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
        setContentDescription("DEV");
        // Bottom right corner in a FrameLayout (a LinearLayout just puts it last)
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mCirclePaint);
        float textY = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText("DEV", getWidth() / 2f, textY, mTextPaint);
    }
}
