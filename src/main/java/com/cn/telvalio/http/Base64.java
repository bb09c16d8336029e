package com.cn.telvalio.http;

public class Base64 {

	public static String encodeToString(byte[] input, int offset, int len, int flags) {
		return android.util.Base64.encodeToString(input, offset, len, flags);
	}
}
