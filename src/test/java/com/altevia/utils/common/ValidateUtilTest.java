/*
 * Checks the ValidateUtil input rules: mobile numbers of 11 digits from 13 to 19, passwords of
 * 6–16 letters and digits holding both kinds, bank cards of 16–19 digits, and e-mail addresses
 * with a name, an @ and a dotted domain; for phones and e-mail, the other method names are checked
 * to accept the same valid inputs.
 */
package com.altevia.utils.common;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ValidateUtilTest {

    @Test
    public void mobileNumberIsElevenDigitsFrom13To19() {
        // Spaces around the number are accepted, but spaces inside it are rejected below.
        for (String ok : new String[]{"13812345678", "19912345678", " 15012345678 "}) {
            assertTrue(ok, ValidateUtil.isValidPhone(ok));
            assertTrue(ok, ValidateUtil.isMobileNo(ok));
            assertTrue(ok, ValidateUtil.isPhoneNo(ok));
        }
        for (String bad : new String[]{"12812345678", "23812345678", "1381234567", "138123456789",
                "1381234567a", "138 1234 5678", "", null}) {
            // The invalid inputs are checked only against isValidPhone.
            assertFalse(bad, ValidateUtil.isValidPhone(bad));
        }
    }

    @Test
    public void passwordIsSixToSixteenLettersAndDigitsWithBoth() {
        for (String ok : new String[]{"abc123", "A1b2C3d4E5f6G7h8"}) {
            assertTrue(ok, ValidateUtil.isValidPassword(ok));
        }
        // "abcdef" has no digit, "123456" no letter, "ab12" is too short and the 17-character one
        // too long; spaces and underscores are rejected.
        for (String bad : new String[]{"abcdef", "123456", "ab12", "A1b2C3d4E5f6G7h8i", "abc 123",
                "abc_123", null}) {
            assertFalse(bad, ValidateUtil.isValidPassword(bad));
        }
    }

    @Test
    public void bankCardIsSixteenToNineteenDigits() {
        assertTrue(ValidateUtil.isBankCardNo("6222021234567890"));
        assertTrue(ValidateUtil.isBankCardNo("6222021234567890123"));
        assertFalse(ValidateUtil.isBankCardNo("622202123456789"));
        assertFalse(ValidateUtil.isBankCardNo("62220212345678901234"));
        // Only plain digits count, so spaced groups or an X check character fail.
        assertFalse(ValidateUtil.isBankCardNo("6222 0212 3456 7890"));
        assertFalse(ValidateUtil.isBankCardNo("622202123456789X"));
        assertFalse(ValidateUtil.isBankCardNo(null));
    }

    @Test
    public void emailNeedsNameAtAndDottedDomain() {
        for (String ok : new String[]{"a.b@example.com", "x+y@mail.example.cn"}) {
            assertTrue(ok, ValidateUtil.isValidEmail(ok));
            assertTrue(ok, ValidateUtil.isEmail(ok));
        }
        for (String bad : new String[]{"a@b", "a@.com", "@example.com", "a b@example.com", "a@example.c", null}) {
            assertFalse(bad, ValidateUtil.isValidEmail(bad));
        }
    }
}
