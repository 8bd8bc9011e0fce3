/*
 * Formats an EditText as a dollar amount with grouped digits and up to four fraction digits, e.g.
 * "1234.5" shows as "$ 1,234.5". onTextChanged notes whether a decimal point is present.
 * afterTextChanged strips the prefix and commas, parses the number and writes the formatted text
 * back with the cursor at the end.
 */
package com.fentelio.easypayslip.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class MoneyFourDecimalTextWatcher implements TextWatcher {

    private EditText editText;
    private DecimalFormat df, dfnd;
    private boolean hasFractionalPart;

    public MoneyFourDecimalTextWatcher(EditText editText) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        df = new DecimalFormat("#,###.####",otherSymbols);
        df.setDecimalSeparatorAlwaysShown(true);
        dfnd = new DecimalFormat("#,###",otherSymbols);// does not allow decimal
        this.editText = editText;
        hasFractionalPart = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator())))
            hasFractionalPart = true;
        else
            hasFractionalPart = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.removeTextChangedListener(this);
        try {
            // Removes every '$', space and comma, so "$ 1,234.50" becomes "1234.50".
            String v = s.toString().replaceAll("[$ " + String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()) + "]", "");
            if (!"".equals(v)) {
                Number n = df.parse(v);
                String res;
                if (hasFractionalPart) {
                    // The pattern drops trailing fraction zeros, so "1.500" formats as "1.5" and
                    // "2.0" as "2.".
                    res = df.format(n);
                    if (v.length() - v.indexOf('.') - 1 <= 4) {//If the value of the decimal is more than value 4 then do not add 0.
                        int end;
                        end = v.length();
                        // Walks back over at most four trailing zeros of the input and appends one
                        // zero for each, so "1.500" returns to "1.500" and "2.0" to "2.0".
                        for (int i = end - 1; i >= end - 4 && v.charAt(i) == '0'; i--) {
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
                String resString = "$ " + res;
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
