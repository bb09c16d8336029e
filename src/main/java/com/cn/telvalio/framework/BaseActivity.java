/*
 * Locks screens to portrait and runs subclass hooks in a fixed order: initUI, initDate, initDom
 * once at creation; on every start, bind events, refresh data, render; on every stop, unbind.
 */
package com.cn.telvalio.framework;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// finish() only schedules closing, so the init hooks below still run when entry is
		// refused.
		if (!canEnter())
			finish();
		initUI();
		initDate();
		initDom();
	}

	protected boolean canEnter() {
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		onBindEvent(true);
		refreshDate();
		renderUI();
	}

	@Override
	protected void onStop() {
		super.onStop();
		onBindEvent(false);
	}

	protected abstract void initUI();

	protected abstract void initDate();

	protected abstract void initDom();

	protected abstract void renderUI();

	protected abstract void refreshDate();

	protected abstract void onBindEvent(boolean tobind);
}
