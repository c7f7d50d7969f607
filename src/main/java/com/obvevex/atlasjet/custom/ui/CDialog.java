/*
 * Builds the app's modal dialogs. Builder gathers a DialogType plus title, message and button
 * texts, and create() passes them to a private constructor that picks a layout for the type, fills
 * in default button texts and wires click handlers. Taps are reported to an OnDialogClickListener
 * set afterwards with setOnClickListener. setAutoClosingMode decides whether a button tap
 * dismisses the dialog before the listener runs. The phone, mail and miles-login variants read
 * their input fields at accept time and pass the text to type-specific listener methods.
 */
package com.obvevex.atlasjet.custom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.utils.customlisteners.CoreImeActionListener;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

public class CDialog extends Dialog {

    /**
     * Stays false until the reservations checkbox is toggled; after that the checkbox handler
     * keeps it equal to the box's current state.
     */
    boolean isRezervationsChecked;

    /**
     * Null until setOnClickListener is called. Handlers read it at tap time, so a listener set
     * after create() is still used.
     */
    private OnDialogClickListener listener;

    /**
     * True by default, so accept, reject and reminder taps close the dialog before the listener
     * runs. Set it to false to keep the dialog open, for example while the listener checks typed
     * input and dismisses the dialog itself.
     */
    private boolean autoClosingMode = true;

    /**
     * Each value selects one layout in the constructor's switch; all of them except
     * DIALOG_SEND_FLIGHT_INFO then go through the shared title, message and button setup.
     */
    public enum DialogType {
        DIALOG, INFO_DIALOG, DIALOG_WIDE,
        PHONE_NUMBER_DIALOG, MAIL_ADRESS_DIALOG, DIALOG_RATE,
        DIALOG_REZERVATIONS, DIALOG_ATLASMILES_LOGIN, DIALOG_SEND_FLIGHT_INFO
    }

    public static class Builder {

        private final Activity mActivity;

        private String title;

        private String message;

        private String acceptText;

        private String rejectText;

        private final DialogType dialogType;

        private boolean isRezervationChecked;

        /**
         * Activity and dialog type are fixed here. The setters return the builder so calls chain,
         * e.g. new Builder(a, DialogType.INFO_DIALOG).setTitle(t).setMessage(m).create(). Texts
         * left unset reach the constructor as null.
         */
        public Builder(Activity activity, DialogType dialogType) {
            this.mActivity = activity;
            this.dialogType = dialogType;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setAcceptText(String acceptText) {
            this.acceptText = acceptText;
            return this;
        }

        public Builder setRejectText(String rejectText) {
            this.rejectText = rejectText;
            return this;
        }

        public CDialog create() {
            CDialog dialog = new CDialog(mActivity, dialogType, message, title, acceptText, rejectText);
            return dialog;
        }
    }

    private CDialog(Context context) {
        super(context);
    }

    private CDialog(Context context, int theme) {
        super(context, theme);
    }

    private CDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private CDialog(Context context, DialogType dialogType, String message, String title, String acceptText, String rejectText) {
        // Only INFO_DIALOG starts cancelable. DIALOG_WIDE and DIALOG_REZERVATIONS turn it on later
        // with setCancelable(true), and every other type stays non-cancelable.
        super(context, dialogType == DialogType.INFO_DIALOG, (android.content.DialogInterface.OnCancelListener) null);
        // Android requires window features to be requested before content is set, so this must
        // come before every setContentView in the switch. The transparent window background leaves
        // only the layout's own background visible.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // TYPE_MORE layouts wire their own views and skip the shared title/button setup
        int TYPE_LESS = 0;
        int TYPE_MORE = 1;

        CoreEditText atlasmilesUserInfoEt = null;
        CoreEditText atlasmilesPasswordEt = null;
        EditText mailAddressEt = null;
        EditText phoneNumberEt = null;
        EditText phoneCountryCodeEt = null;

        int type = TYPE_LESS;

        switch (dialogType) {
            case DIALOG:
                setContentView(R.layout.dialog);
                // Defaults apply only when no reject text was given, and then both texts are
                // replaced. So setAcceptText("Buy") without setRejectText ends up showing the
                // "yes" text.
                if (rejectText == null) {
                    rejectText = LanguageSupportHandler.getText("no");
                    acceptText = LanguageSupportHandler.getText("yes");
                }
                break;
            case DIALOG_WIDE:
                // The resize is posted, so it runs on this thread's looper only after the current
                // work, the constructor included, has finished. It sizes the window to the full
                // screen width and the screen height minus the status bar. new Handler() needs a
                // Looper on the calling thread, so the four types that post it must be created on
                // a thread that has one, such as the main thread.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setLayout(AppHelpers.getScreenWidth(), AppHelpers.getScreenHeight() - AppHelpers.getStatusBarHeight());
                    }
                });
                setContentView(R.layout.dialog_wide);
                if (rejectText == null) {
                    rejectText = LanguageSupportHandler.getText("no");
                    acceptText = LanguageSupportHandler.getText("yes");
                }
                setCancelable(true);
                break;
            case MAIL_ADRESS_DIALOG:
                setContentView(R.layout.dialog_mail_adress);
                // Kept in mailAddressEt so the accept handler can read the typed address; only
                // this type sets it.
                mailAddressEt = (EditText) findViewById(R.id.dialog_mail_adress_value_et);
                mailAddressEt.setHint(LanguageSupportHandler.getText("send_email_boarding_card_message"));
                break;
            case PHONE_NUMBER_DIALOG:
                setContentView(R.layout.dialog_phone_number);
                phoneNumberEt = (EditText) findViewById(R.id.dialog_phone_number_value_et);
                phoneCountryCodeEt = (EditText) findViewById(R.id.dialog_phone_country_code_value_et);

