/*
 * Base for dialog fragments built with the SaveDialogTheme style. initWindow centers the window
 * and asks for a translucent status bar only above API 18 (JELLY_BEAN_MR2). It also keeps the
 * dialog from closing on outside touches and routes key events to this fragment.
 */
package com.selvaro.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.selvaro.temperature.R;
import com.selvaro.android.activity.base.BaseDialogFragment;

public abstract class SaveDialogFragment extends BaseDialogFragment {
    
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity(), R.style.SaveDialogTheme);
	}
	
	/**
	 * 设置WINDOW的或其它
	 */
	@Override
	public void initWindow() {
		// translucent status bar
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) 
			getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getDialog().getWindow().setGravity(Gravity.CENTER);
		// Outside touches don't close the dialog; with the key listener below, this fragment's key
		// handling decides dismissal.
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setOnKeyListener(this);
	}
}
