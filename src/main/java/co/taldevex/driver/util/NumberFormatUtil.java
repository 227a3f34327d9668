/*
 * Formats a float to a fixed count of decimals with Locale.CHINA, whose dot separator lets round
 * parse the text back; e.g. format(3.14159f, 2) gives "3.14".
 */
package co.taldevex.driver.util;

import java.util.Locale;

public class NumberFormatUtil {

    public static String format(float number, int position) {
        String pattern = "%." + position + "f";
        return String.format(Locale.CHINA, pattern, number);
    }

    public static float round(float number, int position) {
        String value = format(number, position);
        return Float.parseFloat(value);
    }
}
