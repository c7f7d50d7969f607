/*
 * Static helpers that convert between the server pattern yyyyMMdd, the in-app pattern dd/MM/yyyy,
 * month/year strings, epoch values and Calendar objects. They also produce localized day and month
 * names. Parsing and formatting share four static SimpleDateFormat instances built with the
 * default locale. A parse failure is logged, and the method falls back to the current date and
 * time instead of throwing. Months are 0-based, as in Calendar.
 */
package com.lorrovo.coretravel.utils;

import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.utils.helpers.LogHelpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * DateUtils sınıfı tarih ile ilgili ortak kullanılabilecek methodları içermektedir
 * İLERİDE BURAYA METHOD EKLENECEKSE, BUTUN METHODLAR STATIC OLUSMALIDIR
 */
public class CoreDateUtils {

    public static final String DATE_FORMAT_SERVER                   = "yyyyMMdd";
    public static final String DATE_FORMAT_IN_APP                   = "dd/MM/yyyy";
    public static final String DATE_FORMAT_IN_APP_CREDIT_CARD       = "MM/yyyy";
    public static final String DATE_AND_HOUR_FORMAT_IN_APP          = "dd/MM/yyyy - HH:mm";
    
    private static final SimpleDateFormat sDateFormatServer 		    = new SimpleDateFormat(DATE_FORMAT_SERVER);
    private static final SimpleDateFormat sDateFormatInApp 			  = new SimpleDateFormat(DATE_FORMAT_IN_APP);
    private static final SimpleDateFormat sDateFormatInAppForCreditCard = new SimpleDateFormat(DATE_FORMAT_IN_APP_CREDIT_CARD);
    private static final SimpleDateFormat sDateAndHourFormatInApp       = new SimpleDateFormat(DATE_AND_HOUR_FORMAT_IN_APP);

    /**
     * Verilen gün, ay ve yıldan dd/MM/yyyy formatlı tarihi döndürür
     *
     * @param day   gün
     * @param month ay (0 tabanlı)
     * @param year  yıl
     */
    public static String getFormattedDateUsingDayMonthYear(int day, int month, int year) {

        // Adds 1 to the 0-based month and pads each part to two digits. For example, day 5 and
        // month 0 give "05/01/" followed by the year; the year is padded only when it is below 10.
        return String.format("%02d", day) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", (year));
    }

    public static String getFormattedDateUsingMonthYear(int month, int year) {

        // Month 11 becomes "12"; the result is month and year only, with no day.
        return String.format("%02d", (month + 1)) + "/" + String.format("%02d", (year));
    }

    /**
     * Verilen milisaniye parametresini, app içerisindeki standart tarihe çevirir
     */
    public static String getFormattedDateFromTimeInSeconds(long miliseconds){

        // The argument is treated as milliseconds since the epoch, as Date expects, and formatted
        // as dd/MM/yyyy.
        Date newDate = new Date(miliseconds);
        return sDateFormatInApp.format(newDate);
    }

    /**
     * Expects dd/MM/yyyy. Unparsable input returns a calendar at the current moment.
     */
    public static Calendar getCalendarFromFormattedDate(String date) {
        Calendar calendar = Calendar.getInstance();

        try {

        	calendar.setTime(sDateFormatInApp.parse(date));

        } catch (ParseException e) {

            L.e("Parse date exception", e.toString());
        }

        return calendar;
    }

    /**
     * Parses MM/yyyy, so a successful result falls on the first of that month at midnight. On
     * failure, it returns the current moment.
     */
    public static Calendar getCalendarFromFormattedDateForCreditCard(String date) {
        Calendar calendar = Calendar.getInstance();

        try {

        	calendar.setTime(sDateFormatInAppForCreditCard.parse(date));

        } catch (ParseException e) {

        	L.e("Parse date exception", e.toString());
        }

        return calendar;
    }

    /**
     * app formatindaki tarihi unix time'a çevirip döndürür
     */
    public static long getTimeInSecondsViaInAppFormattedDate(String date){
    	
    	Date dateFormatted = new Date();
        try {

        	dateFormatted = sDateFormatInApp.parse(date);

        } catch (ParseException e) {

        	L.e("Parse date exception", e.toString());
        }
        // Divides milliseconds by 1000 to get seconds. If parsing fails, this is the current time
        // in seconds.
        return dateFormatted.getTime() / 1000l;
    }

