/*
 * Shows share-history entries as rows that hold a formatted time, an action label from the new
 * status, and the space name and number. Views are recycled through a tag-stored holder.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.model.ShareHistory;
import com.cn.telvalio.utils.DateUtility;

import java.util.Date;
import java.util.LinkedList;

 public class ShareHistoryAdapter extends BaseAdapter {

	private LinkedList<ShareHistory> histories;
	private Context context ; 
	private LayoutInflater mInflater;

	public ShareHistoryAdapter(Context context,LinkedList<ShareHistory> histories){
		this.context = context;
		this.histories = histories ;
		mInflater = LayoutInflater.from(context) ;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		
		// Widgets are looked up only when a new row is inflated; a recycled row reuses the holder
		// from its tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.itme_share_hisroty, parent, false) ;
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.detailView = (TextView) convertView.findViewById(R.id.detail);
			holder.typeView = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		ShareHistory history = (ShareHistory) getItem(position);
		
		//时间 date
		String TimeString = history.getfDateTime();
		String Time = TimeString.replace("/Date(", "").replace(")/", "");						//去除/Date(   )/
		Date TimeDate = new Date(Long.parseLong(Time));
		
		// Month and day are not padded but hour and minute are, giving e.g. "3月5日 09:07".
		String startTime = DateUtility.getMonth(TimeDate) + "月" + DateUtility.getDay(TimeDate) + "日"
				+ " " + checkData(DateUtility.getHour(TimeDate)) + ":"+checkData(DateUtility.getMin(TimeDate));
		holder.timeView.setText(startTime);
		
		//关键字
		if (history.getfNewStatus().equals("停用")) {
			// Only "停用" and "启用" set the label; any other status leaves typeView as it was.
			holder.typeView.setText("结束分享");
		}else if(history.getfNewStatus().equals("启用")){
			holder.typeView.setText("开始分享");
		}
		
		//内容
		holder.detailView.setText(history.getfName()+" "+history.getfNumber());
		return convertView;
	}

	class ViewHolder{
		private TextView timeView;
		private TextView typeView;
		private TextView detailView;
	}
	/**
	 * 不足两位时补0
	 */
	public String checkData(int data){
		// Pads single digits: 7 gives "07".
		return data<10?"0"+data:""+data;
	}
}
