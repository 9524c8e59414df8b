/*
 * Base dialog fragment that is not cancelable, shows no title bar, and turns a Back key on its
 * dialog into a dismiss plus the subclass's onBackPressed.
 */
package com.selvaro.android.activity.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialogFragment extends DialogFragment implements
		DialogInterface.OnKeyListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setCancelable(false);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title feature must be requested before the dialog gets content, which is why this
		// comes before initWindow and createView.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		initWindow();
		return createView(inflater, container, savedInstanceState);
	}

	public void initWindow() {
	}

	protected abstract View createView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Takes effect only once this object is set as the dialog's key listener; returning true
		// stops any further Back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			onBackPressed();
			consumed = true;
		}
		return consumed;
	}

	public abstract void onBackPressed();
}
