/*
 * Unit tests of the static FormValidation checks. Each assertion groups inputs that must all pass
 * with && or inputs that must all fail with ||.
 */
package com.fentelio.easypayslip.util;

import org.junit.Test;

import static com.fentelio.easypayslip.util.FormValidation.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks of the profile and notification forms. */
public class FormValidationTest {

    @Test
    public void abnNeedsElevenDigitsThatPassTheModulus89Check() {
        // Under the ABN rule (take one from the first digit, apply weights 10,1,3,5,…,19, and the
        // sum must divide by 89), 51824753556 gives 534 = 6 × 89. A last digit of 7 adds 19 and
        // fails.
        assertTrue(isAbnValid("51824753556") && isAbnValid("53004085616"));
        assertFalse(isAbnValid("51824753557") || isAbnValid("5182475355") || isAbnValid("518247535560") || isAbnValid(null));
    }

    @Test
    public void postcodeIsFourDigits() {
        assertTrue(isPostCodeValid("2000") && isPostCodeValid("0800"));
        // "2O00" has a letter O, so only digits count.
        assertFalse(isPostCodeValid("200") || isPostCodeValid("20000") || isPostCodeValid("2O00"));
    }

    @Test
    public void phoneIsNineDigitsAfterAnOptionalPrefix() {
        assertTrue(isPhoneValid("0412345678") && isPhoneValid("+61412345678") && isPhoneValid("001161412345678"));
        assertFalse(isPhoneValid("12345") || isPhoneValid("04123456789") || isPhoneValid("0412-345-678"));
    }

    @Test
    public void emailNeedsADomainWithATopLevelPart() {
        assertTrue(isEmailValid("jane@example.com") && isEmailValid("jane.citizen-1@harbour.com.au"));
        assertFalse(isEmailValid("jane@example") || isEmailValid("bob@") || isEmailValid("j a@example.com") || isEmailValid(null));
    }
}
