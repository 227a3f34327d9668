/*
 * Input filter for the withdrawal amount field that accepts only digits and one decimal point,
 * with at most two decimals, and caps the value at a maximum given in the constructor. Each
 * keystroke or paste is first checked against the separator and precision rules, then the would-be
 * text is parsed and compared with the cap. Returning "" drops the insertion, and returning the
 * replaced span keeps the old text.
 */
package co.taldevex.driver.function.wallet;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    Pattern pattern;

    private final int decimalDigits = 2;  // 小数点后的位

    private final String decimalSeparator = "."; // 小数点

    private final String zeroDigit = "0";

    private double maxAmount = Integer.MAX_VALUE;

    public DecimalInputFilter(double maxAmount) {
        this.maxAmount = maxAmount;
        // Matches any run of digits and dots, including the empty string, so only the character
        // set is checked here; dot counts are handled below.
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        // With the field holding exactly "0", only a dot may follow, so "05" can't be typed but
        // "0.5" can.
        if (destText.length() == 1 && destText.equals(zeroDigit) && !sourceText.equals(decimalSeparator)) {
            return "";
        }

        Matcher matcher = pattern.matcher(source);

        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(decimalSeparator)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (sourceText.contains(decimalSeparator)) {  //只能输入一个小数点
                    return "";
                }
            }
            //验证小数位精度是否正确
            int index = destText.indexOf(decimalSeparator);
            // Rejects a digit after the point once two decimals exist: for "1.23", index is 1 and
            // 4 - 1 = 3 > 2, so an insert with dstart 2 or more is dropped; "1.2" gives 3 - 1 = 2
            // and still takes one more digit.
            if ((destText.length() - index > decimalDigits) && (index < dstart)) {
                return "";
            }
        }

        // 没有输入小数点的情况下，只能输入小数点和数字
        else {
            if (!matcher.matches()) {
                return "";
            } else {
                //首位不能输入小数点
                if (decimalSeparator.equals(source) && dstart == 0) {
                    return "";
                }
            }
        }
        // Builds the resulting text by splicing source into dest; for dest "12" with source "3" at
        // dstart = dend = 2, it parses "123".
        double resultAmount = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        if (resultAmount > maxAmount) {
            // Over the cap, the replaced span is kept unchanged, so with an insert (dstart ==
            // dend) nothing is added.
            return dest.subSequence(dstart, dend);
        } else if (resultAmount == maxAmount) {
            // At exactly the cap, a dot is refused, so with a cap of 50 the text "50" can't become
            // "50.".
            if (source.equals(decimalSeparator)) {
                return "";
            } else {
                return dest.subSequence(dstart, dend) + sourceText;
            }
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
