package com.fentelio.easypayslip.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

/**
 * Formats a percentage as "% 1,234.5": comma grouping, up to two decimals, and the "% " prefix
 * that Utils.formatPercentage also uses, whatever the device locale.
 */
public class PercentageTextWatcher implements TextWatcher {

    private EditText editText;
    private DecimalFormat df, dfnd;
    private boolean hasFractionalPart;

    public PercentageTextWatcher(EditText editText) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        df = new DecimalFormat("#,###.##", otherSymbols);
        // Keeps a just-typed "12." on screen.
        df.setDecimalSeparatorAlwaysShown(true);
        dfnd = new DecimalFormat("#,###", otherSymbols);
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        hasFractionalPart = s.toString().contains(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached while rewriting, since setText would call this method again.
        editText.removeTextChangedListener(this);
        try {
            // Strips "%", spaces and commas, so "% 1,234.5" becomes "1234.5".
            String v = s.toString().replaceAll("[% " + df.getDecimalFormatSymbols().getGroupingSeparator() + "]", "");
            if (!"".equals(v)) {
                Number n = df.parse(v);
                String res;
                if (hasFractionalPart) {
                    res = df.format(n);
                    // Trailing zeros the user typed are kept, so "1.50" stays "1.50".
                    if (v.length() - v.indexOf('.') - 1 <= 2) {
                        for (int i = v.length() - 1; i >= v.length() - 2 && v.charAt(i) == '0'; i--) {
                            res += "0";
                        }
                    }
                } else {
                    res = dfnd.format(n);
                }
                // While the field is disabled, a trailing "." is dropped.
                if (!editText.isEnabled() && res.endsWith(".")) {
                    res = res.replace(".", "");
                }
                editText.setText("% " + res);
                editText.setSelection(editText.getText().length());
            } else {
                editText.setText("");
            }
        } catch (NumberFormatException | ParseException e) {
            e.printStackTrace();
        }
        editText.addTextChangedListener(this);
    }
}
