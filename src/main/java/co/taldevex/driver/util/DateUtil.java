/*
 * Formats a millisecond timestamp with the given SimpleDateFormat pattern, using the default
 * locale and time zone.
 */
package co.taldevex.driver.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatDate(long timestamp, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(timestamp);
        return format.format(date);
    }
}
