/*
 * Lists the names of ParkAdapterBean entries, one inflated text row per entry; setData swaps in a
 * new list and getData returns the bean behind a position.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.model.ParkAdapterBean;

import java.util.LinkedList;

public class ViewPagerListAdapter extends BaseAdapter {

	private LinkedList<ParkAdapterBean> beans = new LinkedList<ParkAdapterBean>();
	private Context context;

	public ViewPagerListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only the reference is replaced and no data-change notification is sent from here.
	 */
	public void setData(LinkedList<ParkAdapterBean> list) {
		this.beans = list;
	}
	public ParkAdapterBean getData(int position){
		return beans.get(position);
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean's name rather than the bean, and getView displays that name and prints
		// it to standard output.
		ParkAdapterBean bean = beans.get(position);
		return bean.getfName();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		View item = LayoutInflater.from(context).inflate(R.layout.adapter_viewpageritem,
				null);

		TextView txt = (TextView) item.findViewById(R.id.viewpagertext);
		System.out.println(getItem(position).toString());
		txt.setText(getItem(position).toString());
		return item;
	}

}
