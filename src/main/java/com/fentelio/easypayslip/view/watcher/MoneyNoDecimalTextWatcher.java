/*
 * Formats an EditText as a whole-dollar amount with grouped digits, e.g. "1234" shows as "$
 * 1,234". onTextChanged notes whether a decimal point is present. afterTextChanged uses that flag,
 * strips the prefix and commas, parses and writes the result back with the cursor at the end.
 */
package com.fentelio.easypayslip.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class MoneyNoDecimalTextWatcher implements TextWatcher {

    private EditText editText;
    private DecimalFormat df, dfnd;
    private boolean hasFractionalPart;

    public MoneyNoDecimalTextWatcher(EditText editText) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        // No fraction digits but the point is always shown, so a value typed with a point formats
        // with a trailing point, such as "12.".
        df = new DecimalFormat("#,###",otherSymbols);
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
            String v = s.toString().replaceAll("[$ " + String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()) + "]", "");
            if (!"".equals(v)) {
                Number n = df.parse(v);
                String res;
                if (hasFractionalPart) {
                    // Typed fraction digits are rounded away, half to even by DecimalFormat's
                    // default, so "12.7" gives "13." and "12.5" gives "12.".
                    res = df.format(n);
                    if (v.length() - v.indexOf('.') - 1 <= 2) {//If the value of the decimal is more than value 2 then do not add 0.
                        int end;
                        end = v.length();
                        // Adds back up to two trailing zeros typed after the point, so "5.00"
                        // gives "5.00"; nonzero fraction digits are not restored.
                        for (int i = end - 1; i >= end - 2 && v.charAt(i) == '0'; i--) {
                            res += "0";
                        }
                    }
                } else {
                    res = dfnd.format(n);
                }
                // A disabled field loses the bare trailing point, so "12." shows as "$ 12".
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
            // On a parse failure the text stays as typed and the listener is still reattached.
            nfe.printStackTrace();
        }
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

}
