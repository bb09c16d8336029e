/*
 * Draws a pill-shaped switch whose colour and knob position follow one boolean. A click flips the
 * state through toggleOn or toggleOff. Both go through setToggle, which stores the state, redraws
 * and notifies the listener.
 */
package com.cn.telvalio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换开/关；toggleOn()/toggleOff() 设置状态，每次都会回调 OnToggleChanged
 */
public class ToggleButton extends View {

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	private boolean toggleOn;
	private OnToggleChanged listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toggleOn)
					toggleOff();
				else
					toggleOn();
			}
		});
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	public void toggleOn() {
		setToggle(true);
	}

	public void toggleOff() {
		setToggle(false);
	}

	private void setToggle(boolean on) {
		toggleOn = on;
		invalidate();
		// The listener is called on every set, even when the state did not change.
		if (listener != null)
			listener.onToggle(on);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// Asks for 50x30dp. resolveSize keeps that for wrap_content unless the parent's limit is
		// smaller, and takes an exact size as given. At density 2 that is 100x60px.
		setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		rect.set(0, 0, w, h);
		paint.setColor(toggleOn ? Color.rgb(78, 187, 127) : Color.rgb(220, 220, 220));
		// A corner radius of half the height rounds the ends fully.
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(Color.WHITE);
		// The knob's radius is 2px less than the track's; it is centred r from the left when off
		// and r from the right when on.
		canvas.drawCircle(toggleOn ? w - r : r, r, r - 2, paint);
	}
}
