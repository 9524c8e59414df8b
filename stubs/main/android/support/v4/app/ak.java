// Stands in for the Android support library (written from its callers): a fragment transaction.
// It records operations; h() commits it to run later on the main looper (y.c() runs it at once).
package android.support.v4.app;

import java.util.ArrayList;

public class ak {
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

	private final y manager;
	final ArrayList<Op> ops = new ArrayList<>();
	int enter, popEnter;
	boolean addToBackStack;

	ak(y manager) {
		this.manager = manager;
	}

	/** Adds with no container view. */
	public ak a(Fragment fragment) {
		return a(0, fragment, null);
	}

	public ak a(Fragment fragment, String tag) {
		return a(0, fragment, tag);
	}

	/** Adds into the container view of that id. */
	public ak a(int containerId, Fragment fragment, String tag) {
		return op(ADD, containerId, fragment, tag);
	}

	/** Replaces what is in the container view of that id. */
	public ak b(int containerId, Fragment fragment, String tag) {
		return op(REPLACE, containerId, fragment, tag);
	}

	/** Removes. */
	public ak b(Fragment fragment) {
		return op(REMOVE, 0, fragment, null);
	}

	/** Hides. */
	public ak c(Fragment fragment) {
		return op(HIDE, 0, fragment, null);
	}

	/** The entering views animate; leaving ones go at once (see y.remove). */
	public ak setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
		this.enter = enter;
		this.popEnter = popEnter;
		return this;
	}

	public ak addToBackStack(String name) {
		addToBackStack = true;
		return this;
	}

	/** Commits. */
	public void h() {
		manager.enqueue(this);
	}

	private ak op(int cmd, int containerId, Fragment fragment, String tag) {
		ops.add(new Op(cmd, containerId, fragment, tag));
		return this;
	}
}
