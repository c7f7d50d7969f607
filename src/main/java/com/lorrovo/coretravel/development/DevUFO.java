package com.lorrovo.coretravel.development;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The round "DEV" button floating over a screen's bottom right corner; its click listener opens
 * DevelopmentFragment.
 */
public class DevUFO extends View {

	private static final int SIZE_DP = 48;

	private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int mSize;

	public DevUFO(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		mSize = (int) (SIZE_DP * density);
		mCirclePaint.setColor(Color.argb(200, 103, 58, 183));
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(14 * density);
		setContentDescription("DEV");
		setLayoutParams(new FrameLayout.LayoutParams(mSize, mSize, Gravity.BOTTOM | Gravity.END));
	}

	/**
	 * A layout whose root is no FrameLayout (a LinearLayout would put the button below its content)
	 * hands the button to the window's content frame.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!(getParent() instanceof FrameLayout)) {
			post(new Runnable() {
				@Override
				public void run() {
					View content = getRootView().findViewById(android.R.id.content);
					if (content instanceof FrameLayout && getParent() instanceof ViewGroup) {
						((ViewGroup) getParent()).removeView(DevUFO.this);
						((FrameLayout) content).addView(DevUFO.this, new FrameLayout.LayoutParams(mSize, mSize, Gravity.BOTTOM | Gravity.END));
					}
				}
			});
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
