/*
 * Tells the user to log in again and sends them to LoginActivity. The three constructors mirror
 * Dialog's and only keep the context. onCreate makes the dialog non-cancelable and wires the OK
 * button. Both the button and the back key cancel the dialog and then start LoginActivity from the
 * stored context, so the dialog offers no way out that skips the login screen.
 */
package com.cn.telvalio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cn.telvalio.R;
import com.cn.telvalio.activity.LoginActivity;

public class ReLoadDialog extends Dialog {
	private Button okConfirm;
	private Context context;
	public ReLoadDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context=context;
	}

	public ReLoadDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}

	public ReLoadDialog(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_reload);
		okConfirm=(Button) findViewById(R.id.dialog_reload_ok);
		okConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ReLoadDialog.this.cancel();
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
		});
		// Because the dialog is non-cancelable, neither a touch outside it nor Dialog's own back
		// handling closes it. That leaves the button and the onBackPressed override below as the
		// ways to close it.
		this.setCancelable(false);
		WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
		// Worked example: on a 1080x1920 display the window is 864 pixels high and 972 pixels
		// wide.
		p.height = (int) (d.getHeight() * 0.45);
		p.width = (int) (d.getWidth() * 0.9);
		p.alpha = 1.0f;
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	public void onBackPressed() {
		// With cancelable set to false, super.onBackPressed does not close the dialog, so the
		// explicit cancel() that follows is what closes it.
		super.onBackPressed();
		ReLoadDialog.this.cancel();
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
}
