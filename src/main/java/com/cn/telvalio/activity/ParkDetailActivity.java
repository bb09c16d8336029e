/*
 * Shows one parking lot's details from a JSON string passed in the "parkinfo" intent extra, then
 * asks the server for that lot's free spaces and lists them. initUI binds the views, initDate
 * parses the extra and calls fillParkInformation, and initDom wires the click handlers.
 * fillParkInformation starts initParkLotData, whose async response stores resultJsonArray and
 * calls initParkLotList to build the recommended space and the scrolling rows. parkInfo is the
 * shared state that every click handler and onBackPressed read at click time, and
 * getParkInformation can replace it. onBackPressed hands the lot's coordinates and id back to the
 * caller.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.AQuery;
import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.utils.DateUtility;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.ProDialog;
import com.cn.telvalio.view.ReLoadDialog;
import com.cn.telvalio.network.Api;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.apache.http.Header;

public class ParkDetailActivity extends BaseActivity {
	
	RelativeLayout parkdetail_map;
	private RelativeLayout parkInfoRelative;
	private LinearLayout parkInfoLinear;
	private ImageView park_ima;
	private TextView park_name;
	private TextView park_mon;
	private TextView park_interval;
	private TextView park_num;
	private TextView park_address;
	private ImageButton back;
	private RelativeLayout toOrder;
	private TextView focusText;
	private RelativeLayout recommendInfo;
	private RelativeLayout recommendparklot;
	private TextView recommendParkNum;
	private TextView recommendParkHour;
	private TextView recommendParkMon;
	private View parkDetailLine;
	private RelativeLayout parkInfoTip;
	private RelativeLayout parkInfoMore;
	private TextView parkLotNumber;
	private LinearLayout parkInfoList;
	private JSONObject parkInfo;
	/**
	 * Gates the order button. fillParkInformation sets it true as soon as the header fields are
	 * filled, without waiting for the free-space response.
	 */
	private Boolean isCanOrder = false;
	private String phone;
	/**
	 * Holds the "result" array from the latest free-space response. initParkLotList iterates it,
	 * so it must be assigned before that method runs.
	 */
	private JSONArray resultJsonArray;
	ProDialog proDialog;

	AQuery aquery;

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_parkdetail);
		ApplicationContext.getInstance().addActivity(this);
		parkdetail_map = (RelativeLayout) findViewById(R.id.parkdetail_map);
		parkInfoRelative = (RelativeLayout) findViewById(R.id.park_infomation);
		parkInfoLinear = (LinearLayout) findViewById(R.id.park_information_data);
		park_ima = (ImageView) findViewById(R.id.park_ima);
		park_name = (TextView) findViewById(R.id.park_name);
		park_mon = (TextView) findViewById(R.id.park_mon);
		park_interval = (TextView) findViewById(R.id.park_interval);
		park_num = (TextView) findViewById(R.id.park_num);
		park_address = (TextView) findViewById(R.id.park_address);
		back = (ImageButton) findViewById(R.id.ac_back3);
		toOrder = (RelativeLayout) findViewById(R.id.order_parklot);
		focusText = (TextView) findViewById(R.id.focus_text);
		recommendInfo = (RelativeLayout) findViewById(R.id.parkdetailrecommendrela);
		recommendparklot = (RelativeLayout) findViewById(R.id.recommendparklot);
		recommendParkNum = (TextView) findViewById(R.id.parkdetailrecommend);
		recommendParkHour = (TextView) findViewById(R.id.recommendtime);
		recommendParkMon = (TextView) findViewById(R.id.recommendmon);
		parkDetailLine = findViewById(R.id.parkdetailline);
		parkInfoTip = (RelativeLayout) findViewById(R.id.parkdetailtip);
		parkInfoMore = (RelativeLayout) findViewById(R.id.parkdetailrela2);
		parkLotNumber = (TextView) findViewById(R.id.parkfreelotnum);
		parkInfoList = (LinearLayout) findViewById(R.id.park_scol);
		// The list starts collapsed. A click on parkInfoMore reveals it, and onDestroy collapses
		// it again.
		parkInfoList.setVisibility(View.GONE);
		// While the shared static flag is false, any rows left in the container are removed.
		// Removal runs from the last index down so the indices of the remaining children stay
		// valid.
		if (!parkfirstinto) {
			int childViewCount = parkInfoList.getChildCount();
			for (int index = childViewCount - 1; index >= 0; --index) {
				parkInfoList.removeViewAt(index);
			}
		}
	}

	@Override
	protected void initDate() {
		proDialog = new ProDialog(ParkDetailActivity.this, "旋转旋转。。");
		aquery = new AQuery(ParkDetailActivity.this);
		phone = SharedPreferredUtility.get("uPhone");
		// The focus flag is stored as the string "true" or "false", and "false" is the default
		// when the key is absent.
		if (SharedPreferredUtility.get("isSetFocus", "false").equals("true")) {
			focusText.setText("已设置");
		} else {
			focusText.setText("未设置");
		}
		getIntent().getExtras().getInt("activityState");
		// The extras must be present and "parkinfo" must hold a JSON object string, or later reads
		// of parkInfo fail.
		parkInfo = JSONObject.parseObject(getIntent().getExtras().getString(
				"parkinfo"));
		fillParkInformation();
	}

	private void fillParkInformation() {
		// fPictures is a '|'-separated list and only the first entry becomes the header image.
		// split always returns at least one element, so images[0] exists even when there is no
		// '|'. The AQuery call caches in memory and on file and falls back to car_img.
		String[] images = parkInfo.getString("fPictures").split("\\|");
		System.out.println(images[0]);
		aquery.id(park_ima).image(images[0], true, true, 0,
				R.drawable.car_img);
		park_name.setText(parkInfo.getString("fName"));
		park_num.setText(parkInfo.getInteger("fFreeParkNumber") + "");
		// The free-space label shows one less than the free count, so 5 free shows "4". A count of
		// 0 shows "0" instead of "-1", and the parkInfoMore handler compares against this "0" to
		// decide whether to show the tip.
		if (parkInfo.getInteger("fFreeParkNumber") != 0) {
			parkLotNumber
					.setText((parkInfo.getInteger("fFreeParkNumber") - 1) + "");
		} else {
			parkLotNumber.setText("0");
		}
		park_address.setText(parkInfo.getString("fArea")
				+ parkInfo.getString("fAddress"));
		// Starts the async request; isCanOrder becomes true on the next line, before the response
		// arrives.
		initParkLotData();
		isCanOrder = true;
	}

	@Override
	protected void initDom() {
		// parkInfo is read inside each handler when the user clicks, not when the handler is
		// attached, so a later replacement of parkInfo is picked up.
		parkdetail_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent infoIntent = new Intent(ParkDetailActivity.this,
						ParkPlanActivity.class);
				infoIntent.putExtra("parkInfomation", parkInfo.toString());
				startActivity(infoIntent);

			}
		});
		parkInfoRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent infoIntent = new Intent(ParkDetailActivity.this,
						ParkEnvironmentActivity.class);
				infoIntent.putExtra("parkID", parkInfo.getString("fid"));
				startActivity(infoIntent);
			}
		});
		parkInfoLinear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent infoIntent = new Intent(ParkDetailActivity.this,
						ParkEnvironmentActivity.class);
				infoIntent.putExtra("parkID", parkInfo.getString("fid"));
				startActivity(infoIntent);
			}
		});
		park_ima.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent infoIntent = new Intent(ParkDetailActivity.this,
						ParkEnvironmentActivity.class);
				infoIntent.putExtra("parkID", parkInfo.getString("fid"));
				startActivity(infoIntent);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ParkDetailActivity.this.onBackPressed();
			}
		});
		toOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The order page receives the whole parkInfo serialized back to a string.
				if (isCanOrder) {
					Intent intent = new Intent(ParkDetailActivity.this,
							OrderParkLotActivity.class);
					intent.putExtra("parkInfo", parkInfo.toString());
					startActivity(intent);
				} else {
					ToastUtility.show("尚未获取到车场信息");
				}
			}
		});
		parkInfoMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				parkInfoMore.setVisibility(View.GONE);
				parkDetailLine.setVisibility(View.GONE);
				parkInfoList.setVisibility(View.VISIBLE);
				// Expands the list. The tip row is shown only when the remaining-space label is
				// not "0".
				if(!parkLotNumber.getText().equals("0")){
					parkInfoTip.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void renderUI() {

	}

	/**
	 * Posts the phone as user name, its MD5 as password, and the lot's fid. A credential-error
	 * text in "result" opens a ReLoadDialog. Any other "result" is parsed as the space array, and
	 * the optional "result1" object is the fee table passed to initParkLotList. The progress
	 * dialog shown here is cancelled on both the success and failure paths.
	 */
	private void initParkLotData() {
		proDialog.show();
		RequestParams requestParams = new RequestParams();
		requestParams.put("strUserName", phone);
		requestParams.put("strPassWord", MD5Utility.Encrypt(phone));
		requestParams.put("iParkID", parkInfo.getInteger("fid"));
		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.post(Api.Get_FREE_PARK_LOT, requestParams,
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {
								JSONObject resultJson;
								try {
									resultJson = JSONObject
											.parseObject(new String(responseBody,
													"UTF-8"));
									if (resultJson.getString("result").equals(
											"用户名或密码错误")) {
										ReLoadDialog dia = new ReLoadDialog(
												ParkDetailActivity.this);
										dia.show();
									} else {
										resultJsonArray = JSONArray
												.parseArray(resultJson
														.getString("result"));
										// Without "result1", initParkLotList falls back to its
										// default price and 15-minute interval.
										if (resultJson.containsKey("result1")) {
											JSONObject jsonobj = JSONObject.parseObject(resultJson.getString("result1"));
											initParkLotList(jsonobj);
										} else {
											initParkLotList(null);
										}
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								if (proDialog.isShowing()) {
									proDialog.cancel();
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers,
									byte[] responseBody, Throwable error) {
								if (proDialog.isShowing()) {
									proDialog.cancel();
								}
							}
						});
	}

	// 初始化列表数据
	private void initParkLotList(JSONObject table) {
		// Rebuilds the list from resultJsonArray. It clears the old rows, picks the day or night
		// per-quarter cost from table, and scales that cost by the billing interval. Element 0
		// then fills the fixed recommended section, and each later element gets an inflated row.
		System.out.println("哇哈：" + table);
		int childViewCount = parkInfoList.getChildCount();
		for (int index = childViewCount - 1; index >= 0; --index) {
			parkInfoList.removeViewAt(index);
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		double Money = 4;
		if (table != null) {
			Date nowTime = new Date();
			// Server timestamps arrive as "/Date(millis)/". The wrapper is stripped and the
			// remaining digits are parsed as epoch milliseconds.
			Date dayTimeStart = new Date(Long.parseLong(table.getString(
					"fDayStartDateTime").replace("/Date(", "")
					.replace(")/", "")));
			Date dayTimeEnd = new Date(Long.parseLong(table.getString(
					"fDayEndDateTime").replace("/Date(", "").replace(")/", "")));
			Date nightTimeStart = new Date(Long.parseLong(table.getString(
					"fNightStartDateTime").replace("/Date(", "")
					.replace(")/", "")));
			Date nightTimeEnd = new Date(Long.parseLong(table.getString(
					"fNightEndDateTime").replace("/Date(", "").replace(")/", "")));
			// Day pricing applies when the current hour lies strictly between the start and end
			// hours, or matches the start hour at or after its minute, or matches the end hour
			// before its minute. With a 08:30–20:00 window, 08:45 is day and 20:10 is night. Only
			// local hours and minutes are compared; the dates are ignored.
			if ((nowTime.getHours() > dayTimeStart.getHours() && nowTime
					.getHours() < dayTimeEnd.getHours())
					|| (nowTime.getHours() == dayTimeStart.getHours() && nowTime
							.getMinutes() >= dayTimeStart.getMinutes())
					|| (nowTime.getHours() == dayTimeEnd.getHours() && nowTime
							.getMinutes() < dayTimeEnd.getMinutes())) {
				Money = Double.parseDouble(table.getString("fDayQuarterCost"));
			} else {
				Money = Double.parseDouble(table.getString("fNightQuarterCost"));
			}
		}
		// getIntValue yields 0 when the key is missing. The integer division below turns an
		// interval of 30 into a factor of 2 and 20 into 1, so with the default 4 per quarter, 30
		// minutes gives 8.0. Any interval below 15 gives 0.
		int timeInterval = table != null ? table.getIntValue("fRechareType") : 15;
		Money = (timeInterval / 15)*Money;
		park_mon.setText(Money + "");
		park_interval.setText(timeInterval + "");
		for (int i = 0; i < resultJsonArray.size(); i++) {
			final JSONObject obj = resultJsonArray.getJSONObject(i);
			String strAvilableUnitTime = obj
					.getString("fShowParkingEndDateTime"); // 剩余停车时间
			Date nowTime = new Date();
			Date leaveDate = new Date(Long.parseLong(obj.getString(
					"fParkingEndDateTime").replace("/Date(", "").replace(")/", "")));
			// The hour count from DateUtility is reduced by one when the leave minute is earlier
			// than the current minute.
			int interval = DateUtility.hoursOfTwo(nowTime, leaveDate);
			if (leaveDate.getMinutes() < nowTime.getMinutes()) {
				interval--;
			}
			System.out.println("呦西：" + obj.toString());
			// The first space is the recommended one and gets no row of its own.
			if (i == 0) {// 推荐车位
				recommendInfo.setVisibility(View.VISIBLE);
				recommendParkNum.setText(obj.getString("fNumber"));// 车位
				// The server's "多于1天" text is shown as is; otherwise the computed hour count is
				// shown.
				if (strAvilableUnitTime.equals("多于1天")) {
					recommendParkHour.setText(strAvilableUnitTime);// 时间
				} else {
					recommendParkHour.setText(interval + "小时");// 时间
				}
				recommendParkMon.setText(obj.getString("fMinCost") + "元");// 价格
				// The second '|' part of fCostType times Money is stored as EachHourCost, and the
				// interval is stored too. Both are written into obj before the click serializes it
				// for ParkLotActivity. fCostType must have at least two parts.
				obj.put("EachHourCost", Double.parseDouble(obj.getString("fCostType").split("\\|")[1])*Money);
				obj.put("ParkingInterval", timeInterval);
				// obj is final per iteration, so each listener sends its own space, not the last
				// one.
				recommendparklot.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ParkDetailActivity.this,
								ParkLotActivity.class);
						intent.putExtra("ParkId", parkInfo.getInteger("fid"));
						intent.putExtra("parklot", obj.toString());

						startActivity(intent);
					}
				});
			} else {
				// The row is inflated without a parent and attached at the end of this branch.
				View view = inflater.inflate(R.layout.layout_parkscroll, null);
				TextView park_carnum = (TextView) view
						.findViewById(R.id.park_carnum);
				TextView park_overtime = (TextView) view
						.findViewById(R.id.park_overtime);
				TextView park_balance = (TextView) view
						.findViewById(R.id.park_balance);
				TextView park_tip = (TextView) view
						.findViewById(R.id.parkscrolltext);
				park_carnum.setText(obj.getString("fNumber"));
				if (strAvilableUnitTime.equals("多于1天")) {
					park_overtime.setText(strAvilableUnitTime);
					// The tip text is hidden only for spaces free for more than a day.
					park_tip.setVisibility(View.GONE);
				} else {
					park_overtime.setText(interval + "");
				}
				park_balance.setText(obj.getString("fMinCost"));
				obj.put("EachHourCost", Double.parseDouble(obj.getString("fCostType").split("\\|")[1])*Money);
				obj.put("ParkingInterval", timeInterval);

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ParkDetailActivity.this,
								ParkLotActivity.class);
						intent.putExtra("ParkId", parkInfo.getInteger("fid"));
						intent.putExtra("parklot", obj.toString());

						startActivity(intent);
					}
				});
				parkInfoList.addView(view);
			}
		}
	}

	/**
	 * Fetches the lot by id with the same credentials, then replaces parkInfo and refills the
	 * page. Refilling also starts a new free-space request.
	 */
	private void getParkInformation(Long reparkID) {
		RequestParams request = new RequestParams();
		request.add("strUserName", phone);
		request.add("strPassWord", MD5Utility.Encrypt(phone));
		request.add("iParkID", reparkID + "");
		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.post(Api.GET_PARK_INFORMATION, request, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						JSONObject resultObj;
						try {
							resultObj = JSONObject.parseObject(new String(responseBody,
									"UTF-8"));
							if (resultObj.getString("result").equals("用户名或密码错误")) {
								ReLoadDialog dia = new ReLoadDialog(ParkDetailActivity.this);
								dia.show();
							} else {
								parkInfo = resultObj.getJSONObject("result");
								fillParkInformation();
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int code, Header[] header,
							byte[] bytes, Throwable error) {

					}
				});
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("latitudeClick", parkInfo.getDouble("fLatitude"));
		intent.putExtra("longitudeClick", parkInfo.getDouble("fLongtitude"));
		intent.putExtra("parkId", parkInfo.getLong("fid"));
		this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onBindEvent(boolean flag) {

	}

	@Override
	protected void refreshDate() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ParkDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ParkDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Restores the collapsed layout: the more button and separator are visible, and the list
		// and tip are hidden.
		parkInfoMore.setVisibility(View.VISIBLE);
		parkDetailLine.setVisibility(View.VISIBLE);
		parkInfoList.setVisibility(View.GONE);
		parkInfoTip.setVisibility(View.GONE);
	}

	/**
	 * Static, so it is shared by every instance of this activity; initUI checks it before clearing
	 * rows.
	 */
	static boolean parkfirstinto = false;
}
