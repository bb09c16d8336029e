/*
 * Builds a web-page share message and sends it through the WeChat SDK, with one cached manager per
 * application context. getInstance creates the manager, whose constructor registers the app id
 * with the API. shareByWeixin then wraps a ShareContentWebpage's url, title, text and a thumbnail
 * of its picture resource into a request and sends it.
 */
package com.cn.telvalio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/** Shares a web page to a WeChat friend (0) or to moments (1). */
public class WeixinShareManager {
	private static final String APP_ID = "telvalio";
	private static final int THUMB_SIZE = 150;
	private static WeixinShareManager instance;

	private final Context context;
	private final IWXAPI wxApi;

	private WeixinShareManager(Context context) {
		this.context = context.getApplicationContext();
		wxApi = WXAPIFactory.createWXAPI(this.context, APP_ID);
		wxApi.registerApp(APP_ID);
	}

	public static synchronized WeixinShareManager getInstance(Context context) {
		// A new instance is made only when there is none yet or the caller's application context
		// differs from the cached one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new WeixinShareManager(context);
		}
		return instance;
	}

	/** shareType 0 sends to a chat, 1 to moments. */
	public void shareByWeixin(ShareContentWebpage content, int shareType) {
		WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(content.url));
		msg.title = content.title;
		msg.description = content.content;
		Bitmap picture = BitmapFactory.decodeResource(context.getResources(), content.pictureResource);
		// decodeResource gives null when the resource cannot be decoded; the message is then sent
		// without a thumbnail.
		if (picture != null) {
			// The picture is forced to 150x150 whatever its aspect ratio, then PNG-encoded into
			// thumbData.
			Bitmap thumb = Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE, true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
			msg.thumbData = out.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The timestamp makes the transaction strings of calls made in different milliseconds
		// differ.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// Only 1 picks moments; 0 and every other value send to a chat.
		req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		wxApi.sendReq(req);
	}

	/**
	 * An inner, non-static class, so it is created from a manager: manager.new
	 * ShareContentWebpage(...).
	 */
	public class ShareContentWebpage {
		private final String title;
		private final String content;
		private final String url;
		private final int pictureResource;

		public ShareContentWebpage(String title, String content, String url, int pictureResource) {
			this.title = title;
			this.content = content;
			this.url = url;
			this.pictureResource = pictureResource;
		}
	}
}
