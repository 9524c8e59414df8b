// Stands in for the Android support library (written from its callers): a fragment shown as a
// dialog window; the view from onCreateView becomes the dialog's content.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends Fragment {
	private Dialog dialog;
	private boolean cancelable = true;

	public void show(FragmentManager manager, String tag) {
		manager.beginTransaction().add(this, tag).commit();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (isAdded()) {
			getFragmentManager().beginTransaction().remove(this).commit();
		}
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		if (dialog != null) {
			dialog.setCancelable(cancelable);
		}
	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity());
	}

	@Override
	View createView(ViewGroup container) {
		// Cancelling or dismissing the dialog never removes this fragment here, whereas the
		// library's DialogFragment listens to its dialog and removes itself.
		dialog = onCreateDialog(null);
		dialog.setCancelable(cancelable);
		View view = onCreateView(LayoutInflater.from(dialog.getContext()), null, null);
		if (view != null) {
			dialog.setContentView(view);
		}
		dialog.show();
		return view;
	}
}
