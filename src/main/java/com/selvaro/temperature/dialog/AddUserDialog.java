/*
 * Asks for a new name and stores it as a name entry through RecordManager. Confirm, the keyboard's
 * Done action via AddUserEditorActionListener, and cancel or back all end in the
 * OnAddUserListener: a save reports true with the confirm flag, cancel and back report false with
 * the cancel flag. The two flags set in newInstance travel in the arguments bundle, are read back
 * only when a result is sent, and arrive as the listener's second argument.
 */
package com.selvaro.temperature.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selvaro.android.util.StringUtil;
import com.selvaro.base.SaveDialogFragment;
import com.selvaro.temperature.R;
import com.selvaro.temperature.database.RecordManager;

public class AddUserDialog extends SaveDialogFragment implements View.OnClickListener {

    private Button cancelButton;
    private Button confirmButton;
    private EditText nameInput;
    private OnAddUserListener listener;
    boolean confirmSaveDialog;
    boolean cancelSaveDialog;

    private boolean isCancelShowSaveDialog() {
        Bundle arguments = getArguments();
        // Missing arguments read as false.
        return arguments != null ? arguments.getBoolean("cancel_show_save_dialog") : false;
    }

    private boolean isConfirmShowSaveDialog() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getBoolean("confirm_show_save_dialog") : false;
    }

    public static AddUserDialog newInstance(
            boolean confirmSaveDialog,
            boolean cancelSaveDialog,
            OnAddUserListener addUserListener) {
        AddUserDialog dialog = new AddUserDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("confirm_show_save_dialog", confirmSaveDialog);
        arguments.putBoolean("cancel_show_save_dialog", cancelSaveDialog);
        dialog.setArguments(arguments);
        // The listener is a plain field, not part of the arguments bundle.
        dialog.setListener(addUserListener);
        return dialog;
    }

    public void setListener(OnAddUserListener addUserListener) {
        this.listener = addUserListener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.body_add_user_dialog, container, false);
        cancelButton = (Button) view.findViewById(R.id.save_dialog_cancel_btn);
        confirmButton = (Button) view.findViewById(R.id.save_dialog_confirm_btn);
        nameInput = (EditText) view.findViewById(R.id.body_add_eidt_name);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        nameInput.setOnEditorActionListener(new AddUserEditorActionListener(this));
        return view;
    }

    /**
     * Package-visible and final so the editor-action listener runs the same validation as the
     * confirm button. Returns false and leaves the dialog open when the trimmed input is empty or
     * the name already exists in any row; otherwise it inserts the name and notifies the listener
     * before returning true. For example, input '  Ann ' is saved as 'Ann', and a second 'Ann'
     * then gets the exists error.
     */
    final boolean trySaveName() {
        String name = nameInput.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            nameInput.setError(getActivity().getString(R.string.add_input_error));
            return false;
        }
        if (RecordManager.getInstance(getActivity()).exists(name)) {
            nameInput.setError(getActivity().getString(R.string.add_exists));
            return false;
        }
        RecordManager.getInstance(getActivity()).addName(name);
        if (listener != null) {
            listener.onResult(true, isConfirmShowSaveDialog());
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Cancel dismisses first, then reports false with the cancel flag.
        if (view.getId() == R.id.save_dialog_cancel_btn) {
            dismiss();
            if (listener != null) {
                listener.onResult(false, isCancelShowSaveDialog());
            }
        } else if (view.getId() == R.id.save_dialog_confirm_btn) {
            // Only a successful save closes the dialog, so validation errors stay visible on the
            // input.
            if (trySaveName()) {
                dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the cancel button.
        dismiss();
        if (listener != null) {
            listener.onResult(false, isCancelShowSaveDialog());
        }
    }

    public interface OnAddUserListener {
        void onResult(boolean isAddSuccess, boolean showSaveUserDialog);
    }
}
