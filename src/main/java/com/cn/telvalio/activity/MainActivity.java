/*
 * Builds the home screen with two tabs and a left sliding menu, then refreshes the signed-in
 * user's data from the server. initUI creates the views, the menu and both fragments. initDate
 * then selects the starting tab from the "tab" extra, starts loadUser and shows any notification
 * text in a dialog. loadUser saves the user, cars and park details in the local greenDAO session
 * and only then writes "uId" to preferences. setTabSelection swaps the fragment in
 * R.id.main_content and recolors both tabs, and attachMenu is static so other screens can build
 * the same menu.
 */
package com.cn.telvalio.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cn.telvalio.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.dao.Car;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.ParkDetail;
import com.cn.telvalio.dao.User;
import com.cn.telvalio.dao.UserDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.cn.telvalio.fragment.RentParkFragment;
import com.cn.telvalio.fragment.ShareParkFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.network.Api;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.view.AppendDeletDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.List;

import org.apache.http.Header;

/**
 * 首页：“我要停车”（RentParkFragment）和“我要分享”（ShareParkFragment）两个标签，带侧边栏；
 * 推送通知的内容由 extra "notification" 传入，弹框显示
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	private SlidingMenu slidingMenu;
	private TextView rentTab, shareTab;
	private Fragment rentFragment, shareFragment;

	@Override
	protected void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		ApplicationContext.getInstance().addActivity(this);
		// The menu reads "uPhone" and the local User table at this moment, so it shows what an
		// earlier loadUser saved, not the reply this screen is about to request.
		slidingMenu = attachMenu(this);
		rentTab = (TextView) findViewById(R.id.main_tab_rent);
		shareTab = (TextView) findViewById(R.id.main_tab_share);
		// Both fragments are created once and reused, so switching tabs back and forth hands the
		// same instance to replace each time.
		rentFragment = new RentParkFragment();
		shareFragment = new ShareParkFragment();
	}

	@Override
	protected void initDate() {
		// A missing "tab" extra selects 0, the rent tab; any value other than 0 or 1 shows the
		// share fragment with neither tab highlighted.
		setTabSelection(getIntent().getIntExtra("tab", 0));
		loadUser();
		// Only an intent that carries "notification" shows the dialog, with the text in black at
		// size 20.
		String notification = getIntent().getStringExtra("notification");
		if (notification != null) {
			TextView text = new TextView(this);
			text.setTextSize(20.0f);
			text.setTextColor(Color.BLACK);
			text.setText(notification);
			new AppendDeletDialog(this, text, null, null).show();
		}
	}

	/** 取用户信息、车牌和车位存到本地，并记下 uId（账户、预定、分享等页面都按 uId 读本地用户） */
	private void loadUser() {
		String phone = SharedPreferredUtility.get("uPhone");
		RequestParams params = new RequestParams();
		params.put("strUserName", phone);
		// The password parameter is the MD5Utility result of the phone number itself, the same
		// pair the wallet recharge request sends.
		params.put("strPassWord", MD5Utility.Encrypt(phone));
		ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_USER_ALL_INFO, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The reply body is decoded with the platform default charset and parsed as one
				// JSON object.
				JSONObject resultJson = JSON.parseObject(new String(responseBody));
				JSONObject userJson = resultJson.getJSONObject("userResult");
				// Without "userResult" nothing is stored and "uId" keeps its previous value, even
				// if car or park arrays are present.
				if (userJson == null)
					return;
				DaoSession session = ApplicationContext.getDaoSession(MainActivity.this);
				User user = new User();
				user.setUId(userJson.getInteger("fid"));
				user.setUName(userJson.getString("fName"));
				user.setUMobile(userJson.getString("fMobile"));
				user.setUPassword(userJson.getString("fPassword"));
				user.setUType(userJson.getString("fType"));
				user.setUStatus(userJson.getString("fStatus"));
				user.setUBalance(userJson.getFloat("fBalance"));
				user.setUScores(userJson.getFloat("fScores"));
				user.setUIcon(userJson.getString("fIcon"));
				user.setULevel(userJson.getString("fLevel"));
				// insertOrReplace replaces any stored row with the same primary key instead of
				// adding a second one.
				session.getUserDao().insertOrReplace(user);
				JSONArray cars = resultJson.getJSONArray("carResult");
				// The null check in the loop condition lets a reply without "carResult" skip the
				// loop. Cars are saved by "fid", so cars already stored locally but absent from
				// the reply stay in the table.
				for (int i = 0; cars != null && i < cars.size(); i++) {
					JSONObject carJson = cars.getJSONObject(i);
					// getInteger returns a boxed Integer, so the long cast unboxes it and a
					// missing "fid" or "fUserID" throws. The Car arguments are id, user id, plate
					// number, car type label and remark.
					session.getCarDao().insertOrReplace(new Car((long) carJson.getInteger("fid"), (long) carJson.getInteger("fUserID"),
							carJson.getString("fCarNumber"), carJson.getString("fLabelCarType"), carJson.getString("fRemark")));
				}
				JSONArray spots = resultJson.getJSONArray("parkResult");
				for (int i = 0; spots != null && i < spots.size(); i++) {
					JSONObject d = spots.getJSONObject(i);
					// The three nulls leave those ParkDetail fields empty; only the ids, number,
					// name, cost, type and remark come from the reply.
					session.getParkDetailDao().insertOrReplace(new ParkDetail((long) d.getInteger("fID"), (long) d.getInteger("fParkID"), (long) d.getInteger("fUserID"),
							d.getString("fNumber"), d.getString("fname"), d.getString("fCost"), null, null, null, d.getString("fType"), d.getString("fRemark")));
				}
				// Written last, so screens that read "uId" find the user, cars and park details
				// already saved.
				SharedPreferredUtility.put("uId", String.valueOf(user.getUId()));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	@Override
	protected void initDom() {

	}

	@Override
	protected void onBindEvent(boolean tobind) {
		// The listeners are set whether tobind is true or false.
		findViewById(R.id.main_menu_btn).setOnClickListener(this);
		rentTab.setOnClickListener(this);
		shareTab.setOnClickListener(this);
	}

	@Override
	protected void refreshDate() {

	}

	@Override
	protected void renderUI() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_menu_btn:
			// The true argument animates the open or close.
			slidingMenu.toggle(true);
			break;
		case R.id.main_tab_rent:
			setTabSelection(0);
			break;
		case R.id.main_tab_share:
			setTabSelection(1);
			break;
		}
	}

	/** 0 我要停车，1 我要分享 */
	private void setTabSelection(int index) {
		// The selected tab gets white text on green (78, 187, 127), and the other gets black text
		// on white.
		rentTab.setTextColor(index == 0 ? Color.WHITE : Color.BLACK);
		rentTab.setBackgroundColor(index == 0 ? Color.rgb(78, 187, 127) : Color.WHITE);
		shareTab.setTextColor(index == 1 ? Color.WHITE : Color.BLACK);
		shareTab.setBackgroundColor(index == 1 ? Color.rgb(78, 187, 127) : Color.WHITE);
		// replace removes whatever fragment is in main_content before adding the chosen one, and
		// commit schedules the change rather than running it at once.
		getFragmentManager().beginTransaction()
				.replace(R.id.main_content, index == 0 ? rentFragment : shareFragment).commit();
	}

	/**
	 * 给 activity 装上侧边栏（layout menu，与 SettingActivity 相同）：显示用户名和头像，
	 * 六行分别打开首页、我的账户、历史记录、我的钱包、关于我们、设置，并关闭当前页面
	 */
	static SlidingMenu attachMenu(final Activity activity) {
		// The menu slides in from the left, can be dragged open from anywhere on the content, and
		// is as wide as R.dimen.sliding.
		final SlidingMenu menu = new SlidingMenu(activity);
		menu.setMode(SlidingMenu.LEFT);
		menu.setBehindWidthRes(R.dimen.sliding);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.menu);

		String phone = SharedPreferredUtility.get("uPhone");
		TextView userName = (TextView) menu.findViewById(R.id.name);
		// The name view may be absent from the menu layout, hence the null check. For
		// "12345678901" the masked text is "123****8901", and a number shorter than seven
		// characters is shown unmasked.
		if (userName != null)
			userName.setText("visitor".equals(SharedPreferredUtility.get("uType")) ? "游客"
					: phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
		// The avatar comes from the first local User whose mobile equals "uPhone", so it appears
		// only after loadUser has stored that user once.
		List<User> users = ApplicationContext.getDaoSession(activity).getUserDao().queryBuilder()
				.where(UserDao.Properties.UMobile.eq(phone)).list();
		if (!users.isEmpty())
			new AQuery(activity).id(menu.findViewById(R.id.touxiang)).image(users.get(0).getUIcon(), true, true, 0, R.drawable.touxiang);

		// The five arrays are parallel: index i names one menu row, its icon view, its normal and
		// pressed icons, and the activity it opens.
		final int[] rows = { R.id.menu_first_layout, R.id.menu_second_layout, R.id.menu_third_layout,
				R.id.menu_forth_layout, R.id.menu_fifth_layout, R.id.menu_sixth_layout };
		final int[] imgs = { R.id.menu_first_img, R.id.menu_second_img, R.id.menu_third_img,
				R.id.menu_forth_img, R.id.menu_fifth_img, R.id.menu_sixth_img };
		final int[] icons = { R.drawable.zhuye, R.drawable.my_account, R.drawable.history,
				R.drawable.my_cash, R.drawable.about_us, R.drawable.setting };
		final int[] pressedIcons = { R.drawable.zhuye_a, R.drawable.my_account_a, R.drawable.history_a,
				R.drawable.my_cash_a, R.drawable.about_us_a, R.drawable.setting_a };
		final Class<?>[] targets = { MainActivity.class, AccountInfoActivity.class, HistoryRecordActivity.class,
				WalletActivity.class, AboutUsActivity.class, SettingActivity.class };
		// 按下时换成按下的图标，抬起时恢复并跳转，取消时只恢复
		View.OnTouchListener touch = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// One listener serves all twelve views, so it finds the index whose row layout or
				// icon id matches the touched view.
				for (int i = 0; i < rows.length; i++) {
					if (v.getId() != rows[i] && v.getId() != imgs[i])
						continue;
					ImageView img = (ImageView) menu.findViewById(imgs[i]);
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						img.setImageResource(pressedIcons[i]);
						break;
					case MotionEvent.ACTION_UP:
						img.setImageResource(icons[i]);
						// Lifting the finger opens the target and finishes the current screen, so
						// choosing the home row from MainActivity replaces it with a fresh
						// MainActivity.
						activity.startActivity(new Intent(activity, targets[i]));
						activity.finish();
						break;
					case MotionEvent.ACTION_CANCEL:
						img.setImageResource(icons[i]);
						break;
					}
				}
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs after this listener.
				return false;
			}
		};
		// Both the row layout and its icon get the listener, so a touch on either one swaps the
		// icon and navigates.
		for (int i = 0; i < rows.length; i++) {
			menu.findViewById(rows[i]).setOnTouchListener(touch);
			menu.findViewById(imgs[i]).setOnTouchListener(touch);
		}
		return menu;
	}
}
