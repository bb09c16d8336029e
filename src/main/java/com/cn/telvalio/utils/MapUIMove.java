package com.cn.telvalio.utils;

import android.view.View;

/** Slides the park info panel over the map. */
public class MapUIMove {
	private static final long DURATION = 300;

	/** Moves the view vertically by (toY - fromY) pixels from where it is now. */
	public static void slideview(View view, float fromY, float toY) {
		// translationYBy adds to the current offset, so repeated slides add up.
		view.animate().translationYBy(toY - fromY).setDuration(DURATION).start();
	}

	public static float getHeight(View view) {
		// Before the first layout the height is 0, so the view is measured unconstrained instead.
		if (view.getHeight() == 0) {
			int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(unspecified, unspecified);
			return view.getMeasuredHeight();
		}
		return view.getHeight();
	}
}