    /**
     * Servistten date formatta gelen data appte
     * kullanilan tarih formatina döndürür
     * @param date DATE_FORMAT_SERVER formatinda date
     * @return DATE_FORMAT_IN_APP formatinda date
     */
    public static String getInAppFormattedDate(String date){

        Calendar calendar = Calendar.getInstance();

        try{

        	calendar.setTime(sDateFormatServer.parse(date));

        }catch(ParseException e){

        	L.e(e.toString());
        }
        // Converts an eight-digit yyyyMMdd string into day/month/year separated by slashes. On
        // failure, it returns today's date.
        return sDateFormatInApp.format(calendar.getTime());
    }

    public static String getInAppFormattedDateAndHour(String date){
    	
    	Calendar calendar = Calendar.getInstance();
    	
    	try{
    		
    		calendar.setTime(sDateFormatServer.parse(date));
    		
    	}catch(ParseException e){
    		
    		L.e(e.toString());
    	}
    	// The server pattern carries no time, so a parsed date always shows 00:00. On failure, it
    	// shows the current date and time.
    	return sDateAndHourFormatInApp.format(calendar.getTime());
    }
    
    /**
     * App formatindaki date'i serverin kullandigi formata cevirir
     */
    public static String getServerFormattedDate(String date){

        Calendar calendar = Calendar.getInstance();

        try{

        	calendar.setTime(sDateFormatInApp.parse(date));

        }catch(ParseException e){

        	L.e(e.toString());
        }
        // Reverse of getInAppFormattedDate; unparsable input yields today's date in yyyyMMdd.
        return sDateFormatServer.format(calendar.getTime());
    }

    /**
     * Server formatindaki date'i calendar instancesina çevirir
     */
    public static Calendar getServerFormattedCalendar(String date){

        Calendar calendar = Calendar.getInstance();

        try{

        	calendar.setTime(sDateFormatServer.parse(date));

        }catch(ParseException e){

        	L.e(e.toString());
        }

        return calendar;
    }
    
    /**
     * Yili 1975 olan varsayilan dogum tarihini app formatinda döndürür
     */
    public static String getDefaultBirthDate() {
    	
		Calendar calendar = Calendar.getInstance();
		// Only the year is changed. The day, month and time of day remain those of the current
		// moment, so the result is today's day and month in 1975.
		calendar.set(Calendar.YEAR,1975);
		LogHelpers.printValues("DAY",calendar.get(Calendar.DAY_OF_MONTH)+"","MONTH",calendar.get(Calendar.MONTH)+"","YEAR",calendar.get(Calendar.YEAR)+"");
		return getFormattedDateFromTimeInSeconds(calendar.getTimeInMillis());
	}

    /**
     * Verilen tarihe ait haftanin gununu dondurur.(Pazar)
     */
    public static String getNameOfDayOfWeek(int year, int month, int dayOfMonth, Locale locale){
        
        // "EEEE" formats the full weekday name in the given locale.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE", locale);
        Calendar cal = Calendar.getInstance();
        // Calendar resolves the set fields together when getTime runs, and it is lenient by
        // default. An out-of-range day, such as 31 in a 30-day month, therefore rolls into the
        // next month and changes the weekday.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
       
        return formatter.format(cal.getTime());
    }
    
    /**
     * ör: ocak
     */
    public static String getNameOfMonthOfYear(int year, int month, int dayOfMonth, Locale locale){
    	
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // "%tB" gives the full month name in the given locale. The year and day matter only when
        // leniency rolls the date into another month.
        return String.format(locale, "%tB", cal);
    }
    
    /**
     * ör: oca
     */
    public static String getShortNameOfMonthOfYear(int year, int month, int dayOfMonth, Locale locale){
    	
        // "MMM" gives the abbreviated month name in the given locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM", locale);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
       
        return formatter.format(cal.getTime());
    }
    
    
    
    /**
     * Verilen gün, ay ve yılı (şuanki tarihe ait calendar üzerine) set ederek calendar instance'ını döndürür
     */
    public static Calendar getCalendarFromDayMonthYear(int day, int month, int year){
    	
        // Starts from the current moment, so the hour, minute, second and millisecond are kept
        // from now.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
       
        return cal;
    }
}
