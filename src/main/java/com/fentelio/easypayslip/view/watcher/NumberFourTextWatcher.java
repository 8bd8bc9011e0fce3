/*
 * Formats a numeric EditText with comma grouping and up to four decimals, with no prefix.
 * onTextChanged sets hasFractionalPart from the presence of a '.', and afterTextChanged then
 * strips commas, parses, and reformats using the fractional or whole-number pattern. The watcher
 * removes itself during the rewrite so its own setText does not trigger it again.
 */
package com.fentelio.easypayslip.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

//formats input with grouping and up to four decimal places
public class NumberFourTextWatcher implements TextWatcher {
    private final int maxDecimal = 4;
    private EditText editText;
    private boolean hasFractionalPart;

    private DecimalFormat df;
    private DecimalFormat dfnd;

    public NumberFourTextWatcher(EditText editText) {

        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        dfs.setDecimalSeparator('.');
        dfs.setGroupingSeparator(',');
        df = new DecimalFormat("#,###.####", dfs);
        // With the point always shown, "5." stays "5." while the user is still typing decimals.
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
            // Only commas are removed, so any other non-numeric characters reach the parser.
            String cleanString = givenstring.replaceAll("[" + String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator())  + "]", "");
            if(!"".equals(cleanString)) {
                Number n = df.parse(cleanString);
                String newString;
                if (hasFractionalPart) {
                    newString = df.format(n);

                    // keep trailing zeros the user typed, which the formatter drops
                    int digits = cleanString.length()-cleanString.indexOf('.')-1;
                    if (digits <= maxDecimal) {
                        // Restores trailing zeros within the last four typed characters. For
                        // example, "1.2500" parses to 1.25 and formats as "1.25", and two zeros
                        // are added back to give "1.2500". If more than four decimals were typed,
                        // the formatter rounds them and no zeros are added.
                        for (int i = cleanString.length() - 1; i >= cleanString.length() - maxDecimal && cleanString.charAt(i) == '0'; i--) {
                            newString += "0";
                        }
                    }
                } else {
                    newString = dfnd.format(n);
                }

                //drop the trailing decimal point on disabled fields
                if (!editText.isEnabled()) {
                    // On a disabled field, "7." becomes "7".
                    if (newString.substring(newString.length() - 1).equals("."))
                        newString = newString.replace(".", "");
                }
                editText.setText(newString);
                //place cursor to the end
                editText.setSelection(editText.getText().length());
            }else{
                // A field emptied by deletion, or holding only commas, is set to empty rather than
                // parsed.
                editText.setText("");
            }

        } catch (NumberFormatException | ParseException e) {
            e.printStackTrace();
        }
        editText.addTextChangedListener(this);
    }
}
