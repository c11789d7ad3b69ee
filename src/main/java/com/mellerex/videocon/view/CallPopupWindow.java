/*
 * Wraps a bottom-anchored PopupWindow holding three call controls and reports taps to a
 * PopupActionListener as codes 0, 1 and 2. Clicks reach the listener only while one is set and the
 * window is still enabled. disable() clears that flag, closes the popup and blocks later show()
 * calls; nothing in this class sets it back to true. getContentHeight tells callers how much
 * screen the visible popup covers, including its 80-pixel bottom offset.
 */
package com.mellerex.videocon.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mellerex.videocon.R;

public final class CallPopupWindow {

	private View contentView;
	private PopupWindow popupWindow;
	private ImageView mirrorSwitchView;
	private Button terminateButton;
	private ImageView microView;

	PopupActionListener listener;
	boolean enabled = true;

	/**
	 * Inflating with a null parent drops the root's layout params, so the PopupWindow's
	 * MATCH_PARENT width and WRAP_CONTENT height decide its size.
	 */
	public CallPopupWindow(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.view_call_popupwindow, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mirrorSwitchView = (ImageView) contentView.findViewById(R.id.iv_switch_mirrior);
		terminateButton = (Button) contentView.findViewById(R.id.btn_terminate);
		microView = (ImageView) contentView.findViewById(R.id.iv_micro);
		mirrorSwitchView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null && enabled) {
					listener.onAction(0);
				}
			}
		});
		terminateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null && enabled) {
					listener.onAction(1);
				}
			}
		});
		microView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null && enabled) {
					listener.onAction(2);
				}
			}
		});
		// Dismissal is forwarded even after disable(), because this callback does not check
		// enabled.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (listener != null) {
					listener.onDismiss();
				}
			}
		});
	}

	public final void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public final void show(View parent) {
		if (popupWindow != null && !popupWindow.isShowing() && enabled) {
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// Outside touches close a PopupWindow only when a background drawable is set, hence
			// the empty BitmapDrawable.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 80);
			if (listener != null) {
				listener.onDismiss();
			}
		}
	}

	public final void setListener(PopupActionListener listener) {
		this.listener = listener;
	}

	public final void setMicroState(boolean isSelected) {
		microView.setImageResource(isSelected ? R.drawable.icon_micro_close_select : R.drawable.icon_micro_closed);
	}

	public final void disable() {
		enabled = false;
		dismiss();
	}

	/**
	 * measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural height, and adding
	 * 80 matches the bottom offset used in show. Returns 0 whenever the popup is not showing.
	 */
	public final int getContentHeight() {
		int topMargin = 0;
		if (contentView != null && popupWindow != null && popupWindow.isShowing()) {
			contentView.measure(0, 0);
			topMargin = contentView.getMeasuredHeight() + 80;
		}
		return topMargin;
	}
}
