/*
 * Receives the modify dialog's result and reloads the adapter's names from the database only when
 * the result is 1; a cancel result of 0 leaves the list as it is.
 */
package com.selvaro.temperature.adapter;

import com.selvaro.temperature.dialog.ModifyUserDialog;

class RecordModifyResultListener implements ModifyUserDialog.OnModifyUserListener {
    final RecordModifyClickListener modifyListener;

    RecordModifyResultListener(RecordModifyClickListener modifyClickListener) {
        this.modifyListener = modifyClickListener;
    }

    @Override
    public void onResult(int result) {
        // 1: the name was changed
        if (result == 1) {
            modifyListener.adapter.reloadNames();
        }
    }
}
