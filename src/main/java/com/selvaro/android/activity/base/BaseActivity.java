/*
 * Base activity that registers itself with ActivityStack for its lifetime and fixes the setup
 * order: initData, then the layout from getLayoutId, then initViews.
 */
package com.selvaro.android.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityStack.getInstance().push(this);
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the layout's views cannot be looked up here yet.
		initData(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
	}

	public FengApplication getApp() { return (FengApplication) this.getApplication(); }

	public void initData(Bundle savedInstanceState) {}

	public abstract int getLayoutId();

	public abstract void initViews();

	public View findView(int viewId) {
		return findViewById(viewId);
	}

	public void initListeners() {}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}
}
