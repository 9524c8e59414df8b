/*
 * Opens UserFormFragment for the tapped user. It passes the name at that list position in a Bundle
 * and shows the new fragment with slide animations through the host activity.
 */
package com.selvaro.temperature.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvaro.android.activity.base.BaseFragmentActivity;
import com.selvaro.temperature.R;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final RecordFragment fragment;
    
    RecordItemClickListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Bundle args = new Bundle();
        // The name is passed under the key extra_record_username, and the host must be a
        // BaseFragmentActivity or the cast below throws ClassCastException.
        args.putString("extra_record_username",
                fragment.adapter.getName(position));
        ((BaseFragmentActivity) fragment.getActivity()).showFragment(
                new UserFormFragment(), args, true, R.anim.in_from_right,
                R.anim.out_to_right, R.anim.in_from_right,
                R.anim.out_to_right);
    }
    
}
