/*
 * Lists rental history records, each row showing the place, start and end time, duration and cost,
 * with a detail section expanded only for the selected position. Dates arrive as wrapped
 * millisecond strings. They are parsed to Date, formatted through DateUtility with checkData
 * padding, and subtracted with getIntervalMinutes for the duration. Each row's share-card button
 * opens a ShareCardDialog built from the record's URL parameter, and the record's code count
 * decides whether the button shows and can be clicked.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.model.RentHistory;
import com.cn.telvalio.utils.DateUtility;
import com.cn.telvalio.view.ShareCardDialog;

import java.util.Date;
import java.util.List;

public class RentHitoryAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;

	private List<RentHistory> histories;

	/**
	 * Position of the expanded row; -1 expands none. Callers set it and then refresh the list.
	 */
	private int selectedPosition = -1;

	/**
	 * Holds the latest dialog opened from any row; each click replaces it.
	 */
	private ShareCardDialog dialog;

	public RentHitoryAdapter(Context context, List<RentHistory> histories) {
		this.context = context;
		this.histories = histories;
		this.mInflater = LayoutInflater.from(context);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_rent_history, arg2,
					false);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.detailView = (TextView) convertView.findViewById(R.id.detail);
			holder.timeContentView = (TextView) convertView
					.findViewById(R.id.time_content);
			holder.cost = (TextView) convertView.findViewById(R.id.cost);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.layout_two);
			holder.timesView = (TextView) convertView.findViewById(R.id.times);
			holder.detailCostView = (TextView) convertView
					.findViewById(R.id.detail_cost);
			holder.shareCard = (ImageButton) convertView
					.findViewById(R.id.sharecard);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RentHistory history = (RentHistory) getItem(position);
		holder.detailView.setText(history.getfName() + " "
				+ history.getfNumber());

		// Stripping the wrapper leaves the millisecond count, e.g. "/Date(1500000000000)/" gives
		// 1500000000000. Any other text left behind makes parseLong throw NumberFormatException.
		String startTimeString = history.getfStartDateTime().replace(
				"/Date(", "").replace(")/", "");
		Date startTimeDate = new Date(Long.parseLong(startTimeString));
		String startTime = DateUtility.getMonth(startTimeDate) + "月"
				+ DateUtility.getDay(startTimeDate)
				+ "日" + " "
				+ checkData(DateUtility.getHour(startTimeDate)) + ":"
				+ checkData(DateUtility.getMin(startTimeDate));

		String endTimeString = history.getfEndDateTime().replace(
				"/Date(", "").replace(")/", "");
		Date endTimeDate = new Date(Long.parseLong(endTimeString));
		String endTime = DateUtility.getMonth(endTimeDate) + "月"
				+ DateUtility.getDay(endTimeDate)
				+ "日" + " "
				+ checkData(DateUtility.getHour(endTimeDate)) + ":"
				+ checkData(DateUtility.getMin(endTimeDate));

		holder.timeContentView.setText(startTime + " 至 " + endTime);
		holder.cost.setText(history.getfPayment() + "");
		holder.timeView.setText(startTime);
		// The whole-minute count is split into hours and minutes, e.g. 95 minutes gives "1小时35分钟",
		// while 40 minutes gives only "40分钟".
		int time = getIntervalMinutes(startTimeDate, endTimeDate);
		int hour = time / 60;
		int min = time % 60;
		if (hour == 0) {
			holder.timesView.setText("租用时间累计： " + min + "分钟");
		} else {
			holder.timesView.setText("租用时间累计： " + hour + "小时" + min + "分钟");
		}
		holder.detailCostView.setText("车位费用： "
				+ String.valueOf(history.getfPayment()).replace("-", ""));

		if (getSelectedPosition() == position) {
			holder.layout.setVisibility(View.VISIBLE);
		} else {
			holder.layout.setVisibility(View.GONE);
		}

		// The listener is attached before setClickable in each branch because setOnClickListener
		// makes the button clickable. With the order reversed, the 0 and -1 cases would open the
		// dialog.
		holder.shareCard.setOnClickListener(new ShareCardListener(history));
		// A count of 0 shows the redcardicon1 image but disables clicks, -1 hides the button, and
		// any other value shows redcardicon2 and enables clicks.
		if (history.getfLessCodeCount() == 0) {
			holder.shareCard.setVisibility(View.VISIBLE);
			holder.shareCard.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.redcardicon1));
			holder.shareCard.setClickable(false);
		} else if (history.getfLessCodeCount() == -1) {// 不能领卡
			holder.shareCard.setVisibility(View.GONE);
			holder.shareCard.setClickable(false);
		} else {// 可以领卡
			holder.shareCard.setVisibility(View.VISIBLE);
			holder.shareCard.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.redcardicon2));
			holder.shareCard.setClickable(true);
		}
		return convertView;
	}

	private class ShareCardListener implements View.OnClickListener {
		RentHistory history;

		public ShareCardListener(RentHistory history) {
			this.history = history;
		}

		@Override
		public void onClick(View arg0) {
				dialog = new ShareCardDialog(context,
						history.getfUrlParameter());
			dialog.show();
		}

	}

	/**
	 * Whole minutes from fDate to oDate, truncated toward zero, e.g. 10:00 to 11:35 gives 95. A
	 * null input gives -1, and an end before the start gives a negative count.
	 */
	public int getIntervalMinutes(Date fDate, Date oDate) {
		if (fDate == null || oDate == null) {
			return -1;
		}
		long intervalMilli = oDate.getTime() - fDate.getTime();
		return (int) (intervalMilli / (60 * 1000));
	}

	/**
	 * Pads a value to two digits for the hour:minute text, e.g. 7 becomes "07" and 12 stays "12".
	 */
	public String checkData(int data) {
		if (data < 10) {
			return ("0" + data);
		} else {
			return ("" + data);
		}
	}

	class ViewHolder {
		private TextView timeView, detailView, timeContentView, cost,
				timesView, detailCostView;
		private RelativeLayout layout;
		private ImageButton shareCard;
	}

}
