/*
 * Shows an image whose address is looked up on the server. onCreateView sends a dictionary request
 * (stype "QR_CODE_URL", pkey "1") through HttpRequestUtil. dictionaryCallback then makes the
 * caption visible and hands the returned codea URL to the shared Universal Image Loader, which
 * displays the image in ivIdentifyCode. A Volley error only logs and shows a timeout toast.
 * initData does nothing, so all screen updates come from the network reply.
 */
package com.mellerex.videocon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.nostra13.universalimageloader.core.ImageLoader;

@ContentView(R.layout.fragment_share)
public class ShareFragment extends BaseFragment {
	public static final String TAG = ShareFragment.class.getSimpleName();

	/**
	 * The caption only becomes visible in onSuccess, after a matching dictionary entry arrives.
	 */
	@ViewInject(R.id.textView1)
	TextView textView;
	@ViewInject(R.id.iv_identifycode)
	ImageView ivIdentifyCode;

	public static ShareFragment newInstance() {
		ShareFragment fragment = new ShareFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("fragmentID", R.string.fragment_title_share);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public final void initData() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// 获取图片地址

		GetDictionaryDataReq dicReq = new GetDictionaryDataReq();
		dicReq.stype = "QR_CODE_URL";
		// Must match the "1" compared in onSuccess; any mismatch leaves the caption and image
		// unchanged.
		dicReq.pkey = "1";

		// Sent on every view creation; the reply is handled later and asynchronously by
		// dictionaryCallback.
		HttpRequestUtil.sendRequest(
				WebConfig.DIRECTORY_CODE_IP, dicReq.toString(),
				dictionaryCallback, GetDictionaryDataResp.class, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Logger2.info(Common.LOG_TAG, "ShareFragment: volley error: " + error.toString());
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
			// Null, missing or empty data returns without logging, so the caption keeps whatever
			// visibility the layout gives it.
			if (data == null || data.data == null || data.data.size() <= 0) {
				return;
			}
			Logger2.info(Common.LOG_TAG, TAG + ": have received data");
			// Only the first list entry is checked; later entries are never read.
			if (data.data.get(0).pkey.equals("1")) {
				textView.setVisibility(View.VISIBLE);
				String url = data.data.get(0).codea;
				// The image loader downloads and sets the image asynchronously, so the call
				// returns before the picture appears.
				ImageLoader.getInstance().displayImage(url, ivIdentifyCode);
				
			}
		}

		@Override
		public void onError() {

		}
	};
}
