/*
 * Feeds a list widget from a List of items: each row view is either inflated from one layout or
 * taken from a recycled view, and then handed with its item to the subclass's bindView. getCount
 * and getItem read straight from the list.
 */
package com.selvaro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> items;
	private int layoutId;

	public BaseListAdapter(Context context, List<T> items,
			int layoutId) {
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView yields a new holder with a freshly inflated view; otherwise the
		// holder kept in the recycled view's tag is reused, so bindView must reset every child it
		// sets, because that view may still show an earlier item.
		ViewHolder vh = createHolder(position, convertView, parent);
		bindView(vh, getItem(position));
		return vh.getConvertView();
	}
	
	public abstract void bindView(ViewHolder holder, T item);
	
	private ViewHolder createHolder(int position, View convertView,
			ViewGroup parent) {
		return ViewHolder.obtain(context, convertView, parent, layoutId);
	}
}
