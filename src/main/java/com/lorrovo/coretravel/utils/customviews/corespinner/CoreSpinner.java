/*
 * Turns a text view into a single-choice picker. It stores a list of strings, shows the chosen
 * entry as the view's text, and on a tap opens a bottom-anchored dialog holding a scrolling wheel
 * of the entries. A tap reaches the inner click listener, which runs any caller listener and then
 * shows the dialog. The dialog reads the shared list, selected position, header text and
 * configuration from the enclosing view. Confirming in the dialog sends the wheel's current item
 * back through setSelection, which updates the text and notifies the item-selected listener. Items
 * should be set before the view is tapped, since an empty list opens nothing.
 */
package com.lorrovo.coretravel.utils.customviews.corespinner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.adapters.UniversalSpinnerAdapterConfiguration;
import com.lorrovo.coretravel.utils.helpers.LogHelpers;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class CoreSpinner extends CoreTextView
{
    /**
     * Entries shown in the wheel. A null list handed to setSpinnerItems is replaced with an empty
     * list, and initSpinner starts with an empty one.
     */
    private List<String> mDataList;
    private String mHeaderText = "";
    /**
     * Index into mDataList of the current choice, or -1 when nothing is chosen.
     */
    private int mSelectedItemPosition = -1;
    /**
     * When true, the default item styling marks the first entry as passive, and the dialog header
     * falls back to that entry's text.
     */
    private boolean mIsFirstItemPassive = true;
    /**
     * When true, setting a non-empty list selects index 0 at once and notifies the listener.
     */
    private boolean mIsInitialSelectionAllowed = true;
    /**
     * Kept so that a second tap while the dialog is showing does not open another one.
     */
    private CoreCustomSpinnerDialog mCoreCustomSpinnerDialog;
    private OnCoreSpinnerItemSelectedListener mOnItemSelectedListener;
    private CoreSpinnerConfiguration mSpinnerConfiguration;
    /**
     * Caller's click listener, run before the dialog opens. The base view's own listener stays
     * mOnClickListener.
     */
    private View.OnClickListener mExternalOnClickListener;

    public CoreSpinner(Context context)
    {
        super(context);
        initSpinner(null);
    }

    public CoreSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initSpinner(attrs);
    }

    public CoreSpinner(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initSpinner(attrs);
    }

    /**
     * Builds the default dialog configuration, makes the view non-focusable and attaches the inner
     * listener to the base class. mOnClickListener is a field initializer, so it already holds its
     * value here, because field initializers run before the constructor body calls this method.
     */
    public void initSpinner(AttributeSet attrs)
    {
        mSpinnerConfiguration = getSpinnerConfigurations();
        if (mSpinnerConfiguration == null)
        {
            mSpinnerConfiguration = getSpinnerConfigurations();
        }

        setFocusable(false);

        if (mOnClickListener != null)
        {
            super.setOnClickListener(mOnClickListener);
        }

        mDataList = new ArrayList<String>();
    }

    /**
     * Inner listener installed on the base view: it runs the caller's listener first, then opens
     * the selection dialog.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (mExternalOnClickListener != null)
            {
                mExternalOnClickListener.onClick(view);
            }

            showSelectionDialog();
        }
    };

    public void setOnItemSelectedListener(OnCoreSpinnerItemSelectedListener onItemSelectedListener)
    {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Stores the given list itself rather than a copy. Null becomes an empty list with no
     * selection. A non-empty list, with initial selection allowed, selects index 0, shows its text
     * and notifies the listener. An empty list, or any list set while initial selection is off,
     * leaves the position and text as they were.
     */
    public void setSpinnerItems(List<String> itemArray)
    {
        mDataList = itemArray;

        if (mDataList == null)
        {
            mDataList = new ArrayList<String>();
            mSelectedItemPosition = -1;
        }
        else if (mDataList.size() > 0 && mIsInitialSelectionAllowed)
        {
            mSelectedItemPosition = 0;
            setText(mDataList.get(mSelectedItemPosition));
            if (mOnItemSelectedListener != null)
            {
                mOnItemSelectedListener.onItemSelected(this, mSelectedItemPosition, mDataList.get(mSelectedItemPosition));
            }
        }
    }

    /**
     * Null and zero-length arrays both go through as null, so both clear the list. Otherwise
     * Arrays.asList wraps the array in a fixed-size list backed by it.
     */
    public void setSpinnerItems(String[] itemArray)
    {
        List<String> items = null;
        if (itemArray != null && itemArray.length > 0)
        {
            items = Arrays.asList(itemArray);
        }
        setSpinnerItems(items);
    }


    /**
     * A valid index (0 to size-1) updates the position and text and notifies the listener. Any
     * other index resets the position to -1 and, when a tag is set, shows the localized text
     * looked up by the tag string; the listener is not called. For example, with three items,
     * setSelection(3) and setSelection(-1) both take that branch.
     */
    public void setSelection(int itemIndex)
    {
        if (mDataList != null && mDataList.size() > itemIndex && itemIndex > -1)
        {
            mSelectedItemPosition = itemIndex;
            this.setText(mDataList.get(mSelectedItemPosition));

            if (mOnItemSelectedListener != null)
            {
                if (mDataList != null && mDataList.size() > itemIndex)
                {
                    mOnItemSelectedListener.onItemSelected(this, itemIndex, mDataList.get(itemIndex));
                }
                else
                {
                    mOnItemSelectedListener.onItemSelected(this, itemIndex, "");
                }
            }
        }
        else
        {
            mSelectedItemPosition = -1;

            if (getTag() != null)
            {
                this.setText(LanguageSupportHandler.getText(getTag().toString()));
            }
        }

    }

    public void setFirstItemPassive(boolean state)
    {
        mIsFirstItemPassive = state;
    }

    public void setInitialSelectionAllowed(boolean state)
    {
        mIsInitialSelectionAllowed = state;
    }

    public void setHeaderText(String text)
    {
        mHeaderText = (text == null ? "" : text);
    }

    public List<String> getSpinnerItems() {
        return mDataList;
    }

    public int getSelectedItemPosition()
    {
        return mSelectedItemPosition;
    }

    public boolean getFirstItemPassive()
    {
        return mIsFirstItemPassive;
    }

    public boolean getInitialSelectionAllowed()
    {
        return mIsInitialSelectionAllowed;
    }

    public String getHeaderText()
    {
        return mHeaderText;
    }

    /**
     * Overrides the base method so the caller's listener is only stored. The base view keeps the
     * inner listener, so a tap still opens the dialog after running the caller's code.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener)
    {
        mExternalOnClickListener = clickListener;
    }

    /**
     * With setToBaseCLass true, the caller's listener also replaces the inner listener on the base
     * view. Taps then run only that listener and no longer open the dialog through the click path.
     */
    public void setOnClickListener(View.OnClickListener clickListener, boolean setToBaseCLass)
    {
        mExternalOnClickListener = clickListener;

        if (setToBaseCLass)
        {
            super.setOnClickListener(clickListener);
        }
    }


    /**
     * Hides the soft keyboard, then opens a new dialog unless one is already showing. The window
     * is sized in a posted runnable, so the layout is applied after show() has created the window.
     * The runnable does nothing if the dialog has closed in between.
     */
    public void showSelectionDialog()
    {
        try
        {
            // Failures here are ignored, for example when the context is not an Activity or no
            // view has focus.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception e)
        {
        }

        if (mDataList == null || mDataList.size() < 1)
        {
            L.e("No Item");
            return;
        }

        if (mCoreCustomSpinnerDialog == null || !mCoreCustomSpinnerDialog.isShowing())
        {
            mCoreCustomSpinnerDialog = new CoreCustomSpinnerDialog(getContext());
            try
            {
                mCoreCustomSpinnerDialog.getWindow().setWindowAnimations(R.style.customSpinnerDialogAnimation);
                mCoreCustomSpinnerDialog.showCustomDialog();
                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!mCoreCustomSpinnerDialog.isShowing())
                        {
                            return;
                        }
                        Window window = mCoreCustomSpinnerDialog.getWindow();
                        // Full screen width and content height, anchored to the bottom, with a 0.4
                        // dim behind it and a transparent window background.
                        window.setLayout(getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        WindowManager.LayoutParams wlmp = window.getAttributes();
                        wlmp.dimAmount = 0.4f;
                        window.setAttributes(wlmp);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                });
            }
            catch (IllegalStateException e)
            {
            }
        }
    }

    /**
     * Casts the context to Activity, so this helper and getScreenHeight throw ClassCastException
     * when the view was built with another kind of context.
     */
    public int getScreenWidth()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public int getScreenHeight()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Default dialog setup, where a cancelViewID of -1 means no cancel view is looked up. It runs
     * during initSpinner while mSpinnerConfiguration is still null, so the item configuration is
     * built fresh.
     */
    public CoreSpinnerConfiguration getSpinnerConfigurations ()
    {
        CoreSpinnerConfiguration configuration = new CoreSpinnerConfiguration();
        configuration.layoutResourceID = R.layout.layout_core_spinner_selection;
        configuration.spinnerContainerID = R.id.core_spinner_selection_picker_area;
        configuration.cancelViewID = -1;
        configuration.headerViewID = R.id.core_spinner_header_text;
        configuration.confirmViewID = R.id.core_spinner_selection_ok;
        configuration.spinnerItemConfiguration = getSpinnerItemConfiguration();
        return configuration;
    }

    /**
     * Reuses the item configuration already stored on mSpinnerConfiguration. Otherwise it builds
     * one with centred items, a text size from the unit30 dimension, a transparent background
     * colour and the current first-item-passive flag.
     */
    public UniversalSpinnerAdapterConfiguration getSpinnerItemConfiguration ()
    {
        UniversalSpinnerAdapterConfiguration config;

        if (mSpinnerConfiguration != null && mSpinnerConfiguration.spinnerItemConfiguration != null)
        {
            config = mSpinnerConfiguration.spinnerItemConfiguration;
        }
        else
        {
            config = new UniversalSpinnerAdapterConfiguration(getResources());
            config.isFirstItemTextPassive = mIsFirstItemPassive;
            config.itemTextSize = (int) getResources().getDimension(R.dimen.unit30);
            config.itemGravity = Gravity.CENTER;
            config.dropDownItemBackground = getResources().getColor(android.R.color.transparent);
            config.dropDownItemTextColor = getResources().getColor(R.color.c_general_text);
        }

        return config;
    }

    /**
     * Dialog that owns the wheel. Each time it is created it reads mDataList,
     * mSelectedItemPosition, mHeaderText and mSpinnerConfiguration from the enclosing spinner.
     */
    private class CoreCustomSpinnerDialog extends Dialog implements View.OnClickListener
    {
        private ViewGroup mWheelViewContainer;
        private WheelView mWheelView;
        private CoreSpinnerWheelViewAdapter mWheelViewAdapter;
        private View mCancelTv, mConfirmTv, mHeaderTv;

        public CoreCustomSpinnerDialog(Context context)
        {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            setCancelable(true);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            // A view ID is used only when it is positive. A missing layout, container or confirm
            // view stops the setup at that step and only logs it, leaving the dialog without a
            // wheel or without buttons.
            if (mSpinnerConfiguration.layoutResourceID > 0)
            {
                setContentView(mSpinnerConfiguration.layoutResourceID);
                if (mSpinnerConfiguration.spinnerContainerID > 0)
                {
                    if (mSpinnerConfiguration.spinnerItemConfiguration == null)
                    {
                        mSpinnerConfiguration.spinnerItemConfiguration = getSpinnerItemConfiguration();
                    }

                    // The highlighted index in the item styling starts at the current selection,
                    // or at 0 when nothing is selected.
                    mSpinnerConfiguration.spinnerItemConfiguration.mCurrentActiveIndex = mSelectedItemPosition > -1 ? mSelectedItemPosition : 0;
                    mWheelViewContainer = (ViewGroup) findViewById(mSpinnerConfiguration.spinnerContainerID);
                    mWheelView = new WheelView(getContext().getApplicationContext());
                    mWheelView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The adapter gets the same list object as the spinner.
                    mWheelViewAdapter = new CoreSpinnerWheelViewAdapter(getContext().getApplicationContext(), mDataList, false, mSpinnerConfiguration.spinnerItemConfiguration);
                    mWheelView.setViewAdapter(mWheelViewAdapter);
                    mWheelView.setCurrentItem(mSelectedItemPosition);
                    mWheelView.addClickingListener(mWheelItemClickListener);
                    mWheelView.addScrollingListener(mWheelScrollListener);
                    mWheelViewContainer.addView(mWheelView);

                    // Cancel and header views are wired only when a confirm view exists.
                    if (mSpinnerConfiguration.confirmViewID > 0)
                    {
                        mConfirmTv = findViewById(mSpinnerConfiguration.confirmViewID);
                        mConfirmTv.setOnClickListener(this);
                        UiHelpers.onClickHighlighter(mConfirmTv);
                        if (mSpinnerConfiguration.cancelViewID > 0)
                        {
                            mCancelTv = findViewById(mSpinnerConfiguration.cancelViewID);
                            mCancelTv.setOnClickListener(this);
                            UiHelpers.onClickHighlighter(mCancelTv);
                        }
                        else
                        {
                            L.i("CoreSpinner : invalid cancelViewID");
                        }

                        if (mSpinnerConfiguration.headerViewID > 0)
                        {
                            mHeaderTv = findViewById(mSpinnerConfiguration.headerViewID);
                            // The header shows mHeaderText when set, else the first item when it
                            // is passive, else nothing. Errors, such as a header that is not a
                            // TextView, are swallowed.
                            try
                            {
                                ((TextView) mHeaderTv).setText(
                                        !TextUtils.isEmpty(mHeaderText) ? mHeaderText : (mIsFirstItemPassive ? mDataList.get(0) : ""));
                            }
                            catch (Exception e)
                            {
                            }
                        }
                        else
                        {
                            L.i("CoreSpinner : invalid headerViewID");
                        }
                    }
                    else
                    {
                        LogHelpers.developmentLog("CoreSpinner : invalid confirmViewID");
                    }
                }
                else
                {
                    LogHelpers.developmentLog("CoreSpinner : invalid spinnerContainerID");
                }
            }
            else
            {
                LogHelpers.developmentLog("CoreSpinner : invalid layoutResourceID");
            }
        }

        /**
         * Confirm commits the wheel's position; cancel closes without changing the selection.
         */
        @Override
        public void onClick(View v)
        {
            if (v == mConfirmTv)
            {
                dismissCustomDialog();
            }
            else if (v == mCancelTv)
            {
                dismiss();
            }
        }

        /**
         * show() throws BadTokenException when the context cannot host a window, such as an
         * application context. The exception is logged rather than passed on.
         */
        public void showCustomDialog()
        {
            try
            {
                show();
            }
            catch (WindowManager.BadTokenException e)
            {
                Log.e("BadToken", "CoreSpinner can not work with applicationContext, try using directly an activity as context");
            }
        }

        /**
         * Sends the wheel's current item through setSelection, so the text and listener update
         * just as for a call from code.
         */
        public void dismissCustomDialog()
        {
            CoreSpinner.this.setSelection(mWheelView.getCurrentItem());
            dismiss();
        }

        /**
         * Tapping a row moves the wheel there and redraws it so the highlighted index follows.
         */
        private final OnWheelClickedListener mWheelItemClickListener = new OnWheelClickedListener()
        {
            @Override
            public void onItemClicked(WheelView wheelView, int index)
            {
                mWheelView.setCurrentItem(index);
                mSpinnerConfiguration.spinnerItemConfiguration.mCurrentActiveIndex = mWheelView.getCurrentItem();
                mWheelView.invalidateWheel(false);
            }
        };

        private final OnWheelScrollListener mWheelScrollListener = new OnWheelScrollListener()
        {
            public void onScrollingStarted(WheelView wheel)
            {
            }

            // Once a drag or fling settles, the highlighted index is synced with the wheel's
            // current item and the wheel is redrawn.
            public void onScrollingFinished(WheelView wheel)
            {
                mSpinnerConfiguration.spinnerItemConfiguration.mCurrentActiveIndex = mWheelView.getCurrentItem();
                mWheelView.invalidateWheel(false);
            }
        };
    }

    /**
     * Called from setSelection with a valid index, and from setSpinnerItems when the first item is
     * auto-selected.
     */
    public interface OnCoreSpinnerItemSelectedListener
    {
        void onItemSelected(View spinner, int position, String itemText);
    }
}
