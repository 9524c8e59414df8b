package com.selvaro.android.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
	private final SparseArray<View> views;
	private View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// The tag lets obtain recover this holder when the list recycles the row.
		convertView.setTag(this);
	}

	public View getConvertView() {
		return convertView;
	}

	// Reuses the holder stored in the tag of a recycled view.
	public static ViewHolder obtain(Context context, View convertView,
			ViewGroup parent, int layoutId) {
		// A recycled view with no holder tag gives null here.
		return convertView == null ? new ViewHolder(context, parent, layoutId)
				: (ViewHolder) convertView.getTag();
	}

	// Looks up a child view once and caches it by id.
	public <T extends View> T findView(int viewId) {
		View v = views.get(viewId);
		if (v == null) {
			v = convertView.findViewById(viewId);
			views.put(viewId, v);
		}
		// Unchecked cast. A missing id caches null, so it is searched again.
		return (T) v;
	}
}
