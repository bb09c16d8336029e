/*
 * Shows the signed-in user's wallet: a masked phone number and avatar, a balance header, a list of
 * transaction records, shortcut buttons to other screens, and a left sliding menu. Loading takes
 * two chained requests. getDate posts the stored phone number and its MD5 digest to the history
 * endpoint, fills baseAdapter, then sends message 4626 to headMoneyHandler, which attaches the
 * adapter and posts the balance request that writes headMoney. If either response carries the
 * credentials-error result, the user is sent to LoginActivity and this screen closes. getDate runs
 * from initDate, from every onResume, and from the retry button shown after a failed history
 * request.
 */
package com.cn.telvalio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.AQuery;
import com.cn.telvalio.R;
import com.cn.telvalio.adapter.MyWalletBaseAdapter;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.User;
import com.cn.telvalio.dao.UserDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.network.Api;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * 
 * 我的钱袋界面
 *
 */
@SuppressLint("HandlerLeak")
public class WalletActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener{
	/**
	 * Balance header; it is written only in the balance request's finally block, so it keeps its
	 * last text when that request fails.
	 */
	private TextView headMoney;
	private ImageButton menu;
	private Button shareCarButton,parkCarButton,topUpButton,refreshButton;
	
	private ImageButton topLeftBtn;
	private RelativeLayout rLHead;
	
	/**
	 * Despite the names, these hold raw pixel counts from displayMetrics, and they drive every
	 * size set in initUI.
	 */
	private int screenWidthDip,screenHeightDip;
	private DisplayMetrics displayMetrics;
	private TextView userName;
	private Context context;
	
	/**
	 * Built by getDate from a non-empty history and attached by headMoneyHandler; it stays null
	 * until then, and an empty history leaves any earlier adapter in place.
	 */
	private MyWalletBaseAdapter baseAdapter;
	private ListView listView;
	private String pushIdString="";
	/**
	 * refreshLayout holds the retry button and is shown only after a failed history request;
	 * loadingLayout is the overlay toggled by loading and loaded.
	 */
	private RelativeLayout refreshLayout,loadingLayout;
	private boolean isClicked = false;
	/**
	 * Phone number read from preferences under uPhone; it is used as the display name, as the
	 * request user name and, through MD5Utility, as the request password.
	 */
	private String iPhone = null;
	/**
	 * Last balance text, taken from the balance response, or "0.00" when that response has no
	 * result key.
	 */
	private String moneyString;
	//侧拉菜单
	private SlidingMenu slidingMenu;
	/**
	 * Receives message 4626 from getDate's success path; it is assigned in initDate after the
	 * first getDate call, so it must exist before that first response is handled.
	 */
	private Handler headMoneyHandler;
	/**********头像*******/
	private AQuery aq;
	private DaoSession session;
	private String iConUrl;
	/**
	 * Frame animation taken from loadingImageView's drawable; the cast in initUI needs that
	 * drawable to be an AnimationDrawable.
	 */
	private AnimationDrawable loadingDrawable;
	private ImageView loadingImageView;
	/************以下变量为侧拉菜单******************/
	private View menuView;
	/**
	 * Row and icon views for the six menu entries; onTouch gives each row the same handling as its
	 * icon.
	 */
	private RelativeLayout firstLayout, secondLayout, thirdLayout,
	forthLayout, fifthLayout, sixthLayout;
	private ImageButton aboutUsBtn, settingBtn, homeBtn,
	myAccountBtn, historyBtn, myWalletBtn;
	private TextView withDrawView;
	/************以上变量为侧拉菜单******************/
	
