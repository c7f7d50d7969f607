package com.lorrovo.coretravel.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.customlisteners.CoreImeActionListener;
import com.lorrovo.coretravel.utils.helpers.TypefaceHelpers;

/**
 * 
 * Enhanced EditText (A cross on right side of the field will show if
 * necessary)
 *
 */
public class CoreEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener {
	private Drawable clearDrawable;
	/**
	 * Holds the caller's listener. setOnFocusChangeListener is overridden to store it here, so it
	 * cannot replace this view's own handler.
	 */
	private OnFocusChangeListener mExternalOnFocusChangedListener = null;
	private OnClickListener mOnClickLinearLayout;
	/**
	 * The hint is blanked while the field is focused and restored from here when focus is lost.
	 */
	private CharSequence mCachedHint = "";

	private CoreImeActionListener mImeActionListener;

	private TextWatcher textWatcher;

	private boolean mShouldReplaceTurkishCharsToEnglish;

	public CoreEditText(Context context) {
		super(context);
		init(null);
	}

	public CoreEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
		
	}

	public CoreEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Edit mode skips everything below, leaving clearDrawable and textWatcher null; onTouch checks
	 * isInEditMode for that reason. A parent that is a horizontal LinearLayout gets the click
	 * listener once this view is attached to it.
	 */
	public void init(AttributeSet attrs) {
		// Disable font padding for the text
		setIncludeFontPadding(false); 
		
		if (!isInEditMode()) {
			mOnClickLinearLayout = new OnClickListener() {
				@Override
				public void onClick(View view) {
					CoreEditText.this.requestFocus();
					InputMethodManager imm = (InputMethodManager) getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(CoreEditText.this, InputMethodManager.SHOW_IMPLICIT);
				}
			};
			clearDrawable = getCompoundDrawables()[2];
			if (clearDrawable == null) {
				clearDrawable = getResources().getDrawable(getDefaultClearIconId());
			}
			clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
			setClearIconVisible(false);

			textWatcher = new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() == 0) {
						setClearIconVisible(false);
					} else if (isFocused()) {
						setClearIconVisible(true);
						/*
						For replacing characters
						 */
						if(mShouldReplaceTurkishCharsToEnglish) {
							// Unlike the auto-complete variant, the cursor goes to the end after a
							// rewrite instead of back to where it was.
							replaceTextAsEnglish(s);
						}
					}
				}
			};
			addTextChangedListener(textWatcher);
			super.setOnTouchListener(this);
			super.setOnFocusChangeListener(this);
			if (attrs != null) {
				final TypedArray array =
						getContext()
						.obtainStyledAttributes(attrs, R.styleable.CoreTextContent);
				String coreTypeface = array.getString(R.styleable.CoreTextContent_coreTypeface);
				TypefaceHelpers.setTypeface(getContext(), this, coreTypeface);
				mShouldReplaceTurkishCharsToEnglish = array.getBoolean(R.styleable.CoreTextContent_replaceTurkisCharsToEnglish, false);
				array.recycle();
			} else {
				TypefaceHelpers.setTypeface(getContext(), -1, this);
			}


			// Enabling whole horizontal parent layout to bring focus to this field on click
			if (getParent() != null 
					&& getParent() instanceof LinearLayout
					&& ((LinearLayout) getParent()).getOrientation() == LinearLayout.HORIZONTAL) {
				((LinearLayout) getParent()).setOnClickListener(mOnClickLinearLayout);
			}

			// Handle the hint text if tag is added
			try {
				// Here the tag is the key for the hint, not the text. Failures are ignored.
				String textId = (String) getTag();
				if (!TextUtils.isEmpty(textId)) {
					setHint(LanguageSupportHandler.getText(textId));
				}
			} catch (Exception e) {
			}

		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Enabling whole horizontal parent layout to bring focus to this field on click
		if (mOnClickLinearLayout != null
				&& getParent() instanceof LinearLayout
				&& ((LinearLayout) getParent()).getOrientation() == LinearLayout.HORIZONTAL) {
			((LinearLayout) getParent()).setOnClickListener(mOnClickLinearLayout);
		}
	}

	/**
	 * Replaces Turkish upper case chars with their English equivalents.
	 */
	private void replaceTextAsEnglish(Editable s) {
		// Prevent recursive call
		removeTextChangedListener(textWatcher);

		// The watcher was removed above, so setText below does not run afterTextChanged again.
		String text = s.toString();


		text = text.replace(
				new String(new char[]{
					(char) 199     // Turkish big C
				}), "C"     // English big C
				);

		text = text.replace(
				new String(new char[]{
					(char) 286     // Turkish big G
				}), "G"     // English big G
				);

		text = text.replace(
				new String(new char[]{
					(char) 304     // Turkish big I with dot
				}), "I"     // English big I
				);

		text = text.replace(
				new String(new char[]{
					(char) 214     // Turkish big O
				}), "O"     // English big O
				);

		text = text.replace(
				new String(new char[]{
					(char) 350     // Turkish big S with small
					// sign at under
				}), "S"     // English big S
				);

		text = text.replace(
				new String(new char[]{
					(char) 220     // Turkish big U
				}), "U"     // English big U
				);

		// Filtering action
		setText(text);
		addTextChangedListener(textWatcher);
		// The cursor goes to the end, wherever it was before the rewrite.
		setSelection(getText().length());
	}

	private int getDefaultClearIconId() {
		return R.drawable.clearicon;
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable x = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
	}

	public void setTrToEnCharacterReplacement(boolean shouldReplaceTurkishCharsToEnglish) {
		mShouldReplaceTurkishCharsToEnglish = shouldReplaceTurkishCharsToEnglish;
	}

	public boolean getTrToEnCharacterReplacement() {
		return mShouldReplaceTurkishCharsToEnglish;
	}

	/**
	 * Clear-icon hits are consumed. Every other touch goes straight to super.onTouchEvent, and its
	 * result is returned.
	 */
	@Override
	public boolean onTouch(View etMain, MotionEvent mEvent) {
		boolean result;
		if (!isInEditMode()) {
			if (getCompoundDrawables()[2] != null) {
				boolean tappedX = mEvent.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth());
				if (tappedX) {
					if (mEvent.getAction() == MotionEvent.ACTION_UP) {
						setText("");
					}
					result = true;
				} else {
					result = super.onTouchEvent(mEvent);
				}
			} else {
				result = super.onTouchEvent(mEvent);
			}
			
		} else {
			result = super.onTouchEvent(mEvent);
		}

		return result;
	}

	/**
	 * Called by callers only; init registers this view with super, so its own handler keeps
	 * running.
	 */
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		// This view stays the focus listener and forwards to the external one
		mExternalOnFocusChangedListener = listener;
	}

	@Override
	public void onFocusChange(View etMain, boolean hasFocus) {
		Drawable x = hasFocus ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
		// If text is empty or the field has lost focus, ensuring clear icon is not visible
		if (getText().length() == 0 || !hasFocus) {
			setClearIconVisible(false);
		}

		// The move to the end is posted so it runs after the current focus change has been
		// handled.
		if (hasFocus) {
			mCachedHint = getHint();
			setHint("");
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
			post(new Runnable() {
				@Override
				public void run() {
					setSelection(getText().length());
				}
			});
		} else {
			setHint(mCachedHint);
			// On focus loss the cursor returns to the start.
			setSelection(0);
		}

		// The external listener runs last, after the hint, icon and selection are updated.
		if (mExternalOnFocusChangedListener != null) {
			mExternalOnFocusChangedListener.onFocusChange(etMain, hasFocus);
		}
	}

	/**
	 * set max length for limitation
	 */
	public void setMaxLength(int maxLength) {
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}

	public void setImeActionListener(CoreImeActionListener coreImeActionListener) {
		mImeActionListener = coreImeActionListener;
		setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// Every editor action goes to the listener stored above, and its return value
				// decides whether the action is consumed.
				return mImeActionListener.onImeAction(textView, actionId, event);
			}
		});
	}

	/**
	 * Set text typeface for edit text
	 * 
	 * @param typeface
	 *            for defined values check: TypefaceHelpers
	 * 
	 */
	public void setCoreTypeface(int typeface) {
		if (!isInEditMode()) {
			TypefaceHelpers.setTypeface(getContext(), typeface, this);
		}
	}

	/**
	 * Set text typeface for edit text by its typeface id
	 */
	public void setCoreTypeface(String typefaceId) {
		if (!isInEditMode()) {
			TypefaceHelpers.setTypeface(getContext(), this, typefaceId);
		}
	}

	public void setCoreTextSize(int resDimenId) {
		// The dimension is turned into whole pixels and applied as px, so no further density or
		// font scaling applies.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resDimenId));
	}

	public void setCoreTextColor(int resColorId) {
		setTextColor(getResources().getColor(resColorId));
	}

	public void setCoreHintTextColor(int resColorId) {
		setHintTextColor(getResources().getColor(resColorId));
	}

	public void setCorePadding(int left, int top, int right, int bottom) {
		// Each argument is a dimension resource id; 0 or less means no padding on that side.
		setPadding(left > 0 ? getResources().getDimensionPixelSize(left) : 0,
				top > 0 ? getResources().getDimensionPixelSize(top) : 0,
						right > 0 ? getResources().getDimensionPixelSize(right) : 0,
								bottom > 0 ? getResources().getDimensionPixelSize(bottom) : 0);
	}

	public void setCoreWeight(float weight) {
		// Only works when the layout params are already LinearLayout params; otherwise nothing
		// changes.
		if (getLayoutParams() != null && getLayoutParams() instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) getLayoutParams()).weight = weight;
		}
	}

	public void setCoreCompoundDrawablePadding(int resDimenId) {
		setCompoundDrawablePadding(getResources().getDimensionPixelSize(resDimenId));
	}
}
