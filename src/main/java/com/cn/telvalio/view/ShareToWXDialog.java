package com.cn.telvalio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.cn.telvalio.R;

public class ShareToWXDialog extends Dialog{
	RelativeLayout rela1,rela2;
	View.OnClickListener click1,click2;
    Context context;
	public ShareToWXDialog(Context context) {
		super(context);
	}
	public ShareToWXDialog(Context context, View.OnClickListener click1, View.OnClickListener click2) {
		super(context);
		this.click1 = click1;
		this.click2 = click2;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_sharewx);
		rela1=(RelativeLayout)findViewById(R.id.sharetofriend);
		rela2=(RelativeLayout)findViewById(R.id.sharetozone);
		rela1.setOnClickListener(click1);
		rela2.setOnClickListener(click2);
	}
}
