/*
 * Shows an introduction page whose address comes from the server rather than the app. onCreateView
 * sends a dictionary request (stype "STATEMENT_URL", pkey "5") through HttpRequestUtil once the
 * view exists. The reply goes to dictionaryCallback, which loads the returned codea value into the
 * WebView. A Volley error only logs and shows a timeout toast. initData sets the WebView's cache
 * mode, and onSuccess later fills that same WebView.
 */
package com.mellerex.videocon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.mellerex.libs.inject.ContentView;
import com.mellerex.libs.inject.ViewInject;
import com.mellerex.videocon.R;
import com.mellerex.videocon.config.WebConfig;
import com.mellerex.videocon.connection.NetworkListener;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.util.HttpRequestUtil;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.model.http.jsondata.GetDictionaryDataReq;
import com.mellerex.videocon.model.http.jsondata.GetDictionaryDataResp;

import android.widget.Toast;

@ContentView(R.layout.fragment_intro)
public class IntroFragment extends BaseFragment {
	public static final String TAG = IntroFragment.class.getSimpleName();

	@ViewInject(R.id.intro_html)
	WebView webView;

	public static IntroFragment newInstance() {
		IntroFragment fragment = new IntroFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("fragmentID", R.string.fragment_title_intro);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public final void initData() {
		// 设置不使用缓存
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// The pkey here must match the "5" checked in onSuccess; with any other value the reply is
		// received but never loaded.
		GetDictionaryDataReq dicReq = new GetDictionaryDataReq();
		dicReq.stype = "STATEMENT_URL";
		dicReq.pkey = "5";

		// The call returns at once and the page arrives later through dictionaryCallback, so a new
		// request is sent each time the view is recreated.
		HttpRequestUtil.sendRequest(
				WebConfig.DIRECTORY_CODE_IP, dicReq.toString(),
				dictionaryCallback, GetDictionaryDataResp.class, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Logger2.info(Common.LOG_TAG, "TermServiceFragment: volley error: " + error.toString());
						// Uses the context field held by BaseFragment; the toast is the only
						// visible sign of a failed request.
						Toast.makeText(context, R.string.connect_error_by_timeout,
								Toast.LENGTH_LONG).show();
					}
				});

		return view;
	}

	/**
	 * 处理获取到的网络数据，并更新显示
	 * */
	public NetworkListener<GetDictionaryDataResp> dictionaryCallback = new NetworkListener<GetDictionaryDataResp>(
			TAG) {

		@Override
		public void onSuccess(GetDictionaryDataResp result) {
			GetDictionaryDataResp data = (GetDictionaryDataResp) result;
			// A null reply, a missing list or an empty list ends here silently: nothing is logged
			// and the WebView stays empty.
			if (data == null || data.data == null || data.data.size() <= 0) {
				return;
			}
			Logger2.info(Common.LOG_TAG, TAG + ": have received data");
			// Only the first entry is read, and codea is used as the URL to load.
			if (data.data.get(0).pkey.equals("5")) {
				webView.loadUrl(data.data.get(0).codea);
			}
		}

		@Override
		public void onError() {

		}
	};
}
