/*
 * A ViewFlipper that starts flipping automatically every 5 seconds and also responds to horizontal
 * swipes. On touch-down it records the x position, and on touch-up it compares the final x against
 * it. A move of more than 100 pixels in either direction flips one page and sets auto-start again.
 * onTouch returns true, so it consumes every touch event it receives.
 */
package com.cn.telvalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

public class MyViewFlipper extends ViewFlipper implements View.OnTouchListener{
	private int startX;
	public MyViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
		setAutoStart(true);
		setFlipInterval(5000);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The stored x is the reference point for the comparison made on ACTION_UP.
			startX = (int) event.getX();
			setAutoStart(false);
			System.out.println("----------------------------");
			break;
		case MotionEvent.ACTION_MOVE:
			setAutoStart(false);
			break;
		case MotionEvent.ACTION_UP:
			System.out.println("==================");
			// Worked example: down at x=50 and up at x=200 gives 150 > 100, so showNext runs. A
			// move of 100 pixels or less in either direction leaves the page unchanged.
			if ((event.getX() - startX) > 100) {// 手指向右滑动,显示下一张
				showNext();
				setAutoStart(true);
			}
			if ((startX - event.getX()) > 100) { // 手指向左滑动,显示上一张
				showPrevious();
				setAutoStart(true);
			}
			break;
		default:
			break;
		}
		return true;
	}

}
