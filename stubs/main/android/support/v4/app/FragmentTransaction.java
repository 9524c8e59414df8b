// Stands in for the Android support library (written from its callers): the fragment transaction
// under its plain name; the work is done in ak.
package android.support.v4.app;

public class FragmentTransaction extends ak {
	FragmentTransaction(y manager) {
		super(manager);
	}
}
