/*
 * Base class for a dialog picker that a subclass configures through CorePickerConfiguration. The
 * constructor tries to hide the soft keyboard and has the subclass fill in the layout and view
 * IDs. It then picks a window animation and posts a runnable that sizes the window and shows the
 * dialog. onCreate inflates the configured layout, wires the cancel and confirm views to onClick,
 * and writes the header texts. A click on either button passes the subclass's cancel or confirm
 * data to the listener and then dismisses the dialog.
 */
package com.lorrovo.coretravel.utils.customviews.custompicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.peldalix.torc.tools.L;
import com.peldalix.torc.utility.TabletUtils;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

/**
 * It contains the basic features of a core picker. Extend it to create a concrete implementation.
 * Your layout file must contain a cancel button, at least one TextView (header) and an confirm button.
 * A dimmed background will be drawn behind the view.
 * It assumes that the layout has certain view IDs, so make sure you review the {@link CorePickerConfiguration} class.
 */
public abstract class CorePicker extends Dialog implements View.OnClickListener {
    /**
     * Kept so onClick can tell the two buttons apart by reference; either stays null if the layout
     * lacks the configured ID.
     */
    private View mCancelTv;
    private View mConfirmTv;
    /**
     * Held until onCreate, when the layout exists and refreshHeader can write the texts.
     */
    private String[] mHeaderText;

    /**
     * Filled by the subclass from inside the constructor and read later by onCreate and
     * refreshHeader.
     */
    private CorePickerConfiguration pickerConfiguration = new CorePickerConfiguration();
    private CorePickerListener mCorePickerListener;

    public CorePicker(final Context context, final String[] headerText, final CorePickerListener corePickerListener) {
        // Uses a background dim of 0.4 when no dim amount is given.
        this(context, headerText, corePickerListener, 0.4f);
    }

    /**
     * @param dimAmount          - opacity value of the background.
     */
    public CorePicker(final Context context, final String[] headerText, final CorePickerListener corePickerListener, final float dimAmount) {
        super(context, R.style.style_dialog_fullscreen);

        //Try to close the keyboard
        try {
            // Needs an Activity context with a focused view; a non-Activity context or a null
            // focus throws, and the catch below skips hiding the keyboard.
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            //Ignore
        }

        // We force the array size to have the same size as the headerText length
        pickerConfiguration.headerViewID = new int[headerText.length];
        // The header ID array is already sized to the number of header texts, so the subclass only
        // fills its entries. Because this runs inside the base constructor, the subclass's own
        // field initializers have not run yet.
        getPickerConfiguration(pickerConfiguration);

        if (pickerConfiguration == null) {
            L.e("Picker configurations cannot be empty");
        }

        // These checks only log; construction goes on with whatever values the subclass set.
        if (pickerConfiguration.layoutResourceID < 1) {
            L.e("Picker configurations. InvalidLayoutID");
        }

        if (pickerConfiguration.cancelViewID < 1) {
            L.e("Picker configurations. InvalidCancelID");
        }

        // With the array sized from headerText, this logs whenever headerText is empty, unless the
        // subclass replaced the array.
        if (pickerConfiguration.headerViewID == null || pickerConfiguration.headerViewID.length < 1) {
            L.e("Picker configurations. InvalidHeaderID");
        }

        if (pickerConfiguration.confirmViewID < 1) {
            L.e("Picker configurations. InvalidConfirmID");
        }

        this.mHeaderText = headerText;
        this.mCorePickerListener = corePickerListener;

        try {
            // -1 is the configuration's default, meaning no custom animation was set.
            if (pickerConfiguration.customAnimStyleId != -1) {
                getWindow().setWindowAnimations(pickerConfiguration.customAnimStyleId);
            } else {
                getWindow().setWindowAnimations(R.style.customSpinnerDialogAnimation);
            }

            // Posting delays sizing and showing until the current message finishes, so the
            // subclass constructor completes before show() runs. new Handler() binds to the
            // calling thread's Looper, so the picker must be built on a thread that has one.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Window window = CorePicker.this.getWindow();

                    // On phones the window fills the width at the bottom, with the given dim and a
                    // transparent background. On tablets only the gravity is set to top-left, so
                    // no dimAmount is applied.
                    if (!TabletUtils.isTablet()) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);

                        WindowManager.LayoutParams wlmp = window.getAttributes();
                        wlmp.dimAmount = dimAmount;
                        window.setAttributes(wlmp);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    } else {
                        window.getAttributes().gravity = Gravity.LEFT | Gravity.TOP;
                    }

                    // The picker shows itself; callers don't call show() separately.
                    showCustomDialog();
                }
            });
        } catch (IllegalStateException e) {
            //Ignore
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dismissing by back or an outside touch never reaches onClick, so the listener gets no
        // callback then.
        setCancelable(true);

        // Setup layout
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature has to be requested before setContentView, which also has to run
        // before any findViewById below.
        setContentView(pickerConfiguration.layoutResourceID);

        // Init views
        mCancelTv = findViewById(pickerConfiguration.cancelViewID);

        if (mCancelTv != null) {
            mCancelTv.setOnClickListener(this);
            UiHelpers.onClickHighlighter(mCancelTv);
        }

        refreshHeader(mHeaderText);

        mConfirmTv = findViewById(pickerConfiguration.confirmViewID);

        if (mConfirmTv != null) {
            mConfirmTv.setOnClickListener(this);
            UiHelpers.onClickHighlighter(mConfirmTv);
        }
    }

    /**
     * @see Window#setGravity(int)
     * @see Gravity
     */
    public void setScreenLocation(final int gravity, final int x, final int y) {
        final Window window = getWindow();

        window.setGravity(gravity);

        final WindowManager.LayoutParams wlmp = window.getAttributes();

        wlmp.x = x;
        wlmp.y = y;

        window.setAttributes(wlmp);
    }

    @Override
    public void onClick(final View v) {
        if (mCorePickerListener != null) {
            // Any other view that uses this listener dismisses the dialog with no callback.
            if (v == mCancelTv) {
                mCorePickerListener.onCorePickerCanceled(getCancelData());
            } else if (v == mConfirmTv) {
                mCorePickerListener.onCorePickerConfirmed(getConfirmData());
            }
        }

        // Runs whether or not a listener is set.
        dismissCustomDialog();
    }

    protected abstract void getPickerConfiguration(CorePickerConfiguration corePickerConfiguration);

    protected abstract Object getCancelData();

    protected abstract Object getConfirmData();

    public void showCustomDialog() {
        try {
            show();
        } catch (WindowManager.BadTokenException e) {
            // Raised when the window has no valid Activity token; it is logged and the picker is
            // not shown.
            Log.e("BadToken", "CorePicker can not work with applicationContext, try using directly an activity as context");
        }
    }

    public void dismissCustomDialog() {
        dismiss();
    }

    protected void refreshHeader(final String[] headerTexts) {
        // Loops over the configured IDs, not the texts. With 2 IDs and 1 text, the second header
        // keeps its layout text; extra texts are ignored.
        for (int i = 0; i < pickerConfiguration.headerViewID.length; i++) {
            final TextView title = (TextView) findViewById(pickerConfiguration.headerViewID[i]);

            if (title != null && headerTexts.length > i) {
                title.setText(headerTexts[i]);
            }
        }
    }
}
