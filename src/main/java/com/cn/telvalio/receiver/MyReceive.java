/*
 * Handles JPush SDK broadcasts and branches on the intent action. A custom message is re-broadcast
 * under the local action "ACTION_MESSAGE" with the message text as an extra. A received
 * notification shows its alert text in a long toast. An opened notification launches StartActivity
 * with the alert text and the extras JSON. Registration-ID broadcasts are left alone.
 */
package com.cn.telvalio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.cn.telvalio.activity.StartActivity;
import com.cn.telvalio.view.AppendDeletDialog;

/**
 * 自定义接收器
 */
public class MyReceive extends BroadcastReceiver {
	private AppendDeletDialog notificationDialog;
	private Context context;
	private TextView notificationText;
	private View.OnClickListener cancelListener,confirmListener;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Every branch reads from this bundle, so the broadcast is expected to carry extras.
		Bundle bundle = intent.getExtras();
		System.out.println(JPushInterface.ACTION_MESSAGE_RECEIVED+" "+ JPushInterface.ACTION_NOTIFICATION_RECEIVED+" "+ JPushInterface.ACTION_NOTIFICATION_OPENED +"###"+ intent.getAction());
		System.out.println("参数EXTRA："+bundle.getString(JPushInterface.EXTRA_EXTRA));
		System.out.println("参数MESSAGE:"+bundle.getString(JPushInterface.EXTRA_MESSAGE));
		System.out.println("参数ALERT:"+bundle.getString(JPushInterface.EXTRA_ALERT));
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// 注册ID广播不做处理
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			
				System.out.println("参数："+bundle.getString(JPushInterface.EXTRA_EXTRA));
				// Implicit intent with only an action set, so any receiver registered for
				// "ACTION_MESSAGE" gets the message text under the key of the same name.
				Intent in = new Intent();
				in.putExtra("ACTION_MESSAGE",bundle.getString(JPushInterface.EXTRA_MESSAGE));
				in.setAction("ACTION_MESSAGE");
				context.sendBroadcast(in);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			System.out.println("收到了通知");
			bundle.getString(JPushInterface.EXTRA_EXTRA);
			// EXTRA_ALERT is the notification's display text, shown again here as a long toast.
			Toast.makeText(context, bundle.getString(JPushInterface.EXTRA_ALERT), Toast.LENGTH_LONG).show();
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			System.out.println("用户点击打开了通知");
			
			int state = 2;
			Intent i = null;
			if (state == 2) {
				i = new Intent(context, StartActivity.class);
				i.putExtra("notification", bundle.getString(JPushInterface.EXTRA_ALERT));
				// StartActivity gets the alert under "notification" and the raw extras JSON under
				// "jsonIntent".
				i.putExtra("jsonIntent", bundle.getString(JPushInterface.EXTRA_EXTRA));
				System.out.println("参数："+bundle.getString(JPushInterface.EXTRA_EXTRA));
			}
			// NEW_TASK is required to start an activity from a receiver's context, which is not an
			// activity. CLEAR_TOP removes the activities above an existing StartActivity so that
			// it comes to the front.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
	
			
			Toast.makeText(context, bundle.getString(JPushInterface.EXTRA_ALERT), Toast.LENGTH_LONG).show();
		}
	}


}
