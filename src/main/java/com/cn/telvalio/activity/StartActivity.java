/*
 * Acts as the launch screen: it reads notification extras from the starting intent, loads the
 * stored login flag and saves the push registration ID to preferences. It then registers a
 * connectivity receiver, and that receiver does the routing. With no network it reveals the
 * offline widgets. With a network it opens login directly, or it posts the stored phone to the
 * user-check endpoint and forwards to park detail, main or login depending on the reply. Analytics
 * page timing brackets onResume/onPause, and the receiver is unregistered in onDestroy.
 */
package com.cn.telvalio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.AppendDeletDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public class StartActivity extends BaseActivity {
	private AppendDeletDialog notificationDialog; 
	/**
	 * Kept as a string and compared with "true", so any other stored value sends the receiver down
	 * the server-check path.
	 */
	private String needLogin = "true";
	private TextView textTip1;
	private TextView textTip2;
	private Button refreshBtu;
	private networkStateReceiver networkReceiver;
	private MyReceive myReceiver;
	/**
	 * Both this and jsonIntent are overwritten in initUI with extras that are null when the
	 * launching intent lacks them; the success handler branches on that nullness.
	 */
	private String message = "";
	private String jsonIntent = "";
	private ImageView appIcon;
	private String uPhone;
	private static final String TAG = "StartActivity";
	private TextView notificationText;//通知弹出框内容

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_start);
		textTip1 = (TextView) findViewById(R.id.start_te1);
		textTip2 = (TextView) findViewById(R.id.start_te2);
		refreshBtu = (Button) findViewById(R.id.refreshapp);
		appIcon = (ImageView) findViewById(R.id.start_icon);
		Intent i = getIntent();
		message = i.getStringExtra("notification");
		jsonIntent = i.getStringExtra("jsonIntent");
	}

	@Override
	protected void initDate() {
		// An empty stored value leaves the default "true" in place, so an unset flag routes to
		// login.
		if(!SharedPreferredUtility.get("needLogin").equals(""))
			needLogin = SharedPreferredUtility.get("needLogin");
		// The registration ID is stored under the "pushId" key.
		String pushIdString = JPushInterface.getRegistrationID(getApplicationContext());
		SharedPreferredUtility.put("pushId", pushIdString);
	}

	@Override
	protected void renderUI() {
	}

	@Override
	protected void initDom() {
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new networkStateReceiver();
		// The filter holds only the connectivity action; the receiver is removed again in
		// onDestroy.
		this.registerReceiver(networkReceiver, iFilter);
		 refreshBtu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Finishing after starting login keeps this screen out of the back stack.
				Intent intent = new Intent(StartActivity.this,LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	@Override
	protected void refreshDate() {
	}

	@Override
	protected void onBindEvent(boolean bind) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the receiver cannot call into a destroyed
		// activity's views.
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}

	public class networkStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// success becomes true if either Wi-Fi or mobile reports CONNECTED; either one is
			// enough.
			boolean success = false;
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo.State mobile = connManager.getNetworkInfo(
					ConnectivityManager.TYPE_WIFI).getState();
			if (NetworkInfo.State.CONNECTED == mobile) {
				success = true;
			}
			NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Devices without a mobile network return null info, so the state is set to null and
			// the constant-first comparison below is simply false.
			mobile = mobileInfo == null ? null : mobileInfo.getState();
			if (NetworkInfo.State.CONNECTED == mobile) {
				success = true;
			}
			// Offline: the tip texts, refresh button and icon become visible so the user can retry
			// through login.
			if (!success) {
				textTip1.setVisibility(View.VISIBLE);
				textTip2.setVisibility(View.VISIBLE);
				refreshBtu.setVisibility(View.VISIBLE);
				appIcon.setVisibility(View.VISIBLE);
			} else {
				// A "true" flag skips the server check entirely.
				if (needLogin.equals("true")) {
					Intent intent2 = new Intent(StartActivity.this,
							LoginActivity.class);
					finish();
					startActivity(intent2);
				} else {
					// 连接网络并验证用户信息
					uPhone = SharedPreferredUtility.get("uPhone");
					System.out.println(uPhone);
					RequestParams params = new RequestParams();
					params.put("strUserName", uPhone);
					// The password field carries the MD5 of the phone number itself, so only the
					// phone needs to be stored.
					params.put("strPassWord", MD5Utility.Encrypt(uPhone));
					
					ApplicationContext.getShareInstance().getAsyncHttpClient()
							.post("http://203.0.113.10:3000/user/UserCheck",params,
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(int i, Header[] headers,
									byte[] bytes) {
								String json = null;
								JSONObject jsonObject = null;
								try {
									// The body is decoded as UTF-8 before parsing as a JSON
									// object.
									json = new String(bytes, "UTF-8");
									jsonObject = JSON.parseObject(json);
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								System.out.println(jsonObject.toString());
								// A result equal to the credential-error text sends the user back
								// to login.
								if (jsonObject.getString("result").equals("用户名或密码错误")){
									startActivity(new Intent(StartActivity.this,LoginActivity.class));
									finish();
								}else if(jsonObject.toString().contains("true")||jsonObject.toString().contains("false")){
									System.out.println(jsonObject.getString("result"));
									boolean isok = jsonObject.getBoolean("result");
									if(isok){
										// Both extras present means the launch came from a local
										// notification; otherwise the plain main screen opens.
										if(message!=null && jsonIntent!=null){
											//本地推送---我的收藏
											if((jsonIntent!= null)&&(!jsonIntent.equals(""))&&(jsonIntent.contains("parkID"))){
												JSONObject jsonObject2 = JSON.parseObject(jsonIntent);
												if(jsonObject2.getString("parkID")!=null&&!jsonObject2.getString("parkID").equals("")){
													Intent intent2 = new Intent(StartActivity.this,ParkDetailActivity.class);
													intent2.putExtra("activityState", 2);
													// The parkID string is parsed as a long, e.g. "42"
													// becomes 42L; a non-numeric value throws
													// NumberFormatException.
													intent2.putExtra("fParkID", Long.parseLong(jsonObject2.getString("parkID")));
													intent2.putExtra("parkinfo", jsonIntent);
													startActivity(intent2);
													finish();
													// Storing "false" after a successful check means the
													// next launch verifies with the server instead of
													// showing login.
													SharedPreferredUtility.put("needLogin", "false");
												}
											}else if(message != null){
												//本地推送---首页
												Intent intent = new Intent (StartActivity.this,MainActivity.class);
												intent.putExtra("notification", message);
												startActivity(intent);
												
												SharedPreferredUtility.put("needLogin", "false");
												finish();
											}
										}else{
											//非本地推送  启动主页
											Intent intent = new Intent(StartActivity.this,MainActivity.class);
											finish();
											SharedPreferredUtility.put("needLogin", "false");
											startActivity(intent);
										}
									}else{
										// A false result means the stored phone was rejected, so
										// login is shown.
										Intent intent2 = new Intent(StartActivity.this,LoginActivity.class);
										finish();
										startActivity(intent2);
									}
								}else
									ToastUtility.show(jsonObject.toString());
							}

							@Override
							public void onFailure(int i, Header[] headers,
									byte[] bytes, Throwable throwable) {
								// A null body means no server response arrived, so a generic
								// message is shown; otherwise the server's own body is toasted.
								if (bytes == null){
									ToastUtility.show("很抱歉 服务器君已挂");
									Log.e(TAG, throwable.toString());
								}
								else {
									Log.e(TAG, throwable.toString());
									try {
										ToastUtility.show(new String(bytes, "UTF-8"));
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}
							}
						});
				}
			}
		}
	}

	/**
	 * Returns true as soon as any network reports CONNECTED; a missing connectivity service or no
	 * network list yields false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean netStatus = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cwjManager == null) {
			Log.i("NetWorkState", "Unavailabel");
			return netStatus;
		}
		NetworkInfo[] networkInfo = cwjManager.getAllNetworkInfo();
		if (networkInfo != null) {
			for (int i = 0; i < networkInfo.length; i++) {
				if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					Log.i("NetWorkState", "Availabel");
					netStatus = true;
					break;
				}
			}
		}
		return netStatus;
	}

	/**
	 * 自定义接收器
	 */
	public class MyReceive extends BroadcastReceiver {
		/**
		 * Dispatches on the broadcast action. Registration events are ignored, custom messages are
		 * printed, and received notifications only toast. An opened notification puts its alert
		 * text into notificationText and shows it in a dialog.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
					.getAction())) {
				System.out.println("收到了自定义消息。消息内容是："
						 + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
					.getAction())) {
				ToastUtility.show("收到了通知");
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
					.getAction())) {
				ToastUtility.show("用户点击了通知");
				// The text view is filled before the dialog is built, because the dialog is
				// constructed around that view.
				notificationText.setText(bundle.getString(JPushInterface.EXTRA_ALERT));
				//自定义dialog
				notificationDialog = new AppendDeletDialog(context, notificationText, null, null);
				notificationDialog.show();
			}
		}
	}

}
