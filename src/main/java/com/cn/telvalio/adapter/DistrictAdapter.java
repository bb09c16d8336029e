/*
 * Feeds a fixed array of district names into a grid of text cells. Each of the first six cells
 * gets its own background drawable, plus a pressed variant for the one selected cell. The caller
 * stores the selected position with setSeclection and then has the grid redraw. getView reads that
 * position on every bind, so a cell changes look only after a refresh.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.telvalio.R;

public class DistrictAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;

	private String[] districts;

	/**
	 * Selected cell position; -1 matches no position, so every cell starts with its unpressed
	 * drawable.
	 */
	private int clickTemp = -1;

	public DistrictAdapter(Context context, String districts[]) {
		this.context = context;
		this.districts = districts;
		this.mInflater = LayoutInflater.from(context);
	}


	public void setSeclection(int position) {
		clickTemp = position;
	}
	
	public int getSeclection() {
		return clickTemp;
	}

	@Override
	public int getCount() {
		return districts.length;
	}

	@Override
	public Object getItem(int position) {
		return districts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		// Only a new cell is inflated and gets its two child views cached in a ViewHolder tag; a
		// recycled cell reuses that holder, which is why the text and background are set again on
		// every call below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.girdview_item_district,
					arg2, false);
			holder.tv = (TextView) convertView.findViewById(R.id.district_text);
			holder.bg = (RelativeLayout) convertView.findViewById(R.id.district_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv.setText((String) getItem(position));
		// Positions 0, 2, 3 and 5 use the left_top, right_top, left_bottom and right_bottom
		// drawable pairs, and 1 and 4 share the common pair. The pressed one of each pair is
		// chosen when clickTemp equals the position. Positions outside 0 to 5 get no background
		// from this switch, so a recycled cell keeps the one it had.
		switch (position) {
		case 0:
			if (clickTemp == 0) {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.left_top_preess));
			} else {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.left_top_corner));
			}
			break;
		case 1:
			if (clickTemp == 1) {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_preess));
			} else {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_corner));
			}
			break;
		case 2:
			if (clickTemp == 2) {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.right_top_preess));
			} else {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.right_top_corner));
			}
			break;
		case 3:
			if (clickTemp == 3) {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.left_bottom_preess));
			} else {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.left_bottom_corner));
			}
			break;
		case 4:
			if (clickTemp == 4) {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_preess));
			} else {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_corner));
			}
			break;
		case 5:
			if (clickTemp == 5) {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.right_bottom_preess));
			} else {
				holder.bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.right_bottom_corner));
			}
			break;

		}

		return convertView;
	}

	class ViewHolder {
		private RelativeLayout bg;
		private TextView tv;
	}

}
