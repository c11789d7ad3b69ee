/*
 * Callback for a confirm dialog, reporting the pressed button and its SortModel.
 */
package com.mellerex.videocon.view;

import com.mellerex.videocon.model.bean.SortModel;

public interface ConfirmListener {

	/**
	 * @param type
	 *            0 删除,1 取消
	 */
	public void onClick(int type, SortModel sortModel);
}
