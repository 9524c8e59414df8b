// Stands in for the Android support library (written from its callers): an activity that hosts
// fragments; they follow its resume and pause, and back pops its fragment back stack first.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
	private final FragmentManager fragments = new FragmentManager(this);

	public FragmentManager getSupportFragmentManager() {
		return fragments;
	}

	@Override
	protected void onResume() {
		super.onResume();
		fragments.resume(true);
	}

	@Override
	protected void onPause() {
		fragments.resume(false);
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		if (!fragments.popBackStack()) {
			super.onBackPressed();
		}
	}
}
