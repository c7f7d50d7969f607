/*
 * Wraps a platform DatePickerDialog whose date goes in and comes out as formatted text. The
 * constructor switches the locale through LocaleHelper, seeds the dialog from the incoming string
 * (today when it is empty), and rolls the locale back on dismiss. The positive button reads the
 * picker and calls send, which formats day-month-year or, after hideDayField, month-year, and
 * reports through the listener. That listener sits in a static field, so the most recently
 * constructed instance decides who receives every result.
 */
package com.lorrovo.coretravel.utils.customviews;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;

import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.utils.CoreDateUtils;
import com.lorrovo.coretravel.utils.LocaleHelper;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * Customized DatePickerDialog, implemented to address customized requirements.
 */
public class CustomizedDatePickerDialog {
    private DatePickerDialog mDatePickerDialog;
    /**
     * Static and overwritten by each constructor call; send reads it, so results go to the newest
     * instance's listener.
     */
    private static DateSelectedListener mDateSelectedListener;
    private LocaleHelper localeManager;
    /**
     * Set by hideDayField; send uses it to choose the month-year format.
     */
    private boolean mDayFieldHidden = false;

    public interface DateSelectedListener {
        /**
         * Invoked when the date selected is passed back.
         *
         * @param formattedDate Date in specific format.
         * @param year          selected year.
         * @param month         selected month.
         * @param day           selected day.
         */
        void onDateSelected(String formattedDate, int year, int month, int day);
    }

