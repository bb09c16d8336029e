/*
 * Supplies a fixed list of four district names to a popup list, one text row per name.
 */
package com.cn.telvalio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupWindowAdapter extends BaseAdapter {
	private String[] strings = { "天河区", "越秀区", "海珠区", "白云区" };
	List<String> list = new ArrayList<String>();

	int selectItem = 0;

	Context context;

	
	public PopupWindowAdapter(Context context) {
		this.context = context;
		// Arrays.asList returns a fixed-size list backed by strings, so this list cannot grow or
		// shrink; it replaces the ArrayList created at the field.
		list = Arrays.asList(strings);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void setSelectItem(int selection) {
		this.selectItem = selection;
	}

	@SuppressLint("InflateParams")
	public View getView(final int position, View contentView, ViewGroup parent) {
		// Inflation with no parent and the click listener happen only for a new row; a recycled
		// row keeps both and only gets new text.
		if (contentView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			contentView = mInflater.inflate(R.layout.popuplisttext, null);
			contentView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

				}
			});
		}
		TextView text = (TextView) contentView.findViewById(R.id.popuptext);
		text.setText(list.get(position));
		return contentView;
	}

}
