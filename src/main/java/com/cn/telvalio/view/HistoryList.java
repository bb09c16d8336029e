/*
 * Adapts a list of strings to rows of history_list_item, putting each string into the row's
 * spintext view.
 */
package com.cn.telvalio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;

import java.util.List;

/**
 * 选择对话框（车牌省份/字母、历史停车场）里的文字列表适配器，每行的文字在 R.id.spintext
 */
public class HistoryList extends BaseAdapter {
	private Context context;
	private List<String> list;

	public HistoryList(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<String> list) {
		// This only swaps the backing list; the view shows it after notifyDataSetChanged() is
		// called on this adapter.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its text is reset. A new one is inflated with
		// attachToRoot false, so the ListView adds it itself.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.history_list_item, parent, false);
		((TextView) convertView.findViewById(R.id.spintext)).setText(list.get(position));
		return convertView;
	}
}
