package com.cn.telvalio.http;

/** Callers override onSuccess(int, Header[], byte[]) and onFailure(int, Header[], byte[], Throwable). */
public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
