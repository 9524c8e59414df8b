// Stands in for the Android support library (written from its callers): the adapter that gives a
// ViewPager its pages; notifyDataSetChanged() tells the pagers showing it that the data changed.
package android.support.v4.view;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

/**
 * instantiateItem and destroyItem are abstract here; in the support library they have bodies that
 * throw UnsupportedOperationException unless overridden.
 */
public abstract class PagerAdapter {
	public static final int POSITION_UNCHANGED = -1, POSITION_NONE = -2;
	final DataSetObservable observable = new DataSetObservable();

	public abstract int getCount();

	/** Whether the view is the page of that object. */
	public abstract boolean isViewFromObject(View view, Object object);

	/** Creates the page at the position in the container and returns its object. */
	public abstract Object instantiateItem(ViewGroup container, int position);

	/** Takes the page away from the container. */
	public abstract void destroyItem(ViewGroup container, int position, Object object);

	/** The object's new position after a data change, or POSITION_UNCHANGED / POSITION_NONE. */
	public int getItemPosition(Object object) {
		return POSITION_UNCHANGED;
	}

	public void notifyDataSetChanged() {
		observable.notifyChanged();
	}
}
