/*
 * Truncates an EditText's text whenever it grows past maxLength, as a TextWatcher attached to that
 * field.
 */
package com.lc.solontechnologiesapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText at most maxLength characters long.
 */
public class WatcherText implements TextWatcher {

    private final int maxLength;
    private final EditText editText;

    public WatcherText(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting here fires afterTextChanged again, but that pass does nothing since the length
        // now fits.
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            editText.setSelection(s.length());
        }
    }
}
