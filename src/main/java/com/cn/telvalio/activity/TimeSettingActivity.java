/*
 * Lets the user pick one of three ways to share a parking spot (a single time window, a weekly
 * repeating window, or long-term), shows the chosen times, and sends them to the server. initUI
 * finds the views and builds the dialogs once; initDate loads the spot and its enabled schedule
 * from the local DAO session and restores that mode's times; initDom wires the toggles and click
 * handlers. Shared fields drive checkBtnUi, which decides whether the begin and pause buttons
 * respond: shareOldType (stored mode), shareNewType (mode chosen now), isChange, the three
 * on-flags and detailStatus. Pressing begin turns the labels back into full date strings, checks
 * them and shows a confirmation dialog. Confirming calls setShareRequest for a new record or
 * updateShareRequest for an existing one, and both then write the result locally. The time pickers
 * report back through onActivityResult with request codes 1 and 2.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.ParkDetail;
import com.cn.telvalio.dao.ParkDetailDao;
import com.cn.telvalio.dao.ParkingSchedule;
import com.cn.telvalio.dao.ParkingScheduleDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.utils.DateUtility;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.AppendDeletDialog;
import com.cn.telvalio.view.EnsureShareDialog;
import com.cn.telvalio.view.PromptDialog;
import com.cn.telvalio.view.ToggleButton;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

//添加车位后设置分享时间的页面
public class TimeSettingActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back;
	private TextView titleView;// 标题栏
	// 以下部分是分享模式选择
	private ToggleButton singleTog, repeatTog, secularTog;// 单次，循环，长期分享的toggle按钮
	private RelativeLayout repeatLayout, timeTextLayout, repeatTimeLayout;// repeatlayout为周期分享，timeTextLayout是单次分享的时间显示,repeatTimeLayout是周期分享的时间段设置
	private TextView repeatStartText, repeatEndText;// repeatstarttext是周期分享的开始时间显示,repeatEndText是周期分享的结束时间显示
	private TextView startTimeText, endTimeText;// startTimeText是单次分享的开始时间显示,endTimeText是单次分享的结束时间显示
	private TextView secularText;// 长期分享时的显示
	/**
	 * Filled in imageViewId order, so index 0 is Monday and index 6 is Sunday, the same indexing
	 * isSelected uses.
	 */
	private List<ImageView> imageViews;// 周期分享一周中日期的imageview集合
	/**
	 * The order matters: the position of each id here is the index used in imageViews and
	 * isSelected, and getWeek and setWeek map those indexes to day digits.
	 */
	private int[] imageViewId = new int[] { R.id.repeat_one, R.id.repeat_two, R.id.repeat_three, R.id.repeat_four,
			R.id.repeat_five, R.id.repeat_six, R.id.repeat_seven };// 周几的imageviewId
	/**
	 * Index 6 is Sunday. getWeek converts this to Calendar-style digits (Sunday 1, Monday 2 …
	 * Saturday 7), and setWeek converts back.
	 */
	private boolean[] isSelected = new boolean[7];// 用来记录是否选中,依次为周一到周日
	/**
	 * The three on-flags are read by checkBtnUi and by the begin click. They change only in the
	 * toggle handlers and in setCorrespondUi.
	 */
	private boolean singleIsOn = false;// 单次分享是否开启
	private boolean repeatIsOn = false;// 循环分享是否开启
	private boolean secularIsOn = false;// 长期分享是否开启

	// 以下是分享确认框的显示
	private TextView sharePark, shareStart, shareEnd, shareDetail;

	// 底部分享按钮
	private TextView pauseShareBtn, beginShareBtn;
	/**
	 * These two flags change only in setBtnUi, so a button's colours always match whether onClick
	 * will act on a tap.
	 */
	private boolean pauseCanClick = false;
	private boolean beginCanClick = false;

	// 进来的车位id
	private long detailId;
	// 车位状态,是否出租以及是否被分享,手机号,用户id
	private String detailStatus;
	private String phone;
	private long userId;

	// 数据库会话
	private DaoSession session;

	// 弹出框布局
	private View view, view2, view3, view4, view5;
	private AppendDeletDialog dialog, dialog2;// 是否覆盖删除和是否暂停分享
	private EnsureShareDialog dialog3, dialog4;// 分享和长期分享
	private PromptDialog promptDialog;// 出租不能暂停的提示

	// 标识开始时间和结束时间是否更改,还有更改提交时保存存放的值
	private String psStartDateTime, psEndDateTime;
	/**
	 * shareOldType is the mode of the enabled stored record, or null if there is none. Long-term
	 * is stored as type "单次" with remark "长期". shareNewType stays null until a toggle is switched
	 * on or a weekday is tapped.
	 */
	private String shareOldType, shareNewType;
	/**
	 * Set when the user edits a time or a weekday. Cleared whenever a mode toggle is switched on,
	 * so re-selecting the stored mode without edits keeps begin disabled for a "待租用" spot.
	 */
	private boolean isChange = false;

	/**
	 * Holds the enabled record for this spot once initDate finds it. The toggle handlers pass it
	 * back to setCorrespondUi when the user returns to the stored mode.
	 */
	private ParkingSchedule schedule;// 用来获取分享记录
	/**
	 * Id of the enabled record. After a successful set or update it is replaced by the id the
	 * server returns, and the pause request sends it.
	 */
	private long scheduleId;// scheduleid

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_time_setting);
		ApplicationContext.getInstance().addActivity(this);
		titleView = (TextView) findViewById(R.id.time_setting_title);
		back = (ImageView) findViewById(R.id.timesetting_back);
		// 获取分享模式toggle
		singleTog = (ToggleButton) findViewById(R.id.time_setting_single_toggle);
		repeatTog = (ToggleButton) findViewById(R.id.time_setting_repeat_toggle);
		secularTog = (ToggleButton) findViewById(R.id.time_setting_secular_toggle);
		// 获取三个layout
		repeatLayout = (RelativeLayout) findViewById(R.id.layout_repeat);
		timeTextLayout = (RelativeLayout) findViewById(R.id.layout_time_text);
		repeatTimeLayout = (RelativeLayout) findViewById(R.id.layout_repeat_time);
		// 周期的开始结束时间
		repeatStartText = (TextView) findViewById(R.id.repeat_start_time);
		repeatEndText = (TextView) findViewById(R.id.repeat_end_time);
		// 单次的开始结束时间
		startTimeText = (TextView) findViewById(R.id.share_start_text_demo);
		endTimeText = (TextView) findViewById(R.id.share_end_text_demo);
		// 按钮
		beginShareBtn = (TextView) findViewById(R.id.begin_share_btn);
		pauseShareBtn = (TextView) findViewById(R.id.pause_share_btn);
		// 日期选择，产生对应集合
		imageViews = new ArrayList<ImageView>();
		for (int i = 0; i <= imageViewId.length - 1; i++) {
			imageViews.add(i, (ImageView) findViewById(imageViewId[i]));
		}

		// 用户心理保险弹出框
		view = LayoutInflater.from(this).inflate(R.layout.dialog_detele_item, null);
		((TextView) view.findViewById(R.id.dialog_text)).setText("是否采用新的分享覆盖原有分享?");
		// Overwrite prompt shown when a stored share exists. Its OK handler (okListener) fills in
		// and opens the real confirmation dialog3 or dialog4.
		dialog = new AppendDeletDialog(this, view, new okListener(), new cancelListener());

		// 用户暂停保险弹出框
		view2 = LayoutInflater.from(this).inflate(R.layout.dialog_detele_item, null);
		((TextView) view2.findViewById(R.id.dialog_text)).setText("真的要暂停分享吗?");
		dialog2 = new AppendDeletDialog(this, view2, new okPauseShare(), new cancelPauseShare());

		// 确认没错时的弹出框
		view3 = LayoutInflater.from(this).inflate(R.layout.dialog_ensure_share, null);
		// Confirmation for single and weekly shares. Its OK handler sends the request.
		dialog3 = new EnsureShareDialog(this, view3, new okShare(), new cancelShare());

		// 长期分享的弹出框
		view4 = LayoutInflater.from(this).inflate(R.layout.dialog_ensure_share2, null);
		dialog4 = new EnsureShareDialog(this, view4, new okShare2(), new cancelShare2());

		// 以下为三个分享对应的车位显示
		sharePark = (TextView) view3.findViewById(R.id.park_number_text);
		shareStart = (TextView) view3.findViewById(R.id.share_start_text);
		shareEnd = (TextView) view3.findViewById(R.id.share_end_text);
		shareDetail = (TextView) view3.findViewById(R.id.share_detail_text);
		// Long-term confirmation text. It is set once in initDate because it depends only on the
		// spot.
		secularText = (TextView) view4.findViewById(R.id.dialog_text2);

		// 点击暂停时：出租状态的暂停提示
		view5 = LayoutInflater.from(this).inflate(R.layout.dialog_detele_item, null);
		((TextView) view5.findViewById(R.id.dialog_text)).setText("该车位正在出租中，待车位空闲后会自动暂停分享。");
		// Shown instead of the pause confirmation while the spot is rented out.
		promptDialog = new PromptDialog(this, view5, new IknowListener());

	}

	@Override
	protected void initDate() {
		session = ApplicationContext.getDaoSession(this);
		// 获得前一个activity传来的车位id
		detailId = getIntent().getExtras().getLong("detailId");

		phone = SharedPreferredUtility.get("uPhone");
		// "uId" must hold a numeric string, or parseLong throws.
		userId = Long.parseLong(SharedPreferredUtility.get("uId"));

		// 从后台获取分享记录
		schedule = new ParkingSchedule();
		RequestParams param = new RequestParams();
		param.put("strUserName", phone);
		param.put("strPassWord", MD5Utility.Encrypt(phone));
		// The request is asynchronous: the local query further down has already run before this
		// handler stores anything. The screen is therefore built from records saved by earlier
		// syncs.
		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.post("http://203.0.113.10:3000/park/GetMyParkShareTime", param, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
							// 跳转登录
							if (jsonObject.getString("result").equals("用户名或密码错误")) {
								startActivity(new Intent(TimeSettingActivity.this, LoginActivity.class));
								finish();
							}

							else {
								JSONArray result = JSONArray.parseArray(jsonObject.getString("result"));
								for (int i = 0; i < result.size(); i++) {
									JSONObject scheduleJson = (JSONObject) result.get(i);
									ParkingSchedule schedule = new ParkingSchedule();
									schedule.setSId(scheduleJson.getInteger("fid"));
									schedule.setSPdId(scheduleJson.getInteger("fParkDetailID"));
									schedule.setSUId(scheduleJson.getInteger("fUserID"));
									schedule.setPsType(scheduleJson.getString("fType"));
									schedule.setPsWeek(scheduleJson.getString("fWeek"));
									// 开始时间解析
									String startTimeString = scheduleJson.getString("fStartDateTime")
											.replace("/Date(", "").replace(")/", "");
									schedule.setPsStartDateTime(new Date(Long.parseLong(startTimeString)));
									// 结束时间解析
									String endTimeString = scheduleJson.getString("fEndDateTime").replace("/Date(", "")
											.replace(")/", "");
									schedule.setPsEndDateTime(new Date(Long.parseLong(endTimeString)));
									schedule.setPsStatus(scheduleJson.getString("fStatus"));
									schedule.setPsCost(scheduleJson.getString("fCost"));
									schedule.setPsRemark(scheduleJson.getString("fRemark"));

									// 存储或更新数据
									ParkingScheduleDao scheduleDao = session.getParkingScheduleDao();
									if (scheduleDao.queryBuilder().where(ParkingScheduleDao.Properties.SId.eq(schedule.getSId()))
											.list().isEmpty()) {
										scheduleDao.insert(schedule);
									}

									else {
										scheduleDao.update(schedule);
									}
								}
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

					}
				});

		// 标题赋名
		ParkDetailDao detailDao = session.getParkDetailDao();
		// get(0) throws if the spot is not stored locally.
		ParkDetail detail = detailDao.queryBuilder().where(ParkDetailDao.Properties.PdId.eq(detailId)).list().get(0);
		detailStatus = detail.getPdStatus();
		titleView.setText(detail.getPdDetail() + detail.getPdNumber());
		// 分享车位的显示
		shareDetail.setText(detail.getPdNumber());
		sharePark.setText(detail.getPdDetail());
		// The long-term dialog text names the spot's area and number.
		secularText.setText("您" + detail.getPdDetail() + "的" + detail.getPdNumber() + "车位设置了一个超过3日的长期分享，若要修改分享模式，最好请提前12个小时");

		// 查找分享模式
		ParkingScheduleDao scheduleDao = session.getParkingScheduleDao();
		// Only the first record marked "启用" (enabled) for this spot drives the screen. Without
		// one, all time layouts stay hidden.
		List<ParkingSchedule> schedules = scheduleDao.queryBuilder().where(ParkingScheduleDao.Properties.SPdId.eq(detailId))
				.list();
		if (!schedules.isEmpty()) {
			boolean hasBeginShare = false;
			for (ParkingSchedule parkingSchedule : schedules) {
				if (parkingSchedule.getPsStatus().equals("启用")) {
					hasBeginShare = true;
					schedule = parkingSchedule;
					scheduleId = parkingSchedule.getSId();
					break;
				}
			}

			if (!hasBeginShare) {
				setDefaultUi();
			}

			else {
				setCorrespondUi(schedule);
			}
		}

		else {
			setDefaultUi();
		}
	}

	@Override
	protected void onBindEvent(boolean arg0) {
	}

	@Override
	protected void initDom() {
		// 七天选中事件
		for (int i = 0; i < imageViews.size(); i++) {
			imageViews.get(i).setOnClickListener(this);
		}
		// 开始结束分享时间单击事件
		startTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		// 开始结束分享按钮绑定事件
		beginShareBtn.setOnClickListener(this);
		pauseShareBtn.setOnClickListener(this);
		// 周期分享时间选择
		repeatTimeLayout.setOnClickListener(this);
		// 返回绑定
		back.setOnClickListener(this);
		// 单次分享开关
		singleTog.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

			@Override
			public void onToggle(boolean on) {
				if (on) {
					// 开启后取消另两种模式的开启
					repeatTog.toggleOff();
					secularTog.toggleOff();
					shareNewType = "单次";
					isChange = false;
					singleIsOn = true;
					// 判断是否有记录,如果没有记录则使用默认时间(当前时间)
					if (shareOldType == null) {
						checkDefaultTime(new Date(), true);
					}

					// 有记录
					else {
						// 分享类型相同,设置开始结束时间
						if (shareNewType.equals(shareOldType)) {
							// shareNewType already equals shareOldType here, so setCorrespondUi
							// skips toggleOn and only restores the saved end time and the button
							// state.
							setCorrespondUi(schedule);
						}

						// 分享类型不相同,设置默认时间(当前时间)
						else {
							checkDefaultTime(new Date(), true);
						}
					}

					// 设置单次分享的界面
					timeTextLayout.setVisibility(View.VISIBLE);
					repeatLayout.setVisibility(View.GONE);
					repeatTimeLayout.setVisibility(View.GONE);
					// 按钮状态以此确立
					checkBtnUi();
				}

				else {
					singleIsOn = false;
					timeTextLayout.setVisibility(View.GONE);
					checkBtnUi();
				}
			}
		});

		// 重复分享开关
		repeatTog.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

			@Override
			public void onToggle(boolean on) {
				// 开启后
				if (on) {
					repeatIsOn = true;
					shareNewType = "周期";
					isChange = false;
					// 取消其他两个模式的开启
					singleTog.toggleOff();
					secularTog.toggleOff();
					// 此分享是否有记录,无则设置默认时间
					if (shareOldType == null) {
						// Weekly defaults also select today's weekday through setWeek.
						checkDefaultTime(new Date(), false);
					} else {
						// 新旧分享模式相同,设置时间,否则设置默认时间
						if (shareNewType.equals(shareOldType)) {
							// Same mode as the stored one, so the saved start, end and weekdays
							// are restored.
							setCorrespondUi(schedule);
						} else {
							checkDefaultTime(new Date(), false);
						}
					}
					// 设置周期分享的界面
					repeatLayout.setVisibility(View.VISIBLE);
					repeatTimeLayout.setVisibility(View.VISIBLE);
					// 按钮状态以此确立
					checkBtnUi();
				}

				else {
					repeatIsOn = false;
					repeatLayout.setVisibility(View.GONE);
					repeatTimeLayout.setVisibility(View.GONE);
					checkBtnUi();
				}
			}
		});

		// 长期分享开关
		secularTog.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

			@Override
			public void onToggle(boolean on) {
				// Long-term has no editable times. Its end is computed as one year later when
				// begin is pressed.
				if (on) {
					secularIsOn = true;
					shareNewType = "长期";
					isChange = false;
					// 取消其他两个分享的开启
					singleTog.toggleOff();
					repeatTog.toggleOff();
					// 新的分享还是长期分享就不做改变,只做按钮状态显示

					// 设置长期分享
					timeTextLayout.setVisibility(View.GONE);
					repeatLayout.setVisibility(View.GONE);
					repeatTimeLayout.setVisibility(View.GONE);
					// 按钮状态以此确立
					checkBtnUi();
				}

				else {
					secularIsOn = false;
					checkBtnUi();
				}
			}
		});
	}

	@Override
	protected void renderUI() {

	}

	@Override
	protected void refreshDate() {

	}

	// 通过开启选项确定按钮状态
	public void checkBtnUi() {
		boolean flag = false;
		// 设置单、复、长分享其项一个开启,flag即为true,便于判断
		if (repeatIsOn || secularIsOn || singleIsOn) {
			flag = true;
		}

		if (detailStatus.equals("待分享")) {
			// 还是待分享状态,flag为false开启暂停就不可点,即为默认
			if (!flag) {
				setBtnUi(false, "暂停");
				setBtnUi(false, "开始");
			} else {
				// 设置开启为可点击状态,即在设置好时间后才可以开始分享.
				setBtnUi(false, "暂停");
				setBtnUi(true, "开始");
			}
		}

		else if (detailStatus.equals("待租用")) {
			// 若此时还没有新的分享,即shareNewType为null,设置暂停按钮可点击,开始不可点击(数据库中有记录)
			if (shareNewType == null) {
				setBtnUi(true, "暂停");
				setBtnUi(false, "开始");
			}

			else {
				// 此时新的分享有开启
				if (flag) {
					// 新的分享与以前的分享相同,设置时间
					if (shareNewType.equals(shareOldType)) {
						// 并且更改了时间,开始可以点击,覆盖
						if (isChange) {
							setBtnUi(true, "暂停");
							setBtnUi(true, "开始");
						}
						// 没有更改时间,开始不可点击,保持默认时间
						else {
							setBtnUi(true, "暂停");
							setBtnUi(false, "开始");
						}
					}

					// 新的分享与以前的分享不相同,开启为可点击状态
					else {
						// 将暂停和开始都设置为可点击状态
						setBtnUi(true, "暂停");
						setBtnUi(true, "开始");
					}
				}

				else if (!flag) {
					// 没有开启任何分享模式,都不可点击
					setBtnUi(false, "暂停");
					setBtnUi(false, "开始");
				}

			}
		}

		else if (detailStatus.equals("出租中")) {
			// 出租中,暂停可点击(弹出提示),开始不可点击
			setBtnUi(true, "暂停");
			setBtnUi(false, "开始");
		}
	}

	// 设置默认界面,隐藏时间布局
	public void setDefaultUi() {
		timeTextLayout.setVisibility(View.GONE);
		repeatLayout.setVisibility(View.GONE);
		repeatTimeLayout.setVisibility(View.GONE);
		checkBtnUi();
	}

	// 设置已经设定的分享模式的时间
	public void setCorrespondUi(ParkingSchedule schedule) {
		if (schedule.getPsType().equals("单次")) {
			// 判断长期分享
			if (schedule.getPsType().equals("单次") && schedule.getPsRemark().equals("长期")) {
				shareOldType = "长期";
				secularTog.toggleOn();
				secularIsOn = true;
				// 更改ui
				repeatLayout.setVisibility(View.GONE);
				timeTextLayout.setVisibility(View.GONE);
				repeatTimeLayout.setVisibility(View.GONE);
				checkBtnUi();
			}

			else {
				shareOldType = "单次";
				// toggleOn runs only when no mode has been chosen yet or a different one has. When
				// this is called from the single toggle handler with the same mode, the toggle is
				// already on.
				if (shareNewType != null) {
					// 新的分享模式与以前的不同则单次开启
					if (!shareNewType.equals(shareOldType)) {
						singleTog.toggleOn();
						singleIsOn = true;
					}
				}

				else {
					// 新的分享模式为null
					singleTog.toggleOn();
					singleIsOn = true;
				}
				// 设置时间
				repeatLayout.setVisibility(View.GONE);
				repeatTimeLayout.setVisibility(View.GONE);
				timeTextLayout.setVisibility(View.VISIBLE);
				// Only the end time is restored, because the single share always starts "now".
				checkCorrespondTime(schedule.getPsEndDateTime());
				checkBtnUi();
			}
		}

		else if (schedule.getPsType().equals("周期")) {
			shareOldType = "周期";
			if (shareNewType != null) {
				// 同上
				if (!shareNewType.equals(shareOldType)) {
					repeatTog.toggleOn();
					repeatIsOn = true;
				}
			}

			else {
				// 新的分享模式为null
				repeatTog.toggleOn();
				repeatIsOn = true;
			}
			// 设置时间
			timeTextLayout.setVisibility(View.GONE);
			repeatLayout.setVisibility(View.VISIBLE);
			repeatTimeLayout.setVisibility(View.VISIBLE);
			// Start and end are clock times of day. The weekday selection is restored from the
			// stored digit string.
			checkCorrespondTime2(schedule.getPsStartDateTime(), schedule.getPsEndDateTime());
			checkBtnUi();
			// 周数设置
			setWeek(schedule.getPsWeek());
		}
	}

	// 设置默认时间
	public void checkDefaultTime(Date date, boolean flag) {
		int min = DateUtility.getMin(date);
		int hour = DateUtility.getHour(date);
		String minString = null;
		if (min >= 0 && min < 15) {
			minString = "00";
		} else if (15 <= min && min < 30) {
			minString = "15";
		} else if (30 <= min && min < 45) {
			minString = "30";
		} else {
			minString = "45";
		}

		if (flag) {
			// 单分享
			startTimeText.setText("默认当前");
			String endTime;
			// Adding 8 to hour 16 or later passes midnight, so 24 is subtracted and the next-day
			// prefix is used.
			if (hour + 8 >= 24) {
				endTime = "明天" + pareTime(hour + 8 - 24) + ":" + minString;
			} else {
				endTime = "今天" + pareTime(hour + 8) + ":" + minString;
			}
			endTimeText.setText(endTime);
		} else {
			// 周期分享
			// 默认从当前时间起8小时
			repeatStartText.setText(pareTime(hour) + ":" + minString);
			String endTime;
			if (hour + 8 >= 24) {
				endTime = "次日" + pareTime(hour + 8 - 24) + ":" + minString;
			} else {
				endTime = pareTime(hour + 8) + ":" + minString;
			}
			repeatEndText.setText(endTime);
			// 星期默认周当天
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Calendar numbers Sunday 1 to Saturday 7, the same digits setWeek expects.
			int w = cal.get(Calendar.DAY_OF_WEEK);
			setWeek(String.valueOf(w));
		}
	}

	// 设定分享时间后的单次分享时间结束时间和开始时间
	public void checkCorrespondTime(Date endDate) {
		Date currDate = new Date();
		startTimeText.setText("默认当前");
		int min = DateUtility.getMin(endDate);
		int hour = DateUtility.getHour(endDate);
		int differ = DateUtility.daysOfTwo(currDate, endDate);
		if (differ == 0) {
			endTimeText.setText("今天" + pareTime(hour) + ":" + pareTime(min));
		} else if (differ == 1) {
			endTimeText.setText("明天" + pareTime(hour) + ":" + pareTime(min));
		} else if (differ == 2) {
			endTimeText.setText("后天" + pareTime(hour) + ":" + pareTime(min));
		} else {
			checkDefaultTime(new Date(), true);
		}
	}

	// 设定分享时间后的周期分享时间结束时间和开始时间
	public void checkCorrespondTime2(Date startDate, Date endDate) {
		int min = DateUtility.getMin(startDate);
		int hour = DateUtility.getHour(startDate);
		repeatStartText.setText(pareTime(hour) + ":" + pareTime(min));

		int min2 = DateUtility.getMin(endDate);
		int hour2 = DateUtility.getHour(endDate);
		if (hour2 > hour || (hour2 == hour && min2 > min)) {
			repeatEndText.setText(pareTime(hour2) + ":" + pareTime(min2));
		} else if (hour2 < hour || (hour2 == hour && min2 <= min)) {
			repeatEndText.setText("次日" + pareTime(hour2) + ":" + pareTime(min2));
		}

		else {
			checkDefaultTime(new Date(), false);
		}
	}

	// 小时显示规则,10点以下加0,反之原样
	public String pareTime(int time) {
		String timeString;
		if (time < 10) {
			timeString = "0" + time;
		} else {
			timeString = String.valueOf(time);
		}
		return timeString;
	}

	// 设定按钮状态
	public void setBtnUi(boolean flag, String shareType) {
		// 点击
		if (flag) {
			if (shareType.equals("暂停")) {
				// 暂停按钮
				pauseCanClick = true;
				pauseShareBtn.setBackgroundResource(R.color.style_color);
				pauseShareBtn.setTextColor(Color.WHITE);
			}

			else if (shareType.equals("开始")) {
				// 开始按钮
				beginCanClick = true;
				beginShareBtn.setBackgroundResource(R.color.style_color);
				beginShareBtn.setTextColor(Color.WHITE);
			}
		} else {
			// 不可点击
			if (shareType.equals("暂停")) {
				// 暂停按钮
				pauseCanClick = false;
				pauseShareBtn.setBackgroundResource(R.color.btn_press);
				pauseShareBtn.setTextColor(this.getResources().getColor(R.color.btn_text));
			}

			else if (shareType.equals("开始")) {
				// 开始按钮
				beginCanClick = false;
				beginShareBtn.setBackgroundResource(R.color.btn_press);
				beginShareBtn.setTextColor(this.getResources().getColor(R.color.btn_text));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// startTimeText is also bound to this listener but has no case here.
		switch (v.getId()) {

		// 返回
		case R.id.timesetting_back:
			this.finish();
			break;

		// 单次分享时间
		case R.id.share_end_text_demo:
			// With no mode chosen in this visit, the stored mode is used. The picker opens only
			// when the resolved mode is single.
			if (shareNewType == null) {
				shareNewType = shareOldType;
			}

			if (shareNewType.equals("单次")) {
				// 结束时间只能单选
				String endTime = getTextTime(endTimeText.getText().toString());
				Intent intent = new Intent(this, SingleTimeSelectActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("timeType", "end");// 结束
				bundle.putString("time", endTime);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}

			break;

		// 天数点击
		case R.id.repeat_one:
			// Tapping a day flips its bit and image, forces weekly mode and marks the times as
			// changed. The six cases below follow the same pattern, each index being the day's
			// position in imageViewId.
			if (!isSelected[0]) {
				imageViews.get(0).setImageResource(R.drawable.repeat_one_press);
				isSelected[0] = true;
			} else {
				imageViews.get(0).setImageResource(R.drawable.repeat_one);
				isSelected[0] = false;
			}
			isChange = true;
			shareNewType = "周期";
			checkBtnUi();
			break;

		case R.id.repeat_two:
			if (!isSelected[1]) {
				imageViews.get(1).setImageResource(R.drawable.repeat_two_press);
				isSelected[1] = true;
			} else {
				imageViews.get(1).setImageResource(R.drawable.repeat_two);
				isSelected[1] = false;
			}
			isChange = true;
			shareNewType = "周期";
			checkBtnUi();
			break;

		case R.id.repeat_three:
			if (!isSelected[2]) {
				imageViews.get(2).setImageResource(R.drawable.repeat_third_pree);
				isSelected[2] = true;
			} else {
				imageViews.get(2).setImageResource(R.drawable.repeat_third);
				isSelected[2] = false;
			}
			isChange = true;
			shareNewType = "周期";
			checkBtnUi();
			break;

		case R.id.repeat_four:
			if (!isSelected[3]) {
				imageViews.get(3).setImageResource(R.drawable.repeat_four_press);
				isSelected[3] = true;
			} else {
				imageViews.get(3).setImageResource(R.drawable.repeat_four);
				isSelected[3] = false;
			}
			isChange = true;
			shareNewType = "周期";
			checkBtnUi();
			break;

		case R.id.repeat_five:
			if (!isSelected[4]) {
				imageViews.get(4).setImageResource(R.drawable.repeat_five_press);
				isSelected[4] = true;
			} else {
				imageViews.get(4).setImageResource(R.drawable.repeat_five);
				isSelected[4] = false;
			}
			isChange = true;
			shareNewType = "周期";
			checkBtnUi();
			break;

		case R.id.repeat_six:
			if (!isSelected[5]) {
				imageViews.get(5).setImageResource(R.drawable.repeat_six_press);
				isSelected[5] = true;
			} else {
				imageViews.get(5).setImageResource(R.drawable.repeat_six);
				isSelected[5] = false;
			}
			isChange = true;
			shareNewType = "周期";
			checkBtnUi();
			break;

		case R.id.repeat_seven:
			if (!isSelected[6]) {
				imageViews.get(6).setImageResource(R.drawable.repeat_seven_press);
				isSelected[6] = true;
			} else {
				imageViews.get(6).setImageResource(R.drawable.repeat_seven);
				isSelected[6] = false;
			}
			isChange = true;
			shareNewType = "周期";
			checkBtnUi();
			break;

		// 周期分享开始结束时间
		case R.id.layout_repeat_time: {
			// 获得当前文本的时间
			String endTime = getTextTime2(repeatEndText.getText().toString());
			String startTime = getTextTime2(repeatStartText.getText().toString());
			// 处理关闭时的选择时间
			if (shareNewType == null) {
				shareNewType = shareOldType;
			}
			Intent intent = new Intent(this, RepeatTimeSelectActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("startTime", startTime);
			bundle.putString("endTime", endTime);
			intent.putExtras(bundle);
			startActivityForResult(intent, 2);
			break;
		}

		// 开始分享
		case R.id.begin_share_btn:
			// beginCanClick mirrors the button state from setBtnUi. A tap on a disabled-looking
			// button does nothing.
			if (beginCanClick) {
				try {
					// 设定设置后的分享模式
					if (shareNewType == null) {
						shareNewType = shareOldType;
					}

					// 有设置以及分享模式为null的情况
					if (shareNewType != null && (singleIsOn || repeatIsOn || secularIsOn)) {

						if (shareNewType.equals("长期")) {
							// 长时间分享,结束时间为一年后
							psStartDateTime = DateUtility.getCurDateTime();
							int currentYear = DateUtility.getYear(new Date());
							psEndDateTime = (currentYear + 1) + psStartDateTime.substring(4, psStartDateTime.length());
						}

						else if (shareNewType.equals("周期")) {
							// 周期分享解析
							psStartDateTime = getTextTime2(repeatStartText.getText().toString());
							psEndDateTime = getTextTime2(repeatEndText.getText().toString());
						}

						else if (shareNewType.equals("单次")) {
							// 单次分享解析
							psStartDateTime = pareDefaultTime(new Date());
							psEndDateTime = getTextTime(endTimeText.getText().toString());
						}

						// 字符串转化成时间
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date startDate = df.parse(psStartDateTime);
						Date enDate = df.parse(psEndDateTime);

						// 无历史分享记录
						if (shareOldType == null) {
							dialog3.setCanceledOnTouchOutside(false);
							// 某某车位时间分享类型的时间
							if (shareNewType.equals("周期")) {
								// An empty week string means no day is selected.
								if (!getWeek().equals("")) {
									shareStart.setText(pareWeek(getWeek()) + psStartDateTime.substring(11, 16));
									// When the end falls on the next calendar day, pareWeek2 names
									// each end day one day later. Example: week "2" with 22:00 to
									// 次日06:00 → "周一 22:00" and "周二 06:00".
									if (DateUtility.daysOfTwo(DateUtility.getDate(psStartDateTime),
											DateUtility.getDate(psEndDateTime)) == 1) {
										shareEnd.setText(pareWeek2(getWeek()) + psEndDateTime.substring(11, 16));
									} else {
										shareEnd.setText(pareWeek(getWeek()) + psEndDateTime.substring(11, 16));
									}
									// 周期分享判断
									dialog3.show();

								} else {
									ToastUtility.show("请选择周期");
								}
							}

							else if (shareNewType.equals("单次")) {

								// 单次时间设置判断
								if (testTime(startDate, enDate)) {
									String startText = DateUtility.getMonth(startDate) + "月" + DateUtility.getDay(startDate)
											+ "日";
									String endText = DateUtility.getMonth(enDate) + "月" + DateUtility.getDay(enDate) + "日";
									shareStart
											.setText(startText + " " + psStartDateTime.substring(11, 16) + "(默认当前)");
									shareEnd.setText(endText + " " + psEndDateTime.substring(11, 16));
									dialog3.show();
								}
							}

							else if (shareNewType.equals("长期")) {
								dialog4.setCanceledOnTouchOutside(false);
								dialog4.show();
							}
						}

						// 分享历史记录
						else {

							// 已有单次、周期或长期分享,先询问是否覆盖
							if (shareOldType.equals("单次") || shareOldType.equals("周期") || shareOldType.equals("长期")) {
								boolean canShow = true;
								boolean singleIsRight = true;
								// 此处判断周期设置
								if (shareNewType.equals("周期")) {
									if (getWeek().equals("")) {
										canShow = false;
										ToastUtility.show("请选择周期");
									}
								}

								// 此处判断单次设置
								if (shareNewType.equals("单次")) {
									singleIsRight = testTime(startDate, enDate);
								}

								// 有历史记录的分享弹出框
								if (canShow && singleIsRight) {
									dialog.setCanceledOnTouchOutside(false);
									dialog.show();
								}
							}

							// 历史分享类型未知,直接确认
							else {
								dialog3.setCanceledOnTouchOutside(false);

								// 某某车位时间分享类型的时间
								if (shareNewType.equals("周期")) {
									if (!getWeek().equals("")) {
										shareStart.setText(pareWeek(getWeek()) + psStartDateTime.substring(11, 16));

										if (DateUtility.daysOfTwo(DateUtility.getDate(psStartDateTime),
												DateUtility.getDate(psEndDateTime)) == 1) {
											shareEnd.setText(pareWeek2(getWeek()) + psEndDateTime.substring(11, 16));
										} else {
											shareEnd.setText(pareWeek(getWeek()) + psEndDateTime.substring(11, 16));
										}

										// 周期分享判断
										dialog3.show();

									} else {
										ToastUtility.show("请选择周期");
									}
								}

								else if (shareNewType.equals("单次")) {

									// 单次分享设置判断
									if (testTime(startDate, enDate)) {
										String startText = DateUtility.getMonth(startDate) + "月"
												+ DateUtility.getDay(startDate) + "日";
										String endText = DateUtility.getMonth(enDate) + "月" + DateUtility.getDay(enDate) + "日";
										shareStart.setText(
												startText + " " + psStartDateTime.substring(11, 16) + "(默认当前)");
										shareEnd.setText(endText + " " + psEndDateTime.substring(11, 16));
										dialog3.show();
									}

								}

								else if (shareNewType.equals("长期")) {
									dialog4.setCanceledOnTouchOutside(false);
									dialog4.show();
								}
							}
						}
					} else {
						ToastUtility.show("请选择分享模式");
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			break;

		// 暂停分享
		case R.id.pause_share_btn:
			if (pauseCanClick) {
				// A rented spot gets only an explanatory prompt. Otherwise the confirmation
				// dialog2 leads to okPauseShare, which sends the disable request.
				if (detailStatus.equals("出租中")) {
					promptDialog.setCanceledOnTouchOutside(false);
					promptDialog.show();
				} else {
					dialog2.setCanceledOnTouchOutside(false);
					dialog2.show();
				}
			}
			break;
		}
	}

	// 获得周几（星期）
	public String getWeek() {
		String weekString = "";
		// 7不符合规律,特殊识别
		if (isSelected[6]) {
			weekString += 1;
		}
		for (int i = 0; i < isSelected.length - 1; i++) {
			if (isSelected[i]) {
				if (i == 0) {
					weekString += 2;
				}
				if (i == 1) {
					weekString += 3;
				}
				if (i == 2) {
					weekString += 4;
				}
				if (i == 3) {
					weekString += 5;
				}
				if (i == 4) {
					weekString += 6;
				}
				if (i == 5) {
					weekString += 7;
				}
			}
		}

		return weekString;
	}

	// 设置星期
	public void setWeek(String week) {
		// 返回全部重置布局
		Arrays.fill(isSelected, false);
		imageViews.get(6).setImageResource(R.drawable.repeat_seven);
		imageViews.get(0).setImageResource(R.drawable.repeat_one);
		imageViews.get(1).setImageResource(R.drawable.repeat_two);
		imageViews.get(2).setImageResource(R.drawable.repeat_third);
		imageViews.get(3).setImageResource(R.drawable.repeat_four);
		imageViews.get(4).setImageResource(R.drawable.repeat_five);
		imageViews.get(5).setImageResource(R.drawable.repeat_six);

		// 设定
		if (week.contains("1")) {
			isSelected[6] = true;
			imageViews.get(6).setImageResource(R.drawable.repeat_seven_press);
		}
		if (week.contains("2")) {
			isSelected[0] = true;
			imageViews.get(0).setImageResource(R.drawable.repeat_one_press);
		}
		if (week.contains("3")) {
			isSelected[1] = true;
			imageViews.get(1).setImageResource(R.drawable.repeat_two_press);
		}
		if (week.contains("4")) {
			isSelected[2] = true;
			imageViews.get(2).setImageResource(R.drawable.repeat_third_pree);
		}
		if (week.contains("5")) {
			isSelected[3] = true;
			imageViews.get(3).setImageResource(R.drawable.repeat_four_press);
		}
		if (week.contains("6")) {
			isSelected[4] = true;
			imageViews.get(4).setImageResource(R.drawable.repeat_five_press);
		}
		if (week.contains("7")) {
			isSelected[5] = true;
			imageViews.get(5).setImageResource(R.drawable.repeat_six_press);
		}
	}

	// 还原文本框的字符事件(单次)
	public String getTextTime(String textContent) {
		Calendar c = Calendar.getInstance();
		// 获取年,月,日
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		if (textContent.contains("明天")) {
			day += 1;
			// A day past DateUtility.getCurentMonthDay() wraps into the next month. Example: on
			// the 31st of a 31-day month, "明天" gives day 32 → month + 1, day 1. Month 13 then
			// wraps to January of the next year.
			if (day > DateUtility.getCurentMonthDay()) {
				month += 1;
				day = day - DateUtility.getCurentMonthDay();
			}
		}

		else if (textContent.contains("后天")) {
			day += 2;
			if (day > DateUtility.getCurentMonthDay()) {
				month += 1;
				day = day - DateUtility.getCurentMonthDay();
			}
		}
		if (month > 12) {
			year += 1;
			month = 1;
		}

		String time = textContent.substring(2, textContent.length());
		return year + "-" + pareTime(month) + "-" + pareTime(day) + " " + time + ":" + "00";
	}

	// 还原文本框的字符事件(周期)
	public String getTextTime2(String textContent) {
		String s;
		Calendar c = Calendar.getInstance();
		// 获取年,月,日
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		if (textContent.contains("次日")) {
			day += 1;
			if (day > DateUtility.getCurentMonthDay()) {
				month += 1;
				day = day - DateUtility.getCurentMonthDay();
			}
			if (month > 12) {
				year += 1;
				month = 1;
			}
			String time = textContent.substring(2, textContent.length());
			s = year + "-" + pareTime(month) + "-" + pareTime(day) + " " + time + ":" + "00";
		}

		else {
			s = year + "-" + pareTime(month) + "-" + pareTime(day) + " " + textContent + ":" + "00";
		}

		return s;
	}

	// 发送正确数据到服务器请求,插入数据库
	public void setShareRequest() {
		final RequestParams params = new RequestParams();
		// userid
		params.put("strUserName", phone);
		params.put("strPassWord", MD5Utility.Encrypt(phone));
		// parkdetailid
		params.put("iParkDetailID", String.valueOf(detailId));
		// type
		if (shareNewType.equals("长期")) {
			params.put("strType", "单次");
			params.put("strRemark", "长期");
		} else {
			params.put("strType", shareNewType);
			params.put("strRemark", "");
		}
		// week
		if (shareNewType.equals("周期")) {
			params.put("strWeek", getWeek());
		} else {
			params.put("strWeek", "0");
		}
		// StartDateTime
		params.put("strStartDateTime", psStartDateTime);
		// EndDateTime
		params.put("strEndDateTime", psEndDateTime);
		// Cost
		params.put("strCost", "16");
		// post请求
		ApplicationContext.getShareInstance().getAsyncHttpClient().post("http://203.0.113.10:3000/park/SetMyParkShareTime", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
							// 跳转登录
							if (jsonObject.getString("result").equals("用户名或密码错误")) {
								startActivity(new Intent(TimeSettingActivity.this, LoginActivity.class));
								finish();
							} else {
								// After the login check, "result" is a number: the new schedule
								// id, or a negative error code.
								int result = jsonObject.getInteger("result");
								// The sign is tested through the string form: a negative code such
								// as -5 contains "-".
								if (!String.valueOf(result).contains("-")) {
									scheduleId = result;
									// 跳转成功进入后台,并且插入本地
									ParkingScheduleDao scheduleDao = session.getParkingScheduleDao();
									ParkingSchedule schedule;
									if (shareNewType.equals("长期")) {
										// The local row mirrors what was sent, with the status set
										// to enabled.
										schedule = new ParkingSchedule(scheduleId, userId, detailId, "单次", "0", "启用",
												DateUtility.getDate(psStartDateTime), DateUtility.getDate(psEndDateTime), "16",
												"长期");
									} else if (shareNewType.equals("单次")) {
										schedule = new ParkingSchedule(scheduleId, userId, detailId, "单次", "0", "启用",
												DateUtility.getDate(psStartDateTime), DateUtility.getDate(psEndDateTime), "16",
												"");
									} else {
										schedule = new ParkingSchedule(scheduleId, userId, detailId, "周期", getWeek(), "启用",
												DateUtility.getDate(psStartDateTime), DateUtility.getDate(psEndDateTime), "16", "");
									}

									// 更新添加数据
									scheduleDao.insertOrReplace(schedule);

									// 如有启用的则停用
									List<ParkingSchedule> schedules = scheduleDao.queryBuilder()
											.where(ParkingScheduleDao.Properties.SPdId.eq(detailId)).list();
									if (schedules != null && !schedules.isEmpty()) {
										for (ParkingSchedule parkingSchedule : schedules) {
											if (parkingSchedule.getPsStatus().equals("启用")
													&& parkingSchedule.getSId() != scheduleId) {
												parkingSchedule.setPsStatus("停用");
												scheduleDao.update(parkingSchedule);
											}
										}
									}
									// 设置可以点击
									setBtnUi(true, "暂停");
									setBtnUi(true, "开始");
									ToastUtility.show("启动分享时间成功");
									Intent intent = new Intent(TimeSettingActivity.this, MainActivity.class);
									startActivity(intent);
								} else {
									// Errors show a message and reset the single or weekly labels
									// to defaults. Long-term has no labels to reset.
									parseError(String.valueOf(result));
									// 处理原来默认的时间
									if (shareNewType.equals("单次")) {
										checkDefaultTime(new Date(), true);
									} else if (shareNewType.equals("周期")) {
										checkDefaultTime(new Date(), false);
									}
								}
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

					}
				});
	}

	// 更新时修改已保存的记录
	public void updateShareRequest() {
		RequestParams param = new RequestParams();
		param.put("strUserName", phone);
		param.put("strPassWord", MD5Utility.Encrypt(phone));
		param.put("iParkDetailSchedule", String.valueOf(scheduleId));
		param.put("iParkDetailID", String.valueOf(detailId));
		// 长期分享
		if (shareNewType.equals("长期")) {
			param.put("strType", "单次");
			param.put("strRemark", "长期");
		} else {
			param.put("strType", shareNewType);
			param.put("strRemark", "");
		}
		// week
		if (shareNewType.equals("周期")) {
			param.put("strWeek", getWeek());
		} else {
			param.put("strWeek", "0");
		}
		// StartDateTime
		param.put("strStartDateTime", psStartDateTime);
		// EndDateTime
		param.put("strEndDateTime", psEndDateTime);
		// Cost
		param.put("strCost", "16");

		ApplicationContext.getShareInstance().getAsyncHttpClient().post("http://203.0.113.10:3000/park/UpdateMyParkShareTime", param,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
							// 跳转登录
							if (jsonObject.getString("result").equals("用户名或密码错误")) {
								startActivity(new Intent(TimeSettingActivity.this, LoginActivity.class));
								finish();
							} else {
								int result = jsonObject.getInteger("result");
								if (!String.valueOf(result).contains("-")) {
									// 跳转成功存储本地
									scheduleId = result;
									// 获取到schedule对象
									ParkingScheduleDao scheduleDao = session.getParkingScheduleDao();
									// Requires a local row with the returned id. Any exception
									// here, including get(0) on an empty list, is caught by the
									// broad catch below.
									ParkingSchedule schedule = scheduleDao.queryBuilder()
											.where(ParkingScheduleDao.Properties.SId.eq(scheduleId)).list().get(0);
									// 更改对象
									schedule.setPsStatus("启用");
									schedule.setSId(scheduleId);
									schedule.setSPdId(detailId);
									schedule.setSUId(userId);
									if (shareNewType.equals("周期")) {
										schedule.setPsType("周期");
										schedule.setPsWeek(getWeek());
										schedule.setPsRemark("");
									} else {
										schedule.setPsType("单次");
										schedule.setPsWeek("0");// 不设置周期
										if (shareNewType.equals("长期")) {
											schedule.setPsRemark("长期");
										} else {
											schedule.setPsRemark("");
										}
									}

									// 分享的起始时间
									schedule.setPsStartDateTime(DateUtility.getDate(psStartDateTime));
									schedule.setPsEndDateTime(DateUtility.getDate(psEndDateTime));
									schedule.setPsCost("16.00");
									// 存进数据库
									scheduleDao.insertOrReplace(schedule);

									// 有其他启用的则停用
									List<ParkingSchedule> schedules = scheduleDao.queryBuilder()
											.where(ParkingScheduleDao.Properties.SPdId.eq(detailId)).list();
									// As in setShareRequest, other enabled records of the spot are
									// disabled so only the updated one stays enabled.
									if (schedules != null && !schedules.isEmpty()) {
										for (ParkingSchedule parkingSchedule : schedules) {
											if (parkingSchedule.getPsStatus().equals("启用")
													&& parkingSchedule.getSId() != scheduleId) {
												parkingSchedule.setPsStatus("停用");
												scheduleDao.insertOrReplace(parkingSchedule);
											}
										}
									}

									// 设置可以点击
									setBtnUi(true, "暂停");
									setBtnUi(true, "开始");
									ToastUtility.show("启动分享成功");
									Intent intent = new Intent(TimeSettingActivity.this, MainActivity.class);
									startActivity(intent);
								} else {
									parseError(String.valueOf(result));
									// 处理原来默认的时间
									if (shareNewType.equals("单次")) {
										checkDefaultTime(new Date(), true);
									} else if (shareNewType.equals("周期")) {
										checkDefaultTime(new Date(), false);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

					}
				});
	}

	// 分享时间设置判断,开始结束判断以及今天明天的时间限制
	public boolean testTime(Date startDate, Date endDate) {
		boolean flag = false;
		// 获得当前时间
		Date currentDate = new Date();
		int monthDiffer = DateUtility.getMonth(startDate) - DateUtility.getMonth(currentDate);
		int dayDiffer = DateUtility.getDay(startDate) - DateUtility.getDay(currentDate);
		int hourDiffer = DateUtility.getHour(startDate) - DateUtility.getHour(currentDate);
		int minDiffer = DateUtility.getMin(startDate) - DateUtility.getMin(currentDate);
		// 日期判断
		if (monthDiffer < 0 || (monthDiffer == 0 && dayDiffer < 0)) {
			// 开始日期早于今天
			ToastUtility.show("亲 " + DateUtility.getMonth(startDate) + "月" + DateUtility.getDay(startDate) + "日已经过去了哦");
			flag = false;
		} else if (dayDiffer == 0) {
			if (hourDiffer > 0) {
				flag = true;
			} else if (hourDiffer == 0) {
				if (minDiffer >= -15) {
					flag = true;
				} else {
					flag = false;
					ToastUtility.show("分享时间设置不能早于当前时间一刻钟,请重新设置");
				}
			} else if (hourDiffer < 0) {
				// 特殊情况
				if (hourDiffer < -1) {
					flag = false;
					ToastUtility.show("分享时间设置不能早于当前时间一刻钟,请重新设置");
				} else if (hourDiffer == -1) {
					if ((DateUtility.getMin(startDate) == 45) && (DateUtility.getMin(currentDate) == 0)) {
						flag = true;
					} else {
						flag = false;
						ToastUtility.show("分享时间设置不能早于当前时间一刻钟,请重新设置");
					}
				}
			}
		} else {
			// A start on a later day of the same or a later month is accepted without comparing
			// the time.
			flag = true;
		}

		boolean flag2;
		// 时间判断
		if (!endDate.after(startDate)) {
			ToastUtility.show("亲 结束时间应大于起始时间哦");
			flag2 = false;
		} else {
			flag2 = true;
		}
		return flag && flag2;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				String timeType = data.getExtras().getString("timeType");
				String time = data.getExtras().getString("time");
				// The single picker can report a start, but the start is fixed to "now", so it is
				// ignored.
				if (timeType.equals("start")) {
					// 开始时间不处理
				} else if (timeType.equals("end")) {
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						// Re-rendering through checkCorrespondTime turns the picked end into a
						// 今天/明天/后天 label. An end more than two days away falls back to the
						// defaults.
						checkCorrespondTime(df.parse(time));
						isChange = true;
						checkBtnUi();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				String startTime = data.getExtras().getString("startTime");
				String endTime = data.getExtras().getString("endTime");
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					// Start and end come back as full date-times; only their clock times reach the
					// labels.
					checkCorrespondTime2(df.parse(startTime), df.parse(endTime));
					isChange = true;
					checkBtnUi();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	// 弹出框内部类
	private class okListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View view) {
			dialog3.setCanceledOnTouchOutside(false);
			// 某某车位时间分享类型的时间
			if (shareNewType.equals("周期")) {
				shareStart.setText(pareWeek(getWeek()) + psStartDateTime.substring(11, 16));
				// 判断开始结束时间差为一天需要特殊解析
				if (DateUtility.daysOfTwo(DateUtility.getDate(psStartDateTime), DateUtility.getDate(psEndDateTime)) == 1) {
					shareEnd.setText(pareWeek2(getWeek()) + psEndDateTime.substring(11, 16));
				} else {
					shareEnd.setText(pareWeek(getWeek()) + psEndDateTime.substring(11, 16));
				}
				// 周期分享判断
				dialog3.show();
			}

			else if (shareNewType.equals("单次")) {
				// 时间限制
				Date startDate = DateUtility.getDate(psStartDateTime);
				Date enDate = DateUtility.getDate(psEndDateTime);
				// 单次时间设置判断
				if (testTime(startDate, enDate)) {
					String startText = DateUtility.getMonth(startDate) + "月" + DateUtility.getDay(startDate) + "日";
					String endText = DateUtility.getMonth(enDate) + "月" + DateUtility.getDay(enDate) + "日";
					shareStart.setText(startText + " " + psStartDateTime.substring(11, 16) + "(默认当前)");
					shareEnd.setText(endText + " " + psEndDateTime.substring(11, 16));
					dialog3.show();
				}
			}

			else if (shareNewType.equals("长期")) {
				dialog4.setCanceledOnTouchOutside(false);
				dialog4.show();
			}
		}
	}

	private class cancelListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			dialog.dismiss();
		}
	}

	private class okPauseShare implements android.view.View.OnClickListener {

		@Override
		public void onClick(View view) {
			// 网络请求,调用停用分享车位请求
			RequestParams param = new RequestParams();
			param.put("strUserName", phone);
			param.put("strPassWord", MD5Utility.Encrypt(phone));
			param.put("iParkScheduleID", scheduleId);
			ApplicationContext.getShareInstance().getAsyncHttpClient()
					.post("http://203.0.113.10:3000/park/DisableMyParkDetailSchedule", param, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							try {
								JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
								// 跳转登录
								if (jsonObject.getString("result").equals("用户名或密码错误")) {
									startActivity(new Intent(TimeSettingActivity.this, LoginActivity.class));
									finish();
								} else {
									boolean result = jsonObject.getBoolean("result");
									if (result) {
										// 设置按钮状态
										setBtnUi(false, "暂停");
										setBtnUi(true, "开始");
										// 更改分享信息:已经停用
										ParkingScheduleDao scheduleDao = session.getParkingScheduleDao();
										// Requires a local record with scheduleId; get(0) throws
										// otherwise.
										ParkingSchedule schedule = scheduleDao.queryBuilder()
												.where(ParkingScheduleDao.Properties.SId.eq(scheduleId)).list().get(0);
										schedule.setPsStatus("停用");
										scheduleDao.insertOrReplace(schedule);
										// 更改分享信息:待分享
										ParkDetailDao detailDao = session.getParkDetailDao();
										// The schedule's related spot row is updated so that other
										// screens reading the local store see the spot as waiting
										// to be shared.
										ParkDetail parkDetail = schedule.getParkDetail();
										parkDetail.setPdStatus("待分享");
										detailDao.insertOrReplace(parkDetail);
										// 暂停成功
										ToastUtility.show("暂定分享成功");
										Intent intent = new Intent(TimeSettingActivity.this, MainActivity.class);
										startActivity(intent);
									} else {
										ToastUtility.show("等车位空闲时会自动暂停分享");
									}
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

						}
					});
		}
	}

	private class cancelPauseShare implements android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			dialog2.dismiss();
		}
	}

	private class okShare implements android.view.View.OnClickListener {

		@Override
		public void onClick(View view) {
			if (shareOldType == null) {
				setShareRequest();
			}

			else {
				if (shareOldType.equals("单次") || shareOldType.equals("周期") || shareOldType.equals("长期")) {
					updateShareRequest();
				} else {
					setShareRequest();
				}
			}
		}

	}

	private class cancelShare implements android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			dialog3.dismiss();
		}
	}

	private class okShare2 implements android.view.View.OnClickListener {

		@Override
		public void onClick(View view) {
			// 有历史分享则更新,否则新增
			if (shareOldType == null) {
				setShareRequest();
			}

			else {
				if (shareOldType.equals("单次") || shareOldType.equals("周期") || shareOldType.equals("长期")) {
					updateShareRequest();
				} else {
					setShareRequest();
				}
			}
		}

	}

	private class cancelShare2 implements android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			dialog4.dismiss();
		}
	}

	private class IknowListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			promptDialog.dismiss();
		}
	}

	// 解析错误信息
	public void parseError(String error) {
		if (error.equals("-1")) {
			ToastUtility.show("插入数据失败");
		}

		else if (error.equals("-2")) {
			ToastUtility.show("单次分享中开始日期小于结束日期");
		}

		else if (error.equals("-3")) {
			ToastUtility.show("周期分享中，所设定的开始日期和结束日期之间大于24小时");
		}

		else if (error.equals("-4")) {
			ToastUtility.show("输入的属性不为单次或周期");
		}

		else if (error.equals("-5")) {
			ToastUtility.show("输入的记录和现有已经启用的记录冲突");
		}

		else if (error.equals("-6")) {
			ToastUtility.show("用户错误");
		}

		else if (error.equals("-7")) {
			ToastUtility.show("系统异常");
		}

		else if (error.equals("-8")) {
			ToastUtility.show("车位正在停车中，不能设置");
		}

		else if (error.equals("-22") || error.equals("-33")) {
			ToastUtility.show("分享结束时间必须比开始时间多半小时以上");
		}
	}

	// 返回星期
	public String pareWeek(String week) {
		Map<String, String> data = new HashMap<String, String>();
		String dateString = "周";
		data.put("1", "日");
		data.put("2", "一");
		data.put("3", "二");
		data.put("4", "三");
		data.put("5", "四");
		data.put("6", "五");
		data.put("7", "六");
		for (int i = 0; i < week.length(); i++) {
			for (Map.Entry<String, String> entry : data.entrySet()) {
				String key = entry.getKey();
				if (key.equals(String.valueOf(week.charAt(i)))) {
					dateString += entry.getValue();
				}
			}
			if (i < week.length() - 1) {
				dateString += ",";
			}
		}

		return dateString + " ";
	}

	// 默认时间
	public String pareDefaultTime(Date date) {
		int year = DateUtility.getYear(date);
		int month = DateUtility.getMonth(date);
		int day = DateUtility.getDay(date);
		int min = DateUtility.getMin(date);
		int hour = DateUtility.getHour(date);
		String minString = null;
		if (min >= 0 && min < 15) {
			minString = "00";
		} else if (15 <= min && min < 30) {
			minString = "15";
		} else if (30 <= min && min < 45) {
			minString = "30";
		} else {
			minString = "45";
		}
		return year + "-" + pareTime(month) + "-" + pareTime(day) + " " + pareTime(hour) + ":" + minString + ":"
				+ "00";
	}

	// 返回星期
	public String pareWeek2(String week) {
		Map<String, String> data = new HashMap<String, String>();
		String dateString = "周";
		data.put("1", "一");
		data.put("2", "二");
		data.put("3", "三");
		data.put("4", "四");
		data.put("5", "五");
		data.put("6", "六");
		data.put("7", "日");
		for (int i = 0; i < week.length(); i++) {
			for (Map.Entry<String, String> entry : data.entrySet()) {
				String key = entry.getKey();
				if (key.equals(String.valueOf(week.charAt(i)))) {
					dateString += entry.getValue();
				}
			}
			if (i < week.length() - 1) {
				dateString += ",";
			}
		}

		return dateString + " ";
	}
}
