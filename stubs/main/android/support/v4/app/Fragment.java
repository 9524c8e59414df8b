// Stands in for the Android support library (written from its callers): a part of an activity's
// screen with its own view and lifecycle, run by the activity's fragment manager.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
	FragmentManager manager;
	View view;
	String tag;
	int containerId;
	boolean added, hidden;
	private boolean created, resumed;
	private Bundle arguments;

	public FragmentActivity getActivity() {
		return manager == null ? null : manager.activity;
	}

	public FragmentManager getFragmentManager() {
		return manager;
	}

	public View getView() {
		return view;
	}

	public boolean isAdded() {
		return added;
	}

	public boolean isVisible() {
		return added && !hidden && view != null && view.isAttachedToWindow()
				&& view.getVisibility() == View.VISIBLE;
	}

	public Bundle getArguments() {
		return arguments;
	}

	public void setArguments(Bundle arguments) {
		this.arguments = arguments;
	}

	public Resources getResources() {
		// Before the fragment is added this throws NullPointerException, where the library throws
		// IllegalStateException.
		return getActivity().getResources();
	}

	public String getString(int resId) {
		return getResources().getString(resId);
	}

	public void startActivity(Intent intent) {
		getActivity().startActivity(intent);
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/** onCreate once, then the view if it has none (container is null for a fragment added without one). */
	void create(ViewGroup container) {
		if (!created) {
			created = true;
			// The saved state is always null here, where the library passes the state saved before
			// the activity was recreated.
			onCreate(null);
		}
		if (view == null) {
			view = createView(container);
		}
	}

	View createView(ViewGroup container) {
		return onCreateView(getActivity().getLayoutInflater(), container, null);
	}

	void resume(boolean resume) {
		if (resumed != resume) {
			resumed = resume;
			if (resume) {
				onResume();
			} else {
				onPause();
			}
		}
	}
}
