/*
 * Checks that RegexUtil.isPhoneNumber accepts eleven digits starting with 1 and rejects a
 * different first digit, ten digits, spaces and null.
 */
package co.taldevex.driver.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegexUtilTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOne() {
        assertTrue(RegexUtil.isPhoneNumber("13800138000"));
        assertFalse(RegexUtil.isPhoneNumber("23800138000"));
        assertFalse(RegexUtil.isPhoneNumber("1380013800"));
        assertFalse(RegexUtil.isPhoneNumber("138 0013 8000"));
        assertFalse(RegexUtil.isPhoneNumber(null));
    }
}
