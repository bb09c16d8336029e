/*
 * Renders a list of parking-space share records as rows, choosing colours, an icon and a time
 * description for each row from its detail type, status and share type. getView inflates a fresh
 * layout per row, decodes the record's "/Date(ms)/" start and end strings, and formats hour,
 * minute, month and day through getTime. Single shares are bucketed against today's midnight into
 * long-term, today, tomorrow, the day after, or explicit dates. Weekly shares show a weekday list
 * from decodeWeek and a next-day mark when the end time is not after the start. addHeader,
 * addFooter and clear change the same list the constructor received.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.model.ShareAdapterBean;
import com.cn.telvalio.utils.DateUtility;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ShareAdapter extends BaseAdapter{
	/**
	 * 86,400,000 ms; used both as the width of each day bucket and, times three, as the long-term
	 * threshold.
	 */
	long oneDayMillis = 24 * 60 * 60 * 1000; // 一天的毫秒数

	/**
	 * These five are instance fields, rewritten inside getView for each timed row and then read by
	 * the single-share bucketing later in the same call.
	 */
	long startMillis;
	long endMillis;
	long current12point;
	long tomorrow12point;
	long tomorrow24point;


	/**
	 * Maps 1–7 to the weekday characters used by decodeWeek, with key 1 as 日.
	 */
	private Map<Integer,String> mapping ;
	private String startDay,endDay ;
	private LinkedList<ShareAdapterBean> list;
	private Context context;
	private ShareAdapterBean header,footer;
	/**
	 * The list reference is stored as given, so addHeader, addFooter and clear change the caller's
	 * list and getCount reflects it.
	 */
	public ShareAdapter(LinkedList<ShareAdapterBean> models,Context context) {
		this.list = models;
		this.context = context;

		header = new ShareAdapterBean();
		footer = new ShareAdapterBean();

		header.setHeader("header");
		footer.setHeader("footer");

		// 星期序号对应的中文
		mapping = new HashMap<Integer, String>();
		mapping.put(1, "日");
		mapping.put(2, "一");
		mapping.put(3, "二");
		mapping.put(4, "三");
		mapping.put(5, "四");
		mapping.put(6, "五");
		mapping.put(7, "六");
	}
	/**
	 * 添加头脚
	 */
	public void addHeader(){
		// Each call inserts the same header instance again at the front, so calling twice adds two
		// rows that share one bean.
		list.addFirst(header);
	}
	public void addFooter(){
		list.addLast(footer);
	}

	@Override
	public int getCount() {
		return list.size();
	}
	public void clear(){
		list.clear();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new layout is inflated on every call and convertView is not used, so each row starts
		// from the layout's defaults; the branches below rely on this for any widget they leave
		// untouched.
		View inflate = View.inflate(context, R.layout.share_adapter_layout,null);
		ViewHolder holder = new ViewHolder();
		ShareAdapterBean model  =  list.get(position);
		
		holder.fName = (TextView) inflate.findViewById(R.id.fName);
		holder.fNumber = (TextView) inflate.findViewById(R.id.fNumber);
		holder.fTime = (TextView) inflate.findViewById(R.id.fTime);
		holder.fMouth = (TextView) inflate.findViewById(R.id.fMouth);
		holder.fTime1 = (TextView) inflate.findViewById(R.id.fTime1);
		holder.fMouth1 = (TextView) inflate.findViewById(R.id.fMouth1);
		holder.fengexian = (TextView) inflate.findViewById(R.id.fengexian);
		holder.fWaitHire = (ImageView) inflate.findViewById(R.id.btn2);

		//明日标记
		holder.tomorrow = (TextView) inflate.findViewById(R.id.tomorrow);


		if (model!=null) {
			holder.fName.setText(model.getFname()+" ");
			holder.fNumber.setText(model.getFnumber());
		}
		
		// Three top-level cases by detail type: "审核中" gets grey text and a fixed message, "待分享"
		// depends on the status, and every other detail type goes to the final else branch.
		if (model.getfDetailtype().equals("审核中")) {
			holder.fTime.setText("车位正在审核中");
			holder.fengexian.setVisibility(View.INVISIBLE);
			holder.fMouth.setVisibility(View.GONE);
			holder.fName.setTextColor(Color.rgb(158,158,158));
			holder.fNumber.setTextColor(Color.rgb(158,158,158));
			holder.fWaitHire.setBackgroundResource(R.drawable.checking);
			holder.tomorrow.setVisibility(View.INVISIBLE);

		}else if(model.getfDetailtype().equals("待分享")){
			// Status "" and "停用" render identically; any other status except "启用" sets nothing,
			// leaving the layout defaults.
			if (model.getfStatus().equals("")) {
				holder.fTime.setText("暂未设置分享");
				holder.fengexian.setVisibility(View.INVISIBLE);
				holder.fMouth.setVisibility(View.GONE);
				holder.fName.setTextColor(Color.rgb(255,126,126));
				holder.fNumber.setTextColor(Color.rgb(255,126,126));
				holder.fWaitHire.setBackgroundResource(R.drawable.wait_share);			
				holder.tomorrow.setVisibility(View.INVISIBLE);

			}else if (model.getfStatus().equals("停用")) {
				//有固定的停用状态
				holder.fTime.setText("暂未设置分享");
				holder.fengexian.setVisibility(View.INVISIBLE);
				holder.fName.setTextColor(Color.rgb(255,126,126));
				holder.fNumber.setTextColor(Color.rgb(255,126,126));
				holder.fMouth.setVisibility(View.GONE);
				holder.fWaitHire.setBackgroundResource(R.drawable.wait_share);
				holder.tomorrow.setVisibility(View.INVISIBLE);

			}else if (model.getfStatus().equals("启用")) {
				String fStartTime = model.getfStartDateTime();//开始时间
				String fEndTime = model.getfEndDateTime();//结束时间


				// Stripping the wrapper turns "/Date(86400000)/" into "86400000"; Long.parseLong
				// throws NumberFormatException if anything non-numeric remains.
				String StartTime = fStartTime.replace("/Date(", "").replace(")/", "");//去除/Date(   )/
				String EndTime = fEndTime.replace("/Date(", "").replace(")/", "");

				long StartTimeLong = Long.parseLong(StartTime);
				long EndTimeLong = Long.parseLong(EndTime);
				Date StartDate = new Date(StartTimeLong); // 此处为开始时间的Long型转换的对象
				Date EndDate = new Date(EndTimeLong); // 此处为结束时间的Long型转换的对象
				
				//开始时间 时间
				String startHour = getTime(DateUtility.getHour(StartDate)); // 得到小时的String型值
				String startMinString = getTime(DateUtility.getMin(StartDate));// 得到分钟的String型值
				// getTime pads each part to two digits, so startTimeText is always "HH:mm", e.g. 9:05 becomes
				// "09:05"; the substring calls further down depend on this.
				String startTimeText = startHour + ":" + startMinString; // 开始 希望显示的结果
				
				//结束时间  时间
				String endHour = getTime(DateUtility.getHour(EndDate));// 得到小时的String型值
				String endMinString = getTime(DateUtility.getMin(EndDate));// 得到分钟的String型值
				String endTimeText = endHour + ":" + endMinString; // 结束 希望显示的结果
				
				//开始、结束 月份
				String getMouthofStart = getTime(DateUtility.getMonth(StartDate));// 得到月份的String型值
				String getMouthofEnd = getTime(DateUtility.getMonth(EndDate));// 得到月份的String型值
				
				//开始、结束 日期
				String getDayofStart = getTime(DateUtility.getDay(StartDate));// 得到日期的String型值
				String getDayofEnd = getTime(DateUtility.getDay(EndDate));// 得到日期的String型值
				
				//得到最后要显示的关于日期的结果
				String startDateText = Integer.parseInt(getMouthofStart) + "月" + Integer.parseInt(getDayofStart) + "日";	// 开始时间 的
				String endDateText = Integer.parseInt(getMouthofEnd) + "月" + Integer.parseInt(getDayofEnd) + "日";		// 结束时间 的
				
				//排除空数据
				if (StartTime != "" && EndTime != "") {
					//当前日期
					Date Current;			// 定义当前日期
					long CurrentDateinMS;	// 定义当前毫秒数				
					int CurrentHour;		// 当前时间 时
					int CurrentMinute;		// 当前时间 分	
					int CurrentSecond; 		// 当前时间 秒
					
					Current = new Date(); 	// 实例化目前日期
					CurrentDateinMS = System.currentTimeMillis();		// 目前系统毫秒数
					CurrentHour = DateUtility.getHour(Current);		// 当前大时
					CurrentMinute = DateUtility.getMin(Current);		// 当前大分
					CurrentSecond = DateUtility.getSecond(Current);		// 当前大秒
						
					// The midnight value below subtracts today's elapsed hours, minutes and
					// seconds from now; at 14:30:15 that is 52,215,000 ms. Milliseconds within the
					// current second remain. The int products peak at 23 × 3,600,000 = 82,800,000,
					// inside int range. Today is then [current12point, +1 day), tomorrow the next
					// day, and the day after the one after that.
					startMillis = Long.parseLong(StartTime); // 开始时间的毫秒数
					endMillis = Long.parseLong(EndTime); // 结束时间的毫秒数
					// 今天的0点
					current12point = CurrentDateinMS - CurrentHour * 3600 * 1000
						- CurrentMinute * 60 * 1000 - CurrentSecond * 1000;

					// 明天的0点
					tomorrow12point = current12point + oneDayMillis;
					// 明天的24点 后天的0点
					tomorrow24point = tomorrow12point + oneDayMillis;

					// Inside this branch the detail type is already "待分享", so only this first case
					// can match here.
					if (model.getfDetailtype().equals("待分享")) {
						holder.fName.setTextColor(Color.rgb(255,126,126));									// 待分享的 车名字的颜色 
						holder.fNumber.setTextColor(Color.rgb(255,126,126));								// 待分享的 车位号 的颜色
						holder.fWaitHire.setBackgroundResource(R.drawable.wait_share);						// 待分享的 图片背景
					} else if (model.getfDetailtype().equals("待租用")) {
						holder.fName.setTextColor(Color.rgb(6,193,174));									// 待出租的 车名字的颜色 
						holder.fNumber.setTextColor(Color.rgb(6,193,174));								// 待出租的  车位号 的颜色
						holder.fWaitHire.setBackgroundResource(R.drawable.wait_hire);						// 待出租的 图片背景
					} else if (model.getfDetailtype().equals("出租中")) {
						holder.fName.setTextColor(Color.rgb(255,136,34)); 								// 出租中的 车名字的颜色
						holder.fNumber.setTextColor(Color.rgb(255,136,34));								// 出租中的 车位号的颜色
						holder.fWaitHire.setBackgroundResource(R.drawable.hiring);							// 出租中的 图片背景
					}
				}
				
				//显示 时间 和 时间  区分 长期分享， 今日， 明日， 或后日， 或 其他日子。
				if (model.getFtype().equals("单次")) {//单次分享

					long current = System.currentTimeMillis(); // 目前系统毫秒数
					
					if (endMillis - startMillis > 3 * oneDayMillis) {				// 长期分享 显示 
						holder.fTime.setText("该车位正在长期分享");
						holder.fengexian.setVisibility(View.INVISIBLE);	
						holder.fMouth.setVisibility(View.GONE);
					} else if (endMillis - current12point >= 0
							&& endMillis - current12point < oneDayMillis) { 		// 今天的显示
						holder.fTime.setText("分享至");
						holder.fengexian.setText(" 今天 ");
						holder.fTime.setTextSize(18);
						holder.fengexian.setTextSize(18);
						holder.fTime1.setTextSize(30);
						holder.fTime1.setText(endTimeText);
						holder.fMouth.setVisibility(View.GONE);
					} else if (endMillis - tomorrow12point >= 0
							&& endMillis - tomorrow12point < oneDayMillis) { 		// 明天的显示
						holder.fTime.setText("分享至");
						holder.fTime.setTextSize(18);
						holder.fengexian.setTextSize(18);
						holder.fengexian.setText(" 明天 ");
						holder.fTime1.setTextSize(30);
						holder.fTime1.setText(endTimeText);
						holder.fMouth.setVisibility(View.GONE);
					} else if (endMillis - tomorrow24point >= 0
							&& endMillis - tomorrow24point < oneDayMillis) {		// 后天的显示
						holder.fTime.setText("分享至");
						holder.fengexian.setText(" 后天 ");
						holder.fTime.setTextSize(18);
						holder.fengexian.setTextSize(18);
						holder.fTime1.setTextSize(30);
						holder.fTime1.setText(endTimeText);
						holder.fMouth.setVisibility(View.GONE);
					} else {								
						holder.fTime.setText(startTimeText);
						holder.fTime1.setText(endTimeText);
						holder.fMouth1.setText(endDateText);
						holder.fMouth1.setVisibility(View.VISIBLE);
						holder.fMouth.setText(startDateText);
					}
				} else if (model.getFtype().equals("周期")) {				// 周期分享
					holder.fTime.setText(startTimeText);
					holder.fTime1.setText(endTimeText);
					holder.fMouth.setText(decodeWeek(model.getfWeek()));	// 显示分享的星期
				}
				
				
				//周期分享结束时间不晚于开始时间时，显示明天标记
				if (!startTimeText.equals("") && !endTimeText.equals("")) { 
					// These fixed substrings depend on getTime padding every part, so both texts
					// are exactly "HH:mm". The mark appears only for 周期 when the start is at or
					// after the end: 22:00 to 06:00 and 08:00 to 08:00 both show it.
					String shour = startTimeText.substring(0, 2); 
					String sMin = startTimeText.substring(3, 5);
					String ehour = endTimeText.substring(0, 2); 
					String eMin = endTimeText.substring(3, 5);

					if (Integer.parseInt(shour) > Integer.parseInt(ehour) && model.getFtype().equals("周期")) {
						holder.tomorrow.setVisibility(View.VISIBLE);
					}else if (Integer.parseInt(shour) == Integer.parseInt(ehour)&&Integer.parseInt(sMin)>=Integer.parseInt(eMin)&& model.getFtype().equals("周期")) {
						holder.tomorrow.setVisibility(View.VISIBLE);
					}
				}
			}
		}else {
			//出租
			
			//时间
			String fStartTime = model.getfStartDateTime();
			// Detail types other than "审核中" and "待分享", such as "待租用" or "出租中", arrive here and run
			// the same formatting as the "启用" case without checking the status.
			String fEndTime = model.getfEndDateTime();
			
			String StartTime = fStartTime.replace("/Date(", "").replace(")/", "");
			String EndTime = fEndTime.replace("/Date(", "").replace(")/", "");
			
			long StartTimeLong = Long.parseLong(StartTime);
			long EndTimeLong = Long.parseLong(EndTime);
			Date StartDate = new Date(StartTimeLong); // 此处为开始时间的Long型转换的对象
			Date EndDate = new Date(EndTimeLong); // 此处为结束时间的Long型转换的对象
			
			//开始时间 时间
			String startHour = getTime(DateUtility.getHour(StartDate)); // 得到小时的String型值
			String startMinString = getTime(DateUtility.getMin(StartDate));// 得到分钟的String型值
			String startTimeText = startHour + ":" + startMinString; // 开始 希望显示的结果
			
			//结束时间  时间
			String endHour = getTime(DateUtility.getHour(EndDate));// 得到小时的String型值
			String endMinString = getTime(DateUtility.getMin(EndDate));// 得到分钟的String型值
			String endTimeText = endHour + ":" + endMinString; // 结束 希望显示的结果
			
			//开始、结束 月份
			String getMouthofStart = getTime(DateUtility.getMonth(StartDate));// 得到月份的String型值
			String getMouthofEnd = getTime(DateUtility.getMonth(EndDate));// 得到月份的String型值
			
			//开始、结束 日期
			String getDayofStart = getTime(DateUtility.getDay(StartDate));// 得到日期的String型值
			String getDayofEnd = getTime(DateUtility.getDay(EndDate));// 得到日期的String型值
			
			//得到最后要显示的关于日期的结果
			String startDateText = Integer.parseInt(getMouthofStart) + "月" + Integer.parseInt(getDayofStart) + "日";	// 开始时间 的
			String endDateText = Integer.parseInt(getMouthofEnd) + "月" + Integer.parseInt(getDayofEnd) + "日";		// 结束时间 的
			
			//排除空数据
			if (StartTime != "" && EndTime != "") {
				//当前日期
				Date Current;			// 定义当前日期
				long CurrentDateinMS;	// 定义当前毫秒数				
				int CurrentHour;		// 当前时间 时
				int CurrentMinute;		// 当前时间 分	
				int CurrentSecond; 		// 当前时间 秒
				
				Current = new Date(); 	// 实例化目前日期
				CurrentDateinMS = System.currentTimeMillis();		// 目前系统毫秒数
				CurrentHour = DateUtility.getHour(Current);		// 当前大时
				CurrentMinute = DateUtility.getMin(Current);		// 当前大分
				CurrentSecond = DateUtility.getSecond(Current);		// 当前大秒
					
				startMillis = Long.parseLong(StartTime); // 开始时间的毫秒数
				endMillis = Long.parseLong(EndTime); // 结束时间的毫秒数
				// 今天的0点
				current12point = CurrentDateinMS - CurrentHour * 3600 * 1000
					- CurrentMinute * 60 * 1000 - CurrentSecond * 1000;

				// 明天的0点
				tomorrow12point = current12point + oneDayMillis;
				// 明天的24点 后天的0点
				tomorrow24point = tomorrow12point + oneDayMillis;

				// Only "待租用" and "出租中" can match here; any other detail type keeps the layout's
				// default colours and icon.
				if (model.getfDetailtype().equals("待分享")) {
					holder.fWaitHire.setBackgroundResource(R.drawable.wait_share);						// 待分享的 图片背景
					holder.fName.setTextColor(Color.rgb(255,126,126));									// 待分享的 车名字的颜色 
					holder.fNumber.setTextColor(Color.rgb(255,126,126));								// 待分享的 车位号 的颜色
				} else if (model.getfDetailtype().equals("待租用")) {
					holder.fName.setTextColor(Color.rgb(6,193,174));									// 待出租的 车名字的颜色 
					holder.fNumber.setTextColor(Color.rgb(6,193,174));								// 待出租的  车位号 的颜色
					holder.fWaitHire.setBackgroundResource(R.drawable.wait_hire);						// 待出租的 图片背景
				} else if (model.getfDetailtype().equals("出租中")) {
					holder.fName.setTextColor(Color.rgb(255,136,34)); 								// 出租中的 车名字的颜色
					holder.fNumber.setTextColor(Color.rgb(255,136,34));								// 出租中的 车位号的颜色
					holder.fWaitHire.setBackgroundResource(R.drawable.hiring);							// 出租中的 图片背景
				}
			}
			
			//显示 时间 和 时间  区分 长期分享， 今日， 明日， 或后日， 或 其他日子。
			if (model.getFtype().equals("单次")) {//单次分享

				long current = System.currentTimeMillis(); // 目前系统毫秒数
				
				if (endMillis - startMillis > 3 * oneDayMillis) {				// 长期分享 显示 
					holder.fTime.setText("该车位正在长期分享");
					holder.fengexian.setVisibility(View.INVISIBLE);	
					holder.fMouth.setVisibility(View.GONE);
				} else if (endMillis - current12point >= 0
						&& endMillis - current12point < oneDayMillis) { 		// 今天的显示
					holder.fTime.setText("分享至");
					holder.fengexian.setText(" 今天 ");
					holder.fTime.setTextSize(18);
					holder.fengexian.setTextSize(18);
					holder.fTime1.setTextSize(30);
					holder.fTime1.setText(endTimeText);
					holder.fMouth.setVisibility(View.GONE);
				} else if (endMillis - tomorrow12point >= 0
						&& endMillis - tomorrow12point < oneDayMillis) { 		// 明天的显示
					holder.fTime.setText("分享至");
					holder.fengexian.setText(" 明天 ");
					holder.fTime.setTextSize(18);
					holder.fengexian.setTextSize(18);
					holder.fTime1.setTextSize(30);
					holder.fTime1.setText(endTimeText);
					holder.fMouth.setVisibility(View.GONE);
				} else if (endMillis - tomorrow24point >= 0
						&& endMillis - tomorrow24point < oneDayMillis) {		// 后天的显示
					holder.fTime.setText("分享至");
					holder.fengexian.setText(" 后天 ");
					holder.fTime.setTextSize(18);
					holder.fengexian.setTextSize(18);
					holder.fTime1.setTextSize(30);
					holder.fTime1.setText(endTimeText);
					holder.fMouth.setVisibility(View.GONE);
				} else {								
					holder.fTime.setText(startTimeText);
					holder.fTime1.setText(endTimeText);
					holder.fMouth1.setText(endDateText);
					holder.fMouth1.setVisibility(View.VISIBLE);
					holder.fMouth.setText(startDateText);
				}
			} else if (model.getFtype().equals("周期")) {				// 周期分享
				holder.fTime.setText(startTimeText);
				holder.fTime1.setText(endTimeText);
				holder.fMouth.setText(decodeWeek(model.getfWeek()));	// 显示分享的星期
			}
			
			
			//周期分享结束时间不晚于开始时间时，显示明天标记
			if (!startTimeText.equals("") && !endTimeText.equals("")) { 
				String shour = startTimeText.substring(0, 2); 
				String sMin = startTimeText.substring(3, 5);
				String ehour = endTimeText.substring(0, 2); 
				String eMin = endTimeText.substring(3, 5);

				if (Integer.parseInt(shour) > Integer.parseInt(ehour) && model.getFtype().equals("周期")) {
					holder.tomorrow.setVisibility(View.VISIBLE);
				}else if (Integer.parseInt(shour) == Integer.parseInt(ehour)&&Integer.parseInt(sMin)>=Integer.parseInt(eMin)&& model.getFtype().equals("周期")) {
					holder.tomorrow.setVisibility(View.VISIBLE);
				}
			}
		}
		inflate.setTag(holder);
		return inflate;
	}
	/*
	 * 得到周期
	 */
	private String decodeWeek(String week) {
		// Appends a character for each digit 1–7 found anywhere in the week string, in ascending
		// order; "135" gives "周日、二、四", and repeated or unordered digits make no difference.
		String workDay = "周";
		for (int i = 1; i <= 7; i++) {
			if (week.contains(i+"")) {
				workDay = workDay + mapping.get(i)+"、";
			}
		}
		// Drops the trailing "、"; with no digit present, "周" itself is removed and the result is
		// "".
		return workDay.substring(0, workDay.length()-1);
		
	}

	/**
	 * Left-pads to two digits: 5 gives "05", 12 gives "12"; the "HH:mm" substrings in getView
	 * depend on this.
	 */
	public String getTime(int time) {
		String timeString = "";
		if (time < 10) {
			timeString = "0" + time;
		} else {
			timeString = "" + time;
		}
		return timeString;
	}
	/**
	 * Holds the row widgets looked up in getView.
	 */
	public class ViewHolder{
		public TextView fMouth,fTime,fTime1,fName,fNumber,fMouth1,fengexian,tomorrow;
		public ImageView checking,fWaitShare,fWaitHire,fHiring;
	}
	}
