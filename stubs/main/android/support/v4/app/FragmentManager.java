// Stands in for the Android support library (written from its callers): the fragment manager of
// an activity. It runs committed transactions, keeps the added fragments and the back stack.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
	final FragmentActivity activity;
	private final ArrayList<Fragment> added = new ArrayList<>();
	private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
	private final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean resumed;

	FragmentManager(FragmentActivity activity) {
		this.activity = activity;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(this);
	}

	/** Runs the pending transactions now. */
	public boolean executePendingTransactions() {
		boolean ran = !pending.isEmpty();
		while (!pending.isEmpty()) {
			run(pending.remove(0));
		}
		return ran;
	}

	/** The added fragments, in the order they were added. */
	public List<Fragment> getFragments() {
		return new ArrayList<>(added);
	}

	public Fragment findFragmentByTag(String tag) {
		for (int i = added.size() - 1; i >= 0; i--) {
			if (tag != null && tag.equals(added.get(i).tag)) {
				return added.get(i);
			}
		}
		return null;
	}

	void enqueue(FragmentTransaction transaction) {
		pending.add(transaction);
		handler.post(this::executePendingTransactions);
	}

	private void run(FragmentTransaction t) {
		for (FragmentTransaction.Op op : t.ops) {
			if (op.cmd == FragmentTransaction.REPLACE) {
				for (Fragment old : new ArrayList<>(added)) {
					if (old != op.fragment && old.containerId == op.containerId) {
						op.replaced.add(old);
						remove(old);
					}
				}
			}
			if (op.cmd == FragmentTransaction.REMOVE) {
				remove(op.fragment);
			} else if (op.cmd == FragmentTransaction.HIDE) {
				hide(op.fragment, true);
			} else {
				add(op.fragment, op.containerId, op.tag, t.enter);
			}
		}
		if (t.addToBackStack) {
			backStack.add(t);
		}
	}

	/** Reverses the last transaction put on the back stack; false when there is none. */
	boolean popBackStack() {
		// Runs synchronously, like the library's popBackStackImmediate, while the library's own
		// popBackStack is public and only queued.
		executePendingTransactions();
		if (backStack.isEmpty()) {
			return false;
		}
		FragmentTransaction t = backStack.remove(backStack.size() - 1);
		for (int i = t.ops.size() - 1; i >= 0; i--) {
			FragmentTransaction.Op op = t.ops.get(i);
			Fragment f = op.fragment;
			if (op.cmd == FragmentTransaction.HIDE) {
				hide(f, false);
			} else if (op.cmd == FragmentTransaction.REMOVE) {
				add(f, f.containerId, f.tag, t.popEnter);
			} else {
				remove(f);
				for (Fragment old : op.replaced) {
					add(old, old.containerId, old.tag, t.popEnter);
				}
			}
		}
		return true;
	}

	private void add(Fragment f, int containerId, String tag, int anim) {
		f.manager = this;
		f.tag = tag;
		f.containerId = containerId;
		f.added = true;
		// Adding a fragment that is already added puts it in the list twice here, where the
		// library throws IllegalStateException.
		added.add(f);
		// A container id with no view gives a null container and leaves the view unattached, where
		// the library throws IllegalArgumentException.
		ViewGroup container = containerId == 0 ? null : (ViewGroup) activity.findViewById(containerId);
		f.create(container);
		if (container != null && f.view != null) {
			container.addView(f.view);
			if (anim != 0) {
				f.view.startAnimation(AnimationUtils.loadAnimation(activity, anim));
			}
		}
		if (resumed) {
			f.resume(true);
		}
	}

	/**
	 * The view goes at once: a view kept for an exit animation would stay attached (and its
	 * fragments visible) until drawn frames end the animation.
	 */
	private void remove(Fragment f) {
		if (!added.remove(f)) {
			return;
		}
		f.added = false;
		f.resume(false);
		if (f.view != null && f.view.getParent() instanceof ViewGroup) {
			((ViewGroup) f.view.getParent()).removeView(f.view);
		}
		f.view = null;
	}

	private void hide(Fragment f, boolean hidden) {
		f.hidden = hidden;
		if (f.view != null) {
			f.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
		}
	}

	void resume(boolean resume) {
		resumed = resume;
		for (Fragment f : new ArrayList<>(added)) {
			f.resume(resume);
		}
	}
}
