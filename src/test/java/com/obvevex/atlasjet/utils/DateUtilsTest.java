/*
 * Checks DateUtils' conversion between service date strings and Date, its day arithmetic, and date
 * names that depend on the locale.
 */
package com.obvevex.atlasjet.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Date;
import java.util.Locale;

/** Flight dates go to the service as yyyyMMdd; the flight list's previous/next-day arrows shift them by one day. */
public class DateUtilsTest {

    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void serviceDateRoundTripsAndShiftsAcrossMonthAndYear() {
        Date date = DateUtils.getDateFromServiceDate("20211231");
        assertEquals("20211231", DateUtils.formatForService(date));
        // Adding one day to 31 December 2021 rolls both month and year, giving 20220101.
        assertEquals("20220101", DateUtils.formatForService(DateUtils.AddDay(date, 1)));
        assertEquals("20211230", DateUtils.formatForService(DateUtils.AddDay(date, -1)));
        // 2024 is a leap year, so the day before 1 March is 29 February.
        assertEquals("20240229", DateUtils.formatForService(DateUtils.AddDay(DateUtils.getDateFromServiceDate("20240301"), -1)));
    }

    @Test
    public void namesFollowTheCurrentUiLanguage() {
        Date date = DateUtils.getDateFromServiceDate("20210305");
        Locale.setDefault(new Locale("tr"));
        // Names are taken from the default locale at call time: the same date gives Mart and Cuma
        // in Turkish, March and Friday in English.
        assertEquals("05 Mart 2021 Cuma", DateUtils.getFullDate(date));
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("05 March 2021 Friday", DateUtils.getFullDate(date));
        // This one takes the service string itself and leaves out the weekday.
        assertEquals("05 March 2021", DateUtils.getDayAndMonthAndYear("20210305"));
    }
}
