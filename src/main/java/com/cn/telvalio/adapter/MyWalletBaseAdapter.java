/*
 * Renders wallet transaction rows, building each row's views in code from a map keyed by position,
 * where each inner map supplies type, amount and a date string. The type text is checked for
 * keywords to pick an icon, and the same keywords then pick green, red or yellow for the label and
 * the amount. Every row is a new RelativeLayout as wide as the screen and one eighth of its
 * height, and no row can be selected or clicked.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.telvalio.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyWalletBaseAdapter extends BaseAdapter {

	private int green = 0xFF06C1AF;
	private int red = 0xFFDC143C;
	private int yellow = 0xFFFFC07D;
	private Context context;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Outer keys must be the positions 0 to size-1, because getCount returns the size and getView
	 * looks up each position directly; a missing key yields a null inner map.
	 */
	private HashMap<Integer, HashMap<String, String>> hashMap;
	private Pattern p;
	private ListView listView;

	public MyWalletBaseAdapter(Context context,
			HashMap<Integer, HashMap<String, String>> hashMap, int screenWidth,
			int screenHeight) {
		super();
		this.context = context;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.hashMap = hashMap;
	}

	public int getCount() {

		return hashMap.size();
	}

	public Object getItem(int position) {

		// Returns the position itself rather than the row's map.
		return position;
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		String imageString = hashMap.get(position).get("fType");
		String fMoney = hashMap.get(position).get("fMoney");
		String fDate = hashMap.get(position).get("fDateTime");
		// Removing every non-digit character leaves the millisecond count, e.g.
		// "/Date(1500000000000)/" becomes "1500000000000". An fDateTime with no digits leaves an
		// empty string, and Long.valueOf throws on it.
		p = Pattern.compile("[^0-9]");
		Matcher m = p.matcher(fDate);
		long date = Long.valueOf(m.replaceAll("").trim());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Formatted in the device's default time zone as year-month-day hour:minute.
		fDate = sdf.format(new Date(date));

		// convertView is ignored, so a fresh view tree is built on each call.
		RelativeLayout rlLayout = new RelativeLayout(context);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				screenWidth, screenHeight / 8);
		rlLayout.setLayoutParams(params);

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ImageView imageView = new ImageView(context);
		// An fType containing none of the listed keywords leaves the icon unset, and the two
		// colour chains below then leave the label and the amount without text as well.
		if (imageString.contains("支出") || imageString.contains("提现"))
			imageView.setImageResource(R.drawable.mywallet_gone);
		else if (imageString.contains("充值") || imageString.contains("收入"))
			imageView.setImageResource(R.drawable.mywallet_get);
		else if (imageString.contains("补贴") || imageString.contains("赠送")
				|| imageString.contains("提成")) {
			imageView.setImageResource(R.drawable.mywallet_get2);
		}
		// Ids 1 and 2 let the label and the time be placed with RIGHT_OF and BELOW rules against
		// the icon and the label inside this row.
		imageView.setId(1);
		lp1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1.setMargins(24, 0, 0, 0);

		rlLayout.addView(imageView, lp1);

		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				screenWidth / 2, LayoutParams.WRAP_CONTENT);
		// This chain tests the keywords in a different order from the icon chain, but each keyword
		// still maps to one colour: 充值 and 收入 green, 支出 and 提现 red, 补贴, 赠送 and 提成 yellow.
		TextView textAction = new TextView(context);
		if (imageString.contains("充值")) {
			textAction.setText(imageString);
			textAction.setTextColor(green);
		} else if (imageString.contains("收入")) {
			textAction.setText(imageString);
			textAction.setTextColor(green);
		} else if (imageString.contains("支出")) {
			textAction.setText(imageString);
			textAction.setTextColor(red);
		} else if (imageString.contains("提现")) {
			textAction.setText(imageString);
			textAction.setTextColor(red);
		} else if (imageString.contains("补贴")) {
			textAction.setText(imageString);
			textAction.setTextColor(yellow);
		} else if (imageString.contains("赠送")) {
			textAction.setText(imageString);
			textAction.setTextColor(yellow);
		} else if (imageString.contains("提成")) {
			textAction.setText(imageString);
			textAction.setTextColor(yellow);
		}
		textAction.setTextSize(18);
		textAction.setId(2);
		lp2.addRule(RelativeLayout.RIGHT_OF, 1);
		lp2.setMargins(36, 25, 0, 0);

		rlLayout.addView(textAction, lp2);

		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				screenWidth / 2, LayoutParams.WRAP_CONTENT);
		TextView textTime = new TextView(context);
		textTime.setText(fDate);
		textTime.setTextSize(15);
		lp3.addRule(RelativeLayout.RIGHT_OF, 1);
		lp3.addRule(RelativeLayout.BELOW, 2);
		lp3.setMargins(36, 5, 0, 0);

		rlLayout.addView(textTime, lp3);

		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		TextView textMoney = new TextView(context);
		if (imageString.contains("收入")) {
			textMoney.setText(fMoney);
			textMoney.setTextColor(green);
		} else if (imageString.contains("提现")) {
			textMoney.setText(fMoney);
			textMoney.setTextColor(red);
		} else if (imageString.contains("充值")) {
			textMoney.setText(fMoney);
			textMoney.setTextColor(green);
		} else if (imageString.contains("支出")) {
			textMoney.setText(fMoney);
			textMoney.setTextColor(red);
		} else if (imageString.contains("补贴")) {
			textMoney.setText(fMoney);
			textMoney.setTextColor(yellow);
		} else if (imageString.contains("赠送")) {
			textMoney.setText(fMoney);
			textMoney.setTextColor(yellow);
		} else if (imageString.contains("提成")) {
			textMoney.setText(fMoney);
			textMoney.setTextColor(yellow);
		}
		textMoney.setTextSize(20);
		lp4.addRule(RelativeLayout.CENTER_VERTICAL);
		// Pinned to the row's right edge and centred vertically, independent of the other
		// children.
		lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp4.setMargins(0, 0, 26, 0);

		rlLayout.addView(textMoney, lp4);

		return rlLayout;
	}

	/**
	 * Together with isEnabled returning false for each position, this makes the ListView treat no
	 * row as clickable or selectable.
	 */
	public boolean areAllItemsEnabled() {

		return false;
	}

	public boolean isEnabled(int position) {

		return false;
	}
}
