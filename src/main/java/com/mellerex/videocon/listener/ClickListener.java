package com.mellerex.videocon.listener;

/**
 * Callback that receives the position of a clicked item.
 */
public interface ClickListener {
	abstract void onClick(int position);
}
