package com.cn.telvalio.http;

import android.content.Context;

import com.cn.telvalio.framework.ApplicationContext;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

/** The app's shared client: every post goes to ApplicationContext.serverUrl(url). */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

	// post(String, RequestParams, handler) hands on to this overload.
	@Override
	public RequestHandle post(Context context, String url, com.loopj.android.http.RequestParams params,
			ResponseHandlerInterface responseHandler) {
		// Null or scheme-less urls pass through unchanged, so loopj sees them exactly as given.
		// The params are not touched.
		return super.post(context, ApplicationContext.serverUrl(url), params, responseHandler);
	}
}
