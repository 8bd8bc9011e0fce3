/*
 * Reformats numeric EditText input with comma grouping and at most two decimals, placing the
 * cursor at the end after each edit. onTextChanged must run before afterTextChanged for the same
 * edit, because it sets the hasFractionalPart flag that chooses between the two formatters. The
 * listener is detached around setText so the rewrite does not recurse.
 */
package com.fentelio.easypayslip.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class NumberTextWatcher implements TextWatcher {
    private EditText editText;
    private boolean hasFractionalPart;

    private DecimalFormat df;
    private DecimalFormat dfnd;

    public NumberTextWatcher(EditText editText) {

        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        dfs.setDecimalSeparator('.');
        dfs.setGroupingSeparator(',');
        df = new DecimalFormat("#,###.##", dfs);
        // Keeps a just-typed trailing point visible, so "3." is not collapsed to "3".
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
        // Without this, setText below would fire this watcher again on its own output.
        editText.removeTextChangedListener(this);

        try {
            String givenstring = s.toString();
            String cleanString = givenstring.replaceAll("[" + String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator())  + "]", "");
            if(!"".equals(cleanString)) {
                Number n = df.parse(cleanString);
                String newString;
                if (hasFractionalPart) {
                    newString = df.format(n);

                    // keep trailing zeros the user typed, which the formatter drops
                    int maxDecimal = 2;
                    // Counts the characters after the typed point. For "12." the count is 0, and
                    // for "12.00" it is 2.
                    int digits = cleanString.length()-cleanString.indexOf('.')-1;
                    if (digits <= maxDecimal) {
                        // Walks back over at most two trailing '0' characters, adding one zero to
                        // the output for each. For example, "12.00" formats as "12." and becomes
                        // "12.00", while "12.05" gains nothing because its last two characters are
                        // "05".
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
                // The cursor is then forced to the end, so edits made in the middle of the text
                // move the caret to the end.
                editText.setText(newString);
                //place cursor to the end
                editText.setSelection(editText.getText().length());
            }else{
                editText.setText("");
            }

        } catch (NumberFormatException | ParseException e) {
            // On a parse failure the typed text is left unchanged, and the listener is re-attached
            // below.
            e.printStackTrace();
        }
        editText.addTextChangedListener(this);
    }
}
