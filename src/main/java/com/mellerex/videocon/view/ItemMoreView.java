/*
 * Vertical menu of four fixed rows built from one row layout, each showing an icon, a title and an
 * optional summary. A tap posts a FragmentKeyEvent carrying the row's array index on the default
 * EventBus, and subscribers decide what each index does.
 */
package com.mellerex.videocon.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.model.event.FragmentKeyEvent;

import de.greenrobot.event.EventBus;

public class ItemMoreView extends LinearLayout implements View.OnClickListener {
	private MoreItem[] items;

	public ItemMoreView(Context context) {
		this(context, null);
	}

	public ItemMoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(LinearLayout.VERTICAL);
		// The account is read once at construction. When no info object exists, the summary is
		// empty and the first row hides its number view.
		String account = VideoConApplication.getInstance().getVideoConInfo() == null ? "" : VideoConApplication.getInstance().getVideoConInfo().account;
		items = new MoreItem[] {
		        new MoreItem(this, R.drawable.icon_myphone, "我的电话", account),
		        new MoreItem(this, R.drawable.icon_intro, "功能介绍", ""),
		        new MoreItem(this, R.drawable.icon_share, "分享给朋友", ""),
		        new MoreItem(this, R.drawable.icon_about, "关于", "") };
		for (int i = 0; i < items.length; i++) {
			View itemView = LayoutInflater.from(context).inflate(R.layout.item_template_more, null);
			ImageView iv_tag = (ImageView) itemView.findViewById(R.id.iv_tag);
			TextView tv_text = (TextView) itemView.findViewById(R.id.tv_text);
			TextView tv_my_number = (TextView) itemView.findViewById(R.id.tv_my_number);
			MoreItem item = items[i];
			iv_tag.setImageResource(item.itemId);
			tv_text.setText(item.title);
			if (TextUtils.isEmpty(item.summary)) {
				tv_my_number.setVisibility(View.GONE);
			} else {
				tv_my_number.setText(item.summary);
				tv_my_number.setVisibility(View.VISIBLE);
			}
			// The stored index is what onClick posts, so reordering the array changes what each
			// event means; for example, the about row sends 3.
			itemView.setTag(i);
			itemView.setOnClickListener(this);
			addView(itemView);
		}
	}
	@Override
	public void onClick(View v) {
		// The Integer cast relies on every row having had its tag set in the constructor.
		EventBus.getDefault().post(new FragmentKeyEvent((Integer) v.getTag()));
	}

}
