/*
 * Adapts a list of T for list views, inflating each row from a layout id the subclass supplies and
 * caching an ESViewHolder in the row's tag. getView builds the holder only for freshly inflated
 * rows and reuses it for recycled ones, then passes position, row and holder to getItemView, whose
 * return value is the view that is shown.
 */
package com.mellerex.libs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter抽象类，传入context和list对象，如果list为null，使用默认空列表new ArrayList<T>;<br/>
 * 具体到需要使用adapter的地方需要实现getItemResource和getItemView 两个方法；
 */
public abstract class ESBaseAdapter<T> extends BaseAdapter {

	private Context context = null;
	private List<T> items = null;

	/**
	 * 
	 * @param context
	 *            上下文对象
	 * @param items
	 *            列表对象
	 */
	public ESBaseAdapter(Context context, List<T> items) {
		this.context = context;
		// A null list is replaced by an empty ArrayList, so getCount returns 0 instead of
		// throwing; a non-null list is kept by reference, so later changes to it appear after
		// notifyDataSetChanged.
		if (items == null) {
			items = new ArrayList<T>();
		}
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The holder is created once per inflated row and stored in the tag, which the cast
			// just below relies on for recycled rows as well.
			convertView = View.inflate(context, getItemResource(), null);
			ESViewHolder holder = new ESViewHolder(convertView);
			convertView.setTag(holder);
		}
		ESViewHolder holder = (ESViewHolder) convertView.getTag();
		return getItemView(position, convertView, holder);
	}

	/**
	 * 获取列表子项 布局文件id
	 * 
	 * @return 布局id
	 */
	public abstract int getItemResource();

	/**
	 * 设置列表子项结果
	 * 
	 * @param position
	 * @param convertView
	 * @param holder
	 */
	public abstract View getItemView(int position, View convertView, ESViewHolder holder);
}
