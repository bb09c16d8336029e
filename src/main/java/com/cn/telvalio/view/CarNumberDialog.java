/*
 * Uses the same frame layout as the add-plate dialog, but the OK listener is attached to the
 * button directly. Pressing OK therefore leaves the dialog open until the caller closes it.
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
 * 输入车位号的对话框：contentView 为 dialog_car_number；
 * 确定时不自动关闭（号码不合法时要留在对话框里重输），由调用者关闭
 */
public class CarNumberDialog extends Dialog {

	private View contentView;
	private View.OnClickListener okListener, cancelListener;

	public CarNumberDialog(Context context, View contentView, View.OnClickListener okListener, View.OnClickListener cancel) {
		super(context, R.style.myDialog);
		this.contentView = contentView;
		this.okListener = okListener;
		this.cancelListener = cancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_frame);
		((TextView) findViewById(R.id.dialog_frame_title)).setText("请输入车位号");
		((FrameLayout) findViewById(R.id.dialog_frame_content)).addView(contentView);
		// A null okListener leaves the OK button doing nothing.
		findViewById(R.id.dialog_frame_ok).setOnClickListener(okListener);
		// Without a cancel listener the button simply closes the dialog; with one, closing is up
		// to that listener.
		findViewById(R.id.dialog_frame_cancel).setOnClickListener(cancelListener != null ? cancelListener : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		// 90% of the screen's pixel width, rounded down: 720px gives 648px.
		attr.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
		getWindow().setAttributes(attr);
	}
}
