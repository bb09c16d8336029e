/*
 * Shows a caller-supplied view in a centered dialog with no title bar and two buttons, sized to
 * 90% of the screen width and 30% of its height. The constructor only stores the context, the
 * content view and the two click listeners. onCreate inflates the layout, inserts the content view
 * and sizes the window. A click on either button is passed to the matching listener, if one was
 * given, and then the dialog is cancelled, so the listener always runs before the dialog closes.
 */
package com.cn.telvalio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.telvalio.R;

public class AppendDeletDialog extends Dialog implements View.OnClickListener {

	private Button btnleft, btnright;
	private TextView tvtitle;
	private RelativeLayout relativeLayout;
	private View contentView;
	private Context ctx;
	View.OnClickListener okListener, cancelListener;

	public AppendDeletDialog(Context context, View contentView,View.OnClickListener okListener, View.OnClickListener cancel) {
		super(context, R.style.myDialog);
		this.ctx = context;
		this.contentView = contentView;
		if (okListener != null)
			this.okListener = okListener;
		if (cancel != null)
			this.cancelListener = cancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_delete);
		tvtitle = (TextView) findViewById(R.id.de_dialogtitle);
		relativeLayout = (RelativeLayout) findViewById(R.id.de_dialogcontent);
		btnleft = (Button) findViewById(R.id.de_btnleft);
		btnright = (Button) findViewById(R.id.de_btnright);
		btnleft.setOnClickListener(this);
		btnright.setOnClickListener(this);

		// The content view gets this layout as its parent, and a view can have only one parent, so
		// the same view instance cannot be placed in another dialog while it is still attached
		// here.
		relativeLayout.addView(contentView);

		WindowManager window=(WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display dis=window.getDefaultDisplay();
		android.view.WindowManager.LayoutParams attr=getWindow().getAttributes();
		// Worked example: on a 1080x1920 display the window is 1920*0.3 = 576 pixels high and
		// 1080*0.9 = 972 pixels wide; the int cast truncates any fraction.
		attr.height=(int) (dis.getHeight()*0.3);
		attr.width=(int) (dis.getWidth()*0.9);
		attr.alpha=1.0f;
		getWindow().setAttributes(attr);
		getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.de_btnleft:
			if (okListener != null)
				okListener.onClick(view);
			break;
		case R.id.de_btnright:
			if (cancelListener != null)
				cancelListener.onClick(view);
			break;
		}
		// cancel() runs after any click, so with a null listener a button simply closes the
		// dialog.
		cancel();
	}
}
