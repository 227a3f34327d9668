/*
 * Runs each case through a fresh Editable that carries only a DecimalInputFilter, either key by
 * key or as one paste, and compares the text that remains.
 */
package co.taldevex.driver.function.wallet;

import android.app.Application;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The amount rules of the withdraw and recharge fields: digits, one point, two decimals, no leading zeros, at most the limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalInputFilterTest {

    /**
     * Appends one character at a time, so the filter judges each key against the text so far. For
     * example, "123" with a limit of 100 keeps "12", since "123" is over the limit.
     */
    private static String type(double max, String keys) {
        Editable text = new SpannableStringBuilder();
        text.setFilters(new InputFilter[]{new DecimalInputFilter(max)});
        for (char c : keys.toCharArray()) text.append(c);
        return text.toString();
    }

    /**
     * Appends the clip in one call to the existing text. "2.3" plus "1.5" would give "2.31.5", so
     * the clip is refused whole.
     */
    private static String paste(double max, String into, String clip) {
        Editable text = new SpannableStringBuilder(into);
        text.setFilters(new InputFilter[]{new DecimalInputFilter(max)});
        return text.append(clip).toString();
    }

    @Test
    public void keepsOnlyValidAmountsUpToTheLimit() {
        assertEquals("12.5", type(100, "a1x2.5"));
        assertEquals("0.56", type(100, "0.567"));
        assertEquals("1.5", type(100, "1..5"));
        assertEquals("0", type(100, "05"));
        assertEquals("5", type(100, ".5"));
        assertEquals("12", type(100, "123"));
        // "100.5" ends at "100": neither the point nor the 5 is kept.
        assertEquals("100", type(100, "100.5"));
        assertEquals("99.99", type(99.99, "99.991"));
        assertEquals("2.3", paste(100, "2.3", "1.5"));
    }
}
