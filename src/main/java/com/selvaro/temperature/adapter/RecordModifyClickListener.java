/*
 * Opens ModifyUserDialog for the tapped row's name, passing a RecordModifyResultListener that
 * wraps this listener so the adapter can be reached after a rename.
 */
package com.selvaro.temperature.adapter;

import android.view.View;

import com.selvaro.temperature.dialog.ModifyUserDialog;

class RecordModifyClickListener implements View.OnClickListener {
    final RecordAdapter adapter;
    private final int position;

    // position: the position of item in list
    RecordModifyClickListener(RecordAdapter recordAdapter, int position) {
        this.adapter = recordAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The name is resolved at click time and the dialog is shown through the activity's
        // support fragment manager under the tag modifyRecord.
        ModifyUserDialog.newInstance(adapter.getName(position), new RecordModifyResultListener(this))
                .show(adapter.fragment.getActivity().getSupportFragmentManager(), "modifyRecord");
    }
}
