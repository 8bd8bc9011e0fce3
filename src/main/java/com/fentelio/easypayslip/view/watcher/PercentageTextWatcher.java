package com.fentelio.easypayslip.view.watcher;

import android.widget.EditText;

/**
 * Formats a percentage as "% 1,234.5": MoneyTextWatcher's grouping and decimals, with the "% "
 * prefix that Utils.formatPercentage also uses, whatever the device locale.
 */
public class PercentageTextWatcher extends MoneyTextWatcher {

    public PercentageTextWatcher(EditText editText) {
        super(editText, "%");
    }
}
