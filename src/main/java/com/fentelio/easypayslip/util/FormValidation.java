/*
 * Validates form input and records every result in one static map keyed by field. Each check
 * stores its outcome under a fixed key or the caller's key, overwriting any earlier result for
 * that key, and `isAllValid` then reports whether every recorded result is true. The map is public
 * and static, so results from earlier checks stay in it unless something removes them. The
 * `setRequired` overloads mark a view's hint with a coloured asterisk.
 */
package com.fentelio.easypayslip.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.fentelio.easypayslip.view.SpinnerTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FormValidation {
    public static final String KEY_ABN = "abn";
    public static final String KEY_HOURLY_RATE = "KEY_HOURLY_RATE";
    /**
     * Shared across all callers; one false entry makes `isAllValid` false until that key is
     * checked again and passes.
     */
    public static HashMap<String, Boolean> fieldsCheck = new HashMap<>();

    public static boolean isBusinessNameValid(String businessName) {
        // Accepts 1 to 50 characters from the listed letters, digits, spaces and punctuation; null
        // fails.
        boolean isValid = businessName != null && Pattern.compile("^([0-9a-zA-Z .,?!(){}:;'|\\-_=\\/@#$%*=&\"]){1,50}$", Pattern.CASE_INSENSITIVE).matcher(businessName).matches();
        fieldsCheck.put("businessName", isValid);

        return isValid;
    }

    public static boolean isEmailValid(String email) {
        // The local part may hold word characters, dots and hyphens, followed by one or more
        // dotted domain labels and a final label of 2 to 4 characters.
        boolean isValid = email != null && Pattern.compile("^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(email).matches();

        fieldsCheck.put("email", isValid);

        return isValid;
    }

    public static boolean isPasswordValid(String password) {
        boolean isValid = password != null && password.length() >= 7;

        fieldsCheck.put("password", isValid);

        return isValid;
    }

    /**
     * Both strings must be at least 7 characters and equal; the result is recorded separately from
     * `isPasswordValid`.
     */
    public static boolean isRepeatPasswordValid(String password, String retypePass) {
        boolean isValid = password != null
                && retypePass != null
                && password.length() >= 7
                && retypePass.length() >= 7
                && password.equals(retypePass);

        fieldsCheck.put("repeatPassword", isValid);

        return isValid;
    }

    public static boolean isNotEmpty(String key, Date value) {
        // Any non-null `Date` passes, since `toString` always returns a non-empty string.
        boolean isValid = (value != null && !value.toString().isEmpty());

        fieldsCheck.put(key, isValid);

        return isValid;
    }

    public static boolean isNotEmpty(String key, String value) {
        boolean isValid = (value != null && value.length() > 0);

        fieldsCheck.put(key, isValid);

        return isValid;
    }

    public static boolean isNotEmptyAndBiggerThanLength(String key, String value, int length) {
        // The length must be strictly greater, so "abcde" with length 5 fails.
        boolean isValid = value != null && value.length() > length;

        fieldsCheck.put(key, isValid);

        return isValid;
    }

    public static boolean isNotEmptyAndSmallerThanLength(String key, String value, int length) {
        // Passes for lengths 1 through length-1.
        boolean isValid = value != null && value.length() > 0 && value.length() < length;

        fieldsCheck.put(key, isValid);

        return isValid;
    }

    public static boolean isNumberZeroOrLarger(String key, Double value) {
        // NaN compares false with 0, so it fails as well as null.
        boolean isValid = (value != null && value >= 0);

        fieldsCheck.put(String.valueOf(key), isValid);

        return isValid;
    }

    public static boolean isNumber(String key, Double value) {
        boolean isValid = (value != null);

        fieldsCheck.put(String.valueOf(key), isValid);

        return isValid;
    }

    public static boolean isPostCodeValid(String postCode) {
        return isPostCodeValid("postCode", postCode);
    }

    public static boolean isPostCodeValid(String key, String postCode) {
        // `matches` needs the whole string to match, so exactly four digits pass and "12345"
        // fails.
        boolean isValid = Pattern.compile("^[0-9]{4}", Pattern.CASE_INSENSITIVE).matcher(postCode).matches();
        fieldsCheck.put(key, isValid);

        return isValid;
    }

    public static boolean isPhoneValid(String key, String phone) {
        /*
        ^                   : Start of string
        (                   : Start of group
        0011                : International Direct Dialling prefix
        [0-9]{2}?           : with a 2-digit country code
        |                   : OR
        (\+[0-9]{2})        : The alternate international phone code prefix
        |                   : OR
        0                   : The domestic prefix
        )                   : End of group
        ?                   : The group is optional
        [0-9]{9}$           : Followed by exactly 9 digits
         */
        boolean isValid = Pattern.compile("^(0011[0-9]{2}?|(\\+[0-9]{2})|0)?[0-9]{9}$", Pattern.CASE_INSENSITIVE).matcher(phone).matches();

        fieldsCheck.put(key, isValid);

        return isValid;
    }

    public static boolean isPhoneValid(String phone) {
        return isPhoneValid("phoneNumber", phone);
    }

    public static boolean isAbnValid(String abn) {

        // Each weight multiplies the digit at the same index, after 1 is taken from the first
        // digit.
        final int[] WEIGHT = {10, 1, 3, 5, 7, 9, 11, 13, 15, 17, 19};
        boolean isAbnValid = false;

        // A valid input is 11 characters whose weighted sum divides by 89. For "10000000000", the
        // first digit becomes 0, the sum is 0 and the check passes. Any other length fails without
        // summing.
        if (abn != null && abn.length() == 11) {
            int sum = 0;
            for (int i = 0; i < abn.length(); i++) {
                int validatingABN = abn.charAt(i) - '0';
                // Subtract 1 from the first digit.
                int temp = validatingABN - ((i == 0) ? 1 : 0);
                sum += WEIGHT[i] * temp;
            }

            isAbnValid = sum % 89 == 0;
        }

        fieldsCheck.put(KEY_ABN, isAbnValid);

        return isAbnValid;
    }

    public static boolean isTFN(String key, String value) {
        // Any string of 8 or more characters passes; the characters themselves are not checked.
        boolean isValid = (value != null && !value.isEmpty() && value.length() > 7);

        fieldsCheck.put(key, isValid);

        return isValid;
    }

    /**
     * Returns false when nothing has been recorded yet; otherwise a single false entry fails the
     * whole form.
     */
    public static boolean isAllValid() {
        if (fieldsCheck.isEmpty()) {
            return false;
        }

        for (Map.Entry<String, Boolean> entry : fieldsCheck.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }

        return true;
    }

    public static void setRequired(SpinnerTextView editText) {
        setRequired((TextView) editText);
    }

    public static void setRequired(EditText editText) {
        setRequired((TextView) editText);
    }

    /**
     * Appends " *" to the current hint, with the asterisk in the hint's default colour. Each call
     * adds another asterisk, so it should run once per view.
     */
    public static void setRequired(TextView editText) {
        String hint = editText.getHint().toString().concat(" ");
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        ssBuilder.append(hint);
        int start = ssBuilder.length();
        ssBuilder.append("*");
        int end = ssBuilder.length();
        ssBuilder.setSpan(new ForegroundColorSpan(editText.getHintTextColors().getDefaultColor()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(ssBuilder);
    }

    /**
     * Same as the `TextView` version, but the asterisk is always red.
     */
    public static void setRequired(TextInputLayout editText) {
        String hint = editText.getHint().toString().concat(" ");
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        ssBuilder.append(hint);
        int start = ssBuilder.length();
        ssBuilder.append("*");
        int end = ssBuilder.length();
        ssBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(ssBuilder);
    }
}
