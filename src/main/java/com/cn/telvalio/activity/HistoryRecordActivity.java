/*
 * Shows the history screen: a two-page ViewPager fed by HistoryAdapter, two tab areas above it,
 * and a left sliding menu for moving between the app's main screens. onCreate builds the views in
 * initUI. initDate then fills the header with a masked phone number and an avatar looked up in the
 * local User table, and attaches the adapter. onStart registers listeners each time the screen
 * becomes visible. Tab clicks and page selection both go through imageGone, which keeps the tabs
 * and the pager in step. Menu entries respond to raw touch events: press highlights the icon,
 * cancel restores it, and release opens the target screen and finishes this one.
 */
package com.cn.telvalio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cn.telvalio.R;
import com.cn.telvalio.adapter.HistoryAdapter;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.User;
import com.cn.telvalio.dao.UserDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class HistoryRecordActivity extends FragmentActivity implements
		View.OnClickListener, View.OnTouchListener, ViewPager.OnPageChangeListener {
	private SlidingMenu slidingMenu;
	private View menu;
	private ImageButton homeBtn;
	private ImageButton myAccountBtn;
	private ImageButton historyBtn;
	private ImageButton myWalletBtn;
	private ImageButton aboutUsBtn;
	private ImageButton settingBtn;
	private RelativeLayout firstLayout;
	private RelativeLayout secondLayout;
	private RelativeLayout thirdLayout;
	private RelativeLayout forthLayout;
	private RelativeLayout fifthLayout;
	private RelativeLayout sixthLayout;
	private AQuery aq;
	private String phone;
	private TextView topName;
	private ImageButton top_right_btn;
	private TextView userName;
	private DaoSession session;
	private Context context;
	private RelativeLayout location;
	private int screenWidth;
	private int screenHeight;
	private ViewPager viewpager;
	private boolean isClicked;
	private View topView;
	/**
	 * Each tab pairs an indicator image, shown only for the selected page, with a label whose
	 * colour marks selection.
	 */
	private ImageView shareImage,rentImage;
	private RelativeLayout shareLayout,rentLayout;
	private TextView shareText,rentText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// finish() only schedules closing; the initialization below still runs in this call.
		if (!canEnter())
			finish();
		initUI();
		initDate();
		initDom();

	}

	/**
	 * Hook for subclasses to refuse entry; here it always allows it.
	 */
	protected boolean canEnter() {
		return true;
	}
	
	/**
	 * Opens the account screen on top of this one without finishing it, unlike the menu entries in
	 * onTouch.
	 */
	public void iconClick(View v){
		Intent i = new Intent(HistoryRecordActivity.this, AccountInfoActivity.class);
		startActivity(i);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only at creation; setting a listener replaces the previous one,
		// so repeated starts leave one listener per view.
		onBindEvent(true);
		refreshDate();
		renderUI();
	}

	@Override
	protected void onStop() {
		super.onStop();
		onBindEvent(false);
	}

	public void initUI() {
		setContentView(R.layout.activity_history);
		ApplicationContext.getInstance().addActivity(HistoryRecordActivity.this);

		// The menu opens from the left with the width from R.dimen.sliding and can be dragged open
		// from anywhere on the screen. It wraps the content view set just above, so setContentView
		// must come first.
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setBehindWidthRes(R.dimen.sliding);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // 设置滑动菜单的打开方式
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT); // 将SlidingMenu绑定到Activity上
		slidingMenu.setMenu(R.layout.menu);
		userName = (TextView) findViewById(R.id.name);
		topName = (TextView) findViewById(R.id.top_text);
		top_right_btn = (ImageButton) findViewById(R.id.top_right_btn);
		top_right_btn.setVisibility(View.GONE);
		menu = findViewById(R.id.menu);
		location = (RelativeLayout) findViewById(R.id.rightLayout);
		location.setVisibility(View.GONE);
		
		// Menu rows and icons belong to the inflated menu layout, so they are looked up through
		// slidingMenu.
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

		viewpager = (ViewPager) findViewById(R.id.viewpager);
		// Ignoring the pager keeps horizontal swipes on it for paging instead of dragging the menu
		// open.
		slidingMenu.addIgnoredView(viewpager);
		
		shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
		rentLayout = (RelativeLayout) findViewById(R.id.rent_layout);
		shareImage = (ImageView) findViewById(R.id.share_image);
		rentImage = (ImageView) findViewById(R.id.rent_image);
		shareText = (TextView) findViewById(R.id.share_text);
		rentText = (TextView) findViewById(R.id.rent_text);
		shareImage.setOnClickListener(this);
		rentImage.setOnClickListener(this);
		// shareImage starts visible to match page 0, which is the pager's initial page.
		shareImage.setVisibility(View.VISIBLE);
	}

	protected void initDate() {
		topName.setText("历史记录");
		aq = new AQuery(HistoryRecordActivity.this);
		phone = SharedPreferredUtility.get("uPhone");
		// Keeps the first three characters and everything from index 7 on, masking indices 3 to 6:
		// 12345678901 becomes 123****8901. The stored value needs at least seven characters, or
		// substring throws.
		userName.setText(phone.substring(0, 3) + "****"
				+ phone.substring(7, phone.length()));
		// AQuery routes the top-left button's clicks to onClick, where they toggle the menu.
		aq.id(R.id.top_left_btn).clicked(this);
		session = ApplicationContext.getDaoSession(HistoryRecordActivity.this);
		UserDao userDao = session.getUserDao();
		// Looks up the user by mobile number. The same query is built and run again for the size
		// check and once more to fetch the row, so a match costs three database reads.
		if (userDao.queryBuilder().where(UserDao.Properties.UMobile.eq(phone))
				.list() != null
				&& userDao.queryBuilder()
						.where(UserDao.Properties.UMobile.eq(phone)).list()
						.size() != 0) {
			// With several matches, only the first row's icon is used.
			User user = userDao.queryBuilder()
					.where(UserDao.Properties.UMobile.eq(phone)).list().get(0);
			String iConUrl = user.getUIcon();
			// Loads the avatar from the stored URL with memory and file caching and no target
			// width, falling back to the touxiang drawable.
			aq.id(R.id.touxiang).image(iConUrl,
					true, true, 0, R.drawable.touxiang);
		}
		
		// Page positions reported by the pager go straight to imageGone, which treats 0 as the
		// share tab and 1 as the rent tab.
		HistoryAdapter adapter = new HistoryAdapter(getSupportFragmentManager(),HistoryRecordActivity.this);
		viewpager.setAdapter(adapter);
		viewpager.setOnPageChangeListener(this);

	}

	protected void initDom() {

	}

	/**
	 * The flag is not read: the calls from both onStart and onStop register the same listeners.
	 */
	protected void onBindEvent(boolean tobind) {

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
		shareLayout.setOnClickListener(this);
		rentLayout.setOnClickListener(this);
	}

	protected void refreshDate() {

	}

	protected void renderUI() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Updates the indicators first, then moves the pager. When the page actually changes,
		// onPageSelected repeats the same imageGone call.
		case R.id.share_layout:
			imageGone(0);
			viewpager.setCurrentItem(0);
			break;
		case R.id.rent_layout:
			imageGone(1);
			viewpager.setCurrentItem(1);
			break;
		case R.id.top_left_btn:
			// Animated toggle: opens the menu if it is closed and closes it if it is open.
			slidingMenu.toggle(true);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	/**
	 * Each menu entry has two views, the row layout and its icon, and both ids are handled alike,
	 * so touching either gives the same result.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		int action = event.getAction();
		switch (action) {
		// Press swaps in the highlighted "_a" icon for the touched entry.
		case MotionEvent.ACTION_DOWN:
			switch (id) {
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
			break;
		// Cancel restores the normal icon without navigating.
		case MotionEvent.ACTION_CANCEL:
			switch (id) {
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
			break;
		// Release restores the normal icon, starts the target screen and finishes this one, so
		// menu navigation does not stack screens. The third entry restarts this same activity as a
		// fresh instance.
		case MotionEvent.ACTION_UP:
			switch (id) {
			case R.id.menu_first_layout:
				homeBtn.setImageResource(R.drawable.zhuye);
				// i is declared in this first case and reused by the later cases, which share the
				// switch block's scope; moving this case below them breaks compilation.
				Intent i = new Intent(HistoryRecordActivity.this, MainActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_first_img:
				homeBtn.setImageResource(R.drawable.zhuye);
				 i = new Intent(HistoryRecordActivity.this, MainActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_second_layout:
				myAccountBtn.setImageResource(R.drawable.my_account);
				 i = new Intent(HistoryRecordActivity.this, AccountInfoActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_second_img:
				myAccountBtn.setImageResource(R.drawable.my_account);
				 i = new Intent(HistoryRecordActivity.this, AccountInfoActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_third_layout:
				historyBtn.setImageResource(R.drawable.history);
			 i = new Intent(HistoryRecordActivity.this, HistoryRecordActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_third_img:
				historyBtn.setImageResource(R.drawable.history);
				i = new Intent(HistoryRecordActivity.this, HistoryRecordActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_forth_layout:
				myWalletBtn.setImageResource(R.drawable.my_cash);
				i = new Intent(HistoryRecordActivity.this, WalletActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_forth_img:
				myWalletBtn.setImageResource(R.drawable.my_cash);
				i = new Intent(HistoryRecordActivity.this, WalletActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_fifth_layout:
				aboutUsBtn.setImageResource(R.drawable.about_us);
				i = new Intent(HistoryRecordActivity.this, AboutUsActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_fifth_img:
				aboutUsBtn.setImageResource(R.drawable.about_us);
				i = new Intent(HistoryRecordActivity.this, AboutUsActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_sixth_layout:
				settingBtn.setImageResource(R.drawable.setting);
				i = new Intent(HistoryRecordActivity.this, SettingActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			case R.id.menu_sixth_img:
				settingBtn.setImageResource(R.drawable.setting);
				i = new Intent(HistoryRecordActivity.this, SettingActivity.class);
				startActivity(i);
				HistoryRecordActivity.this.finish();
				break;
			}
			break;
		}
		// Returning false leaves the event unconsumed, so each view's own touch handling still
		// runs after this listener.
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Also fires on swipes, which keeps the tab indicators in step with manual paging.
		imageGone(position);
		
	}
	
	/**
	 * Hides both indicators, then shows and colours the selected one: point 1 shows rentImage,
	 * colours rentText with style_color and colours shareText with history_gray. Any other value
	 * leaves both indicators hidden and the text colours unchanged.
	 */
	private void imageGone(int point)
	{
		shareImage.setVisibility(View.GONE);
		rentImage.setVisibility(View.GONE);
		switch (point) {
		case 0:
			shareImage.setVisibility(View.VISIBLE);
			shareText.setTextColor(getResources().getColor(R.color.style_color));
			rentText.setTextColor(getResources().getColor(R.color.history_gray));
			break;
		case 1:
			rentImage.setVisibility(View.VISIBLE);
			rentText.setTextColor(getResources().getColor(R.color.style_color));
			shareText.setTextColor(getResources().getColor(R.color.history_gray));
			break;
		default:
			break;
		}
	}

}
