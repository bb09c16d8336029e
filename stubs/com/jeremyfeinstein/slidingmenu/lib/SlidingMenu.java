// Stand-in for the SlidingMenu library (not served by any registry): wraps an activity's content; showing the menu makes the menu view visible and slides the content aside by the behind width; a sideways drag or toggle() switches.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity's content in a frame that, while the menu shows, is shifted sideways by the
 * behind width, with the menu made visible beside it; a horizontal drag or a tap changes the state
 * only when the finger lifts, with no animation and without following the finger, unlike the
 * library, whose content slides with the drag.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_NONE = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout above;
    private final List<View> ignoredViews = new ArrayList<>();
    private View menu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_NONE;
    private int behindWidth;
    private boolean showing;
    private boolean dragAllowed;
    private float downX, downY;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        place();
    }

    public void setBehindWidthRes(int resId) {
        behindWidth = getResources().getDimensionPixelSize(resId);
        place();
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void addIgnoredView(View v) {
        ignoredViews.add(v);
    }

    /** Moves the activity's content views into this menu's content area and puts this menu in their place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored; the content views are always the ones moved.
        ViewGroup content = activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View v = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(v);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        if (menu != null) removeView(menu);
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        addView(menu, 0);
        place();
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void showMenu() {
        showing = true;
        place();
    }

    public void showContent() {
        showing = false;
        place();
    }

    public void toggle() {
        if (showing) showContent();
        else showMenu();
    }

    /**
     * animate is ignored here; the library animates the switch when it is true.
     */
    public void toggle(boolean animate) {
        toggle();
    }

    private void place() {
        if (menu != null) {
            menu.setLayoutParams(new LayoutParams(behindWidth > 0 ? behindWidth : LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, mode == RIGHT ? Gravity.END : Gravity.START));
            menu.setVisibility(showing ? VISIBLE : GONE);
        }
        above.setTranslationX(showing ? (mode == RIGHT ? -behindWidth : behindWidth) : 0);
    }

    private boolean onContent(float x) {
        float left = above.getLeft() + above.getTranslationX();
        return x >= left && x < left + above.getWidth();
    }

    private boolean onIgnoredView(float x, float y) {
        int[] me = new int[2], it = new int[2];
        getLocationOnScreen(me);
        for (View v : ignoredViews) {
            v.getLocationOnScreen(it);
            float rx = x + me[0] - it[0], ry = y + me[1] - it[1];
            if (v.isShown() && rx >= 0 && ry >= 0 && rx < v.getWidth() && ry < v.getHeight()) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            dragAllowed = touchModeAbove == TOUCHMODE_FULLSCREEN && !onIgnoredView(downX, downY);
            return showing && onContent(downX);
        }
        float dx = e.getX() - downX;
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && (dragAllowed || showing)
                && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Math.abs(dx) > Math.abs(e.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = (e.getX() - downX) * (mode == RIGHT ? -1 : 1);
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dx > slop && !showing && dragAllowed) showMenu();
            else if (showing && (dx < -slop || Math.abs(dx) <= slop && onContent(downX))) showContent();
        }
        return true;
    }
}
