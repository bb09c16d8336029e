/*
 * Supplies the pages of the history pager: position 0 is the share history, any other position the
 * rent history, and the count is fixed at two. The context argument is not kept.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cn.telvalio.fragment.RentHistoryFragment;
import com.cn.telvalio.fragment.ShareHistoryFragment;

/**
 * 历史记录的两页：0 分享记录，1 停车记录
 */
public class HistoryAdapter extends FragmentPagerAdapter {

	public HistoryAdapter(FragmentManager fm, Context context) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when that page's fragment is not already in the
		// manager, so a new instance is not made on every swipe.
		return position == 0 ? new ShareHistoryFragment() : new RentHistoryFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
