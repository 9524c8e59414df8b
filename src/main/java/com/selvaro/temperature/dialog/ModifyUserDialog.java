/*
 * Renames an existing name by reusing the add-user layout, prefilled with the old name from the
 * arguments bundle. submitNewName validates the trimmed input and calls RecordManager.rename,
 * which updates every row with the old name, then reports 1 to OnModifyUserListener; cancel and
 * back dismiss and report 0. Confirm and the keyboard's Done action through
 * ModifyEditorActionListener share the same validation, and each closes the dialog only on
 * success.
 */
package com.selvaro.temperature.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selvaro.android.util.StringUtil;
import com.selvaro.android.util.ToastHelper;
import com.selvaro.base.SaveDialogFragment;
import com.selvaro.temperature.R;
import com.selvaro.temperature.database.RecordManager;

public class ModifyUserDialog extends SaveDialogFragment implements View.OnClickListener {

    private Button cancelButton;
    private Button confirmButton;
    private EditText nameInput;
    private OnModifyUserListener listener;

    private String getOldName() {
        Bundle arguments = getArguments();
        // Missing arguments give an empty old name, which submitNewName rejects with a toast.
        return arguments != null ? arguments.getString("body_old_name") : "";
    }

    public static ModifyUserDialog newInstance(String oldName, OnModifyUserListener listener) {
        ModifyUserDialog dialog = new ModifyUserDialog();
        Bundle arguments = new Bundle();
        arguments.putString("body_old_name", oldName);
        dialog.setArguments(arguments);
        dialog.setListener(listener);
        return dialog;
    }

    public void setListener(OnModifyUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.body_add_user_dialog, container, false);
        cancelButton = (Button) view.findViewById(R.id.save_dialog_cancel_btn);
        confirmButton = (Button) view.findViewById(R.id.save_dialog_confirm_btn);
        nameInput = (EditText) view.findViewById(R.id.body_add_eidt_name);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        nameInput.setText(getOldName());
        nameInput.setOnEditorActionListener(new ModifyEditorActionListener(this));
        return view;
    }

    /**
     * Package-visible and final for the editor-action listener. Checks run in order: empty old
     * name, empty new name, new name already present in any row. Submitting the unchanged old name
     * is rejected too, because that name exists; for example, renaming 'Ann' to ' Ann ' trims to
     * 'Ann' and gets the exists error.
     */
    final boolean submitNewName() {
        if (StringUtil.isEmpty(getOldName())) {
            ToastHelper.show(getActivity(), R.string.modify_name_error);
            return false;
        }
        String newName = nameInput.getText().toString().trim();
        if (StringUtil.isEmpty(newName)) {
            nameInput.setError(getActivity().getString(R.string.add_input_error));
            return false;
        }
        if (RecordManager.getInstance(getActivity()).exists(newName)) {
            nameInput.setError(getActivity().getString(R.string.add_exists));
            return false;
        }
        RecordManager.getInstance(getActivity()).rename(getOldName(), newName);
        if (listener != null) {
            // Reports 1 only after the database rename has run.
            listener.onResult(1);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_dialog_cancel_btn) {
            // Cancel dismisses first, then reports 0.
            dismiss();
            if (listener != null) {
                listener.onResult(0);
            }
        } else if (view.getId() == R.id.save_dialog_confirm_btn) {
            if (submitNewName()) {
                dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like cancel.
        dismiss();
        if (listener != null) {
            listener.onResult(0);
        }
    }

    public interface OnModifyUserListener {
        // result: 1 when the name was changed, 0 when cancelled
        void onResult(int result);
    }
}
