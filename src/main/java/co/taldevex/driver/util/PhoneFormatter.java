package co.taldevex.driver.util;

import java.util.List;

/**
 * Text helpers for phone numbers and short lists shown in labels and fields.
 */
public class PhoneFormatter {

    /**
     * The phone as its plain digits, with a leading 86/+86 country code dropped, e.g.
     * "+86 138-0013-8000" → "13800138000" (the form the 11-digit checks and the backend expect); null → "".
     */
    public static String format(String phone) {
        if (phone == null) return "";
        String digits = phone.replaceAll("\\D", "");
        return digits.length() == 13 && digits.startsWith("86") ? digits.substring(2) : digits;
    }

    /** The items joined by the separator, e.g. ["a","b"], ' ' → "a b"; null → "". */
    public static String join(List<String> items, char separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) for (String s : items) {
            if (sb.length() > 0) sb.append(separator);
            sb.append(s);
        }
        return sb.toString();
    }
}
