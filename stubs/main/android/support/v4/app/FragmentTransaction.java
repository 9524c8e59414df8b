// Stands in for the Android support library (written from its callers): a fragment transaction.
// It records operations; commit() has them run later on the main looper
// (FragmentManager.executePendingTransactions() runs them at once).
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
	static final int ADD = 0, REPLACE = 1, REMOVE = 2, HIDE = 3;

	static final class Op {
		final int cmd, containerId;
		final Fragment fragment;
		final String tag;
		/** The fragments a replace took out of the container, put back when it is popped. */
		final ArrayList<Fragment> replaced = new ArrayList<>();

		Op(int cmd, int containerId, Fragment fragment, String tag) {
			this.cmd = cmd;
			this.containerId = containerId;
			this.fragment = fragment;
			this.tag = tag;
		}
	}

	private final FragmentManager manager;
	final ArrayList<Op> ops = new ArrayList<>();
	int enter, popEnter;
	boolean addToBackStack;

	FragmentTransaction(FragmentManager manager) {
		this.manager = manager;
	}

	/** Adds with no container view. */
	public FragmentTransaction add(Fragment fragment) {
		return add(0, fragment, null);
	}

	public FragmentTransaction add(Fragment fragment, String tag) {
		return add(0, fragment, tag);
	}

	/** Adds into the container view of that id. */
	public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
		return op(ADD, containerId, fragment, tag);
	}

	/** Replaces what is in the container view of that id. */
	public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
		return op(REPLACE, containerId, fragment, tag);
	}

	public FragmentTransaction remove(Fragment fragment) {
		return op(REMOVE, 0, fragment, null);
	}

	public FragmentTransaction hide(Fragment fragment) {
		return op(HIDE, 0, fragment, null);
	}

	/** The entering views animate; leaving ones go at once (see FragmentManager.remove). */
	public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
		this.enter = enter;
		this.popEnter = popEnter;
		return this;
	}

	public FragmentTransaction addToBackStack(String name) {
		// The name is ignored, so nothing here can pop back to a named entry as the library can.
		addToBackStack = true;
		return this;
	}

	public void commit() {
		// A commit after the activity has saved its state and a second commit of the same
		// transaction are both accepted here, where the library throws IllegalStateException for
		// each.
		manager.enqueue(this);
	}

	private FragmentTransaction op(int cmd, int containerId, Fragment fragment, String tag) {
		ops.add(new Op(cmd, containerId, fragment, tag));
		return this;
	}
}
