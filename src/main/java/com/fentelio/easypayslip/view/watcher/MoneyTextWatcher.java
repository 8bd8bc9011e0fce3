/*
 * Formats an EditText as a money amount with a prefix, grouped digits and up to two fraction
 * digits, e.g. "1234.5" shows as "$ 1,234.5". onTextChanged records whether a point is present.
 * afterTextChanged, called after it, strips the prefix, spaces and commas, parses the number and
 * writes back the formatted text. The prefix defaults to "$", and a subclass can pass another.
 */
package com.fentelio.easypayslip.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class MoneyTextWatcher implements TextWatcher {

    private EditText editText;
    private DecimalFormat df, dfnd;
    private boolean hasFractionalPart;
    /**
     * Placed inside a regex character class when stripping, so each of its characters is removed
     * wherever it appears in the input.
     */
    private final String prefix;

    public MoneyTextWatcher(EditText editText) {
        this(editText, "$");
    }

    /** A watcher whose values start with the given prefix and a space instead of "$ ". */
    protected MoneyTextWatcher(EditText editText, String prefix) {
        this.prefix = prefix;
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        df = new DecimalFormat("#,###.##",otherSymbols);
        df.setDecimalSeparatorAlwaysShown(true);
        dfnd = new DecimalFormat("#,###",otherSymbols);
        this.editText = editText;
        hasFractionalPart = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        hasFractionalPart = s.toString().contains(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached so the setText below does not re-enter this method; it is reattached after the
        // catch.
        editText.removeTextChangedListener(this);
        try {
            // Strips the prefix, spaces and commas, so "$ 1,234.5" becomes "1234.5".
            String v = s.toString().replaceAll("[" + prefix + " " + String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()) + "]", "");
            if (!"".equals(v)) {
                Number n = df.parse(v);
                String res;
                if (hasFractionalPart) {
                    // More than two fraction digits are rounded, so "3.456" gives "3.46", and
                    // trailing zeros are dropped, so "1.50" gives "1.5".
                    res = df.format(n);
                    if (v.length() - v.indexOf('.') - 1 <= 2) {//If the value of the decimal is more than value 2 then do not add 0.
                        int end;
                        end = v.length();
                        // Restores up to two typed trailing zeros, so "1.50" returns to "1.50" and
                        // "7.0" to "7.0".
                        for (int i = end - 1; i >= end - 2 && v.charAt(i) == '0'; i--) {
                            res += "0";
                        }
                    }
                } else {
                    res = dfnd.format(n);
                }
                // A disabled field loses a bare trailing point, so "12." shows as "$ 12".
                if (!editText.isEnabled() && res.substring(res.length() - 1).equals(".")){
                    res = res.replace(".","");
                }
                String resString = prefix + " " + res;
                editText.setText(resString);
                int sel = editText.getText().length();// cursor goes to the end
                editText.setSelection(sel);
            } else {
                editText.setText("");
            }
        } catch (NumberFormatException | ParseException nfe) {
            nfe.printStackTrace();
        }

        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
