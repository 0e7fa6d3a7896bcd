/*
 * Formats and parses dates with SimpleDateFormat instances cached per pattern in a static map and
 * built with the zh_CN locale; null input and unparsable text give null instead of an exception.
 */
package koc.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {
    /**
     * Maps a pattern string to its DateFormat; the first use of a pattern creates and stores the
     * instance, and later calls share it.
     */
    private static final Map formatCache;

    static {
        formatCache = new HashMap();
    }

    private DateUtils() {
        super();
    }

    public static String formatDate(Date value) {
        return DateUtils.formatDateWithPattern(value, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static String formatDateWithPattern(Date value, String pattern) {
        String result = null;
        if(value != null) {
            result = DateUtils.getDateFormat(pattern).format(value);
        }

        return result;
    }

    public static DateFormat getDateFormat(String pattern) {
        DateFormat format = (DateFormat) DateUtils.formatCache.get(pattern);
        if(format == null) {
            // The zh_CN locale applies to every pattern, so text fields such as month or weekday
            // names come out in Chinese.
            format = new SimpleDateFormat(pattern, new Locale("zh", "CN"));
            DateUtils.formatCache.put(pattern, format);
        }

        return format;
    }

    public static Date parseDate(String date, String pattern) {
        Date result = null;
        if(date != null) {
            try {
                result = DateUtils.getDateFormat(pattern).parse(date);
            }
            catch(ParseException e) {
            }
        }

        return result;
    }

    public static Date parseDefaultDate(String date) {
        return DateUtils.parseDate(date, "yyyy-MM-dd HH:mm:ss.SSS");
    }
}
