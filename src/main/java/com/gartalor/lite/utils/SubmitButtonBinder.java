/*
 * One shared watcher is attached to both fields. After any edit it recomputes the button's enabled
 * state from the current text of both fields.
 */
package com.gartalor.lite.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * The submit button of a subjective question is enabled only while both the answer and the score
 * are filled in.
 */
public class SubmitButtonBinder {

    public static void bind(final EditText answerEdit, final EditText scoreEdit, final Button submitButton) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The state is recomputed from both fields rather than from s, because an edit in
                // either field can change the result.
                update(answerEdit, scoreEdit, submitButton);
            }
        };
        answerEdit.addTextChangedListener(watcher);
        scoreEdit.addTextChangedListener(watcher);
        // The initial state is set right away, so a button bound to empty fields starts disabled
        // without waiting for the first edit.
        update(answerEdit, scoreEdit, submitButton);
    }

    private static void update(EditText answerEdit, EditText scoreEdit, Button submitButton) {
        submitButton.setEnabled(!TextUtils.isEmpty(answerEdit.getText()) && !TextUtils.isEmpty(scoreEdit.getText()));
    }
}