    public CustomizedDatePickerDialog(Activity a, String date, DateSelectedListener dateSelectedListener) {

        mDateSelectedListener = dateSelectedListener;
        localeManager = new LocaleHelper();
        // This locale switch is paired with the rollBackLang call in the dismiss listener below.
        localeManager.setLocaleToCurrentLanguage();

        // The initial year, month and day each parse the string again through getDate;
        // Calendar.MONTH counts from 0, as the dialog expects.
        mDatePickerDialog = new DatePickerDialog(a, android.R.style.Theme_Holo_Light_Panel,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth,
                                          int selectedDay) {
                        // Nothing is taken here; the positive button set below reports the date.
                        if (mDatePickerDialog.isShowing()) {
                            //NO-OP
                        }
                    }
                }, getDate(Calendar.YEAR, date), getDate(Calendar.MONTH, date),
                getDate(Calendar.DAY_OF_MONTH, date));

        mDatePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                if (localeManager != null) {
                    localeManager.rollBackLang();
                }
            }
        });

        mDatePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, LanguageSupportHandler.getText("ok"),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picker's month is zero-based and passed on as is; send adds one only
                        // for the listener.
                        send(mDatePickerDialog.getDatePicker().getYear(), mDatePickerDialog.getDatePicker()
                                        .getMonth(), mDatePickerDialog.getDatePicker().getDayOfMonth(),
                                mDayFieldHidden);
                    }
                });

        // Lollipop and later ask for the spinner columns; from Honeycomb up to that, the calendar
        // view beside them is hidden instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDatePickerDialog.getDatePicker().setSpinnersShown(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mDatePickerDialog.getDatePicker().setCalendarViewShown(false);
        }
    }

    /**
     * Show DatePickerDialog.
     */
    public void show() {
        mDatePickerDialog.show();
    }

    public void setCurrentDate(int year, int month, int day) {
        // month is 1-based here: 3 becomes 2, which the picker reads as March.
        mDatePickerDialog.getDatePicker().updateDate(year, month - 1, day);
    }

    public void setMaxDateToday() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
    }

    public void setMaxDate(int year, int month, int day) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Calendar cal = Calendar.getInstance();
            // Unlike setCurrentDate, month goes straight to Calendar.set, which counts months from
            // 0, so 3 means April; the time of day stays at the current time.
            cal.set(year, month, day);
            mDatePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        }
    }

    public void setMinDateToday() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Sets both bounds: the maximum 50 years ahead and the minimum one minute before now,
            // so the range starts at today.
            Calendar calFuture = Calendar.getInstance();
            calFuture.add(Calendar.YEAR, 50);
            mDatePickerDialog.getDatePicker().setMaxDate(calFuture.getTimeInMillis());

            Calendar calPast = Calendar.getInstance();
            calPast.add(Calendar.MINUTE, -1);
            mDatePickerDialog.getDatePicker().setMinDate(calPast.getTimeInMillis());
        }
    }

    /**
     * The formatting helpers receive the zero-based month while the listener gets month + 1: March
     * arrives as 2 and is reported as 3.
     */
    private static void send(int year, int monthOfYear, int dayOfMonth, boolean mDayFieldHidden) {
        String formattedDate;
        if (mDayFieldHidden) {
            formattedDate = CoreDateUtils.getFormattedDateUsingMonthYear(monthOfYear, year);
        } else {
            formattedDate = CoreDateUtils.getFormattedDateUsingDayMonthYear(dayOfMonth, monthOfYear, year);
        }
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(formattedDate, year, monthOfYear + 1, dayOfMonth);
        }
    }

    private static int getDate(int dateType, String text) {
        // A null or empty string means today; otherwise CoreDateUtils parses the formatted date,
        // and the requested Calendar field is read from the result.
        Calendar calendar = TextUtils.isEmpty(text) ? Calendar.getInstance() : CoreDateUtils
                .getCalendarFromFormattedDate(text);

        return calendar.get(dateType);
    }

    /**
     * Recognises the day column by size: a month column holds at most 12 entries and a day column
     * 28 to 31, so a count or maximum from 13 to 31 marks the day. Before Honeycomb a NumberPicker
     * never matches.
     */
    private boolean isDayField(View view) {
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            if (spinner.getAdapter() != null && spinner.getAdapter().getCount() > 12
                    && spinner.getAdapter().getCount() < 32) {
                return true;
            }
        } else if (view instanceof NumberPicker) {
            NumberPicker numberPicker = (NumberPicker) view;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (numberPicker.getMaxValue() > 12 && numberPicker.getMaxValue() < 32) {
                    return true;
                }
            }
        }
        return false;
    }

    public void hideDayField() {
        // The flag is set first, so the month-year format applies even if the view cannot be
        // hidden.
        mDayFieldHidden = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Expects the picker's first child to be a LinearLayout whose first child holds the
            // columns; these casts require that layout.
            LinearLayout llTop = (LinearLayout) mDatePickerDialog.getDatePicker().getChildAt(0);
            LinearLayout llLeftMost = (LinearLayout) llTop.getChildAt(0);

            // Checks up to three columns in order and hides only the first that looks like the
            // day.
            if (isDayField((ViewGroup) llLeftMost.getChildAt(0))) {
                llLeftMost.getChildAt(0).setVisibility(View.GONE);
            } else if (llLeftMost.getChildCount() > 1 && isDayField((ViewGroup) llLeftMost.getChildAt(1))) {
                llLeftMost.getChildAt(1).setVisibility(View.GONE);
            } else if (llLeftMost.getChildCount() > 2 && isDayField((ViewGroup) llLeftMost.getChildAt(2))) {
                llLeftMost.getChildAt(2).setVisibility(View.GONE);
            }
        } else {
            // Older platforms: reflection finds the dialog's field named mDatePicker, then hides
            // every DatePicker field whose lower-cased name contains day. Any exception is
            // swallowed, leaving the day visible but the flag set.
            try {
                Field[] datePickerDialogFields = mDatePickerDialog.getClass().getDeclaredFields();
                for (Field datePickerDialogField : datePickerDialogFields) {
                    L.e("====");
                    L.e(datePickerDialogField.getName());
                    if (datePickerDialogField.getName().equals("mDatePicker")) {
                        datePickerDialogField.setAccessible(true);
                        DatePicker datePicker = (DatePicker) datePickerDialogField.get(mDatePickerDialog);
                        Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
                        for (Field datePickerField : datePickerFields) {
                            L.e(datePickerField.getName());
                            if (datePickerField.getName().toLowerCase().contains("day")) {
                                datePickerField.setAccessible(true);
                                Object dayPicker = new Object();
                                dayPicker = datePickerField.get(datePicker);
                                ((View) dayPicker).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
