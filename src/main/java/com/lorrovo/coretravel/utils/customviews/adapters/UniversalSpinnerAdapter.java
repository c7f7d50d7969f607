/*
 * Supplies the closed view and the drop-down rows of a spinner from a list of strings, all built
 * from one layout and styled through an optional UniversalSpinnerAdapterConfiguration. getView and
 * getDropDownView share the same reuse path and differ only in the flag passed to
 * SimpleViewHolder.setData. Styling that does not change per row is applied once when a holder is
 * made. Backgrounds, text colours, arrow visibility and padding are set again on each bind
 * according to the mode. With no configuration only the text and its visibility are set.
 */
package com.lorrovo.coretravel.utils.customviews.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

import java.util.ArrayList;
import java.util.List;

public class UniversalSpinnerAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<String> mValues;
    /**
     * Holds the holder of whichever row was bound last; each getView or getDropDownView call
     * overwrites it before use, so it carries nothing between calls.
     */
    private SimpleViewHolder simpleViewHolder;
    /**
     * When true, entries made only of digits hide the text view instead of showing it (see
     * setData).
     */
    private final boolean mIsPrice;

    private final UniversalSpinnerAdapterConfiguration mCustomConfiguration;

    public UniversalSpinnerAdapter(Context context, List<String> listItem, boolean isPrice, UniversalSpinnerAdapterConfiguration customConfiguration) {
        super();
        mInflater = LayoutInflater.from(context);
        this.mValues = listItem;
        this.mIsPrice = isPrice;
        this.mCustomConfiguration = customConfiguration;
    }

    /**
     * With no configuration rows show only their text, and mIsPrice is false, so digit-only
     * entries are shown.
     */
    public UniversalSpinnerAdapter(Context context, ArrayList<String> listItem) {
        super();
        mInflater = LayoutInflater.from(context);
        this.mValues = listItem;
        this.mIsPrice = false;
        this.mCustomConfiguration = null;
    }

    public int getCount() {
        return mValues.size();
    }

    public Object getItem(int i) {
        return mValues.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with no parent, so layout params on the layout file's root are not applied;
            // the tag lets later calls reuse the holder.
            view = mInflater.inflate(R.layout.list_item_universal_spinner, null);
            simpleViewHolder = new SimpleViewHolder(view);
            view.setTag(simpleViewHolder);
        } else {
            simpleViewHolder = (SimpleViewHolder) view.getTag();
        }
        simpleViewHolder.setData(false, position, mValues.get(position));
        return view;
    }

    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_universal_spinner, null);
            simpleViewHolder = new SimpleViewHolder(view);
            view.setTag(simpleViewHolder);
        } else {
            simpleViewHolder = (SimpleViewHolder) view.getTag();
        }
        // True selects drop-down styling; view reuse and holder lookup are the same as in getView.
        simpleViewHolder.setData(true, position, mValues.get(position));
        return view;
    }

    private class SimpleViewHolder {
        private LinearLayout mRootViewLL;
        private TextView mTextView;
        private ImageView mDownArrow;

        protected SimpleViewHolder(View view) {
            mRootViewLL = (LinearLayout) view.findViewById(R.id.universal_item_root);
            mTextView = (TextView) view.findViewById(R.id.universal_item);
            mDownArrow = (ImageView) view.findViewById(R.id.universal_down_arrow_iv);

            // Applied once per holder; a gravity or text size equal to the configuration's default
            // constant is skipped so the layout's own value stays.
            if (null != mCustomConfiguration) {
                mCustomConfiguration.setViewPadding(mRootViewLL, false);
                if (mCustomConfiguration.itemGravity != UniversalSpinnerAdapterConfiguration.DEFAULT_GRAVITY) {
                    // itemGravity goes to the row root and dropDownItemGravity to the text view,
                    // for closed and drop-down rows alike, since both use this constructor.
                    mRootViewLL.setGravity(mCustomConfiguration.itemGravity);
                }
                if (mCustomConfiguration.dropDownItemGravity != UniversalSpinnerAdapterConfiguration.DEFAULT_GRAVITY) {
                    mTextView.setGravity(mCustomConfiguration.dropDownItemGravity);
                }
                if (mCustomConfiguration.itemTextSize != UniversalSpinnerAdapterConfiguration.DEFAULT_ITEM_TEXT_SIZE) {
                    // The size is read as raw pixels.
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCustomConfiguration.itemTextSize);
                }
                // A drawable looked up by resource id, sized to its intrinsic bounds.
                if (mCustomConfiguration.spinnerItemRightDrawableId != -1)
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mTextView.getContext().getResources().getDrawable(mCustomConfiguration.spinnerItemRightDrawableId), null);
                if (mCustomConfiguration.spinnerItemRightDrawable != null) {
                    // setCompoundDrawables uses the drawable's own bounds, so they must already be
                    // set. Applied after the id branch, this drawable replaces that one when both
                    // are configured. Any error while tinting the arrow is ignored.
                    mTextView.setCompoundDrawables(null, null, mCustomConfiguration.spinnerItemRightDrawable, null);
                    try {
                        UiHelpers.setColorFilterForDrawable(mDownArrow.getContext().getResources().getColor(R.color.development_gray_dark), mDownArrow.getDrawable());
                    } catch (Exception e) {

                    }
                }
                // Needs at least four entries (left, top, right, bottom) and pads the arrow image,
                // not the text.
                if (mCustomConfiguration.compoundDrawablePadding != null && mCustomConfiguration.compoundDrawablePadding.length > 3)
                    mDownArrow.setPadding(mCustomConfiguration.compoundDrawablePadding[0], mCustomConfiguration.compoundDrawablePadding[1], mCustomConfiguration.compoundDrawablePadding[2], mCustomConfiguration.compoundDrawablePadding[3]);
                if (mCustomConfiguration.isItemTextBold) {
                }
            }
        }

        @SuppressWarnings("deprecation")
        public void setData(boolean isFromDropDown, int position, String text) {
            if (null != mCustomConfiguration) {
                if (isFromDropDown) {
                    Drawable mDropDownDrawable = null;
                    try {
                        // dropDownItemBackground is first tried as a drawable resource id; if that
                        // lookup throws, the value is used below as a colour, which is what the
                        // Resources constructor stores there.
                        mDropDownDrawable = mTextView.getContext().getResources().getDrawable(mCustomConfiguration.dropDownItemBackground);
                    } catch (Exception e) {
                    }
                    if (mDropDownDrawable != null) {
                        // setBackground exists from API 16 on; older versions use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT > 15) {
                            mRootViewLL.setBackground(mDropDownDrawable);
                        } else {
                            mRootViewLL.setBackgroundDrawable(mDropDownDrawable);
                        }
                    } else {
                        mRootViewLL.setBackgroundColor(mCustomConfiguration.dropDownItemBackground);
                    }
                    // The colour depends on position; for example, with isInactivePassive set and
                    // mCurrentActiveIndex 2, only row 2 gets dropDownItemTextColor and the rest
                    // get the passive colour.
                    mTextView.setTextColor(mCustomConfiguration.getDropDownTextColor(position));
                } else {
                    // Applied only when spinnerItemBackground is non-zero.
                    if (mCustomConfiguration.spinnerItemBackground != 0) {
                        mRootViewLL.setBackgroundColor(mCustomConfiguration.spinnerItemBackground);
                    }
                    mTextView.setTextColor(mCustomConfiguration.getItemTextColor(position));
                    // Only the closed view changes arrow visibility; drop-down binds leave it as
                    // the layout or an earlier bind set it.
                    mDownArrow.setVisibility(mCustomConfiguration.isDownArrowVisible ? View.VISIBLE : View.GONE);
                    try {
                        UiHelpers.setColorFilterForDrawable(mDownArrow.getContext().getResources().getColor(R.color.development_gray_dark), mDownArrow.getDrawable());
                    } catch (Exception e) {

                    }
                }
                // Padding is set on every bind by mode, so drop-down rows replace the closed-view
                // padding set when the holder was made.
                mCustomConfiguration.setViewPadding(mRootViewLL, isFromDropDown);
            }

            // A digit-only entry hides the text view in price mode. Otherwise the text is set and
            // the view made visible again, since a reused view may have been hidden by an earlier
            // bind.
            if (mIsPrice && TextUtils.isDigitsOnly(text)) {
                mTextView.setVisibility(View.GONE);
            } else {
                mTextView.setText(text);
                mTextView.setVisibility(View.VISIBLE);
            }
        }
    }
}
