package com.peldalix.torc.handlers;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peldalix.torc.TInjector;
import com.peldalix.torc.tools.Preferences;
import com.peldalix.torc.utility.LanguageUtilities;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Static repository and directory for language supports.
 * 
 * 
 */
public final class LanguageSupportHandler {
	private static HashMap<String, String> texts;
	private static int currentLanguageCode = -1;

	/**
	 * Sets the texts.
	 * 
	 * @param pTexts
	 *            the p texts
	 * @param pLanguageCode
	 *            the p language code
	 */
	public static void setTexts(LinkedHashMap<String, String> pTexts,
			int pLanguageCode) {
		texts = pTexts;
		currentLanguageCode = pLanguageCode;
	}

	/**
	 * Returns the current language code.
	 * 
	 * @return The current language code, -1 if none is set.
	 */
	public static int getCurrentLanguageCode() {
		return currentLanguageCode;
	}

	/**
	 * Returns the cached language support set.
	 * 
	 * @return The Hashmap object of all language keys and values.
	 */
	public static HashMap<String, String> getTextList() {
		return texts;
	}

	/**
	 * Translates and returns given key to localized text.
	 * 
	 * @param pKey
	 *            The key.
	 * @return The key's value.
	 */
	public static String getText(final String pKey) {
		String _return = "";
		HashMap<String, String> temp = getTextList();
		if ((temp == null) || (temp.size() < 1)) {
			final int defaultLangID = Preferences.getInt(
					"key_default_language", 0);
			setTexts(
					LanguageUtilities.loadLanguages(TInjector.getContext(),
							defaultLangID), defaultLangID);
			temp = getTextList();
		}

		if ((temp != null)
				&& (temp.size() >= 1)) {
			if (temp.containsKey(pKey)) {
				_return = temp.get(pKey).replace("\\n", "\n");
			}
		}
		return _return;
	}

	/**
	 * Replaces the texts of tagged TextViews (the hints of EditTexts) with the
	 * localized texts of their tags.
	 * 
	 * @param pFoxValue
	 *            the view to replace texts in
	 */
	public static void replaceTexts(final View pFoxValue) {
		if (pFoxValue instanceof ViewGroup) {
			final ViewGroup vg = (ViewGroup) pFoxValue;
			for (int i = 0; i < vg.getChildCount(); i++) {
				replaceTexts(vg.getChildAt(i));
			}
		} else if (pFoxValue instanceof TextView) {
			final TextView tv = (TextView) pFoxValue;
			final Object o = pFoxValue.getTag();
			if (o != null) {
				final String s = o.toString();
				if (!TextUtils.isEmpty(s)) {
					final String mText = getText(s);
					if (!TextUtils.isEmpty(mText)) {
						if (tv instanceof EditText) {
							tv.setHint(mText);
						} else {
							tv.setText(mText);
						}
					}
				}
			}
		}
	}

}
