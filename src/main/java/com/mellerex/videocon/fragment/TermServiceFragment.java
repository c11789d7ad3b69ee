/*
 * Shows a terms-of-service page whose URL is fetched from the server. onCreateView sends a
 * dictionary request (stype "STATEMENT_URL", pkey "4") through HttpRequestUtil. dictionaryCallback
 * loads the codea field of the first returned entry into the WebView, but only when that entry's
 * pkey is "4". A Volley error logs and shows a timeout toast. The flow matches the introduction
 * page and differs only in the pkey and the layout.
 */
package com.mellerex.videocon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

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

@ContentView(R.layout.fragment_termservice)
public class TermServiceFragment extends BaseFragment {
	public static final String TAG = TermServiceFragment.class.getSimpleName();

	@ViewInject(R.id.more_html)
	WebView webView;

	public static TermServiceFragment newInstance() {
		TermServiceFragment fragment = new TermServiceFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("fragmentID", R.string.fragment_title_service);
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

		GetDictionaryDataReq dicReq = new GetDictionaryDataReq();
		dicReq.stype = "STATEMENT_URL";
		// Uses the same stype as the introduction page, so the pkey alone selects this document;
		// it must stay in step with the "4" in onSuccess.
		dicReq.pkey = "4";

		// Sent each time the view is created; the page arrives later through dictionaryCallback.
		HttpRequestUtil.sendRequest(
				WebConfig.DIRECTORY_CODE_IP, dicReq.toString(),
				dictionaryCallback, GetDictionaryDataResp.class, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Logger2.info(Common.LOG_TAG, "TermServiceFragment: volley error: " + error.toString());
						// The toast appears on any Volley error, not only on timeouts, because the
						// error is not inspected.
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
			// A null reply, a missing list or an empty list returns without logging or loading
			// anything.
			if (data == null || data.data == null || data.data.size() <= 0) {
				return;
			}
			Logger2.info(Common.LOG_TAG, TAG + ": have received data");
			// Only the first entry counts; if its pkey differs, nothing is loaded.
			if (data.data.get(0).pkey.equals("4")) {
				webView.loadUrl(data.data.get(0).codea);
			}
		}

		@Override
		public void onError() {

		}
	};
}
