/*
 * Shows the route that started this screen as two text lines, one for the start point and one for
 * the end point. Each line is built by point from the intent extras, and tapping the back view
 * closes the screen.
 */
package com.cn.telvalio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.navisdk.BaiduNaviManager;
import com.cn.telvalio.R;

/**
 * 导航页：显示 BaiduNaviManager.launchNavigator 交来的路线（起点、终点的名称和坐标）
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bnavigator);
		// With no extras an empty Bundle is used, so each name becomes "" and each coordinate 0.0
		// instead of failing on null.
		Bundle route = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		((TextView) findViewById(R.id.bnavi_start)).setText(point("起点", route, BaiduNaviManager.KEY_START_NAME,
				BaiduNaviManager.KEY_START_LATITUDE, BaiduNaviManager.KEY_START_LONGITUDE));
		((TextView) findViewById(R.id.bnavi_end)).setText(point("终点", route, BaiduNaviManager.KEY_END_NAME,
				BaiduNaviManager.KEY_END_LATITUDE, BaiduNaviManager.KEY_END_LONGITUDE));
		findViewById(R.id.bnavi_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private static String point(String label, Bundle route, String name, String lat, String lon) {
		// For label "起点", name "A", latitude 30.5 and longitude 114.3 this gives "起点：A（30.5,
		// 114.3）"; a missing coordinate key reads as 0.0.
		return label + "：" + route.getString(name, "") + "（" + route.getDouble(lat) + ", " + route.getDouble(lon) + "）";
	}
}
