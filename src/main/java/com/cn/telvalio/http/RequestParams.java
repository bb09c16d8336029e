package com.cn.telvalio.http;

public class RequestParams extends com.loopj.android.http.RequestParams {

	public RequestParams() {
		super();
	}

	public RequestParams(String key, String value) {
		super(key, value);
	}
}
