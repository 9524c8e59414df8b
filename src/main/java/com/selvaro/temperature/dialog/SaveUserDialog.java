/*
 * Lets the user pick one stored name from a list backed by SaveUserAdapter, or ask to add a new
 * one. Confirm reports RESULT_SAVE with the adapter's selected name, the add icon reports
 * RESULT_ADD with a null name, and both then dismiss; cancel dismisses without calling the
 * listener, and the back-press hook does nothing.
 */
package com.selvaro.temperature.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvaro.base.SaveDialogFragment;
import com.selvaro.temperature.R;
import com.selvaro.temperature.adapter.SaveUserAdapter;

public class SaveUserDialog extends SaveDialogFragment implements View.OnClickListener {

    public static final int RESULT_SAVE = 1;
    public static final int RESULT_ADD = 0;
    private Button cancelButton;
    private Button confirmButton;
    private ImageView addButton;
    private ListView userList;
    private OnSaveUserListener listener;
    private SaveUserAdapter adapter;

    public static SaveUserDialog newInstance(OnSaveUserListener saveUserListener) {
        SaveUserDialog dialog = new SaveUserDialog();
        // The arguments bundle stays empty; the listener is kept only as a field.
        Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.setListener(saveUserListener);
        return dialog;
    }

    public void setListener(OnSaveUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.body_save_dialog, container, false);
        cancelButton = (Button) view.findViewById(R.id.save_dialog_cancel_btn);
        confirmButton = (Button) view.findViewById(R.id.save_dialog_confirm_btn);
        addButton = (ImageView) view.findViewById(R.id.save_dialog_add);
        userList = (ListView) view.findViewById(R.id.save_dialog_user_list);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // A new adapter is built and filled from the database each time the view is created.
        adapter = new SaveUserAdapter(getActivity());
        userList.setAdapter(adapter);
        adapter.reloadNames();
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_dialog_cancel_btn) {
            dismiss();
        } else if (view.getId() == R.id.save_dialog_confirm_btn) {
            if (listener != null) {
                // Sends an empty string when no row is in range, for example when no names are
                // stored.
                listener.onResult(RESULT_SAVE, adapter.getSelectedName());
            }
            dismiss();
        } else if (view.getId() == R.id.save_dialog_add) {
            if (listener != null) {
                listener.onResult(RESULT_ADD, null);
            }
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {

    }

    public interface OnSaveUserListener {
        void onResult(int result, String userName);
    }
}
