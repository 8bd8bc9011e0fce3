/*
 * Formats an EditText holding a number of hours as grouped digits followed by " hours", e.g.
 * "1234.5" shows as "1,234.5 hours". onTextChanged records whether the current text has a decimal
 * point. afterTextChanged, which Android calls after it, uses that flag to choose between the
 * pattern with fraction digits and the whole-number one. setCountDecimal rebuilds both formats
 * from the symbols fixed in the constructor.
 */
package com.fentelio.easypayslip.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class HourTextWatcher implements TextWatcher {

    private EditText editText;
    private DecimalFormat df, dfnd;
    private DecimalFormatSymbols otherSymbols;

    private String decimalFormat = "#,###.##";
    private int countDecimal = 2;
    private boolean hasFractionalPart;

    public void setCountDecimal(int countDecimal) {
        this.countDecimal = countDecimal;

        // Only 2, 4 and 5 change the pattern; any other value keeps the previous one, and 5 allows
        // ten fraction digits.
        switch (countDecimal) {
            case 2: decimalFormat = "#,###.##";
                break;
            case 4: decimalFormat = "#,###.####";
                break;
            case 5: decimalFormat = "#,###.##########";
                break;
        }

        df = new DecimalFormat(decimalFormat, otherSymbols);
        df.setDecimalSeparatorAlwaysShown(true);
        dfnd = new DecimalFormat("#,###", otherSymbols);
    }

    public HourTextWatcher(EditText editText) {
        otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        df = new DecimalFormat(decimalFormat, otherSymbols);
        // A whole value with the point typed formats as "12.", so a point the user just typed
        // stays on screen.
        df.setDecimalSeparatorAlwaysShown(true);
        dfnd = new DecimalFormat("#,###",otherSymbols);// does not allow decimal
        this.editText = editText;
        hasFractionalPart = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        hasFractionalPart = s.toString().contains(String
                .valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached so the setText below does not call this method again.
        editText.removeTextChangedListener(this);
        try {
            // The class removes commas, spaces and each of the letters h, o, u, r and s anywhere,
            // so "1,234.5 hours" becomes "1234.5".
            String v = s.toString().replaceAll("[" + df.getDecimalFormatSymbols().getGroupingSeparator() + " hours]", "");
            if (!"".equals(v)) {
                Number n = df.parse(v);

                String res;
                if (hasFractionalPart) {
                    // Rounded to the pattern's fraction digits, e.g. "1.234" gives "1.23".
                    // Fraction digits already typed (including zeros) are kept, up to the pattern's limit.
                    int typedDigits = v.length() - v.indexOf('.') - 1;
                    df.setMinimumFractionDigits(Math.min(typedDigits, df.getMaximumFractionDigits()));
                    res = df.format(n);
                    df.setMinimumFractionDigits(0);
                    if (!v.endsWith(".") && res.endsWith(".")) {
                        res = res.replace(".", "");
                    }
                } else {
                    // No point was typed, so only grouping is applied, e.g. "1234" gives "1,234".
                    res = dfnd.format(n);
                }
                // Once the field loses focus a bare trailing point is removed, so "12." shows as
                // "12 hours".
                if (!editText.isFocused() && res.endsWith(".")) {
                    res = res.replace(".", "");
                }
                String resString = res + " hours";
                editText.setText(resString);
                // cursor goes before the " hours" suffix
                editText.setSelection(res.length());
            } else {
                editText.setText("");
            }

        } catch (NumberFormatException | ParseException nfe) {
            // On a parse failure the text stays as typed, and the listener is still reattached
            // below.
            nfe.printStackTrace();
        }

        editText.addTextChangedListener(this);
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    
}
