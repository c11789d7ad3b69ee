/*
 * Shows the logged-in account in a text view and turns its two button clicks into FragmentKeyEvent
 * posts on the default EventBus, so the subscriber decides what each click does.
 */
package com.mellerex.videocon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellerex.libs.inject.ContentView;
import com.mellerex.libs.inject.OnClick;
import com.mellerex.libs.inject.ViewInject;
import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.model.event.FragmentKeyEvent;

import de.greenrobot.event.EventBus;

@ContentView(R.layout.fragment_info)
public final class InfoFragment extends BaseFragment {
	
	@ViewInject(R.id.tv_my_number)
	TextView tvMyNumber;

	/**
	 * Each fragment in this package stores its title string resource id under the same
	 * "fragmentID" argument key.
	 */
	public static InfoFragment newInstance() {
		InfoFragment fragment = new InfoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("fragmentID", R.string.fragment_title_info);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public final void initData() {
		// If no VideoConInfo is loaded, the text view gets an empty string rather than null;
		// getVideoConInfo is called a second time to read the account.
		String account = VideoConApplication.getInstance().getVideoConInfo() == null ? ""
				: VideoConApplication.getInstance().getVideoConInfo().account;
		tvMyNumber.setText(account);
	}
	@OnClick({R.id.btn_unbind,R.id.btn_logout})
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_unbind:
			// MainActivity opens the Share page for 2 (no unbind request is sent) and logs out for
			// 5; both sides must keep these values.
			EventBus.getDefault().post(new FragmentKeyEvent(2));
			break;
		case R.id.btn_logout:
			EventBus.getDefault().post(new FragmentKeyEvent(5));
			break;

		default:
			break;
		}
	}
}
