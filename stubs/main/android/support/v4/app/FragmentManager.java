// Stands in for the Android support library (written from its callers): the activity's fragment
// manager under its plain name; the work is done in y.
package android.support.v4.app;

public class FragmentManager extends y {
	FragmentManager(FragmentActivity activity) {
		super(activity);
	}

	@Override
	public FragmentTransaction a() {
		return new FragmentTransaction(this);
	}
}
