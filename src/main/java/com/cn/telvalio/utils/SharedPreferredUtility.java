/*
 * Reads and writes string settings in one private preferences file, reached through the app-wide
 * context, so every screen and test sees the same values.
 */
package com.cn.telvalio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cn.telvalio.framework.ApplicationContext;

/** String settings of the app (uPhone, uId, needLogin, ...); a missing key reads as "". */
public class SharedPreferredUtility {
	private static final String NAME = "telvalio";

	private static SharedPreferences preferences() {
		return ApplicationContext.getShareInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String get(String key) {
		return get(key, "");
	}

	public static String get(String key, String defValue) {
		return preferences().getString(key, defValue);
	}

	public static void put(String key, String value) {
		// commit() finishes the write before returning, so a get right after a put sees the new
		// value.
		preferences().edit().putString(key, value).commit();
	}
}
