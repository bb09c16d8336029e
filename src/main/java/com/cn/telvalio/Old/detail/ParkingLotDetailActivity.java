/*
 * Shows the detail of one shared parking lot and lets the user change its share time, open its
 * own-plate and property-fee screens, or stop sharing it. The lot bean arrives in the intent extra
 * "Bean". onCreate finds the views in initViews, then initData copies ids from the bean and draws
 * it with bindLotDetail. onResume and a successful stop request call loadDetail, which fetches
 * fresh detail through ParkingApi and redraws the same views from the reply. The click listeners
 * and both drawing paths share the fields parkingDetailId, lotId, parkId, renting and
 * parkingLotBean, and the views must exist before any drawing runs.
 */
package com.cn.telvalio.Old.detail;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.Activity.SelfMaintenancePlateActivity;
import com.cn.telvalio.Bean.Old.bean.ParkingLotDetailBean;
import com.cn.telvalio.Bean.ShareParkingLotBean;
import com.cn.telvalio.activity.TimeSettingActivity;
import com.cn.telvalio.Old.property_management.fee.PropertyManagementFeeActivity;
import com.cn.telvalio.R;
import com.cn.telvalio.View.LoadingDialog;
import com.cn.telvalio.network.api.ParkingApi;
import com.cn.telvalio.preference.date.DateUtils;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;
import com.cn.telvalio.constant.IntentKeys;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 共享车位详情
 */
public class ParkingLotDetailActivity extends AppCompatActivity {

    /**
     * Lot as passed in the intent; a refresh writes only its valid end date back, so every other
     * field keeps the value from the intent.
     */
    private ShareParkingLotBean.ResultBean parkingLotBean;

    private String parkName;            //当前车位名称
    private String lotName;             //当前车位编号
    /**
     * Id sent with the detail, stop and time-setting requests.
     */
    private int parkingDetailId;        //出租记录编号
    private int parkId;                 //所属小区
    private int lotId;                  //车位编号
    /**
     * Stays -1 when the bean has no car object; set again whenever a car is bound.
     */
    private int carId = -1;             //车牌编号


    /**
     * Shown before each network call and dismissed in onError or at the end of handleResponse.
     */
    private LoadingDialog loadingDialog;


    private LinearLayout statusLayout;
    private TextView statusTitle;
    private ImageView statusImage;
    /**
     * True only while the last bound status is 出租中 (rented); the time-layout click reads it to
     * refuse edits.
     */
    private boolean renting = false;


    private TextView weekTypeText, shareTimeText;
    private TextView holidaySelfUsingText;

    private LinearLayout timeLayout;
    private LinearLayout plateLayout;
    private TextView selfCarPlateText;

    private LinearLayout validTimeLayout;
    private TextView selfCarEndTimeText;

    private Button stopSharingButton;

    /**
     * 初始化 没有数据在获取时不必加载
     */
    private boolean loadPending = true;


