/*
 * Validates text against a regex after rejecting null or empty input; a phone number must be
 * exactly eleven digits starting with 1.
 */
package co.taldevex.driver.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexUtil {

    public static boolean isPhoneNumber(String target) {
        String reg = "^[1]\\d{10}$";
        return matches(reg, target);
    }

    public static boolean matches(String regex, String input) {
        return !TextUtils.isEmpty(input) && Pattern.matches(regex, input);
    }
}
