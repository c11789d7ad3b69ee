/*
 * Abstract callback that binds one item of type T into an ESViewHolder; ESBaseAdapterExp calls
 * setData once per row it renders.
 */
package com.mellerex.libs.adapter;

public abstract class ESAdapterItemHolder<T> {

	/** 设置数据需要子类实现 */
	public abstract void setData(ESViewHolder holder, T item, int position);
}
