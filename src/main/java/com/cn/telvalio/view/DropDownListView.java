/*
 * Adds a tappable header and a load-more footer button to a ListView, and tracks two independent
 * loads with flags. A refresh starts from a header tap or from a downward drag that began with the
 * list at the top. It stays in progress until the caller calls onDropDownComplete. The footer
 * starts a load only when a listener is set, more data exists and no load is running; it stays
 * disabled until onBottomComplete. updateFooter recomputes the button from hasMore,
 * isBottomLoading and isOnBottomStyle after every change.
 */
package com.cn.telvalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新头部和“加载更多”底部的 ListView：从顶部下拉（或点击头部）时回调 OnDropDownListener，
 * 点击底部按钮时回调 setOnBottomListener 设置的监听；头部占第 0 个位置
 */
public class DropDownListView extends ListView {

	public interface OnDropDownListener {
		void onDropDown();
	}

	private final TextView headerText, headerSecondText;
	private final Button footerButton;
	private OnDropDownListener onDropDownListener;
	private View.OnClickListener onBottomListener;
	/**
	 * Field initialisers run before the constructor body, so the first updateFooter sees hasMore
	 * and isOnBottomStyle as true and shows a visible, enabled "加载更多" button.
	 */
	private boolean isDropDowning, isBottomLoading, hasMore = true, isOnBottomStyle = true;
	/**
	 * -1 means the current gesture did not start at the top, so releasing it must not refresh.
	 */
	private float downY = -1;

	public DropDownListView(Context context) {
		this(context, null);
	}

	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		headerText = new TextView(context);
		headerText.setText("下拉刷新");
		headerSecondText = new TextView(context);
		headerSecondText.setVisibility(View.GONE);
		header.addView(headerText);
		header.addView(headerSecondText);
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDropDown();
			}
		});
		// The header is not selectable and takes adapter position 0, so positions seen by item
		// listeners are one past the data index.
		addHeaderView(header, null, false);

		footerButton = new Button(context);
		footerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while a load runs or when nothing more exists. The flag is set
				// and the footer redrawn before the listener runs, so a listener that completes at
				// once still ends in the finished state.
				if (onBottomListener != null && hasMore && !isBottomLoading) {
					isBottomLoading = true;
					updateFooter();
					onBottomListener.onClick(v);
				}
			}
		});
		addFooterView(footerButton, null, false);
		updateFooter();
	}

	public void setOnDropDownListener(OnDropDownListener listener) {
		onDropDownListener = listener;
	}

	public void setOnBottomListener(View.OnClickListener listener) {
		onBottomListener = listener;
	}

	/** 开始下拉刷新 */
	public void onDropDown() {
		// A second pull while a refresh runs is ignored; with no listener nothing changes, not
		// even the header text.
		if (isDropDowning || onDropDownListener == null)
			return;
		isDropDowning = true;
		headerText.setText("正在刷新...");
		onDropDownListener.onDropDown();
	}

	public void onDropDownComplete() {
		isDropDowning = false;
		headerText.setText("下拉刷新");
	}

	/** 刷新完成，并在头部第二行显示 secondText（如更新时间） */
	public void onDropDownComplete(CharSequence secondText) {
		onDropDownComplete();
		// Once shown, the second line stays visible; the plain onDropDownComplete() leaves it as
		// it is.
		headerSecondText.setText(secondText);
		headerSecondText.setVisibility(View.VISIBLE);
	}

	public void onBottomComplete() {
		isBottomLoading = false;
		updateFooter();
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		updateFooter();
	}

	/** 是否显示底部“加载更多” */
	public void setOnBottomStyle(boolean isOnBottomStyle) {
		this.isOnBottomStyle = isOnBottomStyle;
		updateFooter();
	}

	private void updateFooter() {
		footerButton.setVisibility(isOnBottomStyle ? View.VISIBLE : View.GONE);
		footerButton.setEnabled(hasMore && !isBottomLoading);
		// Loading takes precedence over hasMore: while loading the text is "加载中...", otherwise it
		// follows hasMore.
		footerButton.setText(isBottomLoading ? "加载中..." : hasMore ? "加载更多" : "没有更多了");
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// canScrollVertically(-1) is true while rows are hidden above, so only a press made at
			// the top records its y.
			downY = canScrollVertically(-1) ? -1 : ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// The finger must end more than 64dp below where it went down; at density 2 that is
			// over 128px.
			if (downY >= 0 && ev.getY() - downY > 64 * getResources().getDisplayMetrics().density)
				onDropDown();
			downY = -1;
			break;
		}
		// Every event still reaches the list, so normal scrolling is unaffected.
		return super.dispatchTouchEvent(ev);
	}
}
