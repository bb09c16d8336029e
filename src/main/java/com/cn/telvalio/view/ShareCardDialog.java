/*
 * Offers two share targets for a card link. Each tap starts a new thread. That thread builds
 * web-page share content from a fixed title, a fixed description, the URL given to the constructor
 * and a drawable resource id, passes it to WeixinShareManager.shareByWeixin and then cancels the
 * dialog. The only difference between the two handlers is the scene number, 0 for a friend and 1
 * for the timeline.
 */
package com.cn.telvalio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.utils.WeixinShareManager;

public class ShareCardDialog extends Dialog {
    WeixinShareManager weixinManager;
	TextView shareToFriend;
	TextView shareToZone;
	Context context;
	String URL;
	WeixinShareManager.ShareContentWebpage shareWebPage;
	public ShareCardDialog(Context context,String URL) {
		super(context);
		this.context=context;
		this.URL = URL;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sharecard);
		// The manager is fetched through getInstance with the context given at construction,
		// before any click can use it.
		weixinManager=WeixinShareManager.getInstance(context);
		shareToFriend=(TextView)findViewById(R.id.sharetofriend);
		shareToZone=(TextView)findViewById(R.id.sharetozone);
		shareToFriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			    // The share work runs on a separate thread, so the click handler returns at once.
			    new Thread(){

					@Override
					public void run() {
						// The content is rebuilt on every tap and stored in the shared field,
						// replacing what an earlier tap stored.
						shareWebPage=weixinManager.new ShareContentWebpage("我了个喵",  "互助停车卡卷", URL,
								R.drawable.rent_green);
						// 0: 分享给好友
						weixinManager.shareByWeixin(shareWebPage,0);
						ShareCardDialog.this.cancel();
					}
					
				}.start();
			}
		});
		
		shareToZone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
               new Thread(){

				@Override
				public void run() {
				shareWebPage=weixinManager.new ShareContentWebpage("我了个喵",  "互助停车卡卷", URL,
						R.drawable.rent_green);
				// 1: 分享到朋友圈
				weixinManager.shareByWeixin(shareWebPage,1);
				ShareCardDialog.this.cancel();
				}
				
			}.start();
	   }
	   });
	}

}
