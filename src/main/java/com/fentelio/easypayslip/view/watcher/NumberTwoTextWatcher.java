/*
 * Formats numeric EditText input with comma grouping, cutting typed decimals beyond two instead of
 * rounding them. After commas are stripped, any extra fractional digits are dropped, and the value
 * is parsed and reformatted. Trailing zeros the user typed are restored. The flag set in
 * onTextChanged chooses the fractional or whole-number pattern, as in the other watchers. Unlike
 * them, the cursor keeps its distance from the end of the text instead of jumping to the end, and
 * any exception is caught.
 */
package com.fentelio.easypayslip.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

//formats input with grouping, cutting it to two decimal places
public class NumberTwoTextWatcher implements TextWatcher {
    private final int maxDecimal = 2;
    private EditText editText;
    private boolean hasFractionalPart;

    private DecimalFormat df;
    private DecimalFormat dfnd;

    public NumberTwoTextWatcher(EditText editText) {

        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        dfs.setDecimalSeparator('.');
        dfs.setGroupingSeparator(',');
        df = new DecimalFormat("#,###.##", dfs);
        df.setDecimalSeparatorAlwaysShown(true);
        dfnd = new DecimalFormat("#,###", dfs);

        this.editText = editText;
        hasFractionalPart = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.hasFractionalPart = s.toString().contains(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()));
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.removeTextChangedListener(this);

        try {
            String givenstring = s.toString();
            String cleanString = givenstring.replaceAll("[" + df.getDecimalFormatSymbols().getGroupingSeparator() + "]", "");
            if(!"".equals(cleanString)) {
                int givenstringLen = cleanString.length();
                // Holds one past the index of the point, or 0 when there is no point. The check
                // below relies on this to skip truncation for whole numbers.
                int cleanStringDetLocation = cleanString.indexOf('.') + 1;

                int cleanStringDetLen = givenstringLen - cleanStringDetLocation;
                // cut extra decimal digits
                if (cleanStringDetLocation > 0 && cleanStringDetLen > maxDecimal) {
                    // For "1234.567" the location is 5 and there are 3 decimals, so the string is
                    // cut to "1234.56" and the decimal count becomes 2.
                    cleanString = cleanString.substring(0, cleanStringDetLocation + maxDecimal);
                    cleanStringDetLen = cleanString.length() - cleanStringDetLocation;
                }

                Number n = df.parse(cleanString);
                String newString;
                if (hasFractionalPart) {
                    newString = df.format(n);

                    // restore trailing zeros the formatter drops
                    int newStringVal = (newString.length() - newString.indexOf('.')) - 1;
                    if (newStringVal < maxDecimal) {
                        // Adds zeros for the typed decimals the formatter dropped, capped at two.
                        // For example, "12.50" has 2 decimals and formats as "12.5", which has 1,
                        // so one zero is added to give "12.50". For "12." both counts are 0 and
                        // nothing is added.
                        int addZeroCount = (cleanStringDetLen - newStringVal <= maxDecimal) ? cleanStringDetLen - newStringVal : maxDecimal;
                        for (int i = 0; i < addZeroCount; i++) {
                            newString += "0";
                        }
                    }
                } else {
                    newString = dfnd.format(n);
                }

                //drop the trailing decimal point on disabled fields
                if (!editText.isEnabled()) {
                    // On a disabled field, "9." becomes "9".
                    if (newString.substring(newString.length() - 1).equals("."))
                        newString = newString.replace(".", "");
                }

                // keep the cursor at the same distance from the end
                int endlen = s.length();
                // The cursor's distance from the end is measured on the text before the rewrite,
                // commas included, and applied to the new text. For example, "1234" with the
                // cursor at the end gives 5 minus 0, which is position 5 in "1,234".
                int sel = (newString.length() - (endlen - editText.getSelectionStart()));
                editText.setText(newString);
                editText.getSelectionStart();
                editText.setSelection(sel);
            } else {
                editText.setText("");
            }
        } catch (Exception ex) {
            // Any exception, including one from setSelection, is printed, and the listener is
            // still re-attached below.
            ex.printStackTrace();
        }
        editText.addTextChangedListener(this);
    }

}
