/*
 * Supplies the wheel with one inflated row per string, styled from a shared item configuration.
 * Rows are reused through a holder stored in the view tag. The holder applies fixed styling, such
 * as gravity, text size, drawables and padding, once when a row is inflated. setData applies the
 * background, text colour and text each time a row is bound to an index. The list is the caller's
 * own object and is read directly for the count and the text.
 */
package com.lorrovo.coretravel.utils.customviews.corespinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.customviews.adapters.UniversalSpinnerAdapterConfiguration;

import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class CoreSpinnerWheelViewAdapter implements WheelViewAdapter
{
    private final LayoutInflater mInflater;
    private List<String> mValues;
    /**
     * When true, entries made only of digits are bound with the text view hidden.
     */
    private final boolean mIsPrice;
    /**
     * Holder of the row most recently bound; it is used only inside getItem.
     */
    private SimpleViewHolder simpleViewHolder;
    private final UniversalSpinnerAdapterConfiguration mCustomConfiguration;

    public CoreSpinnerWheelViewAdapter(Context context, List<String> values, boolean isPrice, UniversalSpinnerAdapterConfiguration customConfiguration) {
        mInflater = LayoutInflater.from(context);
        mValues = values;
        mIsPrice = isPrice;
        mCustomConfiguration = customConfiguration;
    }

    /**
     * Reads the list's size on every call.
     */
    @Override
    public int getItemsCount() {
        return mValues.size();
    }

    /**
     * Inflates a row and attaches a holder only when no recycled view is passed in; a recycled
     * view gets its holder back from the tag.
     */
    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_universal_spinner, parent, false);
            simpleViewHolder = new SimpleViewHolder(convertView);
            convertView.setTag(simpleViewHolder);
        } else {
            simpleViewHolder = (SimpleViewHolder) convertView.getTag();
        }
        // Always binds in the inactive state, so rows take the drop-down background and text
        // colour branch of setData.
        simpleViewHolder.setData(true, index, mValues.get(index));
        return convertView;
    }

    /**
     * No separate empty row is provided.
     */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * No observer is kept here, so nothing is notified when the list changes.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    private class SimpleViewHolder {
        private LinearLayout mRootViewLL;
        private TextView mTextView;
        private ImageView mDownArrow;

        private int itemIndex;

        protected SimpleViewHolder(View view) {
            mRootViewLL = (LinearLayout) view.findViewById(R.id.universal_item_root);
            mTextView = (TextView) view.findViewById(R.id.universal_item);
            mDownArrow = (ImageView) view.findViewById(R.id.universal_down_arrow_iv);

            // Without a configuration, rows keep the layout's own styling.
            if (mCustomConfiguration != null)
            {
                mCustomConfiguration.setViewPadding(mRootViewLL, false);

                // Gravity is applied only when it differs from CENTER_VERTICAL | RIGHT; that value
                // leaves the layout's gravity in place.
                if (mCustomConfiguration.itemGravity != (Gravity.CENTER_VERTICAL | Gravity.RIGHT))
                {
                    mRootViewLL.setGravity(mCustomConfiguration.itemGravity);
                }

                if (mCustomConfiguration.dropDownItemGravity != (Gravity.CENTER_VERTICAL | Gravity.RIGHT))
                {
                    mTextView.setGravity(mCustomConfiguration.dropDownItemGravity);
                }

                // A value of -1 keeps the layout's text size; any other value is taken as pixels.
                if (mCustomConfiguration.itemTextSize != -1)
                {
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCustomConfiguration.itemTextSize);
                }

                // A resource drawable is set with its intrinsic bounds. A drawable object is set
                // after it and wins when both exist, and setCompoundDrawables uses whatever bounds
                // that drawable already has.
                if (mCustomConfiguration.spinnerItemRightDrawableId != -1)
                {
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mTextView.getContext().getResources().getDrawable(mCustomConfiguration.spinnerItemRightDrawableId), null);
                }

                if (mCustomConfiguration.spinnerItemRightDrawable != null)
                {
                    mTextView.setCompoundDrawables(null, null, mCustomConfiguration.spinnerItemRightDrawable, null);
                }

                // Padding needs at least four values, in left, top, right, bottom order.
                if (mCustomConfiguration.compoundDrawablePadding != null && mCustomConfiguration.compoundDrawablePadding.length > 3)
                {
                    mDownArrow.setPadding(mCustomConfiguration.compoundDrawablePadding[0],
                            mCustomConfiguration.compoundDrawablePadding[1],
                            mCustomConfiguration.compoundDrawablePadding[2],
                            mCustomConfiguration.compoundDrawablePadding[3]);
                }
            }

        }

        /**
         * Binds one index and then reapplies the padding for the given state after the colours.
         */
        public void setData(boolean isInActive, int itemIndex, String text) {
            this.itemIndex = itemIndex;

            if (mCustomConfiguration != null)
            {
                if (isInActive)
                {
                    Drawable customDrawable = null;

                    // dropDownItemBackground is first tried as a drawable resource. When that
                    // lookup fails, the value is used as a colour instead, as with the transparent
                    // colour that the spinner's default configuration stores.
                    try
                    {
                        customDrawable = mTextView.getContext().getResources().getDrawable(mCustomConfiguration.dropDownItemBackground);
                    }
                    catch (Exception e) {}

                    if (customDrawable != null)
                    {
                        // setBackground exists from API 16; older versions use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT > 15)
                        {
                            mRootViewLL.setBackground(customDrawable);
                        }
                        else
                        {
                            mRootViewLL.setBackgroundDrawable(customDrawable);
                        }
                    }
                    else
                    {
                        mRootViewLL.setBackgroundColor(mCustomConfiguration.dropDownItemBackground);
                    }

                    mTextView.setTextColor(mCustomConfiguration.getDropDownTextColor(itemIndex));
                }
                else
                {
                    // Zero leaves the row background untouched.
                    if (mCustomConfiguration.spinnerItemBackground != 0)
                    {

                        mRootViewLL.setBackgroundColor(mCustomConfiguration.spinnerItemBackground);
                    }

                    mTextView.setTextColor(mCustomConfiguration.getItemTextColor(itemIndex));
                    mDownArrow.setVisibility(mCustomConfiguration.isDownArrowVisible ? View.VISIBLE : View.GONE);
                }

                mCustomConfiguration.setViewPadding(mRootViewLL, isInActive);
            }

            // Price mode hides purely numeric entries. Otherwise the text is set and the view is
            // made visible again, which matters for recycled rows that were hidden before.
            if (mIsPrice && TextUtils.isDigitsOnly(text)) {
                mTextView.setVisibility(View.GONE);
            } else {
                mTextView.setText(text);
                mTextView.setVisibility(View.VISIBLE);
            }
        }
    }
}
