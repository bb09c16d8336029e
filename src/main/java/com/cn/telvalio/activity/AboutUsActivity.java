/*
 * Fills the BaseActivity hooks: initUI sets the layout, registers the screen with
 * ApplicationContext and attaches the sliding menu, and onBindEvent routes six views to the single
 * onClick, which dispatches on view id. Four entries open WebViewActivity with an Api URL and a
 * title, the menu button toggles the menu, and feedback replaces this screen.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.cn.telvalio.network.Api;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 关于我们：平台介绍、使用说明、使用协议、联系我们（服务器 Source 页面，WebViewActivity 打开）和意见反馈
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
	private SlidingMenu slidingMenu;

	@Override
	protected void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_us);
		ApplicationContext.getInstance().addActivity(this);
		// The menu button's click uses this field, so it must be set before any click arrives.
		slidingMenu = MainActivity.attachMenu(this);
	}

	@Override
	protected void initDate() {

	}

	@Override
	protected void initDom() {

	}

	@Override
	protected void onBindEvent(boolean tobind) {
		int[] ids = { R.id.about_menu_btn, R.id.about_platform, R.id.about_instruction, R.id.about_protocol,
				R.id.about_contact, R.id.about_comment };
		// Each id must exist in activity_about_us; all six share this activity as their listener.
		for (int id : ids)
			findViewById(id).setOnClickListener(this);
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
		case R.id.about_menu_btn:
			// true makes SlidingMenu animate the toggle.
			slidingMenu.toggle(true);
			break;
		case R.id.about_platform:
			openWeb(Api.INTRODUCTION_OF_PLATFORM, "平台介绍");
			break;
		case R.id.about_instruction:
			openWeb(Api.INSTRUCTION, "使用说明");
			break;
		case R.id.about_protocol:
			openWeb(Api.USAGE_PROTOCOL, "用户使用协议");
			break;
		case R.id.about_contact:
			openWeb(Api.CONTACT_US, "联系我们");
			break;
		case R.id.about_comment:
			// 意见反馈提交或返回后会重新打开关于我们
			startActivity(new Intent(this, CommentActivity.class));
			finish();
			break;
		}
	}

	private void openWeb(String url, String title) {
		Intent intent = new Intent(this, WebViewActivity.class);
		// Passes the page address under "URL" and the title under "data"; these keys must match
		// the ones WebViewActivity reads.
		intent.putExtra("URL", url);
		intent.putExtra("data", title);
		startActivity(intent);
	}
}
