// Stands in for the Android support library (written from its callers): a pager adapter whose
// pages are fragments; each is added through the fragment manager and its view shown in the pager.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class ai extends android.support.v4.view.ak {
	private final y manager;

	public ai(y manager) {
		this.manager = manager;
	}

	/** The fragment of the page at that position. */
	public abstract Fragment a(int position);

	@Override
	public Object a(ViewGroup container, int position) {
		Fragment fragment = a(position);
		if (!fragment.isAdded()) {
			manager.a().a(fragment).h();
			manager.c();
		}
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}
		return fragment;
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		container.removeView(((Fragment) object).getView());
	}

	@Override
	public boolean a(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}
}
