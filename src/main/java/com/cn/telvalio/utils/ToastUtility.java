/*
 * Shows short or long toasts through the application context, captured once when the class loads,
 * so callers need no Context of their own.
 */
package com.cn.telvalio.utils;

import android.widget.Toast;

import com.cn.telvalio.framework.ApplicationContext;

public class ToastUtility {
	private static ApplicationContext context = ApplicationContext.getShareInstance();
	
	public static void show(String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
	public static void showLong(String s) {
		Toast.makeText(context, s, Toast.LENGTH_LONG).show();
	}
	public static void show(int ResourceId) {
		// The resource overload resolves the string ID through that same shared context.
		Toast.makeText(context, context.getString(ResourceId), Toast.LENGTH_SHORT).show();
	}
}
