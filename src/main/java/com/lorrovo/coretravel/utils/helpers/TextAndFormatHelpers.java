/*
 * Formats prices, strips non-numeric characters, picks a fallback for null and wraps strings in
 * underline or strikethrough spans.
 */
package com.lorrovo.coretravel.utils.helpers;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

import java.text.DecimalFormat;

public class TextAndFormatHelpers {

    /**
     * Groups thousands and always shows two decimals: 1234567.5 becomes 1,234,567.50 and 0.5
     * becomes 0.50; separators follow the default locale.
     */
    public static final String FORMAT_PRICE = "###,###,##0.00";

    public static String formatToPrice(double amount) {
        DecimalFormat formatter = new DecimalFormat(FORMAT_PRICE);
        return formatter.format(amount);
    }

    /**
     * Example: 12.5 with "EUR" gives "12.50 EUR".
     */
    public static String formatPriceWithCurrency(double amount, String currencyCode) {
        return formatToPrice(amount) + " " + currencyCode;
    }

    public static <T> T getValue(T object, T alternativeValue) {
        return object != null ? object : alternativeValue;
    }

    public static String getNumericCharsOnly(String value) {
        // Keeps digits and dots only: "$1,234.50" becomes "1234.50"; null or empty input gives an
        // empty string.
        return !TextUtils.isEmpty(value) ? value.replaceAll("[^\\d.]", "") : "";
    }

    public static SpannableString getUnderLinedString(String value) {
        SpannableString content = new SpannableString(value);
        // The span runs from 0 to the full length, so the whole text is underlined.
        content.setSpan(
                new UnderlineSpan(),
                0,
                content.length(),
                Spannable.SPAN_POINT_MARK_MASK
        );

        return content;
    }

    public static SpannableString getStrikeText(String value) {
        SpannableString content = new SpannableString(value);
        content.setSpan(
                new StrikethroughSpan(),
                0,
                content.length(),
                Spannable.SPAN_POINT_MARK_MASK
        );

        return content;
    }

}
