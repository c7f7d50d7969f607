/*
 * Shows a modal message with a positive button, an optionally hidden negative button and a close
 * icon, all inflated from a replaceable layout. The text-and-listener constructors only store
 * their arguments. onCreate, which Dialog runs when the dialog is first created or shown, inflates
 * the layout, fills in the description (as HTML when it holds a closing tag) and wires every
 * button. Positive and negative clicks report true or false to any listener and then dismiss; the
 * close icon only dismisses, so the listener hears nothing.
 */
package com.lorrovo.coretravel.ui.alerts;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

public class CoreAlertDialog extends Dialog {
    //region Private variable
    private CustomAlertDialogButtonListener mCustomDialogButtonListener = null;
    private String mText = null;
    private boolean mShowNegativeButton = false;
    /**
     * Default layout; any replacement must contain the same custom_popup_* ids that onCreate looks
     * up.
     */
    private int mLayoutID = R.layout.layout_custom_alert_dialog;

    private TextView positiveButton;
    private TextView negativeButton;

    private ImageView closeButton;
    //endregion

    // region Constructors
    protected CoreAlertDialog(final Context context) {
        super(context);
    }

    public CoreAlertDialog(final Context context, final int themeResId) {
        super(context, themeResId);
    }

    public CoreAlertDialog(final Context context, final String text, final CustomAlertDialogButtonListener listener, final boolean showNegativeButton) {
        super(context);
        mText = text;
        mCustomDialogButtonListener = listener;
        mShowNegativeButton = showNegativeButton;
    }

    /**
     * A layoutID of zero or below keeps the default, e.g. passing 0 still inflates
     * layout_custom_alert_dialog.
     */
    public CoreAlertDialog(final Context context, final String text, final CustomAlertDialogButtonListener listener, final boolean showNegativeButton, final int layoutID) {
        super(context);
        if (layoutID > 0) {
            mLayoutID = layoutID;
        }
        mText = text;
        mCustomDialogButtonListener = listener;
        mShowNegativeButton = showNegativeButton;
    }

    protected CoreAlertDialog(final Context context, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    // endregion

    // region	Override Methods
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mLayoutID);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView descriptionTextView = (TextView) findViewById(R.id.custom_popup_description);
        positiveButton = (TextView) findViewById(R.id.custom_popup_positive);
        negativeButton = (TextView) findViewById(R.id.custom_popup_negative);
        closeButton = (ImageView) findViewById(R.id.custom_popup_close);

        // The negative button is only hidden, not removed, so its click listener is still attached
        // below.
        if (!mShowNegativeButton) {
            negativeButton.setVisibility(View.GONE);
        }

        // Text containing a closing tag, such as "<b>Hi</b>", is rendered as HTML, while "a < b"
        // stays plain.
        if (mText != null && mText.contains("</")) {
            descriptionTextView.setText(Html.fromHtml(mText));
        } else {
            descriptionTextView.setText(mText);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCustomDialogButtonListener != null) {
                    mCustomDialogButtonListener.onButtonClick(true);
                }
                // Dismissal follows the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });
        UiHelpers.onClickHighlighter(positiveButton);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCustomDialogButtonListener != null) {
                    mCustomDialogButtonListener.onButtonClick(false);
                }
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    //endregion

    //region	Public Methods
    public void setPositiveText(String text) {
        // Works only after onCreate has assigned the button; before that the field is still null.
        positiveButton.setText(text);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }
    //endregion

    //region Public Interface
    public interface CustomAlertDialogButtonListener {
        public void onButtonClick(final boolean isPositiveButton);
    }
    //endregion
}
