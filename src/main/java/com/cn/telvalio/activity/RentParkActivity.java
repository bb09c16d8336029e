/*
 * Hosts the parking search screen and shows either a list or a map fragment in
 * R.id.rent_park_content. initDate picks the starting page from the "searchHabit" preference, and
 * setTabSelection is public so other classes can switch pages.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Window;

import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.cn.telvalio.fragment.ListSearchFragment;
import com.cn.telvalio.fragment.MapSearchFragment;
import com.cn.telvalio.utils.SharedPreferredUtility;

/**
 * 找车位：地图搜索（MapSearchFragment）和列表搜索（ListSearchFragment）两页，
 * 先打开上次用的那种（searchHabit）；列表里选中的停车场经下面的字段交给地图页
 */
public class RentParkActivity extends BaseActivity {
	public double latitudeClick, longitudeClick;
	public long parkId;
	public boolean ifOpenLayout;
	/** 地图页留着：回到地图时 onResume 按上面的字段在已取到的停车场里打开选中的那个 */
	private MapSearchFragment mapFragment;

	@Override
	protected void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rent_park);
		ApplicationContext.getInstance().addActivity(this);
	}

	@Override
	protected void initDate() {
		// Only the exact value "byList" opens the list; a missing or different habit opens the
		// map.
		setTabSelection(getString("byList".equals(SharedPreferredUtility.get("searchHabit"))
				? R.string.search_bylist : R.string.search_bymap));
	}

	@Override
	protected void initDom() {

	}

	@Override
	protected void onBindEvent(boolean tobind) {

	}

	@Override
	protected void refreshDate() {

	}

	@Override
	protected void renderUI() {

	}

	/** tab 为 R.string.search_bylist 时显示新的列表页，否则显示地图页 */
	public void setTabSelection(String tab) {
		Fragment fragment;
		// The list fragment is rebuilt on every switch, while the map fragment is created once and
		// reused, so only the map keeps its fields between switches.
		if (tab.equals(getString(R.string.search_bylist))) {
			fragment = new ListSearchFragment();
		} else {
			if (mapFragment == null)
				mapFragment = new MapSearchFragment();
			fragment = mapFragment;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.rent_park_content, fragment).commit();
	}

	@Override
	public void onBackPressed() {
		// Back always starts a new MainActivity and closes this screen instead of returning to the
		// previous one.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
