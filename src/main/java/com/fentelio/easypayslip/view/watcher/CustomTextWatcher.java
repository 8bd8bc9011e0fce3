/*
 * Rewrites an EditText's text on each change into a fixed template. It deletes every character
 * that appears in the template and puts what is left where each '#' stands. It detaches itself
 * while writing and keeps its last output so its own text is not reformatted.
 */
package com.fentelio.easypayslip.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CustomTextWatcher implements TextWatcher {

    private EditText editText;
    /**
     * Last text this watcher wrote; incoming text equal to it is left alone.
     */
    private String current = "";
    private String format = "#";
    private String character = "#";

    public CustomTextWatcher(EditText editText, String format) {
        this.editText = editText;
        this.format = format;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        if(!s.toString().equals(current))
        {
            editText.removeTextChangedListener(this);

            // The template's characters form a regex character class, so template "(#)" turns
            // "(12)3" into "123".
            String digitsOnly = s.toString().replaceAll("["+format+"]", "");

            if (!"".equals(digitsOnly)) {
                // Each '#' receives the whole kept string, e.g. "(#)" with "123" gives "(123)".
                current = format.replace(character, digitsOnly);
                editText.setText(current);
                // The cursor index is the count of kept characters and does not count template
                // characters in front of them.
                editText.setSelection(digitsOnly.length());
            } else {
                current = "";
                editText.setText(current);
            } 
            editText.addTextChangedListener(this);
        }   
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
