/*
 * Abstract subclass adding nothing to BaseFragment; subclasses still supply the layout and the
 * views.
 */
package com.selvaro.android.ui.fragment;

public abstract class DefaultFragment extends BaseFragment {
}