	@Override
	protected void initUI() {
		// Screen size is read first because the bar, head, list and car buttons below are sized
		// from it.
		displayMetrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidthDip=displayMetrics.widthPixels;
		screenHeightDip=displayMetrics.heightPixels;
		setContentView(R.layout.activity_mywallet);
		ApplicationContext.getInstance().addActivity(this);
		context = this;

		// The menu must be attached and its layout set before the slidingMenu.findViewById lookups
		// below, which search the inflated menu layout.
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setBehindWidthRes(R.dimen.sliding);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.attachToActivity(this,SlidingMenu.SLIDING_CONTENT);

		// 菜单操作
		slidingMenu.setMenu(R.layout.menu);

		userName = (TextView) findViewById(R.id.name);
		shareCarButton = (Button) findViewById(R.id.mywallet_sharecar);
		parkCarButton = (Button) findViewById(R.id.mywallet_parkcar);
		topUpButton = (Button) findViewById(R.id.mywallet_topup);
		refreshButton = (Button) findViewById(R.id.mywallet_refreshbutton);
		withDrawView = (TextView) findViewById(R.id.mywallet_barwithdraw);
		menu = (ImageButton) findViewById(R.id.mywallet_settingbutton);
		topLeftBtn = (ImageButton) findViewById(R.id.top_left_btn);
		headMoney = (TextView) findViewById(R.id.mywallet_headRMB);
		listView = (ListView) findViewById(R.id.mywallet_listview);
		refreshLayout = (RelativeLayout) findViewById(R.id.mywallet_refreshrelative);
		loadingLayout=(RelativeLayout)findViewById(R.id.mywallet_loading);
		loadingImageView = (ImageView) findViewById(R.id.main_loading_img);
		loadingDrawable = (AnimationDrawable) loadingImageView.getDrawable();
		/************以下变量为侧拉菜单******************/
		menuView = findViewById(R.id.menu);
		firstLayout = (RelativeLayout) slidingMenu
				.findViewById(R.id.menu_first_layout);
		secondLayout = (RelativeLayout) slidingMenu
				.findViewById(R.id.menu_second_layout);
		thirdLayout = (RelativeLayout) slidingMenu
				.findViewById(R.id.menu_third_layout);
		forthLayout = (RelativeLayout) slidingMenu
				.findViewById(R.id.menu_forth_layout);
		fifthLayout = (RelativeLayout) slidingMenu
				.findViewById(R.id.menu_fifth_layout);
		sixthLayout = (RelativeLayout) slidingMenu
				.findViewById(R.id.menu_sixth_layout);

		aboutUsBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_fifth_img);
		settingBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_sixth_img);
		homeBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_first_img);
		myAccountBtn = (ImageButton) slidingMenu
				.findViewById(R.id.menu_second_img);
		historyBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_third_img);
		myWalletBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_forth_img);
		/************以上变量为侧拉菜单******************/
		headMoney = (TextView)findViewById(R.id.mywallet_headRMB);
		listView = (ListView)findViewById(R.id.mywallet_listview);
		
		
		// Sizing example for a 1080 by 1920 screen: bar 1080x160 (one twelfth of the height), head
		// 1080x480 (one quarter), list 1080x960 (half), and each car button 539 wide. The params
		// class has to match the parent layout, so the bar and head must sit in a LinearLayout.
		RelativeLayout rLBar = (RelativeLayout)findViewById(R.id.mywallet_barrelative);
		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(screenWidthDip, screenHeightDip/12);
		rLBar.setLayoutParams(barParams);
		
		rLHead = (RelativeLayout)findViewById(R.id.mywallet_relativelayout1);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidthDip, screenHeightDip/4);
		rLHead.setLayoutParams(lParams);
		
		// Same view as listView; its RelativeLayout params require a RelativeLayout parent.
		AbsListView absListView = (AbsListView)findViewById(R.id.mywallet_listview);
		double height = (double)screenHeightDip/2.0;
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(screenWidthDip, (int)height);
		absListView.setLayoutParams(listParams);
		
		// Each button gets half the width minus one pixel, so together they take two pixels less
		// than the screen width.
		shareCarButton.setWidth(screenWidthDip/2-1);
		parkCarButton.setWidth(screenWidthDip/2-1);
		
		
		menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slidingMenu.toggle(true);

			}
		});
		
		topUpButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens the recharge screen without finishing this one, so Back returns here and
				// onResume reloads the data.
				Intent intent = new Intent(WalletActivity.this,WalletRechargeActivity.class);
				intent.putExtra("activityState", "2");
				startActivity(intent);
				
			}
		});
		
		shareCarButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Asks MainActivity for tab 1 and finishes this screen, unlike the park, withdraw
				// and top-up buttons, which leave it on the back stack.
				Intent intent = new Intent(WalletActivity.this,MainActivity.class);
				intent.putExtra("tab", 1);
				startActivity(intent);
				finish();
				
			}
		});
		
		parkCarButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(WalletActivity.this,ParkInfoActivity.class);
				startActivity(intent);
			}
		});

		withDrawView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WalletActivity.this,WithDrawActivity.class);
				startActivity(intent);
			}
		});
		
		refreshButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the retry panel before reloading; onFailure shows it again if the request
				// fails again.
				refreshLayout.setVisibility(View.GONE);
				getDate();
			}
		});
		
	}

	@Override
	protected void initDate() {
		pushIdString = SharedPreferredUtility.get("pushId");
		iPhone = SharedPreferredUtility.get("uPhone");
		// Relies on initUI having bound userName. Example mask: 13812345678 becomes 138****5678,
		// which is characters 0 to 2, four stars, then everything from index 7. The stored number
		// must be non-null and at least seven characters long, or substring throws.
		userName.setText(iPhone.substring(0, 3)+"****"+iPhone.substring(7, iPhone.length()));
		
		/********头像*******/
		aq = new AQuery(this);
		// The avatar URL comes from the first local User row whose mobile matches the phone, and
		// AQuery loads it with memory and file caching and touxiang as the fallback. With no
		// matching row, no avatar is loaded.
		session = ApplicationContext.getDaoSession(this);
		UserDao userDao = session.getUserDao();
		if (userDao.queryBuilder().where(UserDao.Properties.UMobile.eq(iPhone)).list() != null && userDao.queryBuilder().where(UserDao.Properties.UMobile.eq(iPhone)).list().size() != 0){
			User user = userDao.queryBuilder().where(UserDao.Properties.UMobile.eq(iPhone)).list().get(0);
			iConUrl = user.getUIcon();
			aq.id(R.id.touxiang).image(iConUrl,true, true, 0, R.drawable.touxiang);
		}
		
		// The first load starts here, before headMoneyHandler is created below; the handler is
		// only used from the response callback.
		getDate();
		
		headMoneyHandler = new Handler(){
			public void handleMessage(Message msg) {
				// 4626: 余额列表加载完成后刷新头部余额
				if (msg.what == 4626) {
					// Sends the same credentials as getDate: the user name is the phone number and
					// the password is its MD5 digest.
					RequestParams param = new RequestParams();
					param.put("strUserName", iPhone);
					param.put("strPassWord", MD5Utility.Encrypt(iPhone));
		
					// The adapter is attached here, before the balance request is posted, so the
					// list shows even when the balance call fails.
					if (baseAdapter != null){
						listView.setAdapter(baseAdapter);
					}
					
					ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.WALLET_MONEY, param, new AsyncHttpResponseHandler() {
					
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							
							try {
								JSONObject object = JSON.parseObject(new String(responseBody, "UTF-8"));
								
								// Checked before the generic result branch because the error also
								// arrives under the result key.
								if ("用户名或密码错误".equals(object.getString("result"))){
									// 用户名或密码错误, 跳转登陆界面
									startActivity(new Intent(WalletActivity.this, LoginActivity.class));
									finish();
								}else if (object.containsKey("result")) {
									moneyString = object.getString("result");
									SharedPreferredUtility.put("walletMoney", moneyString);
									System.out.println("get money");
								}else {
									// A response without a result key shows 0.00, and the
									// walletMoney preference is left unchanged.
									moneyString = "0.00";
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}finally {
								// Runs on every parse outcome; after an encoding exception it
								// re-shows the previous moneyString.
								headMoney.setText(moneyString);
							}
							
						}
						
						// A failed balance request changes nothing, so the header keeps its
						// earlier text.
						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
								Throwable error) {
							
						}
					});
				}
			}
		};
		
		
	}

	@Override
	protected void initDom() {

	}
	
	/**
	 * Loads the transaction history and, on success, hands off to headMoneyHandler for the
	 * balance. The phone number is re-read from preferences on each call. The loading overlay
	 * starts before the post and is hidden in finally on success, or in onFailure.
	 */
	private void getDate(){
		
		iPhone = SharedPreferredUtility.get("uPhone");
		RequestParams params = new RequestParams();
		params.put("strUserName", iPhone);
		params.put("strPassWord", MD5Utility.Encrypt(iPhone));
		
		loading();
		
		ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.WALLET_HISTORY_BALANCE, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				
				try {
					JSONObject object = JSON.parseObject(new String(responseBody, "UTF-8"));
					
					if ("用户名或密码错误".equals(object.getString("result"))) {
						// 用户名或密码错误, 跳转登陆界面
						startActivity(new Intent(WalletActivity.this, LoginActivity.class));
						finish();
					}else if (object.containsKey("result")) {
						// The result value's text is parsed again as a JSON array. Each element
						// becomes a map of its six string fields, keyed by list position, so two
						// records give keys 0 and 1. A response with no result key sends no
						// message, so neither the list nor the balance is refreshed.
						JSONArray result = JSON.parseArray(object.getString("result"));
						HashMap<Integer, HashMap<String, String>> hashMap = new HashMap<Integer, HashMap<String,String>>();
						// Both branches send 4626, but only a non-empty list replaces baseAdapter;
						// an empty history leaves whatever adapter was built before.
						if (result.size() > 0) {
							for (int i = 0; i < result.size(); i++) {
								HashMap<String, String> hashMapForItem = new HashMap<String, String>();
								hashMapForItem.put("fid", result.getJSONObject(i).getString("fid"));
								hashMapForItem.put("fUserId", result.getJSONObject(i).getString("fUserId"));
								hashMapForItem.put("fType", result.getJSONObject(i).getString("fType"));
								hashMapForItem.put("fDateTime", result.getJSONObject(i).getString("fDateTime"));
								hashMapForItem.put("fMoney", result.getJSONObject(i).getString("fMoney"));
								hashMapForItem.put("fRemark", result.getJSONObject(i).getString("fRemark"));
								hashMap.put(i, hashMapForItem);
							}
							// Passes the application context and the screen pixel sizes along to
							// the adapter.
							baseAdapter = new MyWalletBaseAdapter(getApplicationContext(), hashMap, screenWidthDip, screenHeightDip);
							Message msg = new Message();
							msg.what = 4626;
							headMoneyHandler.sendMessage(msg);
						}else {
							Message msg = new Message();
							msg.what = 4626;
							headMoneyHandler.sendMessage(msg);
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}finally{
					// Hides the overlay on every success path, including the credentials-error
					// redirect.
					loaded();
				}
				
			}
			
			@Override
			public void onFailure(int statusCode,Header[] headers, byte[] responseBody, Throwable error) {
				
				// Shows a short toast, hides the overlay and reveals the retry panel, whose button
				// calls getDate again.
				Toast.makeText(getApplicationContext(), "当前网络环境差，请稍后查询", Toast.LENGTH_SHORT).show();
				loaded();
				refreshLayout.setVisibility(View.VISIBLE);
			}
		});
	}
	/**
	 * Toggles the sliding menu open or closed with animation, the same as the menu button's
	 * listener.
	 */
	public void buttonClick(View v) {
		slidingMenu.toggle(true);
	}
	

	/**
	 * Shows the overlay and starts its frame animation; loaded undoes both.
	 */
	public void loading() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingDrawable.start();
	}

	public void loaded() {
		loadingLayout.setVisibility(View.GONE);
		loadingDrawable.stop();
	}

	@Override
	protected void onBindEvent(boolean tobind) {
		// Registers this activity as the touch listener of each menu row and icon, whatever tobind
		// is; onTouch then tells them apart by view id.
		aboutUsBtn.setOnTouchListener(this);
		settingBtn.setOnTouchListener(this);
		homeBtn.setOnTouchListener(this);
		myAccountBtn.setOnTouchListener(this);
		historyBtn.setOnTouchListener(this);
		myWalletBtn.setOnTouchListener(this);
		firstLayout.setOnTouchListener(this);
		secondLayout.setOnTouchListener(this);
		thirdLayout.setOnTouchListener(this);
		forthLayout.setOnTouchListener(this);
		fifthLayout.setOnTouchListener(this);
		sixthLayout.setOnTouchListener(this);
	}

	@Override
	protected void refreshDate() {

	}

	@Override
	protected void renderUI() {
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Hides the retry panel and fetches the history and balance again each time the screen
		// returns to the foreground; the analytics page and session opened here are closed in
		// onPause.
		refreshLayout.setVisibility(View.GONE);
		MobclickAgent.onPageStart("WalletActivity");
		MobclickAgent.onResume(this);
		getDate();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page and session started in onResume; the page name must match the
		// one used there.
		MobclickAgent.onPageEnd("WalletActivity");  
		MobclickAgent.onPause(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		
	}
		
}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Assigned only in the ACTION_UP branch, where each entry builds its navigation intent.
		Intent i;
		switch (event.getAction()) {
	// 触摸屏幕时刻
	case MotionEvent.ACTION_DOWN:
		switch (v.getId()) {
		// 首页
		case R.id.menu_first_layout:
			homeBtn.setImageResource(R.drawable.zhuye_a);
			break;
		case R.id.menu_first_img:
			homeBtn.setImageResource(R.drawable.zhuye_a);
			break;
		// 我的账号
		case R.id.menu_second_layout:
			myAccountBtn.setImageResource(R.drawable.my_account_a);
			break;
		case R.id.menu_second_img:
			myAccountBtn.setImageResource(R.drawable.my_account_a);
			break;
		// 停车历史
		case R.id.menu_third_layout:
			historyBtn.setImageResource(R.drawable.history_a);
			break;
		case R.id.menu_third_img:
			historyBtn.setImageResource(R.drawable.history_a);
			break;
		// 我的钱袋
		case R.id.menu_forth_layout:
			myWalletBtn.setImageResource(R.drawable.my_cash_a);
			break;
		case R.id.menu_forth_img:
			myWalletBtn.setImageResource(R.drawable.my_cash_a);
			break;
		// 关于我们
		case R.id.menu_fifth_layout:
			aboutUsBtn.setImageResource(R.drawable.about_us_a);
			break;
		case R.id.menu_fifth_img:
			aboutUsBtn.setImageResource(R.drawable.about_us_a);
			break;
		// 设置
		case R.id.menu_sixth_layout:
			settingBtn.setImageResource(R.drawable.setting_a);
			break;
		case R.id.menu_sixth_img:
			settingBtn.setImageResource(R.drawable.setting_a);
			break;

		default:
			break;
		}
		break;

	// 离开屏幕的一瞬间
	case MotionEvent.ACTION_UP:
		switch (v.getId()) {
		// 首页
		case R.id.menu_first_layout:
			homeBtn.setImageResource(R.drawable.zhuye);
			i = new Intent(WalletActivity.this, MainActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.menu_first_img:
			homeBtn.setImageResource(R.drawable.zhuye);
			i = new Intent(WalletActivity.this, MainActivity.class);
			startActivity(i);
			finish();
			break;
		// 我的账号
		case R.id.menu_second_layout:
			myAccountBtn.setImageResource(R.drawable.my_account);
			i = new Intent(WalletActivity.this, AccountInfoActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.menu_second_img:
			myAccountBtn.setImageResource(R.drawable.my_account);
			i = new Intent(WalletActivity.this, AccountInfoActivity.class);
			startActivity(i);
			finish();
			break;
		// 停车历史
		case R.id.menu_third_layout:
			historyBtn.setImageResource(R.drawable.history);
			i = new Intent(WalletActivity.this, HistoryRecordActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.menu_third_img:
			historyBtn.setImageResource(R.drawable.history);
			i = new Intent(WalletActivity.this, HistoryRecordActivity.class);
			startActivity(i);
			finish();
			break;
		
		// 我的钱袋
		case R.id.menu_forth_layout:
			myWalletBtn.setImageResource(R.drawable.my_cash);
			i = new Intent(WalletActivity.this, WalletActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.menu_forth_img:
			myWalletBtn.setImageResource(R.drawable.my_cash);
			i = new Intent(WalletActivity.this, WalletActivity.class);
			startActivity(i);
			finish();
			break;
			
		
		// 关于我们
		case R.id.menu_fifth_layout:
			aboutUsBtn.setImageResource(R.drawable.about_us);
			i = new Intent(WalletActivity.this, AboutUsActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.menu_fifth_img:
			aboutUsBtn.setImageResource(R.drawable.about_us);
			i = new Intent(WalletActivity.this, AboutUsActivity.class);
			startActivity(i);
			finish();
			break;
			
		// 设置
		case R.id.menu_sixth_layout:
			settingBtn.setImageResource(R.drawable.setting);
			i = new Intent(WalletActivity.this, SettingActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.menu_sixth_img:
			settingBtn.setImageResource(R.drawable.setting);
			i = new Intent(WalletActivity.this, SettingActivity.class);
			startActivity(i);
			finish();
			break;
			
		default:
			break;
		}

		break;
	// 触摸动作取消
	case MotionEvent.ACTION_CANCEL:
		// Cancel only restores the normal icon, so a cancelled gesture opens no screen.
		switch (v.getId()) {
		// 首页
		case R.id.menu_first_layout:
			homeBtn.setImageResource(R.drawable.zhuye);
			break;
		case R.id.menu_first_img:
			homeBtn.setImageResource(R.drawable.zhuye);
			break;
		// 我的账号
		case R.id.menu_second_layout:
			myAccountBtn.setImageResource(R.drawable.my_account);
			break;
		case R.id.menu_second_img:
			myAccountBtn.setImageResource(R.drawable.my_account);
			break;
		// 停车历史
		case R.id.menu_third_layout:
			historyBtn.setImageResource(R.drawable.history);
			break;
		case R.id.menu_third_img:
			historyBtn.setImageResource(R.drawable.history);
			break;
		// 我的钱袋
		case R.id.menu_forth_layout:
			myWalletBtn.setImageResource(R.drawable.my_cash);
			break;
		case R.id.menu_forth_img:
			myWalletBtn.setImageResource(R.drawable.my_cash);
			break;
		// 关于我们
		case R.id.menu_fifth_layout:
			aboutUsBtn.setImageResource(R.drawable.about_us);
			break;
		case R.id.menu_fifth_img:
			aboutUsBtn.setImageResource(R.drawable.about_us);
			break;
		// 设置
		case R.id.menu_sixth_layout:
			settingBtn.setImageResource(R.drawable.setting);
			break;
		case R.id.menu_sixth_img:
			settingBtn.setImageResource(R.drawable.setting);
			break;

		default:
			break;
		}
		break;

	default:
		break;
}
		// Returning false leaves the event unconsumed, so the view's own touch handling runs as
		// well.
		return false;
}
}
