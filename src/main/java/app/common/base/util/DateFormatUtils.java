/*
 * Parses, formats and converts date strings. convertFormat chains parseDate and formatDate, and
 * formatMillis wraps a millisecond count in a Date first.
 */
package app.common.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses, formats and converts date and time strings with SimpleDateFormat patterns. Locale.ENGLISH
 * keeps stored values such as "hh:mm a" readable back whatever the device language is.
 */
public class DateFormatUtils {

    /**
     * Returns null when the text is null or does not match the pattern.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // A new SimpleDateFormat is built on each call, since one instance must not be shared
            // across threads.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static String formatMillis(long millis, String pattern) {
        // The millis count from the epoch and are shown in the device's default time zone, which
        // SimpleDateFormat uses unless told otherwise.
        return formatDate(new Date(millis), pattern);
    }

    /**
     * Reads the text with one pattern and writes it with another, for example "1990-07-04" from
     * yyyy-MM-dd to dd/MM gives "04/07". Returns null when the text can't be read.
     */
    public static String convertFormat(String text, String fromPattern, String toPattern) {
        Date date = parseDate(text, fromPattern);
        return date == null ? null : formatDate(date, toPattern);
    }
}
