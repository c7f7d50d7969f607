/*
 * A concrete header that inflates the developer_tools_layout resource into itself at construction
 * and listens for clicks on its screenshot button. Hiding uses GONE, so a hidden header takes no
 * layout space.
 */
package com.peldalix.torc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.peldalix.torc.R;

public class TActivityHeaderDefault extends ActivityHeaderView implements View.OnClickListener {

	public TActivityHeaderDefault(Context context) {
		// Delegates with null attributes so that both constructors run init.
		this(context, null);
	}

	public TActivityHeaderDefault(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private Button button_screenshot;

	@Override
	public boolean isVisible() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public void setVisible(boolean b) {
		if (b) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}

	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View layout = inflater.inflate(R.layout.developer_tools_layout, null);
		addView(layout, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// findViewById searches this view's children, so the lookup only finds the button after
		// the addView above. If the inflated layout lacks this id, the next line throws a
		// NullPointerException.
		button_screenshot = (Button) findViewById(R.id.button_screenshot);
		button_screenshot.setOnClickListener(this);

		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		final int l = getPaddingLeft();
		final int t = getPaddingTop();
		final int h = bottom - top - getPaddingTop() - getPaddingBottom();
	}

	@Override
	public void onClick(View v) {
		if (v == button_screenshot) {

		}

	}
}
