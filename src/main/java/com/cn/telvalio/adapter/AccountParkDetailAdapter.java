/*
 * Binds ParkDetail records to rows showing the spot description and number, a status text coloured
 * by status, and a remark saying when the spot is shared. For a spot whose status is 待租用, the
 * remark is built from ParkingSchedule rows loaded through the DAO session by the spot's id; other
 * statuses show an empty remark. pareTime, getTime and pareCycleTime are the formatting helpers
 * getView uses for zero-padded times and weekday lists. Rows reuse views through ViewHolder, so
 * every bind sets all three text fields.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.ParkDetail;
import com.cn.telvalio.dao.ParkingSchedule;
import com.cn.telvalio.dao.ParkingScheduleDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.utils.DateUtility;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class AccountParkDetailAdapter extends BaseAdapter {

	private List<ParkDetail> parkDetails;
	private LayoutInflater mInflater;
	private DaoSession session;
	private Context context;

	public AccountParkDetailAdapter(Context context,
			List<ParkDetail> parkDetails) {
		this.context = context;
		this.parkDetails = parkDetails;
		this.mInflater = LayoutInflater.from(context);
		// DAO session kept for the schedule queries run in getView.
		session = ApplicationContext.getDaoSession(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_account_append_detail,
					parent, false);
			viewHolder.parkDetailView = (TextView) convertView
					.findViewById(R.id.park_deatil_dsc);
			viewHolder.detailStatusView = (TextView) convertView
					.findViewById(R.id.park_status_text);
			viewHolder.detailRemarkView = (TextView) convertView
					.findViewById(R.id.park_status_des);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ParkDetail parkDetail = (ParkDetail) getItem(position);
		viewHolder.detailStatusView.setText(parkDetail.getPdStatus());

		if (parkDetail.getPdStatus().equals("待租用")) {
			// Cleared first so a recycled row shows no stale remark when the spot has no enabled
			// schedule.
			viewHolder.detailRemarkView.setText("");
			ParkingScheduleDao scheduleDao = session.getParkingScheduleDao();
			// The database is queried on each bind of a 待租用 row.
			List<ParkingSchedule> schedules = scheduleDao.queryBuilder()
					.where(ParkingScheduleDao.Properties.SPdId.eq(parkDetail.getPdId())).list();
			if (!schedules.isEmpty()) {
				// Every enabled (启用) schedule writes the remark, so when several are enabled, the
				// last one in the query result is what stays visible.
				for (ParkingSchedule ps : schedules) {
					if (ps.getPsStatus().equals("启用")) {
						if (ps.getPsType().equals("周期")) {
							// 周期
							String start = pareTime(DateUtility.getHour(ps
									.getPsStartDateTime()))
									+ ":"
									+ pareTime(DateUtility.getMin(ps
											.getPsStartDateTime()));
							String end = pareTime(DateUtility.getHour(ps
									.getPsEndDateTime()))
									+ ":"
									+ pareTime(DateUtility.getMin(ps
											.getPsEndDateTime()));
							// For example, psWeek "246" becomes 周一,三,五.
							String week = pareCycleTime(ps.getPsWeek());

							// Zero-padded HH:mm strings compare correctly as text: with start
							// 22:00 and end 08:00, end sorts before start, so the span crosses
							// midnight and end becomes 次日08:00.
							if (end.compareTo(start) < 0) {
								end = "次日" + end;
							}
							viewHolder.detailRemarkView.setText(week + start
									+ "-" + end);
						} else {
							// Non-periodic schedules whose remark is 长期 are shown as 长期分享 without
							// formatting any dates.
							if (ps.getPsRemark() != null
									&& ps.getPsRemark().equals("长期")) {
								viewHolder.detailRemarkView.setText("长期分享");
								continue;
							} else {
								Date start = ps.getPsStartDateTime();
								Date end = ps.getPsEndDateTime();

								String startMonth = String
										.valueOf(DateUtility.getMonth(start));
								String startDay = String
										.valueOf(DateUtility.getDay(start));
								String startHour = String
										.valueOf(DateUtility.getHour(start));
								String startMin = String
										.valueOf(DateUtility.getMin(start));

								String endMonth = String
										.valueOf(DateUtility.getMonth(end));
								String endDay = String
										.valueOf(DateUtility.getDay(end));
								String endHour = String
										.valueOf(DateUtility.getHour(end));
								String endMin = String
										.valueOf(DateUtility.getMin(end));

								// Built as MM.dd HH:mm with each part padded by getTime; month 3,
								// day 7, 9:05 gives 03.07 09:05.
								String startTime = getTime(startMonth) + "."
										+ getTime(startDay) + " "
										+ getTime(startHour) + ":"
										+ getTime(startMin);
								String endTime = getTime(endMonth) + "."
										+ getTime(endDay) + " "
										+ getTime(endHour) + ":"
										+ getTime(endMin);
								String time = startTime + " - " + endTime;
								// Identical start and end text is also shown as a long-term share.
								if(startTime.equals(endTime)){
									viewHolder.detailRemarkView.setText("长期分享");
									continue;
								}
								viewHolder.detailRemarkView.setText(time);
							}
						}
					}
				}
			}
		} else {
			// Rows with any other status never show a remark.
			viewHolder.detailRemarkView.setText("");
		}
		viewHolder.parkDetailView.setText(parkDetail.getPdDetail()
				+ parkDetail.getPdNumber());
		// Colour choice: 待租用 gets status_pre, 出租中 gets status_check, and any other status gets
		// status_ing.
		if (parkDetail.getPdStatus().equalsIgnoreCase("待租用")) {
			viewHolder.detailStatusView.setTextColor(context.getResources()
					.getColor(R.color.status_pre));
		} else if (parkDetail.getPdStatus().equals("出租中")) {
			viewHolder.detailStatusView.setTextColor(context.getResources()
					.getColor(R.color.status_check));
		} else {
			viewHolder.detailStatusView.setTextColor(context.getResources()
					.getColor(R.color.status_ing));
		}
		return convertView;
	}

	/** 两位补零 **/
	public String pareTime(int time) {
		// Pads a number below 10 with one leading zero: 5 gives "05", and 12 stays "12".
		String t = "";
		if (time < 10) {
			t = "0" + time;
		} else {
			t += time;
		}
		return t;
	}

	/*** 周期 ***/
	public String pareCycleTime(String re) {
		// Maps each character of re through the table (1 to 日 up to 7 to 六) and joins the results
		// with commas after 周. For example, "17" gives 周日,六. A character outside 1–7 adds nothing
		// but still gets its comma, so "2x" gives 周一,.
		Map<String, String> data = new HashMap<String, String>();
		String t = "周";
		data.put("1", "日");
		data.put("2", "一");
		data.put("3", "二");
		data.put("4", "三");
		data.put("5", "四");
		data.put("6", "五");
		data.put("7", "六");

		// The inner loop scans all seven entries for each character; at most one key can match.
		for (int i = 0; i < re.length(); i++) {
			Set<Entry<String, String>> set = data.entrySet();

			for (Iterator<Entry<String, String>> it = set.iterator(); it
					.hasNext();) {
				Entry<String, String> entry = it.next();
				String key = entry.getKey();
				if (key.equals(String.valueOf(re.charAt(i)))) {
					t += entry.getValue();
				}
			}
			if (i < re.length() - 1) {
				t += ",";
			}
		}
		return t;
	}

	/**
	 * Same padding as pareTime but for a numeric string, so "7" becomes "07"; the input must parse
	 * as an int or parseInt throws.
	 */
	public String getTime(String time) {
		int t = Integer.parseInt(time);
		if (t < 10) {
			time = "0" + time;
		}
		return time;
	}

	/**
	 * Holds the three text views found once per inflated row and stored as that row's tag.
	 */
	class ViewHolder {
		private TextView parkDetailView;
		private TextView detailStatusView;
		private TextView detailRemarkView;
	}
}