    /**
     * 首次进入页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_lot_detail);
        // initViews must run before initData, because initData ends in bindLotDetail, which writes
        // to the views found there.
        initViews();
        initData();
    }

    /**
     * 返回页面时重新获取车位详情
     */
    @Override
    protected void onResume() {
        super.onResume();
        // initData clears loadPending during onCreate, so this check also passes on the first
        // resume; every resume, the first one included, fetches the detail again with the stored
        // detail id.
        if (!loadPending) {
            loadDetail(parkingDetailId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads the lot stored under the key "Bean"; every request and click listener uses the ids
        // copied from it below.
        parkingLotBean = (ShareParkingLotBean.ResultBean) getIntent().getSerializableExtra("Bean");

        //获取基本信息
        parkName = parkingLotBean.getFname();
        lotName = parkingLotBean.getFnumber();
        parkingDetailId = parkingLotBean.getFparkdetailid();
        lotId = parkingLotBean.getFLotID();
        parkId = parkingLotBean.getFParkID();


        // Without a car object, carId keeps its -1 default.
        if (parkingLotBean.getFCar() != null) {
            carId = parkingLotBean.getFCar().getFCarID();
        }


        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        // Title is the park name and the lot number joined by a space, e.g. park "A" and lot "B12"
        // give "A B12".
        ab.setTitle(parkName + " " + lotName);
        getSupportActionBar().setElevation(0);


        // Draws the intent data at once, so the screen is filled before any network reply arrives.
        bindLotDetail(parkingLotBean);

        /**
         * 已获取详细信息
         */
        loadPending = false;
    }


    /**
     * 初始化控件
     */
    private void initViews() {


        // Created once and reused for every request.
        loadingDialog = new LoadingDialog(this);


        // Status banner; bindLotDetail changes its background, icon and title with the lot status.
        statusLayout = (LinearLayout) findViewById(R.id.status_layout);
        statusTitle = (TextView) findViewById(R.id.status_title);
        statusImage = (ImageView) findViewById(R.id.status_img);


        // weekTypeText holds the share kind or the weekdays, and shareTimeText holds the end time
        // or the time range.
        weekTypeText = (TextView) findViewById(R.id.week_type_tv);
        shareTimeText = (TextView) findViewById(R.id.share_time_tv);
        holidaySelfUsingText = (TextView) findViewById(R.id.holiday_selfusing_tv);


        /**
         * 共享时间
         * isShowShare
         */
        timeLayout = (LinearLayout) findViewById(R.id.time_layout);


        /**
         * 自用车牌
         * isShowCarNumber
         */
        plateLayout = (LinearLayout) findViewById(R.id.plate_layout);

        selfCarPlateText = (TextView) findViewById(R.id.self_car_plate_tv);

        // Opens the plate screen for this lot. lotId is set in initData, which runs after this
        // listener is attached but before any click can arrive.
        plateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ParkingLotDetailActivity.this, SelfMaintenancePlateActivity.class);

                intent.putExtra(IntentKeys.LOT_ID,lotId);
                // Park id is read from the bean, not from the parkId field; initData fills both
                // from the same getter.
                intent.putExtra(IntentKeys.PARK_ID,parkingLotBean.getFParkID());
                startActivity(intent);

            }
        });


        /**
         * 物业费有效期
         * isShowValidEndDateTime == yyyy-MM-dd
         */
        validTimeLayout = (LinearLayout) findViewById(R.id.valid_time_layout);

        // Shows the fee end date that bindLotDetail formats as yyyy-MM-dd.
        selfCarEndTimeText = (TextView) findViewById(R.id.self_car_end_time_tv);

        validTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fee screen opens only once a valid end date is known, either from the intent
                // or from a refresh.
                if (parkingLotBean == null || parkingLotBean.getFValidEndDateTime() == null) {
                    ToastUtils.show(ParkingLotDetailActivity.this, "数据异常，请稍后重试");
                    return;
                }
                Intent intent = new Intent(ParkingLotDetailActivity.this, PropertyManagementFeeActivity.class);
                intent.putExtra("lotID", lotId);
                intent.putExtra("parkID", parkId);
                intent.putExtra("parkName", parkName);
                intent.putExtra("lotName", lotName);
                // Sends the raw string stored in the bean, not the yyyy-MM-dd text shown on
                // screen.
                intent.putExtra("dtValidEndDateTime", parkingLotBean.getFValidEndDateTime());
                startActivity(intent);
            }
        });





        stopSharingButton = (Button) findViewById(R.id.stop_sharing_btn);


        /**
         * 修改共享时间
         *
         */
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //正在出租中，不能修改

                if (renting) {
                    // While the lot is rented, the share time cannot be changed and the click ends
                    // here.
                    ToastUtils.show(getApplicationContext(), "该车位正在出租中，不能修改分享时间");
                    return;
                }

                Intent intent = new Intent(ParkingLotDetailActivity.this, TimeSettingActivity.class);

                // The cast stores the id as a long extra, so the time screen has to read it with a
                // long getter.
                intent.putExtra("detailId", (long) parkingDetailId);
                intent.putExtra("ParkName", parkName);
                intent.putExtra("LotName", lotName);

                startActivity(intent);
            }

        });


        stopSharingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the share record shown here; loadDetail is called again only when the
                // reply reports success.
                stopSharing(parkingDetailId);
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen on the up arrow, then lets the superclass handle the navigation as
        // well.
        finish();
        return super.onSupportNavigateUp();
    }


    /**
     * Draws a ShareParkingLotBean result in this order: status banner, share-time text, holiday
     * flag, stop button, plate, fee end date, and last which sections are visible. The checks are
     * separate ifs, so a value that matches none of them leaves that view as it was.
     */
    private void bindLotDetail(ShareParkingLotBean.ResultBean resultBean) {
        ShareParkingLotBean.ResultBean.FCarBean carBean = resultBean.getFCar();


        // The status text chooses the banner: 审核中 means under review, 出租中 rented, 待租用 waiting to
        // be rented and 待分享 waiting to be shared.
        String aStatus = resultBean.getFDetailtype();

        // Reset first, so a lot that has left the rented state can have its time edited again.
        renting = false;
        if (aStatus.equals("审核中")) {
            statusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_parkinglot_verify));
            statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.verifying));
            statusTitle.setText(aStatus);
        }
        if (aStatus.equals("出租中")) {
            statusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_parkinglot_rent));
            statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.renting));
            statusTitle.setText(aStatus);
            renting = true;
        }
        if (aStatus.equals("待租用")) {
            statusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_parkinglot_wait));
            statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.awaiting));
            statusTitle.setText(aStatus);
        }
        if (aStatus.equals("待分享")) {
            statusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_parkinglot_close));
            statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.closing));
            // This status is shown as 自用中 (in own use) instead of the raw text.
            statusTitle.setText("自用中");
        }

        /**
         * 共享时间
         *
         * 单次
         * 长期
         * 周期
         * 周期跨日
         */
        String aType = resultBean.getFtype();
        String remark = resultBean.getFremark();
        boolean holidaySelfUsing = resultBean.isIsHolidayUseSelf();


        // 单次 is a one-time share. A remark of 长期 (long term) shows the long-term text in place of
        // an end time.
        if (aType.equals("单次")) {

            if (remark.equals("长期")) {
                weekTypeText.setVisibility(View.VISIBLE);
                weekTypeText.setText("车位长期分享中");
                shareTimeText.setVisibility(View.GONE);
            } else {
                holidaySelfUsingText.setVisibility(View.GONE);
                weekTypeText.setVisibility(View.VISIBLE);
                weekTypeText.setText("单次分享");
                shareTimeText.setVisibility(View.VISIBLE);
                try {
                    // Strips the "/Date(" and ")/" markers, so "/Date(123)/" becomes "123" before
                    // DateUtils.toCalendar reads it.
                    Calendar calendar = DateUtils.toCalendar(resultBean.getFEndDateTime()
                            .replace("/Date(", "").replace(")/", ""));
                    Date startDate = Calendar.getInstance().getTime();
                    Date endDate = calendar.getTime();
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                    String value;
                    // The days from now to the end time pick a word: 0 gives today, 1 tomorrow,
                    // and 2 or any other count the day after tomorrow. For example, a count of 1
                    // and an end at 18:30 give "分享至 明天18:30".
                    switch (DateUtils.daysBetween(startDate, endDate)) {
                        case 0:
                            value = "今天";
                            break;
                        case 1:
                            value = "明天";
                            break;
                        case 2:
                            value = "后天";
                            break;
                        default:
                            value = "后天";
                            break;
                    }
                    shareTimeText.setText("分享至 " + value + sdf2.format(endDate));
                } catch (Throwable throwable) {

                    // A parse failure is only logged, and the share-time text keeps whatever it
                    // showed before.
                    Log.e("DATE_ERROR", "Single", throwable);
                }

            }
        }
        // A long-term share has no time range, so the time line is hidden.
        if (aType.equals("长期")) {
            weekTypeText.setText("车位长期分享中");
            shareTimeText.setVisibility(View.GONE);
        }
        // 周期 repeats on chosen weekdays and 周期跨日 runs across days. Both need start and end times,
        // which are parsed the same way as above.
        if (aType.equals("周期") || aType.equals("周期跨日")) {
            Calendar calendar = DateUtils.toCalendar(resultBean.getFEndDateTime()
                    .replace("/Date(", "").replace(")/", ""));
            Calendar startCalendar = DateUtils.toCalendar(resultBean.getFStartDateTime()
                    .replace("/Date(", "").replace(")/", ""));


            Date beginDate = startCalendar.getTime();
            Date endDate = calendar.getTime();
            // Only the hour and minute of both dates are shown.
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            String week = "";

            if (aType.equals("周期")) {
                // FWeek is a string of digit characters, 1 for Sunday through 7 for Saturday; e.g.
                // "246" becomes "一，三，五" (Mon, Wed, Fri). A comma follows every character except
                // the last, including characters outside 1..7, which add no day name.
                char[] tt = resultBean.getFWeek().toCharArray();
                for (int i = 0; i < tt.length; i++) {
                    if (tt[i] == '1') {
                        week += "日";
                    }
                    if (tt[i] == '2') {
                        week += "一";
                    }
                    if (tt[i] == '3') {
                        week += "二";
                    }
                    if (tt[i] == '4') {
                        week += "三";
                    }
                    if (tt[i] == '5') {
                        week += "四";
                    }
                    if (tt[i] == '6') {
                        week += "五";
                    }
                    if (tt[i] == '7') {
                        week += "六";
                    }
                    //最后一项不加逗号
                    if (i < tt.length - 1) {
                        week += "，";
                    }
                }

                weekTypeText.setVisibility(View.VISIBLE);
                weekTypeText.setText(week);

                shareTimeText.setVisibility(View.VISIBLE);
                // For example, a start of 08:00 and an end of 18:00 give "08:00-18:00".
                shareTimeText.setText(sdf2.format(beginDate) + "-" + sdf2.format(endDate));

            } else {

                // For a cross-day share, the first two FWeek characters are the start and end
                // weekday; e.g. "27" with 22:00 and 06:00 shows "周一 22:00 至" above "周六 06:00". An
                // FWeek shorter than two characters throws inside the try and is only logged.
                char[] tt = resultBean.getFWeek().toCharArray();
                try {
                    weekTypeText.setVisibility(View.VISIBLE);

                    shareTimeText.setVisibility(View.VISIBLE);
                    weekTypeText.setText(weekdayName(tt[0]) + " " + sdf2.format(beginDate) + " 至");
                    shareTimeText.setText(weekdayName(tt[1]) + " " + sdf2.format(endDate));

                } catch (Throwable throwable) {
                    Log.e("ERROR", "WEEK_ERROR", throwable);
                }


            }


        }

        // An empty type means no share time has been set, shown as 暂未设置.
        if (aType.equals("")) {
            weekTypeText.setVisibility(View.VISIBLE);
            shareTimeText.setVisibility(View.GONE);
            weekTypeText.setText("暂未设置");
        }


        // The holiday self-use line follows the flag, even where the single-share branch hid it
        // above.
        if (holidaySelfUsing) {
            holidaySelfUsingText.setVisibility(View.VISIBLE);
        } else {
            holidaySelfUsingText.setVisibility(View.GONE);
        }

        /**
         * 停止共享
         *
         */
        if (resultBean.getFStatus().equals("启用")) {
            // Only status 启用 (enabled) allows stopping; any other value greys out and disables the
            // button.
            stopSharingButton.setBackground(ContextCompat.getDrawable(this, R.drawable.stop_share_circle_btn));
            stopSharingButton.setEnabled(true);
        } else {
            stopSharingButton.setBackground(ContextCompat.getDrawable(this, R.drawable.stop_share_circle_btn_gray));
            stopSharingButton.setEnabled(false);
        }


        /**
         * 自用车牌
         */
        if (carBean != null) {
            // A bound car also updates carId. Without a car, the placeholder 暂未添加 (not yet added)
            // is shown.
            selfCarPlateText.setVisibility(View.VISIBLE);
            selfCarPlateText.setText(carBean.getFPlate());
            carId = carBean.getFCarID();
        } else {
            selfCarPlateText.setVisibility(View.VISIBLE);
            selfCarPlateText.setText("暂未添加");
        }


        /**
         * 物业费有效期
         */
        if (resultBean == null || resultBean.getFValidEndDateTime() == null || resultBean.getFValidEndDateTime().equals("")) {
            // A null or empty end date shows the placeholder. A non-empty value is stripped of its
            // /Date markers and shown as yyyy-MM-dd, and a parse failure leaves the text
            // unchanged.
            selfCarEndTimeText.setVisibility(View.VISIBLE);
            selfCarEndTimeText.setText("暂未添加");
        } else {
            selfCarEndTimeText.setVisibility(View.VISIBLE);
            try {
                Date timeSpan = DateUtils.toCalendar(resultBean.getFValidEndDateTime()
                        .replace("/Date(", "").replace(")/", "")).getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                selfCarEndTimeText.setText(sdf.format(timeSpan));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }


        /**
         * 显示控制 共享时间 物业费有效期 自用车牌
         */
        if (resultBean.isIsShowCarNumber()) {
            // The three show flags from the server decide which sections appear; the share flag
            // hides both the time section and the stop button.
            plateLayout.setVisibility(View.VISIBLE);
        } else {
            plateLayout.setVisibility(View.GONE);
        }

        if (resultBean.isIsShowValidEndDateTime()) {

            validTimeLayout.setVisibility(View.VISIBLE);
        } else {
            validTimeLayout.setVisibility(View.GONE);
        }

        if (resultBean.isIsShowShare()) {
            timeLayout.setVisibility(View.VISIBLE);
            stopSharingButton.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
            stopSharingButton.setVisibility(View.GONE);
        }


    }

    /**
     * Fetches the detail of one share record and redraws the screen from it. The request runs on
     * the io scheduler and the reply is observed on the main thread, so handleResponse can write
     * to the views.
     */
    private void loadDetail(int detailid) {
        loadingDialog.show();

        // Credentials read from preferences, with empty strings when they are absent.
        String userName = (String) PreferenceUtils.get(this, "User_Name", "");
        String userPassword = (String) PreferenceUtils.get(this, "User_Password", "");

        Observable<JsonObject> detailObservable
                = ParkingApi.getParkingDetail("kp_app_a", userName, userPassword, detailid);

        detailObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object responseBody) {
                        // The observer is raw, so each item arrives as Object and is cast to the
                        // JsonObject the API returns.
                        handleResponse((JsonObject) responseBody);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any error from the stream ends with a toast and hides the loading
                        // dialog.
                        ToastUtils.show(getApplicationContext(), "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    /**
                     * 处理响应数据
                     */
                    public void handleResponse(JsonObject jsonObject) {

                        // Defaults apply when a field is missing or has the wrong type: result
                        // stays empty and type stays -999, which the check below treats as an
                        // error.
                        String result = "";
                        int type = -999;
                        try {
                            result = jsonObject.get("result").getAsString();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        try {
                            type = jsonObject.get("type").getAsInt();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }


                        // A negative type means an error. The text 用户名或密码错误 (wrong username or
                        // password) sends the user to login and closes this screen; any other
                        // error text is shown as a toast.
                        if (type < 0) {
                            // 说明错误
                            if (result.equals("用户名或密码错误")) {
                                ToastUtils.show(getApplicationContext(), "用户名或密码错误,请重新登录");

                                startActivity(new Intent(ParkingLotDetailActivity.this, LoginActivity.class));
                                ParkingLotDetailActivity.this.finish();

                            } else {
                                ToastUtils.show(getApplicationContext(), result);

                            }

                        } else {
                            //请求成功 返回数据
                            Gson gson = new Gson();

                            // The whole reply is parsed again with Gson into ParkingLotDetailBean.
                            ParkingLotDetailBean detailBean = gson.fromJson(jsonObject.toString(), ParkingLotDetailBean.class);

                            //更新数据
                            ParkingLotDetailBean.ResultBean resultBean = detailBean.getResult();
                            ParkingLotDetailBean.ResultBean.FCarBean carBean = detailBean.getResult().getFCar();

                            // Only the valid end date is copied back into the intent bean, so the
                            // fee-screen click sends the refreshed date.
                            parkingLotBean.setFValidEndDateTime(resultBean.getFValidEndDateTime());


                            // From here the drawing steps of bindLotDetail run again on
                            // ParkingLotDetailBean, because bindLotDetail accepts only the
                            // ShareParkingLotBean type. A change to a display rule has to be made
                            // in both places.
                            String aStatus = resultBean.getFDetailtype();

                            renting = false;
                            if (aStatus.equals("审核中")) {
                                statusLayout.setBackground(ContextCompat.getDrawable(ParkingLotDetailActivity.this, R.drawable.bg_parkinglot_verify));
                                statusImage.setImageDrawable(ContextCompat.getDrawable(ParkingLotDetailActivity.this, R.drawable.verifying));
                                statusTitle.setText(aStatus);
                            }
                            if (aStatus.equals("出租中")) {
                                // Marks the lot as rented, so the time layout refuses edits.
                                renting = true;
                                statusLayout.setBackground(ContextCompat.getDrawable(ParkingLotDetailActivity.this, R.drawable.bg_parkinglot_rent));
                                statusImage.setImageDrawable(ContextCompat.getDrawable(ParkingLotDetailActivity.this, R.drawable.renting));
                                statusTitle.setText(aStatus);
                            }
                            if (aStatus.equals("待租用")) {
                                statusLayout.setBackground(ContextCompat.getDrawable(ParkingLotDetailActivity.this, R.drawable.bg_parkinglot_wait));
                                statusImage.setImageDrawable(ContextCompat.getDrawable(ParkingLotDetailActivity.this, R.drawable.awaiting));
                                statusTitle.setText(aStatus);
                            }
                            if (aStatus.equals("待分享")) {
                                statusLayout.setBackground(ContextCompat.getDrawable(ParkingLotDetailActivity.this, R.drawable.bg_parkinglot_close));
                                statusImage.setImageDrawable(ContextCompat.getDrawable(ParkingLotDetailActivity.this, R.drawable.closing));
                                statusTitle.setText("自用中");
                            }

                            /**
                             * 共享时间
                             *
                             * 单次
                             * 长期
                             * 周期
                             * 周期跨日
                             */
                            String aType = resultBean.getFtype();
                            String remark = resultBean.getFremark();
                            boolean holidaySelfUsing = resultBean.isIsHolidayUseSelf();


                            // The single-share end time is handled as in bindLotDetail, with the
                            // same day words.
                            if (aType.equals("单次")) {

                                if (remark.equals("长期")) {
                                    weekTypeText.setVisibility(View.VISIBLE);
                                    weekTypeText.setText("车位长期分享中");
                                    shareTimeText.setVisibility(View.GONE);
                                } else {
                                    holidaySelfUsingText.setVisibility(View.GONE);
                                    weekTypeText.setVisibility(View.VISIBLE);
                                    weekTypeText.setText("单次分享");
                                    shareTimeText.setVisibility(View.VISIBLE);
                                    try {
                                        Calendar calendar = DateUtils.toCalendar(resultBean.getFEndDateTime()
                                                .replace("/Date(","").replace(")/",""));
                                        Date startDate = Calendar.getInstance().getTime();
                                        Date endDate = calendar.getTime();
                                        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
String value;
// A count of 0, 1 or 2 days maps to today, tomorrow or the day after; any other count also shows
// the day after.
switch (DateUtils.daysBetween(startDate,endDate)) {
    case 0:
        value = "今天";
        break;
    case 1:
        value = "明天";
        break;
        case 2:
            value = "后天";
            break;
    default:
        value = "后天";
}
                                        shareTimeText.setText("分享至 " + value + sdf2.format(endDate));
                                    } catch (Throwable throwable) {

                                        Log.e("DATE_ERROR","Single",throwable);
                                    }

                                }
                            }
                            if (aType.equals("长期")) {
                                weekTypeText.setText("车位长期分享中");
                                shareTimeText.setVisibility(View.GONE);
                            }
                            if (aType.equals("周期") || aType.equals("周期跨日")) {
                                Calendar calendar = DateUtils.toCalendar(resultBean.getFEndDateTime()
                                                .replace("/Date(","").replace(")/",""));
                                Calendar startCalendar = DateUtils.toCalendar(resultBean.getFStartDateTime()
                                        .replace("/Date(", "").replace(")/", ""));


                                Date beginDate = startCalendar.getTime();
                                Date endDate = calendar.getTime();
                                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                                String week = "";

                                if (aType.equals("周期")) {
                                    // The digit-to-weekday mapping and the comma rule match
                                    // bindLotDetail.
                                    char[] tt = resultBean.getFWeek().toCharArray();
                                    for (int i = 0; i < tt.length; i++) {
                                        if (tt[i] == '1') {
                                            week += "日";
                                        }
                                        if (tt[i] == '2') {
                                            week += "一";
                                        }
                                        if (tt[i] == '3') {
                                            week += "二";
                                        }
                                        if (tt[i] == '4') {
                                            week += "三";
                                        }
                                        if (tt[i] == '5') {
                                            week += "四";
                                        }
                                        if (tt[i] == '6') {
                                            week += "五";
                                        }
                                        if (tt[i] == '7') {
                                            week += "六";
                                        }
                                        //最后一项不加逗号
                                        if (i < tt.length - 1) {
                                            week += "，";
                                        }
                                    }

                                    weekTypeText.setVisibility(View.VISIBLE);
                                    weekTypeText.setText(week);

                                    shareTimeText.setVisibility(View.VISIBLE);
                                    shareTimeText.setText(sdf2.format(beginDate) + "-" + sdf2.format(endDate));

                                } else {

                                    // Uses the first two FWeek characters as the start and end
                                    // weekday, as bindLotDetail does.
                                    char[] tt = resultBean.getFWeek().toCharArray();
                                    try {
                                        weekTypeText.setVisibility(View.VISIBLE);

                                        shareTimeText.setVisibility(View.VISIBLE);
                                        weekTypeText.setText(weekdayName(tt[0]) + " " + sdf2.format(beginDate) + " 至");
                                        shareTimeText.setText(weekdayName(tt[1]) + " " + sdf2.format(endDate));

                                    } catch (Throwable throwable) {
                                        Log.e("ERROR","WEEK_ERROR",throwable);
                                    }


                                }


                            }

                            if (aType.equals("")) {
                                weekTypeText.setVisibility(View.VISIBLE);
                                shareTimeText.setVisibility(View.GONE);
                                weekTypeText.setText("暂未设置");
                            }
                            if (holidaySelfUsing) {
                                holidaySelfUsingText.setVisibility(View.VISIBLE);
                            } else {
                                holidaySelfUsingText.setVisibility(View.GONE);
                            }

                            /**
                             * 停止共享
                             *
                             */
                            if (resultBean.getFStatus().equals("启用")) {
                                // The stop button is enabled only for status 启用.
                                stopSharingButton.setBackground(ContextCompat.getDrawable(ParkingLotDetailActivity.this, R.drawable.stop_share_circle_btn));
                                stopSharingButton.setEnabled(true);
                            } else {
                                stopSharingButton.setBackground(ContextCompat.getDrawable(ParkingLotDetailActivity.this, R.drawable.stop_share_circle_btn_gray));
                                stopSharingButton.setEnabled(false);
                            }


                            /**
                             * 自用车牌
                             */
                            if (carBean != null) {
                                selfCarPlateText.setVisibility(View.VISIBLE);
                                selfCarPlateText.setText(carBean.getFPlate());
                                // Keeps carId in step with the refreshed car.
                                carId = carBean.getFCarID();
                            } else {
                                selfCarPlateText.setVisibility(View.VISIBLE);
                                selfCarPlateText.setText("暂未添加");
                            }


                            /**
                             * 物业费有效期
                             */
                            if (resultBean == null || resultBean.getFValidEndDateTime() == null || resultBean.getFValidEndDateTime().equals("")) {
                                // The fee end date is shown the same way as in bindLotDetail.
                                selfCarEndTimeText.setVisibility(View.VISIBLE);
                                selfCarEndTimeText.setText("暂未添加");
                            } else {
                                selfCarEndTimeText.setVisibility(View.VISIBLE);
                                try {
                                    Date timeSpan = DateUtils.toCalendar(resultBean.getFValidEndDateTime()
                                            .replace("/Date(", "").replace(")/", "")).getTime();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    selfCarEndTimeText.setText(sdf.format(timeSpan));
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }

                            }


                            /**
                             * 显示控制 共享时间 物业费有效期 自用车牌
                             */
                            if (resultBean.isIsShowCarNumber()) {
                                plateLayout.setVisibility(View.VISIBLE);
                            } else {
                                plateLayout.setVisibility(View.GONE);
                            }

                            if (resultBean.isIsShowValidEndDateTime()) {

                                validTimeLayout.setVisibility(View.VISIBLE);
                            } else {
                                validTimeLayout.setVisibility(View.GONE);
                            }

                            // The share flag controls both the time section and the stop button.
                            if (resultBean.isIsShowShare()) {
                                timeLayout.setVisibility(View.VISIBLE);
                                stopSharingButton.setVisibility(View.VISIBLE);
                            } else {
                                timeLayout.setVisibility(View.GONE);
                                stopSharingButton.setVisibility(View.GONE);
                            }


                        }

                        // Reached on both the error and the success branch of this reply, hiding
                        // the dialog that loadDetail showed.
                        loadingDialog.dismiss();
                    }
                });


    }




    /**
     * Asks the server to stop the share record with this id, then reloads the detail on success.
     * Threading and credentials work as in loadDetail.
     */
    private void stopSharing(int id) {
        loadingDialog.show();
        String userName = (String) PreferenceUtils.get(this, "User_Name", "");
        String userPassword = (String) PreferenceUtils.get(this, "User_Password", "");

        Observable<JsonObject> stopObservable
                = ParkingApi.stopShare("kp_app_a", userName, userPassword, id);

        stopObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleResponse((JsonObject) responseBody);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.show(getApplicationContext(), "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    /**
                     * 处理响应数据
                     */
                    public void handleResponse(JsonObject jsonObject) {

                        String result = "";
                        int type = -999;
                        // Text from the reply that is toasted on both outcomes of a non-error
                        // reply.
                        String strMessage = "";
                        try {
                            result = jsonObject.get("result").getAsString();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        try {
                            type = jsonObject.get("type").getAsInt();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        try {
                            strMessage = jsonObject.get("strMessage").getAsString();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        // Error handling matches loadDetail: the wrong-credentials text leads to
                        // login, and any other text is toasted.
                        if (type < 0) {
                            // 说明错误
                            if (result.equals("用户名或密码错误")) {
                                ToastUtils.show(getApplicationContext(), "用户名或密码错误,请重新登录");
                                startActivity(new Intent(ParkingLotDetailActivity.this, LoginActivity.class));
                                ParkingLotDetailActivity.this.finish();

                            } else {
                                ToastUtils.show(getApplicationContext(), result);
                            }

                        } else {
                            //请求成功 返回数据 必须重新加载
                            if (result.equals("true")) {
                                // A result of "true" means the share was stopped. The message is
                                // shown and the detail is reloaded with the same id, so the status
                                // and button show the change; any other result only shows the
                                // message.
                                ToastUtils.show(getApplicationContext(), strMessage);
                                //重新加载车位详情页面

                                loadDetail(id);

                            } else {
                                ToastUtils.show(getApplicationContext(), strMessage);
                            }

                        }



                        // Runs after every reply that reaches handleResponse.
                        loadingDialog.dismiss();

                    }


                });
    }


    /**
     * Maps an FWeek digit to a weekday label, from 1 for 周日 (Sunday) through 7 for 周六 (Saturday);
     * any other character returns null.
     */
    private String weekdayName(char key) {
        if (key == '1') {
            return "周日";
        }
        if (key == '2') {
            return "周一";
        }
        if (key == '3') {
            return "周二";
        }
        if (key == '4') {
            return "周三";
        }
        if (key == '5') {
            return "周四";
        }
        if (key == '6') {
            return "周五";
        }
        if (key == '7') {
            return "周六";
        }
        return null;
    }


}
