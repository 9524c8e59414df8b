// Stands in for the Android support library (written from its callers): a view group that shows
// one page of its adapter at a time, keeps the pages within the offscreen limit, and turns the
// page on a horizontal swipe.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * No page margins, decor views, edge glow, saved state or smooth scrolling here, unlike the
 * support library's ViewPager.
 */
public class ViewPager extends ViewGroup {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	private static final int IDLE = 0, DRAGGING = 1, SETTLING = 2;
	private final SparseArray<Object> items = new SparseArray<>();
	private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataSetChanged();
		}
	};
	private final VelocityTracker tracker = VelocityTracker.obtain();
	private final int touchSlop, minFlingVelocity;
	private PagerAdapter adapter;
	private OnPageChangeListener single;
	private int current, limit = 1, state;
	private float downX, downY;
	private boolean dragging;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
	}

	public void setAdapter(PagerAdapter newAdapter) {
		if (adapter != null) {
			adapter.observable.unregisterObserver(observer);
			for (int i = 0; i < items.size(); i++) {
				adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
			}
			items.clear();
		}
		adapter = newAdapter;
		current = 0;
		scrollTo(0, 0);
		if (adapter != null) {
			adapter.observable.registerObserver(observer);
			populate();
		}
	}

	public void setOffscreenPageLimit(int limit) {
		this.limit = Math.max(1, limit);
		populate();
	}

	public void addOnPageChangeListener(OnPageChangeListener listener) {
		listeners.add(listener);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		listeners.remove(single);
		single = listener;
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public int getCurrentItem() {
		return current;
	}

	/**
	 * Jumps straight to the page; the support library's ViewPager scrolls there smoothly through
	 * this overload.
	 */
	public void setCurrentItem(int item) {
		select(item);
	}

	private void select(int item) {
		item = Math.max(0, Math.min(item, (adapter == null ? 0 : adapter.getCount()) - 1));
		boolean changed = item != current;
		current = item;
		populate();
		if (changed) {
			for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
				listener.onPageSelected(item);
			}
		}
		scroll(item * getWidth());
	}

	/** Creates the pages within the limit around the current one and destroys the others. */
	private void populate() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		for (int i = items.size() - 1; i >= 0; i--) {
			int position = items.keyAt(i);
			if (position >= count || Math.abs(position - current) > limit) {
				adapter.destroyItem(this, position, items.valueAt(i));
				items.removeAt(i);
			}
		}
		for (int p = Math.max(0, current - limit); p <= Math.min(count - 1, current + limit); p++) {
			if (items.indexOfKey(p) < 0) {
				items.put(p, adapter.instantiateItem(this, p));
			}
		}
		requestLayout();
	}

	private void dataSetChanged() {
		SparseArray<Object> old = items.clone();
		items.clear();
		for (int i = 0; i < old.size(); i++) {
			int newPosition = adapter.getItemPosition(old.valueAt(i));
			if (newPosition == PagerAdapter.POSITION_NONE) {
				adapter.destroyItem(this, old.keyAt(i), old.valueAt(i));
			} else {
				items.put(newPosition == PagerAdapter.POSITION_UNCHANGED ? old.keyAt(i) : newPosition, old.valueAt(i));
			}
		}
		select(current);
	}

	/** Scrolls to x and tells the listeners which page shows and how far the next one is in. */
	private void scroll(int x) {
		int width = getWidth();
		if (width == 0 || x == getScrollX()) {
			return;
		}
		scrollTo(x, 0);
		for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
			listener.onPageScrolled(x / width, (x % width) / (float) width, x % width);
		}
	}

	private void setState(int newState) {
		if (state != newState) {
			state = newState;
			for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
				listener.onPageScrollStateChanged(newState);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec), height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	/** Each page sits at its position times the width; the scroll shows the current one. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			for (int j = 0; j < items.size(); j++) {
				if (adapter.isViewFromObject(child, items.valueAt(j))) {
					int left = items.keyAt(j) * width;
					child.layout(left, 0, left + width, b - t);
				}
			}
		}
		if (!dragging) {
			scroll(current * width);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			tracker.clear();
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
		}
		tracker.addMovement(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragging || ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev);
	}

	/** A drag starts once the finger has moved past the touch slop, more across than down. */
	private boolean startDrag(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
			dragging = true;
			getParent().requestDisallowInterceptTouchEvent(true);
			setState(DRAGGING);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		int width = getWidth();
		float dx = ev.getX() - downX;
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && startDrag(ev)) {
			scroll(Math.max(0, Math.min(current * width - (int) dx, (adapter.getCount() - 1) * width)));
		} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
			// a drag over a third of the width, or a fling, turns the page
			tracker.computeCurrentVelocity(1000);
			float velocity = tracker.getXVelocity();
			// The support library's ViewPager turns the page on a plain drag only past about 60
			// percent of the width, and on a fling only after a minimum distance.
			float move = action == MotionEvent.ACTION_CANCEL ? 0
					: Math.abs(dx) > width / 3f ? dx : Math.abs(velocity) > minFlingVelocity ? velocity : 0;
			dragging = false;
			// SETTLING and IDLE follow each other at once with no animation; the support library's
			// ViewPager scrolls the page into place in between.
			setState(SETTLING);
			select(move < 0 ? current + 1 : move > 0 ? current - 1 : current);
			setState(IDLE);
		}
		return true;
	}
}
