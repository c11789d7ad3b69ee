/*
 * Shows a fixed layout with no data: the annotation supplies the view, newInstance stores the
 * title resource under "fragmentID", and initData has nothing to set up.
 */
package com.mellerex.videocon.fragment;

import android.os.Bundle;

import com.mellerex.libs.inject.ContentView;
import com.mellerex.videocon.R;

@ContentView(R.layout.fragment_more)
public final class MoreFragment extends BaseFragment {
	public static MoreFragment newInstance() {
		MoreFragment fragment = new MoreFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("fragmentID", R.string.fragment_title_more);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public final void initData() {
	}
}
