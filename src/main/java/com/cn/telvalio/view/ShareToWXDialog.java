/*
 * A dialog with no title bar holding two tappable layouts whose click handlers come from the
 * caller. The dialog does no sharing itself and does not close itself. Any dismissal has to come
 * from those handlers or from normal dialog cancelling.
 */
package com.cn.telvalio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.cn.telvalio.R;

public class ShareToWXDialog extends Dialog{
	RelativeLayout shareToFriend,shareToZone;
	View.OnClickListener friendClick,zoneClick;
    Context context;
	public ShareToWXDialog(Context context) {
		// With this constructor both listeners stay null, so tapping either layout does nothing.
		super(context);
	}
	public ShareToWXDialog(Context context, View.OnClickListener friendClick, View.OnClickListener zoneClick) {
		super(context);
		this.friendClick = friendClick;
		this.zoneClick = zoneClick;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_sharewx);
		shareToFriend=(RelativeLayout)findViewById(R.id.sharetofriend);
		shareToZone=(RelativeLayout)findViewById(R.id.sharetozone);
		// The listeners are attached in onCreate, so the ones stored by the constructor are the
		// ones used.
		shareToFriend.setOnClickListener(friendClick);
		shareToZone.setOnClickListener(zoneClick);
	}
}
