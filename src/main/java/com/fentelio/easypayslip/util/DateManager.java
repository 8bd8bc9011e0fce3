/*
 * Converts dates between strings, `Date`, `Calendar` and a map of parts plus two formatted
 * strings. Parsing mostly goes through `SimpleDateFormat` with `Locale.US` in the device's default
 * zone. Failures are swallowed and give a fallback: the current time from the string
 * `getCalendar`, null from `getDateFromString`, or the unchanged input from `localToUTC` and
 * `uTCToLocal`. `getNormalDateString` pads partial timestamps so they fit `FORMAT_DATE_TIME`
 * before parsing.
 */
package com.fentelio.easypayslip.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class DateManager {
    /**
     * Key under which `parseDate` stores the `dd/MM/yyyy` form; `KEY_FORMAT_DATE_SEND_TO_SERVER`
     * holds the form in the caller's pattern.
     */
    public static final String KEY_FORMAT_DATE_DISPLAY = "formatDisplay";
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH_OF_YEAR = "monthOfYear";
    private static final String KEY_DAY_OF_MONTH = "dayOfMonth";
    public static final String KEY_FORMAT_DATE_SEND_TO_SERVER = "formatSendToServer";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    /**
     * The `T` and `Z` are quoted literals, so parsing applies no UTC offset; the text is read in
     * the device's default zone.
     */
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Formatting with this pattern keeps only the day and always prints 12:00:00.000, whatever the
     * real time of day.
     */
    public static final String FORMAT_DATE_TIME_12 = FORMAT_DATE + "'T'12:00:00.000'Z'";

    /**
     * A string without `T` gets "T12:00:00.000Z" appended. One without a dot gets ".000Z" after
     * any trailing Z is removed, so "…T08:30:00Z" becomes "…T08:30:00.000Z".
     */
    private static String getNormalDateString(String dateStr) {
        if (!dateStr.contains("T")) {
            dateStr = dateStr.trim() + "T12:00:00.000Z";
        }

        if (!dateStr.contains(".")) {
            dateStr = (dateStr.endsWith("Z") ? dateStr.substring(0, dateStr.length() - 1) : dateStr) + ".000Z";
        }

        return dateStr;
    }

    /**
     * `month` is zero-based as `Calendar` expects. If any argument fails the guard, the calendar
     * keeps the current time. `set` leaves the current milliseconds in place.
     */
    private static Calendar getCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();

        if (year > 0 && month > -1 && day > 0) {
            calendar.set(year, month, day, 0, 0, 0);
        }

        return calendar;
    }

    public static Calendar getCalendar(String dateTime) {
        return getCalendar(getNormalDateString(dateTime), FORMAT_DATE_TIME);
    }

    /**
     * An empty string or format, or a parse failure, returns the current time; callers cannot tell
     * this apart from a real parse.
     */
    public static Calendar getCalendar(String dateStr, String dateFormat) {
        Calendar calendar = Calendar.getInstance();

        try {
            if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(dateFormat)) {
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
                Date date = sdf.parse(dateStr);
                calendar.setTime(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendar;
    }

    /**
     * Parses `yyyy-MM-dd` as local midnight; an unparseable string gives the current time.
     */
    public static Date convertToDate0(String dateStr) {
        return getCalendarDate(dateStr).getTime();
    }

    public static HashMap<String, String> parseDate(Date date) {
        return parseDate(date, FORMAT_DATE_TIME_12);
    }

    public static HashMap<String, String> parseDate(Date date, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return parseDate(calendar, format);
    }

    public static HashMap<String, String> parseDate(Calendar calendar) {
        return parseDate(calendar, FORMAT_DATE_TIME_12);
    }

    /**
     * The month value is stored as `Calendar` holds it, so the first month of the year is stored
     * as "0".
     */
    public static HashMap<String, String> parseDate(Calendar calendar, String format) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(KEY_YEAR, String.valueOf(calendar.get(Calendar.YEAR)));
        hashMap.put(KEY_MONTH_OF_YEAR, String.valueOf(calendar.get(Calendar.MONTH)));
        hashMap.put(KEY_DAY_OF_MONTH, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        hashMap.put(KEY_FORMAT_DATE_DISPLAY, sdf.format(calendar.getTime()));
        sdf = new SimpleDateFormat(format, Locale.US);
        hashMap.put(KEY_FORMAT_DATE_SEND_TO_SERVER, sdf.format(calendar.getTime()));

        return hashMap;
    }

    public static HashMap<String, String> parseDate(int year, int month, int day) {
        return parseDate(getCalendar(year, month, day));
    }

    public static HashMap<String, String> parseDate(String dateStr) {
        return parseDate(getCalendar(dateStr));
    }

    public static HashMap<String, String> getCurrentDate() {
        // Zeros fail the guard in `getCalendar(int, int, int)`, so this describes the current
        // moment.
        return parseDate(0, 0, 0);
    }

    /**
     * Formats now in UTC. With the default pattern the literal Z then matches the zone actually
     * used.
     */
    public static String getCurrentDateUTC(String format) {
        if (format == null) {
            format = FORMAT_DATE_TIME;
        }

        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        return df.format(new Date());
    }

    public static String getCurrentDateString(String format) {
        if (format == null) {
            format = FORMAT_DATE_TIME;
        }

        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());

        return df.format(new Date());
    }

    public static String getCurrentDateString() {
        return getCurrentDateString(null);
    }

    /**
     * Returns null when parsing fails; a null format falls back to `FORMAT_DATE_TIME`.
     */
    public static Date getDateFromString(String dateStr, String format) {
        if (format == null) {
            format = FORMAT_DATE_TIME;
        }

        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date getDateFromString(String dateStr) {
        // Normalises first, so "yyyy-MM-dd" style input parses as noon on that day.
        return getDateFromString(getNormalDateString(dateStr), FORMAT_DATE_TIME);
    }

    public static Date getDateFrom(int year, int month, int day) {
        return getCalendar(year, month, day).getTime();
    }

    /**
     * Parses in the default zone and prints in UTC. A null `oldFormat` becomes `FORMAT_DATE_TIME`
     * in `getDateFromString`. If parsing fails, the original string is returned unchanged.
     */
    public static String localToUTC(String dateStr, String oldFormat, String newFormat) {
        if (newFormat == null) {
            newFormat = FORMAT_DATE;
        }

        SimpleDateFormat df = new SimpleDateFormat(newFormat, Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = getDateFromString(dateStr, oldFormat);

        return date == null ? dateStr : df.format(date);
    }

    /**
     * Convert to Local DateTime
     *
     * @param dateStr is UTC date String
     * @param format  Example: yyyy-MM-dd 'T' HH:mm:ss.SSS 'Z'
     */
    public static String uTCToLocal(String dateStr, String format) {
        // The same pattern is read as UTC and printed in the default zone. On a parse error the
        // input string comes back as is.
        SimpleDateFormat dateFormatGmt = new SimpleDateFormat(format, Locale.US);
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat dateFormatLocal = new SimpleDateFormat(format, Locale.US);
        dateFormatLocal.setTimeZone(TimeZone.getDefault());

        try {
            dateStr = dateFormatLocal.format(dateFormatGmt.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateStr;
    }

    /**
     * The new format comes before the old one in the argument list. An unparseable `strDate`
     * formats the current date instead.
     */
    public static String getDateFormatted(String strDate, String newFormat, String oldFormat) {
        if (newFormat == null) {
            newFormat = "MMM d, yyyy";
        }

        if (oldFormat == null) {
            oldFormat = FORMAT_DATE;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(newFormat, Locale.US);
        Calendar calendar = getCalendar(strDate, oldFormat);

        return sdf.format(calendar.getTime());
    }

    public static String getDateFormattedForPayslipTab(Date date) {
        return getDateFormatted(date, "MMM d, yyyy");
    }

    public static String getDateFormattedForSTPTab(Date date) {
        return getDateFormatted(date, "dd/MM/yyyy");
    }

    public static String getDateFormattedForEmployerFY(Date date) {
        return getDateFormatted(date, FORMAT_DATE_TIME_12);
    }

    public static String getDateFormattedForFYList(Date date) {
        return getDateFormatted(date, "dd/MM/yyyy");
    }

    public static String getDateFormatted(Date date) {
        return getDateFormatted(date, null);
    }

    /**
     * A null date yields the placeholder "--" instead of throwing.
     */
    public static String getDateFormatted(Date date, String format) {
        if (date == null) {
            return "--";
        }

        if (format == null) {
            format = FORMAT_DATE;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        Calendar calendar = getCalendar(date);

        return sdf.format(calendar.getTime());
    }

    public static String getDateFormatted(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        return sdf.format(calendar.getTime());
    }

    private static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());

        return calendar;
    }

    private static Calendar getCalendarDate(String dateStr) {
        return getCalendar(dateStr, FORMAT_DATE);
    }

    /**
     * Moves the parsed date 25 days earlier and returns true once now has reached that point. For
     * example, a date 30 days ahead becomes 5 days ahead, giving false, while a date 20 days ahead
     * becomes 5 days ago, giving true. An unparseable string parses to now, so the result is true.
     */
    public static boolean canCloseYear(String dateStr) {
        Calendar calendarCurrent = Calendar.getInstance();
        Calendar calendar = getCalendar(dateStr);
        calendar.add(Calendar.DAY_OF_YEAR, -25);

        return (calendarCurrent.get(Calendar.YEAR) >= calendar.get(Calendar.YEAR))
                && (calendarCurrent.getTimeInMillis() >= calendar.getTimeInMillis());
    }
}
