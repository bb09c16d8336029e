/*
 * Builds the settings screen: a left sliding menu wraps the content, the header shows "游客" or a
 * masked phone number with an avatar from the local user table, and the header's right text opens
 * a confirm dialog that logs the user out to the login screen. initDate and onBindEvent
 * dereference views found in initUI, so initUI has to run first. Touches on the six menu entries
 * swap their icon to a pressed image on down and back on cancel. On up they also open the matching
 * screen and finish this one, and leaving the foreground finishes it as well.
 */
package com.cn.telvalio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cn.telvalio.R;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.User;
import com.cn.telvalio.dao.UserDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.view.AppendDeletDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置页面
 * 
 */
@SuppressLint("ClickableViewAccessibility")
public class SettingActivity extends BaseActivity implements OnClickListener,
		OnTouchListener {
	/**
	 * Attached to this activity in initUI; the six entry layouts and icons are looked up through
	 * it rather than through the content view.
	 */
	private SlidingMenu slidingMenu;
	private TextView topText;// 顶部title
	private ImageButton topLeftBtn;// 左侧侧边栏按钮
	private TextView topRightText;
	private ImageButton topRightBtn;
	private View content1;
	private View menu;
	private RelativeLayout firstLayout;
	private RelativeLayout secondLayout;
	private RelativeLayout thirdLayout;
	private RelativeLayout forthLayout;
	private RelativeLayout fifthLayout;
	private RelativeLayout sixthLayout;
	private ImageButton homeBtn;
	private ImageButton myAccountBtn;
	private ImageButton historyBtn;
	private ImageButton myWalletBtn;
	private ImageButton aboutUsBtn;
	private ImageButton settingBtn;
	private View.OnClickListener onclicklistener;
	private View.OnClickListener cancelListener;
	/**
	 * Dialog holding the "请先登录" text; both of its buttons only dismiss it.
	 */
	private AppendDeletDialog dialog;
	private boolean isClicked;
	private TextView mustLogin;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Read from shared preferences in initDate; "visitor" selects the guest label, and any other
	 * value shows the masked phone.
	 */
	private String userType;
	private String phone;
	/**
	 * Inflated once in initUI and handed to exitDialog when that dialog is first built.
	 */
	private View view;
	/**
	 * Created on the first tap of the header's right text and reused for later taps.
	 */
	private AppendDeletDialog exitDialog;
	private Context context;
	// 获取图像
	private AQuery aq;
	private RelativeLayout location;

	private DaoSession session;
	private String iConUrl;
	private TextView userName;

	/**
	 * Sets up the window, the sliding menu and the view references that the later setup methods
	 * read.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void initUI() {
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		ApplicationContext.getInstance().addActivity(this);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setBehindWidthRes(R.dimen.sliding); // 设置背部分的宽度
		// Full-screen touch mode lets a swipe anywhere on the content open the menu.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.menu);
		firstLayout = (RelativeLayout) findViewById(R.id.first);
		secondLayout = (RelativeLayout) findViewById(R.id.second);
		thirdLayout = (RelativeLayout) findViewById(R.id.third);
		forthLayout = (RelativeLayout) findViewById(R.id.forth);
		fifthLayout = (RelativeLayout) findViewById(R.id.fifth);
		sixthLayout = (RelativeLayout) findViewById(R.id.sixth);
		view = LayoutInflater.from(SettingActivity.this).inflate(
				R.layout.dialog_contenttext, null);
		mustLogin = new TextView(SettingActivity.this);
		mustLogin.setText("请先登录");
		onclicklistener = new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		};

		cancelListener = new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		};
		location = (RelativeLayout) findViewById(R.id.rightLayout);
		location.setVisibility(View.GONE);
		dialog = new AppendDeletDialog(this, mustLogin, onclicklistener,
				cancelListener);
		topText = (TextView) findViewById(R.id.top_text);
		userName = (TextView) findViewById(R.id.name);
		topLeftBtn = (ImageButton) findViewById(R.id.top_left_btn);
		topRightBtn = (ImageButton) findViewById(R.id.top_right_btn);
		topRightText = (TextView) findViewById(R.id.top_right_text);
		content1 = findViewById(R.id.content1);
		menu = findViewById(R.id.menu);
		// These lookups overwrite the content-view layouts assigned above, so the touch listeners
		// end up on the menu's six entries.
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
		aboutUsBtn = (ImageButton) slidingMenu
				.findViewById(R.id.menu_fifth_img);
		settingBtn = (ImageButton) slidingMenu
				.findViewById(R.id.menu_sixth_img);

		homeBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_first_img);
		myAccountBtn = (ImageButton) slidingMenu
				.findViewById(R.id.menu_second_img);
		historyBtn = (ImageButton) slidingMenu
				.findViewById(R.id.menu_third_img);
		myWalletBtn = (ImageButton) slidingMenu
				.findViewById(R.id.menu_forth_img);
	}

	/**
	 * Fills the header from stored login data and loads the avatar for the stored phone number.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void initDate() {
		userType = SharedPreferredUtility.get("uType");
		phone = SharedPreferredUtility.get("uPhone");
		if (userType.equals("visitor")) {
			userName.setText("游客");
		} else {

			// Masks the middle of the number, so "13812345678" becomes "138" + "****" + "5678"; a
			// number shorter than 7 characters makes substring throw.
			userName.setText(phone.substring(0, 3) + "****"
					+ phone.substring(7, phone.length()));
		}
		aq = new AQuery(this);
		session = ApplicationContext.getDaoSession(SettingActivity.this);
		UserDao userDao = session.getUserDao();
		// The same query by mobile number runs up to three times. The first matching row supplies
		// the icon URL, and with no match the avatar view is left as it is.
		if (userDao.queryBuilder().where(UserDao.Properties.UMobile.eq(phone))
				.list() != null
				&& userDao.queryBuilder()
						.where(UserDao.Properties.UMobile.eq(phone)).list()
						.size() != 0) {
			User user = userDao.queryBuilder()
					.where(UserDao.Properties.UMobile.eq(phone)).list().get(0);
			iConUrl = user.getUIcon();
			// AQuery loads the URL with memory and file caching, target width 0 and the touxiang
			// drawable as fallback.
			aq.id(R.id.touxiang).image(iConUrl, true, true, 0,
					R.drawable.touxiang);
		}
		context = SettingActivity.this;
		topText.setText("设置");
		topRightText.setVisibility(View.VISIBLE);
		topRightBtn.setVisibility(View.GONE);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Display.getWidth and getHeight are deprecated, which the method's annotation suppresses.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		// Pins the content pane to the full display width, e.g. 1080 px on a 1080-wide screen.
		content1.getLayoutParams().width = screenWidth;

	}

	@Override
	protected void initDom() {

	}

	/**
	 * The tobind flag is ignored, so every call binds the same listeners. Each icon and its
	 * enclosing layout share one touch handler, so pressing either behaves alike.
	 */
	@Override
	protected void onBindEvent(boolean tobind) {
		topRightText.setOnClickListener(this);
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

	/**
	 * Opens or closes the sliding menu with animation, depending on its current state.
	 */
	public void buttonClick(View v) {
		slidingMenu.toggle(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_right_text:
			// Built lazily so repeated taps reuse one dialog and its inflated view.
			if (exitDialog == null) {
				exitDialog = new AppendDeletDialog(this, view,
						new okExitListener(), new cancelExitListener());
			}

			exitDialog.show();

			break;
		}
	}

	/**
	 * 取消确定退出登录监听器
	 * 
	 * */
	private class cancelExitListener implements OnClickListener {
		@SuppressLint("CommitPrefEdits")
		@Override
		public void onClick(View arg0) {
			SettingActivity.this.exitDialog.dismiss();

		}
	}

	/**
	 * 用户确定退出监听器
	 * 
	 * */
	private class okExitListener implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Stores "needLogin" as "true", then finishes this screen and opens LoginActivity.
			// startActivity after finish still launches because the activity is not yet destroyed.
			SharedPreferredUtility.put("needLogin", "true");
			Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
			SettingActivity.this.finish();
			startActivity(intent);
		}
	}

	/**
	 * Finishes whenever the screen stops being visible, so this instance is not kept behind other
	 * screens.
	 */
	@Override
	protected void onStop() {
		finish();
		super.onStop();

	}

	/**
	 * onPageStart here and onPageEnd in onPause must stay paired for page statistics, while the
	 * agent's onResume and onPause time the session.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SettingActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SettingActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Each of the six entries is reachable by its layout or its icon. Up restores the normal icon,
	 * starts the target screen and finishes this one, and the sixth entry starts a fresh
	 * SettingActivity. Returning false leaves the event unconsumed, so the view's own touch
	 * handling still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			switch (v.getId()) {
			case R.id.menu_first_layout:
				homeBtn.setImageResource(R.drawable.zhuye_a);
				break;
			case R.id.menu_first_img:
				homeBtn.setImageResource(R.drawable.zhuye_a);
				break;

			case R.id.menu_second_layout:
				myAccountBtn.setImageResource(R.drawable.my_account_a);
				break;
			case R.id.menu_second_img:
				myAccountBtn.setImageResource(R.drawable.my_account_a);
				break;
			case R.id.menu_third_layout:
				historyBtn.setImageResource(R.drawable.history_a);
				break;
			case R.id.menu_third_img:
				historyBtn.setImageResource(R.drawable.history_a);
				break;
			case R.id.menu_forth_layout:
				myWalletBtn.setImageResource(R.drawable.my_cash_a);
				break;
			case R.id.menu_forth_img:
				myWalletBtn.setImageResource(R.drawable.my_cash_a);
				break;
			case R.id.menu_fifth_layout:
				aboutUsBtn.setImageResource(R.drawable.about_us_a);
				break;
			case R.id.menu_fifth_img:
				aboutUsBtn.setImageResource(R.drawable.about_us_a);
				break;
			case R.id.menu_sixth_layout:
				settingBtn.setImageResource(R.drawable.setting_a);
				break;
			case R.id.menu_sixth_img:
				settingBtn.setImageResource(R.drawable.setting_a);
				break;
			}

		}
			break;
		case MotionEvent.ACTION_UP: {
			// Assigned in every listed branch before use; ids not listed skip startActivity
			// entirely.
			Intent i;
			switch (v.getId()) {
			case R.id.menu_first_layout:
				homeBtn.setImageResource(R.drawable.zhuye);
				i = new Intent(this, MainActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_first_img:
				homeBtn.setImageResource(R.drawable.zhuye);
				i = new Intent(this, MainActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_second_layout:
				myAccountBtn.setImageResource(R.drawable.my_account);
				i = new Intent(this, AccountInfoActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_second_img:
				myAccountBtn.setImageResource(R.drawable.my_account);
				i = new Intent(this, AccountInfoActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_third_layout:
				historyBtn.setImageResource(R.drawable.history);
				i = new Intent(this, HistoryRecordActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_third_img:
				historyBtn.setImageResource(R.drawable.history);
				i = new Intent(this, HistoryRecordActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_forth_layout:
				myWalletBtn.setImageResource(R.drawable.my_cash);
				i = new Intent(this, WalletActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_forth_img:
				myWalletBtn.setImageResource(R.drawable.my_cash);
				i = new Intent(this, WalletActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_fifth_layout:
				aboutUsBtn.setImageResource(R.drawable.about_us);
				i = new Intent(this, AboutUsActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_fifth_img:
				aboutUsBtn.setImageResource(R.drawable.about_us);
				i = new Intent(this, AboutUsActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_sixth_layout:
				settingBtn.setImageResource(R.drawable.setting);
				i = new Intent(this, SettingActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.menu_sixth_img:
				settingBtn.setImageResource(R.drawable.setting);
				i = new Intent(this, SettingActivity.class);
				startActivity(i);
				finish();
				break;
			}

		}
			break;
		// A cancel arrives when a parent takes over the gesture; resetting here keeps a pressed
		// icon from sticking when no up event follows.
		case MotionEvent.ACTION_CANCEL: {
			// 重置image
			switch (v.getId()) {
			case R.id.menu_first_layout:
				homeBtn.setImageResource(R.drawable.zhuye);
				break;
			case R.id.menu_first_img:
				homeBtn.setImageResource(R.drawable.zhuye);
				break;
			case R.id.menu_second_layout:
				myAccountBtn.setImageResource(R.drawable.my_account);
				break;
			case R.id.menu_second_img:
				myAccountBtn.setImageResource(R.drawable.my_account);
				break;
			case R.id.menu_third_layout:
				historyBtn.setImageResource(R.drawable.history);
				break;
			case R.id.menu_third_img:
				historyBtn.setImageResource(R.drawable.history);
				break;
			case R.id.menu_forth_layout:
				myWalletBtn.setImageResource(R.drawable.my_cash);
				break;
			case R.id.menu_forth_img:
				myWalletBtn.setImageResource(R.drawable.my_cash);
				break;
			case R.id.menu_fifth_layout:
				aboutUsBtn.setImageResource(R.drawable.about_us);
				break;
			case R.id.menu_fifth_img:
				aboutUsBtn.setImageResource(R.drawable.about_us);
				break;
			case R.id.menu_sixth_layout:
				settingBtn.setImageResource(R.drawable.setting);
				break;
			case R.id.menu_sixth_img:
				settingBtn.setImageResource(R.drawable.setting);
				break;
			}

		}
			break;
		default:
			break;
		}
		return false;
	}

}
