/*
 * A console harness for formatting typed amounts with comma grouping and at most two decimals.
 * main feeds sample strings to twoDigitTest, which strips grouping commas, cuts extra decimals
 * without rounding, parses and formats the result, and pads zeros so the typed decimal count, up
 * to two, is kept. mapTest is not called from main.
 */
package com.fentelio.easypayslip.test;

import com.fentelio.easypayslip.model.CloseFYEmployee;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class JTest {

    public static void main(String[] args) {
        System.out.println("------------------------------");

        twoDigitTest("5.");
        twoDigitTest("5.0");
        twoDigitTest("5.00");
        twoDigitTest("5.000");
        twoDigitTest("5.0000");
        twoDigitTest("5.0001");
        twoDigitTest("5.001");
        twoDigitTest("5.01");
        twoDigitTest("5.10");
        twoDigitTest("5.100");
        twoDigitTest("5.501");
        twoDigitTest("5,344.0666");
    }

    private static void twoDigitTest(String s) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        dfs.setDecimalSeparator('.');
        dfs.setGroupingSeparator(',');

        DecimalFormat decimalFormat = new DecimalFormat("#,###.##", dfs);
        DecimalFormat decimalFormatInt = new DecimalFormat("#,###", dfs);
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        // This is checked on the raw input, so "5." keeps its trailing point: it parses to 5,
        // formats as "5.", and gets no zeros.
        boolean hasDecimal = s.contains(String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()));

        String escapedString = s.toString().replaceAll("[" + String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()) + "]", "");

        try {
            int s_length = escapedString.length();
            int indexOfDecimalPoint = escapedString.indexOf('.');
            int decimalInputLength = s_length - indexOfDecimalPoint - 1;

            // keep at most two decimal digits
            if (indexOfDecimalPoint > 0 && decimalInputLength > 2) {
                // Truncates rather than rounds, so "5.0001" becomes "5.00" and "5.501" becomes
                // "5.50". A point at index 0, as in ".555", is left untouched.
                escapedString = escapedString.substring(0, indexOfDecimalPoint + 2 + 1);
                decimalInputLength = escapedString.length() - indexOfDecimalPoint - 1;
            }

            Number number = decimalFormat.parse(escapedString);
            String format = null;
            if (hasDecimal) {
                format = decimalFormat.format(number);

                int decimalOutputLength = format.length() - format.indexOf('.') - 1;
                // Restores zeros the formatter dropped. "5.00" parses to 5 and formats as "5.",
                // with 0 output digits against 2 typed, so two zeros give "5.00". "5.501" formats
                // as "5.5" and gets one zero, giving "5.50". "5,344.0666" becomes "5,344.06" and
                // needs none.
                if (decimalOutputLength < 2) {
                    int decimalInputLength2 = decimalInputLength - decimalOutputLength;
                    int zerosToAdd = (decimalInputLength2 > 2) ? 2 : decimalInputLength2;
                    for (int i = 0; i < zerosToAdd; i++) {
                        format = format.concat("0");
                    }
                }
            } else {
                // Input with no point uses the integer pattern, so "5,344" comes back as "5,344".
                format = decimalFormatInt.format(number);
            }
            System.out.println(s + " => " + format);
        } catch (ParseException e) {
            System.out.println(s + " => error");
        }
    }

    /**
     * Gson's fromJson on a string parses leniently, which is why the single-quoted sample JSON is
     * accepted.
     */
    private static void mapTest() {
        Gson gson = new Gson();
        String json = "{'startDate': '2020-02-01T01:00:00.000Z', 'endDate': '2020-06-30T12:59:59.000Z', 'grossWages': 9880.2, 'taxes': 2418, 'allowances': {}, 'deductions': { 'workplace giving': 200 }, 'salarySacrifice': 0, 'superGuarantee': 938.62 }";
        CloseFYEmployee lodgeStatusEmployee = gson.fromJson(json, CloseFYEmployee.class);
        System.out.println(lodgeStatusEmployee.allowances);
        System.out.println(lodgeStatusEmployee.deductions);
    }
}
