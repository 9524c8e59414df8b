/*
 * Asks the user to confirm deleting a name, showing a tip built from the delete_sure string with
 * the name substituted for the @@@ marker and colored red. Confirm hands the name to
 * OnDeleteUserListener and then dismisses; cancel dismisses without calling the listener, and the
 * back-press hook does nothing, so the dialog itself never deletes anything.
 */
package com.selvaro.temperature.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selvaro.base.SaveDialogFragment;
import com.selvaro.temperature.R;

public class DeleteUserDialog extends SaveDialogFragment implements View.OnClickListener {

    public static final int RESULT_CONFIRM = 1;
    public static final int RESULT_CANCEL = 0;
    private Button cancelButton;
    private Button confirmButton;
    private TextView tipText;
    private OnDeleteUserListener listener;

    private String getUserName() {
        Bundle arguments = getArguments();
        // The name travels in the arguments bundle; without arguments an empty string is used.
        return arguments != null ? arguments.getString("delete_user_name") : "";
    }

    public static DeleteUserDialog newInstance(String userName, OnDeleteUserListener deleteUserListener) {
        DeleteUserDialog dialog = new DeleteUserDialog();
        Bundle arguments = new Bundle();
        arguments.putString("delete_user_name", userName);
        dialog.setArguments(arguments);
        dialog.setListener(deleteUserListener);
        return dialog;
    }

    public void setListener(OnDeleteUserListener deleteUserListener) {
        this.listener = deleteUserListener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delete_user_dialog, container, false);
        cancelButton = (Button) view.findViewById(R.id.save_dialog_cancel_btn);
        confirmButton = (Button) view.findViewById(R.id.save_dialog_confirm_btn);
        tipText = (TextView) view.findViewById(R.id.delete_dialog_tip);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // String.replace swaps every @@@ in the template for the name.
        String tip = getString(R.string.delete_sure).replace("@@@", getUserName());
        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // Colors a run starting at character offset 6 whose length equals the name's length; for
        // the name 'Ann' that covers characters 6 through 8 of the tip.
        builder.setSpan(colorSpan, 6, 6 + getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(builder);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_dialog_cancel_btn) {
            dismiss();
        } else if (view.getId() == R.id.save_dialog_confirm_btn) {
            // Reports the name read from the arguments, and only then dismisses.
            if (listener != null) {
                listener.onDeleteConfirmed(getUserName());
            }
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
    }

    public interface OnDeleteUserListener {
        void onDeleteConfirmed(String userName);
    }
}
