/*
 * An AutoCompleteTextView that shows a clear icon at its right end while it is focused and holds
 * text, empties the text when that icon is tapped, and can rewrite six listed characters to plain
 * capital letters as the user types. init wires a TextWatcher and registers this view as its own
 * touch and focus listener. The watcher, onFocusChange and onTouch all share the right
 * compound-drawable slot, which setClearIconVisible toggles. Each draw also makes a LinearLayout
 * parent focus this field and open the keyboard when clicked.
 */
package com.lorrovo.coretravel.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.TypefaceHelpers;

public class CoreAutoCompleteEditText extends AutoCompleteTextView
        implements View.OnFocusChangeListener, View.OnTouchListener {
    /**
     * Kept even while hidden, so the icon can be put back into the right slot; taken from the
     * layout's right drawable, else a platform default.
     */
    private Drawable clearDrawable;
    private OnClickListener mOnClickLinearLayout;

    /**
     * Held so replaceTextAsEnglish can remove and re-add this same instance.
     */
    private TextWatcher textWatcher;

    /**
     * False unless the replaceTurkisCharsToEnglish attribute or setTrToEnCharacterReplacement
     * turns it on; only the watcher reads it.
     */
    private boolean mShouldReplaceTurkishCharsToEnglish;

    public CoreAutoCompleteEditText(Context context) {
        super(context);
        init(null);
    }

    public CoreAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CoreAutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * In edit mode everything is skipped, so clearDrawable and textWatcher stay null. The icon
     * must be captured from slot 2 before setClearIconVisible(false) empties that slot.
     */
    public void init(AttributeSet attrs) {
        if (!isInEditMode()) {
            mOnClickLinearLayout = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoreAutoCompleteEditText.this.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(CoreAutoCompleteEditText.this, InputMethodManager.SHOW_IMPLICIT);
                }
            };
            clearDrawable = getCompoundDrawables()[2];
            if (clearDrawable == null) {
                clearDrawable = getResources().getDrawable(getDefaultClearIconId());
            }
            // setCompoundDrawables uses the drawable's own bounds, so without this the icon would
            // have no size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            setClearIconVisible(false);

            textWatcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Empty text hides the icon whatever the focus; non-empty text shows it only while
                // focused, so a setText on an unfocused field leaves it hidden.
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        setClearIconVisible(false);
                    } else if (isFocused()) {
                        setClearIconVisible(true);
                        /*
                        For replacing characters
                         */
                        if (mShouldReplaceTurkishCharsToEnglish) {
                            replaceTextAsEnglish(s, getSelectionStart());
                        }
                    }
                }
            };
            addTextChangedListener(textWatcher);
            // A caller's setOnTouchListener or setOnFocusChangeListener replaces these, since
            // neither setter is overridden here, and the clear icon would stop working.
            super.setOnTouchListener(this);
            super.setOnFocusChangeListener(this);
            if (!isInEditMode()) {
                if (attrs != null) {
                    final TypedArray array =
                            getContext()
                                    .obtainStyledAttributes(attrs, R.styleable.CoreTextContent);
                    // With attributes only the flag is read; the default typeface is applied only
                    // when built without attributes.
                    mShouldReplaceTurkishCharsToEnglish = array.getBoolean(R.styleable.CoreTextContent_replaceTurkisCharsToEnglish, false);
                    array.recycle();
                } else {
                    TypefaceHelpers.setTypeface(getContext(), -1, this);
                }
            }
        }
    }

    private int getDefaultClearIconId() {
        return android.R.drawable.presence_offline;
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable x = visible ? clearDrawable : null;
        // Keeps the left, top and bottom drawables and changes only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Re-run on every draw, so a LinearLayout parent gets the listener even if attached after
        // construction; other parent types get nothing.
        super.onDraw(canvas);
        // Enabling whole parent layout to bring focus to this field on click
        if (getParent() instanceof LinearLayout) {
            ((LinearLayout) getParent()).setOnClickListener(mOnClickLinearLayout);
        }
    }

    @Override
    public boolean onTouch(View etMain, MotionEvent mEvent) {
        if (getCompoundDrawables()[2] != null) {
            // Tap zone is the strip as wide as the icon inside the right padding, e.g. width 400,
            // paddingRight 16, icon 48: x above 336 counts.
            boolean tappedX = mEvent.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth());
            if (tappedX) {
                if (mEvent.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }
                // Consuming DOWN and MOVE too keeps the press here, so the text clears only on UP;
                // returning false lets normal editing handle the touch.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View etMain, boolean hasFocus) {
        // Shows the icon on focus, then hides it again when empty, so it ends visible only when
        // focused and non-empty.
        Drawable x = hasFocus ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
        // If text is empty or the field has lost focus, ensuring clear icon is not visible
        if (getText().length() == 0 || !hasFocus) {
            setClearIconVisible(false);
        }
    }

    /**
     * set max length for limitation
     */
    public void setMaxLength(int maxLength) {
        // Replaces every filter set before with just this length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setTrToEnCharacterReplacement(boolean shouldReplaceTurkishCharsToEnglish) {
        mShouldReplaceTurkishCharsToEnglish = shouldReplaceTurkishCharsToEnglish;
    }

    public boolean getTrToEnCharacterReplacement() {
        return mShouldReplaceTurkishCharsToEnglish;
    }

    /**
     * Replaces Turkish upper case chars with their English equivalents.
     */
    private void replaceTextAsEnglish(Editable s, int cursorPositon) {
        // Prevent recursive call
        removeTextChangedListener(textWatcher);

        // Each replace swaps one character for one letter, so the length never changes and the
        // saved cursor position stays valid for setSelection.
        String text = s.toString();

        text = text.replace(
                new String(new char[] {
                        (char) 199
                }), "C"
        );

        text = text.replace(
                new String(new char[] {
                        (char) 286
                }), "G"
        );

        text = text.replace(
                new String(new char[] {
                        (char) 304
                }), "I"
        );

        text = text.replace(
                new String(new char[] {
                        (char) 214
                }), "O"
        );

        text = text.replace(
                new String(new char[] {
                        (char) 350
                }), "S"
        );

        text = text.replace(
                new String(new char[] {
                        (char) 220
                }), "U"
        );
        // Filtering action
        setText(text);
        // The watcher is re-added only after setText so the rewrite does not retrigger itself; the
        // cursor is restored last because setText moves it.
        addTextChangedListener(textWatcher);
        setSelection(cursorPositon);
    }
}
