/*
 * Lets the keyboard's Done action submit the add-user dialog. It runs the dialog's own validation,
 * and only on success hides the soft keyboard, dismisses the dialog and returns true to consume
 * the action. A failed save or any other action returns false, leaving the event to default
 * handling while the dialog stays open with the error on the input.
 */
package com.selvaro.temperature.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class AddUserEditorActionListener implements TextView.OnEditorActionListener {
    final AddUserDialog dialog;

    AddUserEditorActionListener(AddUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!dialog.trySaveName()) {
                return false;
            }
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Dismiss the keyboard
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
