/*
 * Formats a money EditText as the user types. Each edit is stripped of the "$ " prefix and commas,
 * parsed, and regrouped with commas and at most two decimals. The result is written back with "$ "
 * in front and the cursor at the end. onTextChanged records whether the text has a decimal point,
 * and afterTextChanged, which runs next for the same edit, uses that flag to pick the fractional
 * or whole-number format.
 */
package com.fentelio.easypayslip.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class MoneyTwoDecimalTextWatcher implements TextWatcher {
    private final int maxDecimal = 2;
    private EditText editText;
    private boolean hasFractionalPart;
    /**
     * Because the decimal point is always shown, "12." formats as "12.", so a point the user has
     * just typed survives. dfnd has no fraction part and is used when the text has no point.
     */
    private DecimalFormat df;
    private DecimalFormat dfnd;

    public MoneyTwoDecimalTextWatcher(EditText editText)
    {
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
        if(s.toString().contains(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()))){
            hasFractionalPart = true;
        }else{
            hasFractionalPart = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detaching first stops the setText below from calling this watcher again for its own
        // output. The listener is re-attached at the end, after both success and failure.
        editText.removeTextChangedListener(this);

        try {
            String givenstring = s.toString();
            // The character class removes "$", spaces and commas, so "$ 1,234.5" becomes "1234.5"
            // before parsing.
            String cleanString = givenstring.replaceAll("[$ " + String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator())  + "]", "");
            if(!"".equals(cleanString)) {
                Number n = df.parse(cleanString);
                String newString;
                if (hasFractionalPart) {
                    newString = df.format(n);
                    // keep trailing zeros the user typed, which the formatter drops
                    int digits = cleanString.length()-cleanString.indexOf('.')-1;
                    if (digits <= maxDecimal) {
                        // Appends one zero for each trailing '0' among the last two typed
                        // characters. For example, "12.50" parses to 12.5, formats as "12.5", and
                        // gets one zero back to give "12.50".
                        for (int i = cleanString.length() - 1; i >= cleanString.length() - maxDecimal && cleanString.charAt(i) == '0'; i--) {
                            newString += "0";
                        }
                    }
                } else {
                    newString = dfnd.format(n);
                }

                //drop the trailing decimal point on disabled fields
                if (!editText.isEnabled()) {
                    if (newString.substring(newString.length() - 1).equals("."))
                        newString = newString.replace(".", "");
                }

                editText.setText("$ " + newString);
                //place cursor to the end
                editText.setSelection(editText.getText().length());
            }else{
                // When only the prefix or spaces remain, the field is cleared rather than left
                // showing "$ ".
                editText.setText("");
            }

        } catch (NumberFormatException | ParseException e) {
            // A ParseException, for example from input that does not start with a number, leaves
            // the text as typed.
            e.printStackTrace();
        }
        editText.addTextChangedListener(this);
    }

}