                // Only the number field gets a formatter driven by the hint text; the country code
                // field is just looked up. On accept, both are read as plain text.
                UiHelpers.addTextFormatterByHint(phoneNumberEt, LanguageSupportHandler.getText("hint_phone_number"));
                break;


            case INFO_DIALOG:
                setContentView(R.layout.dialog_info);
                // This type's only default is "ok" for accept; any reject text is left as passed.
                if (acceptText == null) {
                    acceptText = LanguageSupportHandler.getText("ok");
                }
                break;
            case DIALOG_RATE:
                setContentView(R.layout.dialog_rate);
                break;
            case DIALOG_ATLASMILES_LOGIN:
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setLayout(AppHelpers.getScreenWidth(), AppHelpers.getScreenHeight() - AppHelpers.getStatusBarHeight());
                    }
                });

                setContentView(R.layout.dialog_atlasmiles_login);

                CoreTextView atlasmilesUserInfoTv = (CoreTextView) findViewById(R.id.dialog_atlasmiles_login_cardnoTV);
                CoreTextView atlasmilesPasswordTv = (CoreTextView) findViewById(R.id.dialog_atlasmiles_login_passwordTv);

                final CoreEditText atlasmilesUserInfo = (CoreEditText) findViewById(R.id.dialog_atlasmiles_login_cardnoEt);
                final CoreEditText atlasmilesPassword = (CoreEditText) findViewById(R.id.dialog_atlasmiles_login_passwordEt);


                atlasmilesUserInfo.setTrToEnCharacterReplacement(true);
                // InputFilter.AllCaps upper-cases everything typed into the card field, on top of
                // the library's setTrToEnCharacterReplacement setting.
                atlasmilesUserInfo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                UiHelpers.setNextFocusable(atlasmilesUserInfo, atlasmilesPassword);

                // Tapping either label puts focus into its matching input field.
                atlasmilesUserInfoTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        atlasmilesUserInfo.requestFocus();
                    }
                });

                atlasmilesPasswordTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        atlasmilesPassword.requestFocus();

                    }
                });

                atlasmilesUserInfo.setImeActionListener(new CoreImeActionListener() {
                    @Override
                    public boolean onImeAction(View view, int i, KeyEvent keyEvent) {
                        return false;
                    }
                });

                atlasmilesUserInfoEt = atlasmilesUserInfo;
                atlasmilesPasswordEt = atlasmilesPassword;
                break;
            case DIALOG_REZERVATIONS:
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setLayout(AppHelpers.getScreenWidth(), AppHelpers.getScreenHeight() - AppHelpers.getStatusBarHeight());
                    }
                });
                setContentView(R.layout.dialog_rezervations);
                if (rejectText == null) {
                    rejectText = LanguageSupportHandler.getText("no");
                    acceptText = LanguageSupportHandler.getText("yes");
                }
                setCancelable(true);
                break;
            case DIALOG_SEND_FLIGHT_INFO:
                // The builder's title, message and button texts are ignored here. Taps on the mail
                // area, the SMS area and the surrounding root view each go to their own listener
                // method.
                type = TYPE_MORE;
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setLayout(AppHelpers.getScreenWidth(), AppHelpers.getScreenHeight() - AppHelpers.getStatusBarHeight());
                    }
                });
                setContentView(R.layout.dialog_send_flight_info);
                LinearLayout mailAreaLL = (LinearLayout) findViewById(R.id.dialog_send_flight_info_mail_area);
                LinearLayout smsAreaLL = (LinearLayout) findViewById(R.id.dialog_send_flight_info_sms_area);
                RelativeLayout rootViewRL = (RelativeLayout) findViewById(R.id.dialog_send_flight_info_rootView);
                // These handlers call the listener unconditionally and never dismiss, whatever
                // autoClosingMode says. A listener has to be set before the user can tap, and
                // closing the dialog is left to that listener.
                mailAreaLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSendEmailClickedSendFlightInfoDialog();
                    }
                });
                smsAreaLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSendSmsClickedSendFlightInfoDialog();
                    }
                });
                rootViewRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRootViewClickedSendFlightInfoDialog();
                    }
                });
                break;
        }

        if (type == TYPE_LESS) {
            // Every layout that takes the shared setup must contain title and message views,
            // because both are used directly. The accept, cancel, reminder and checkbox views are
            // optional and skipped when missing.
            final TextView messageTextView = (TextView) findViewById(R.id.message);
            final TextView titleTextView = (TextView) findViewById(R.id.title);

            final TextView acceptTV = (TextView) findViewById(R.id.button_accept);
            final TextView rejectTV = (TextView) findViewById(R.id.button_cancel);
            final TextView reminderTV = (TextView) findViewById(R.id.button_reminder);
            final CheckBox checkBox = (CheckBox) findViewById(R.id.rezervations_cb);
            final TextView rezervationTv = (TextView) findViewById(R.id.tv_rezervations_info);
            // Anonymous listeners can only capture final locals, so the dialog type and each input
            // field are copied into finals here. The field copies stay null for types that do not
            // use them.
            final DialogType dialog = dialogType;
            final EditText phoneCountryCode = phoneCountryCodeEt;
            final EditText phoneNumber = phoneNumberEt;

            final CoreEditText atlasmilesUserInfo = atlasmilesUserInfoEt;
            final CoreEditText atlasmilesPassword = atlasmilesPasswordEt;
            final EditText mailET = mailAddressEt;

            titleTextView.setText(title);
            messageTextView.setText(message);

            if (acceptTV != null) {
                acceptTV.setText(acceptText);
                acceptTV.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (autoClosingMode) {
                            dismiss();
                        }

                        if (listener != null) {
                            // Dispatch follows the dialog type, and each branch reads only the
                            // fields that type filled in, so none of them is null here. For
                            // example, PHONE_NUMBER_DIALOG passes the country code text first and
                            // the number second.
                            if (dialog == DialogType.PHONE_NUMBER_DIALOG) {
                                listener.onPositiveButtonClickedPhoneDialog(CDialog.this, phoneCountryCode.getText().toString(), phoneNumber.getText().toString());
                            } else if (dialog == DialogType.DIALOG_ATLASMILES_LOGIN) {
                                listener.onPositiveButtonClickedAtllasMilesDialog(CDialog.this, atlasmilesUserInfo.getText().toString(), atlasmilesPassword.getText().toString());
                            } else if (dialog == DialogType.MAIL_ADRESS_DIALOG) {
                                listener.onPositiveButtonClickedMailDialog(CDialog.this, mailET.getText().toString());
                            } else {
                                listener.onPositiveButtonClicked(CDialog.this);
                            }
                        }
                    }
                });
            }

            if (rejectTV != null) {
                rejectTV.setText(rejectText);
                rejectTV.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (autoClosingMode) {
                            dismiss();
                        }

                        if (listener != null) {
                            listener.onNegativeButtonClicked(CDialog.this);
                        }
                    }
                });
            }

            // When the layout has a reminder button, its tap goes to onReminderButtonClicked under
            // the same dismiss-first rule as accept and reject.
            if (reminderTV != null) {
                reminderTV.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (autoClosingMode) {
                            dismiss();
                        }

                        if (listener != null) {
                            listener.onReminderButtonClicked(CDialog.this);
                        }

                    }
                });
            }

            // A layout that has rezervations_cb must also have tv_rezervations_info, which gets
            // the trip_plan_pop_up_buy_ticket text. Each toggle stores the new state and reports
            // it, so checking sends true and unchecking sends false.
            if (checkBox != null) {
                rezervationTv.setText(LanguageSupportHandler.getText("trip_plan_pop_up_buy_ticket"));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isChecked()) {
                            isRezervationsChecked = true;
                            if (listener != null) {
                                listener.onRezervationsCheckBoxChecked(CDialog.this, isRezervationsChecked);
                            }
                        } else {
                            isRezervationsChecked = false;
                            if (listener != null) {
                                listener.onRezervationsCheckBoxChecked(CDialog.this, isRezervationsChecked);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns this so calls chain, e.g.
     * dialog.setOnClickListener(l).setAutoClosingMode(false).show(). It affects only the accept,
     * reject and reminder buttons.
     */
    public CDialog setAutoClosingMode(boolean autoClosingMode) {
        this.autoClosingMode = autoClosingMode;
        return this;
    }

    /**
     * Replaces any earlier listener. With null, taps on the shared buttons still dismiss as
     * configured but report nothing.
     */
    public CDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

}
