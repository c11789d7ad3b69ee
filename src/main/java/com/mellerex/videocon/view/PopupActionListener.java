package com.mellerex.videocon.view;

/**
 * Callbacks from CallPopupWindow's buttons and its dismissal.
 */
public interface PopupActionListener {

	/**
	 * 
	 * @param action
	 *            0、镜像切换、1、挂断、2、麦克风 根据以上参数自行处理事件
	 */
	public void onAction(int action);

	public void onDismiss();
}
