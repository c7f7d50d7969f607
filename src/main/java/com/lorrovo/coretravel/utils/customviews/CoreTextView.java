package com.lorrovo.coretravel.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.TypefaceHelpers;

/**
 * Custom TextView
 */
public class CoreTextView extends TextView {

    private boolean mTagDialogEnabled = false;

    private boolean isScrollable = false;

    public CoreTextView(Context context) {
        super(context);
        init(null);
    }

    public CoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CoreTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Turns font padding off, then reads the attributes, sets the typeface and looks up tagged
     * text. Skipped in edit mode so the layout preview does not run the typeface and language
     * lookups.
     */
    public void init(AttributeSet attrs) {

        setIncludeFontPadding(false);

        if (!isInEditMode()) {
            if (attrs != null) {
                // The TypedArray is read completely before recycle(); any new attribute read must
                // come before that call.
                TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CoreTextContent);
                isScrollable = a.getBoolean(R.styleable.CoreTextContent_scrollable, false);

                String fontName = a.getString(R.styleable.CoreTextContent_coreTypeface);
                TypefaceHelpers.setTypeface(getContext(), this, fontName);
                a.recycle();
            } else {
                // Views built in code have no attributes, so the font type is passed as -1.
                TypefaceHelpers.setTypeface(getContext(), -1, this);
            }

            if (isScrollable) {
                setMovementMethod(new ScrollingMovementMethod());
            }
            // Runs after the typeface is set; a non-empty String tag from XML replaces the text
            // with the looked-up value.
            setTextByTag();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Sets new typeface to coreTextView
     *
     * @param respectiveFontType respective font type
     */
    public void setCoreTypeface(int respectiveFontType) {
        if (!isInEditMode()) {
            TypefaceHelpers.setTypeface(getContext(), respectiveFontType, this);
        }
    }

    /**
     * Sets new typeface to coreTextView
     *
     * @param typeface Typeface
     */
    public void setCoreTypeface(String typeface) {
        if (!isInEditMode()) {
            TypefaceHelpers.setTypeface(getContext(), this, typeface);
        }
    }

    /**
     * Set Maximum allowed length for the specific view
     *
     * @param length
     */
    public void setMaxLength(int length) {
        // Replaces every existing input filter with this single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Sets text size for the view. This will accept resource id from resources
     *
     * @param size id of the text size from Resources
     */
    public void setCoreTextSize(int size) {
        // The resource is already resolved to pixels, so COMPLEX_UNIT_PX keeps it from being
        // scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(size));
    }

    /**
     * Method to set text color.
     *
     * @param color Color of the text.
     */
    public void setCoreTextColor(int color) {
        setTextColor(getResources().getColor(color));
    }

    /**
     * Method to assign padding to view.
     *
     * @param left   Padding Left.
     * @param top    Padding Top.
     * @param right  Padding Right.
     * @param bottom Padding Bottom.
     */
    public void setCorePadding(int left, int top, int right, int bottom) {
        // Each argument is a dimension resource id. Zero or a negative value means no padding on
        // that side and skips the lookup.
        setPadding(left <= 0 ? 0 : getResources().getDimensionPixelSize(left),
                top <= 0 ? 0 : getResources().getDimensionPixelSize(top),
                right <= 0 ? 0 : getResources().getDimensionPixelSize(right),
                bottom <= 0 ? 0 : getResources().getDimensionPixelSize(bottom));
    }

    /**
     * Method to set weight for the view with linear layout params.
     *
     * @param weight Weight of the view in linear layout.
     */
    public void setCoreWeight(float weight) {
        // Only LinearLayout params carry a weight; other params are left untouched.
        if (getLayoutParams() != null && getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) getLayoutParams()).weight = weight;
        }
    }

    /**
     * Method to assign padding for the drawable.
     *
     * @param padding padding for the drawable.
     */
    public void setCoreCompoundDrawablePadding(int padding) {
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(padding));
    }

    public int getXPosition() {
        int location[] = new int[2];
        getLocationOnScreen(location);
        return location[0];
    }

    public int getYPosition() {
        int location[] = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }

    public int getXCenter() {
        int location[] = new int[2];
        getLocationOnScreen(location);
        // Screen-space centre, e.g. a left edge at 100 and a width of 50 give 125.
        return location[0] + getWidth() / 2;
    }

    /**
     * A null or empty tag is ignored, and the current tag and text stay as they are.
     */
    public void setCoreTextTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            setTag(tag);
            setTextByTag();
        }
    }

    //internal
    private void setTextByTag() {
        // A tag that is not a String fails the cast; the exception is swallowed and the text stays
        // unchanged.
        try {
            String tag = (String) getTag();
            if (!TextUtils.isEmpty(tag)) {
                setText(LanguageSupportHandler.getText(tag));
            }
        } catch (Exception e) {
        }
    }
}
