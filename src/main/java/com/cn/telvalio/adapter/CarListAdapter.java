/*
 * Lists the plate numbers of a Car list, one row per car. It keeps the caller's list, so changes
 * to that list show up after notifyDataSetChanged.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.dao.Car;

import java.util.List;

/**
 * 我的账户里的车牌列表，共用调用者的 list
 */
public class CarListAdapter extends BaseAdapter {
	private List<Car> cars;
	private LayoutInflater mInflater;

	public CarListAdapter(Context context, List<Car> cars) {
		this.cars = cars;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its text is reset; inflating with parent and false
		// gives the row proper layout params without attaching it.
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.list_item_car_plate, parent, false);
		((TextView) convertView.findViewById(R.id.car_plate_text)).setText(cars.get(position).getCNumber());
		return convertView;
	}
}
