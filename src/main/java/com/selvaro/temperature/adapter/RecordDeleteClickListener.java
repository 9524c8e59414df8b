/*
 * Handles a tap on a row's delete icon by looking up the row's name at click time and passing it
 * to the fragment's confirmDeleteUser; this listener touches no database itself.
 */
package com.selvaro.temperature.adapter;

import android.view.View;

class RecordDeleteClickListener implements View.OnClickListener {
    final RecordAdapter adapter;
    private final int position;

    RecordDeleteClickListener(RecordAdapter recordAdapter, int position) {
        this.adapter = recordAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.confirmDeleteUser(adapter.getName(position));
    }
}
