/*
 * Adapts a list of T into rows whose binding is handed to an ESAdapterItemHolder supplied by the
 * subclass. getView inflates or recycles a row, records the current position on its ESViewHolder,
 * injects views through ViewInjectUitls, then calls setData with the item at that position. The
 * item holder is fetched on the first bind and reused for every later row.
 */
package com.mellerex.libs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellerex.libs.inject.ViewInjectUitls;

import java.util.List;

/**
 * adapter抽象类，传入context和list对象;<br/>
 * 具体到需要使用adapter的地方需要实现getItemResource和getAdapterItemHolder 两个方法；
 */
public abstract class ESBaseAdapterExp<T> extends BaseAdapter {

	public Context mContext = null;
	private ESAdapterItemHolder adapterItemHolder = null;
	public List<T> listData = null;

	/**
	 * 
	 * @param context
	 *            上下文对象
	 * @param listData
	 *            列表对象
	 */
	public ESBaseAdapterExp(Context context, List<T> listData) {
		this.mContext = context;

		this.listData = listData;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows, and getItem returns null.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int i) {
		return listData == null ? null : listData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public abstract ESAdapterItemHolder getAdapterItemHolder();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ESViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(getItemResource(), null);

			holder = new ESViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ESViewHolder) convertView.getTag();
		}
		// Recycled holders move between rows, so position is rewritten on every bind.
		holder.position = position;

		// getAdapterItemHolder runs only on the first bind; its result is cached for all later
		// rows.
		if (adapterItemHolder == null)
			adapterItemHolder = getAdapterItemHolder();
		ViewInjectUitls.injectAdapterView(holder, adapterItemHolder);
		// Reads listData directly, so position must fall within the size that getCount reported.
		adapterItemHolder.setData(holder, listData.get(position), position);
		return convertView;
	}

	/**
	 * 获取列表子项 布局文件id
	 * 
	 * @return 布局id
	 */
	public abstract int getItemResource();

}
