package com.obvevex.atlasjet.utils;

import com.lorrovo.coretravel.utils.CoreDateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Flight date helpers. Service dates are CoreDateUtils.DATE_FORMAT_SERVER (yyyyMMdd) strings;
 * names of days and months come out in the default locale, which LocaleHelper sets to the UI
 * language.
 */
public class DateUtils {

    public static Date AddDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * An unparseable date is logged by CoreDateUtils and gives the current date.
     */
    public static Date getDateFromServiceDate(String serviceDate) {
        return CoreDateUtils.getServerFormattedCalendar(serviceDate).getTime();
    }

    public static String formatForService(Date date) {
        return format(CoreDateUtils.DATE_FORMAT_SERVER, date);
    }

    /**
     * Day of month, two digits: "05".
     */
    public static String getDay(Date date) {
        return format("dd", date);
    }

    /**
     * Weekday name over month name, on two lines.
     */
    public static String getDayNameAndMonthName(Date date) {
        return format("EEEE\nMMMM", date);
    }

    /**
     * Day, month name and weekday name: "05 March Friday".
     */
    public static String getDayNameAndMonth(Date date) {
        return format("dd MMMM EEEE", date);
    }

    /**
     * Day, month name, year and weekday name: "05 March 2021 Friday".
     */
    public static String getFullDate(Date date) {
        return format("dd MMMM yyyy EEEE", date);
    }

    /**
     * A service date as day, month name and year: "20210305" gives "05 March 2021".
     */
    public static String getDayAndMonthAndYear(String serviceDate) {
        return format("dd MMMM yyyy", getDateFromServiceDate(serviceDate));
    }

    /**
     * A service date in the getFullDate form.
     */
    public static String getFullDateForCheckin(String serviceDate) {
        return getFullDate(getDateFromServiceDate(serviceDate));
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
