/*
 * Wraps one row view and remembers findViewById results by id in a SparseArray, so repeated
 * lookups of the same id skip the tree search.
 */
package com.mellerex.libs.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * adapter通用的holder，可以使用findViewById 方法简化；<br/>
 */
public class ESViewHolder {
	private View itemView;

	public ESViewHolder(View itemView) {
		super();
		this.itemView = itemView;
	}

	private SparseArray<View> views = new SparseArray<View>();
	public int position = 0;

	/**
	 * 获取试图对象
	 */
	public <T extends View> T getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = itemView.findViewById(id);
			// Misses are not remembered: an id absent from the row is searched again on each call
			// and returns null.
			if (view == null) {
				return null;
			} else {
				views.put(id, view);
			}
		}
		return (T) view;
	}

	public SparseArray<View> getAllViews() {
		return views;
	}
}
