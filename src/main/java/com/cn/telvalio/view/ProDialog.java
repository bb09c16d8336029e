/*
 * A progress dialog showing the given message, which a touch outside does not dismiss.
 */
package com.cn.telvalio.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的进度框
 */
public class ProDialog extends ProgressDialog {

	public ProDialog(Context context, String message) {
		super(context);
		setMessage(message);
		setCanceledOnTouchOutside(false);
	}
}
