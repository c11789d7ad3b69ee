package com.mellerex.videocon.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellerex.libs.inject.ViewInjectUitls;

/**
 * Base of the main screen's pages: the layout comes from @ContentView and the views from
 * @ViewInject; the page title's string id is in the argument "fragmentID".
 */
public abstract class BaseFragment extends Fragment {
	protected FragmentActivity activity;
	protected Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set first, so the injection and both hooks can use them.
		activity = getActivity();
		context = activity;
		View view = ViewInjectUitls.injectFragment(this, inflater, container);
		// Runs after injection, so the @ViewInject fields are already set; initData always follows
		// initView.
		initView();
		initData();
		return view;
	}

	public void initView() {
	}

	public void initData() {
	}
}
