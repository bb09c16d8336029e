/*
 * Puts a caller-built view into the shared dialog_frame layout, which supplies the title and the
 * OK and cancel buttons. Both buttons go through onClick, which runs the matching listener and
 * then closes the dialog.
 */
package com.cn.telvalio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cn.telvalio.R;

/**
 * 新增车牌对话框：contentView 为 dialog_parklot（省份、字母选择和五位号码输入），
 * 确定后由调用者自己校验并请求 /car/AddCar
 */
public class AppendCarDialog extends Dialog implements View.OnClickListener {

	private View contentView;
	private View.OnClickListener okListener, cancelListener;

	public AppendCarDialog(Context context, View contentView, View.OnClickListener okListener, View.OnClickListener cancel) {
		super(context, R.style.myDialog);
		this.contentView = contentView;
		this.okListener = okListener;
		this.cancelListener = cancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android refuses window features requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_frame);
		((TextView) findViewById(R.id.dialog_frame_title)).setText("新增车牌");
		((FrameLayout) findViewById(R.id.dialog_frame_content)).addView(contentView);
		findViewById(R.id.dialog_frame_ok).setOnClickListener(this);
		findViewById(R.id.dialog_frame_cancel).setOnClickListener(this);
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		// The width is 90% of the screen's pixel width: a 1080px screen gives 972px.
		attr.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
		getWindow().setAttributes(attr);
	}

	/** 设置车牌省份（第一位汉字） */
	public void setTextForSpin(String text) {
		((TextView) contentView.findViewById(R.id.parklotda_spin1)).setText(text);
	}

	/** 设置车牌第二位字母 */
	public void setTextForPro(String text) {
		((TextView) contentView.findViewById(R.id.parklotda_spin2)).setText(text);
	}

	@Override
	public void onClick(View view) {
		// Any view other than the OK button, that is the cancel button, runs the cancel listener;
		// a null listener is skipped.
		View.OnClickListener l = view.getId() == R.id.dialog_frame_ok ? okListener : cancelListener;
		if (l != null)
			l.onClick(view);
		// This runs after the listener, so the listener can still read the dialog's views, and the
		// dialog closes whatever the listener did.
		cancel();
	}
}
