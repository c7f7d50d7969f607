/*
 * A Button with font padding and all caps switched off. Outside edit mode it takes its typeface
 * from the coreTypeface attribute, or a default when built without attributes. Its text is then
 * replaced with the localized string whose id is held in the view tag.
 */
package com.lorrovo.coretravel.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.TypefaceHelpers;

/**
 * 
 * Custom Button
 *
 */
public class CoreButton extends Button {

	public CoreButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public CoreButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CoreButton(Context context) {
		super(context);
		init(null);
	}

	public void init(AttributeSet attrs) {
        // Disable font padding for the text
        setIncludeFontPadding(false);
        // Btn text all caps -> false
        setAllCaps(false);
		if (!isInEditMode()) {
			if (attrs != null) {
				TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CoreTextContent);
				TypefaceHelpers.setTypeface(getContext(), this, typedArray.getString(R.styleable.CoreTextContent_coreTypeface));
				typedArray.recycle();

			} else {
				TypefaceHelpers.setTypeface(getContext(), -1, this);
			}

			// Tag holds the id of the localized text
			try {
				// A non-String tag throws a ClassCastException, and any lookup failure is also
				// caught below, leaving the layout text in place.
				String textId = (String) getTag();
				if (!TextUtils.isEmpty(textId)) {
					setText(LanguageSupportHandler.getText(textId));
				}
			} catch (Exception e) {
			}
		}

	}
}
