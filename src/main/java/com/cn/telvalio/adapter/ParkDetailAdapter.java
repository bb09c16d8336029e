/*
 * Binds a list of ParkDetail records to rows that show a description and a status. The status text
 * is coloured by its value, and the one row at the stored selection is highlighted. The caller
 * sets the selection with setSeclection and refreshes; the initial -1 highlights no row.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.dao.ParkDetail;

import java.util.List;

public class ParkDetailAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;

	private List<ParkDetail> parkDetails;

	private int clickTemp = -1;

	public ParkDetailAdapter(Context context, List<ParkDetail> parkDetails) {
		this.context = context;
		this.parkDetails = parkDetails;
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
		return parkDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return parkDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		// A new row caches its three child views in a ViewHolder tag; a recycled row reuses that
		// holder, so text, colour and background are all set again below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_append_park_detail,
					arg2, false);
			holder.parkDetailView = (TextView) convertView.findViewById(R.id.park_deatil_dsc);
			holder.detailStatusView = (TextView) convertView.findViewById(R.id.park_status_text);
			holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.layout_detail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ParkDetail parkDetail = (ParkDetail) getItem(position);
		holder.detailStatusView.setText(parkDetail.getPdStatus());
		// Description and number are joined with no separator.
		holder.parkDetailView.setText(parkDetail.getPdDetail()+parkDetail.getPdNumber());

		// The first status check ignores case and the second does not. Any other status, including
		// an empty one, takes status_ing.
		if(parkDetail.getPdStatus().equalsIgnoreCase("待租用")) {
			holder.detailStatusView.setTextColor(context.getResources().getColor(R.color.status_pre));
		}else if(parkDetail.getPdStatus().equals("出租中")) {
			holder.detailStatusView.setTextColor(context.getResources().getColor(R.color.status_check));
		}else {
			holder.detailStatusView.setTextColor(context.getResources().getColor(R.color.status_ing));
		}
		// Both branches set a colour, so a recycled row that was selected goes back to white.
		if(position == clickTemp) {
			holder.detailLayout.setBackgroundColor(context.getResources().getColor(R.color.style_color));
		}else {
			holder.detailLayout.setBackgroundColor(Color.WHITE);
		}
	
		return convertView;
	}

	class ViewHolder {
		private TextView parkDetailView, detailStatusView;
		private RelativeLayout	detailLayout;
	}

}
