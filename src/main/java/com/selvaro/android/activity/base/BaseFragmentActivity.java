/*
 * Base fragment activity with the same initData, layout, initViews startup order as BaseActivity,
 * plus helpers that each run one fragment transaction. Each helper fetches the support
 * FragmentManager, opens a transaction and commits it at once. The manager and transaction are
 * left in the shared protected fields, where later calls overwrite them. Fragments placed by
 * showFragment are tagged with their getTitle value, which is the tag hideFragment later looks up.
 */
package com.selvaro.android.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selvaro.android.ui.fragment.BaseFragment;

import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity {

	protected FragmentManager fragmentManager;
	protected FragmentTransaction fragmentTransaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
	}

	public FengApplication getApp() {
		return (FengApplication) this.getApplication();
	}

	/**
	 * Id of the view that hosts fragments on the showFragment paths; subclasses that use those
	 * paths override this.
	 */
	protected int getContainerId() {
		return 0;
	}

	protected void initData(Bundle savedInstanceState) {}

	protected abstract int getLayoutId();

	protected abstract void initViews();

	/**
	 * Returns the first visible fragment in the manager's list, or null; a visible fragment that
	 * is not a BaseFragment causes a ClassCastException.
	 */
	public BaseFragment getCurrentFragment() {
		fragmentManager = getSupportFragmentManager();
		List<Fragment> fragments = fragmentManager.getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null && fragment.isVisible()) {
					return (BaseFragment) fragment;
				}
			}
		}
		return null;
	}

	/**
	 * Adds the fragment with no container or tag, so its view is not placed in the layout.
	 */
	public void addFragment(BaseFragment fragment) {
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(fragment);
		fragmentTransaction.commit();
	}

	public void showFragment(BaseFragment fragment, boolean addToBackStack, int enterAnim, int exitAnim,
			int popEnterAnim, int popExitAnim) {
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		// A zero enterAnim skips all four animations, even when the others are nonzero.
		if (enterAnim != 0) {
			fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
		}
		// Replace removes the fragments already in the container before adding this one.
		fragmentTransaction.replace(getContainerId(), fragment, fragment.getTitle());
		if (addToBackStack) {
			fragmentTransaction.addToBackStack("back");
		}
		fragmentTransaction.commit();
	}

	public void showFragment(BaseFragment fragment, boolean addToBackStack) {
		showFragment(fragment, addToBackStack, 0, 0, 0, 0);
	}

	public void showFragment(BaseFragment fragment) {
		showFragment(fragment, false, 0, 0, 0, 0);
	}

	public void showFragment(BaseFragment fragment, Bundle bundle, boolean addToBackStack, int enterAnim,
			int exitAnim, int popEnterAnim, int popExitAnim) {
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		if (enterAnim != 0) {
			fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
		}

		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		// Unlike the six-argument overload this adds, so earlier fragments in the container stay
		// beneath the new one.
		fragmentTransaction.add(getContainerId(), fragment, fragment.getTitle());
		if (addToBackStack) {
			fragmentTransaction.addToBackStack("back");
		}
		fragmentTransaction.commit();
	}

	/**
	 * Adds with no arguments and no animations, and puts the transaction on the back stack.
	 */
	public void addFragmentNoBack(BaseFragment fragment) {
		showFragment(fragment, null, true, 0, 0, 0, 0);
	}

	public void addFragment(BaseFragment fragment, Bundle bundle) {
		showFragment(fragment, bundle, true, 0, 0, 0, 0);
	}

	public void removeFragment(BaseFragment fragment) {
		if (fragment != null) {
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(fragment);
			fragmentTransaction.commit();
		}
	}

	public void hideFragment(String tag) {
		fragmentManager = getSupportFragmentManager();
		BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
		if (fragment != null) {
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.hide(fragment);
			fragmentTransaction.commit();
		}
	}
}
