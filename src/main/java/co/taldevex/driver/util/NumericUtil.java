/*
 * Treats a string as numeric whenever Double.parseDouble accepts it, so text such as "1e3" or
 * "NaN" also counts.
 */
package co.taldevex.driver.util;

public class NumericUtil {

    public static boolean isNumeric(String str) {
        boolean result = true;
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            result = false;
        }
        return result;
    }
}
