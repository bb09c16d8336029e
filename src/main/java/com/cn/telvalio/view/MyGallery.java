/*
 * Keeps one self-reposting Runnable on the view's message queue, which advances the selection
 * every four seconds.
 */
package com.cn.telvalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 自动轮播的 Gallery：每隔几秒切到下一张；destroy() 停止轮播，resume() 重新开始
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {
	private static final long INTERVAL = 4000;

	private final Runnable nextTask = new Runnable() {
		@Override
		public void run() {
			int count = getCount();
			// The selection wraps to the first item: with 3 items, position 2 goes to (2+1)%3 = 0.
			// With 0 or 1 items nothing moves.
			if (count > 1)
				setSelection((getSelectedItemPosition() + 1) % count, true);
			// It reposts itself even when nothing moved, so the cycle continues until destroy().
			postDelayed(this, INTERVAL);
		}
	};

	public MyGallery(Context context) {
		this(context, null);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		resume();
	}

	/** 开始（或重新开始）轮播 */
	public void resume() {
		// Removing first keeps at most one chain, so calling resume() twice does not double the
		// speed.
		removeCallbacks(nextTask);
		postDelayed(nextTask, INTERVAL);
	}

	/** 停止轮播 */
	public void destroy() {
		removeCallbacks(nextTask);
	}
}
