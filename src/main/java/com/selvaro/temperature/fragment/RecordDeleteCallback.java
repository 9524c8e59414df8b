/*
 * Carries out a user deletion confirmed in DeleteUserDialog. The records are deleted by name
 * through RecordManager, the name is removed from the fragment's list adapter, and a success toast
 * follows.
 */
package com.selvaro.temperature.fragment;

import com.selvaro.android.util.ToastHelper;
import com.selvaro.temperature.R;
import com.selvaro.temperature.database.RecordManager;
import com.selvaro.temperature.dialog.DeleteUserDialog;

class RecordDeleteCallback implements DeleteUserDialog.OnDeleteUserListener {
    final RecordFragment fragment;

    RecordDeleteCallback(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteConfirmed(String name) {
        RecordManager.getInstance(fragment.getActivity())
                .deleteByName(name);
        fragment.adapter.removeName(name);
        ToastHelper.show(fragment.getActivity(),
                R.string.delete_success);
    }
}
