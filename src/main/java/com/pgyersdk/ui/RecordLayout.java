/*
 * A FeedbackPanel variant whose top and bottom sections are plain white vertical LinearLayouts,
 * filled by the panel's fillTopView and fillBottomView. Both builders attach touchListener to
 * their layout and hide controlBar, so the control bar stays gone whichever view is built last.
 */
package com.pgyersdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 录音面板样式
 */
public final class RecordLayout extends FeedbackPanel {

	public RecordLayout(Context context, int style) {
		super(context, style);
	}

	public RecordLayout(Context context) {
		super(context);
	}

	@Override
	protected final View createTopView(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// The panel's shared touchListener receives touches on the whole section.
		layout.setOnTouchListener(touchListener);
		fillTopView(context, layout);
		this.controlBar.setVisibility(View.GONE);
		return layout;
	}

	@Override
	protected final View createBottomView(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setOnTouchListener(touchListener);
		fillBottomView(context, layout);
		this.controlBar.setVisibility(View.GONE);
		return layout;
	}
}
