/*
 * Shows a list of Park search results, one text row per park giving its name. A new row is
 * inflated against the parent without being attached and keeps its TextView in a ViewHolder tag. A
 * recycled row reuses that holder and only gets the new name.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.dao.Park;

import java.util.List;

public class SearchParkAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;

	private List<Park> searchParks;

	public SearchParkAdapter(Context context, List<Park> searchParks) {
		this.context = context;
		this.searchParks = searchParks;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return searchParks.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Park object itself, so a click handler can cast the item back to Park.
		return searchParks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_search_park,
					arg2, false);
			holder.tv = (TextView) convertView.findViewById(R.id.district_search);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Park park = (Park) getItem(position);
		holder.tv.setText(park.getPName());


		return convertView;
	}

	class ViewHolder {
		private TextView tv;
	}
}
