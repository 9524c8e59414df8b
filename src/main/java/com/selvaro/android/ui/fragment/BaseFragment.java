/*
 * Base Fragment that captures its Activity as the host context in onCreate and then calls
 * initData. In onCreateView it inflates getLayoutId and then calls initViews. findViewById
 * searches only the inflated root.
 */
package com.selvaro.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	private View rootView;
	private Context hostContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds the activity as it is at onCreate time; it is not refreshed later.
		hostContext = getActivity();
		initData(savedInstanceState);
	}

	public Context getHostContext() {
		return hostContext;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container, false);
		initViews(savedInstanceState);
		return rootView;
	}

	protected void initData(Bundle savedInstanceState) {
	}

	/**
	 * Usable from initViews onward; before onCreateView sets rootView, this throws
	 * NullPointerException.
	 */
	protected View findViewById(int id) {
		return rootView.findViewById(id);
	}

	protected abstract void initViews(Bundle savedInstanceState);

	public abstract int getLayoutId();

	/**
	 * Defaults to an empty title.
	 */
	public String getTitle() {
		return "";
	}
}
