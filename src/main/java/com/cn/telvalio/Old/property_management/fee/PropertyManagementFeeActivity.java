/*
 * Pays the monthly parking and management fee for one parking lot. initData reads the lot, park,
 * names and valid-end timestamp from the intent. It fixes startTime to the day after that end and
 * builds "label date" pay-until options. It then starts loadPayment for the first option and
 * loadFee for the fee breakdown. Picking another option reruns loadPayment and moves endTime. The
 * shared fields startTime, endTime and amount carry these results to the submit handler, which
 * starts PaymentCenterActivity for a result. Result code 17 leads to PaySucceedActivity.
 */
package com.cn.telvalio.Old.property_management.fee;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cn.telvalio.Activity.MonthlyPaymentRecordActivity;
import com.cn.telvalio.Activity.PaySucceedActivity;
import com.cn.telvalio.Activity.PaymentCenterActivity;
import com.cn.telvalio.activity.WebViewActivity;
import com.cn.telvalio.Bean.Old.bean.FeeBean;
import com.cn.telvalio.Bean.Old.bean.PaymentBean;
import com.cn.telvalio.R;
import com.cn.telvalio.View.dialog.PickerDialog;
import com.cn.telvalio.View.LoadingDialog;
import com.cn.telvalio.network.api.ParkingApi;
import com.cn.telvalio.preference.date.DateUtils;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description   物业费支付
 */

public class PropertyManagementFeeActivity extends AppCompatActivity {

    /**
     * selectedIndex mirrors the picker's value; it starts at 0 to match options[0], which is shown
     * first.
     */
    private int lotId, parkId, selectedIndex = 0;
    /**
     * startTime is set once in initData; endTime follows the chosen option and is what the success
     * screen and payment request show.
     */
    private String parkName = "", lotName = "", validEndDateTime = "", startTime = "", endTime = "", displayText;
    private String[] options;
    /**
     * Only a successful loadPayment response (code 0) changes amount; until then, or after a
     * failed reply, the submit handler sends the previous value.
     */
    private double amount = 0.00;
    private Button submitButton;
    private LoadingDialog loadingDialog;
    private TextView validTimeText;
    private TextView monthlyFeeText;
    private TextView managementFeeText;
    private TextView payToTimeText;
    private LinearLayout feeLayout;
    private LinearLayout monthlyLayout;
    private LinearLayout managementLayout;
    private TextView paymentText;
    private TextView parkingText;
    private TextView slotText;
    private PickerDialog pickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_management_fee);
        initViews();
        initData();
    }

    private void initViews() {

        // Opens the user agreement in WebViewActivity, passing the page address and a title
        // string.
        LinearLayout layout_agreement = (LinearLayout)findViewById(R.id.layout_agreement);
        layout_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PropertyManagementFeeActivity.this, WebViewActivity.class);
                intent.putExtra("URL","http://portal.example/004-helpcenter/userAgreement.html");
                intent.putExtra("data", getString(R.string.UsingProtocol));
                startActivity(intent);
            }
        });

        loadingDialog = new LoadingDialog(this);
        validTimeText = (TextView) findViewById(R.id.pay_valid_time);
        monthlyFeeText = (TextView) findViewById(R.id.monthly_fee);
        managementFeeText = (TextView) findViewById(R.id.management_fee);
        payToTimeText = (TextView) findViewById(R.id.pay_to_time);
        feeLayout = (LinearLayout) findViewById(R.id.layout_fee);
        monthlyLayout = (LinearLayout) findViewById(R.id.monthly_ll);
        managementLayout = (LinearLayout) findViewById(R.id.management_ll);
        paymentText = (TextView) findViewById(R.id.payment_tv);
        parkingText = (TextView) findViewById(R.id.txt_parking);
        slotText = (TextView) findViewById(R.id.txt_slot_number);
        submitButton = (Button) findViewById(R.id.submit_btn);
        // amount and "goal" go as top-level extras; the period, ids and description go inside the
        // "Bundle" extra. Request code 2 is not checked when the result comes back.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PropertyManagementFeeActivity.this, PaymentCenterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                intent.putExtra("amount", amount);
                bundle.putInt("parkID", parkId);
                bundle.putInt("lotID", lotId);
                // For example, parkName "A", lotName "B12" and amount 300.0 give
                // "AB12车位月保管理费300.0元".
                bundle.putString("detail", parkName + lotName + "车位月保管理费" + amount + "元");
                intent.putExtra("goal", 0);
                intent.putExtra("Bundle", bundle);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.menu_record) {
            startActivity(new Intent(this, MonthlyPaymentRecordActivity.class).putExtra("lotID", lotId));
            result = true;
        } else
            result = super.onOptionsItemSelected(item);
        return result;
    }

    /**
     * Only the result code is inspected; 17 opens the success screen with the current endTime and
     * closes this one. Any other code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 17: //支付成功
                Intent intent = new Intent(this, PaySucceedActivity.class);
                intent.putExtra("Park", parkName);
                intent.putExtra("Slot", lotName);
                intent.putExtra("Time", "缴费至：" + endTime);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void initData() {
        // Missing ids default to -1 and are still sent to loadFee and loadPayment.
        lotId = getIntent().getIntExtra("lotID", -1);
        parkId = getIntent().getIntExtra("parkID", -1);
        validEndDateTime = getIntent().getStringExtra("dtValidEndDateTime");
        parkName = getIntent().getStringExtra("parkName");
        lotName = getIntent().getStringExtra("lotName");
        //toolbar
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bar.setElevation(0);
        }
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setTitle("月保缴费");

        parkingText.setText(parkName);
        slotText.setText(lotName);
        Date date;
        // The "/Date(" and ")/" wrapper is stripped before parsing, e.g. "/Date(1234)/" becomes
        // "1234".
        Calendar calendar = DateUtils.toCalendar(validEndDateTime.replace("/Date(", "").replace(")/", ""));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        date = calendar.getTime();
        validTimeText.setText(format.format(date));
        // Parsed a second time so that adding a day does not move calendar, which is still needed
        // for the day-of-month test below.
        Calendar nextDay = DateUtils.toCalendar(validEndDateTime.replace("/Date(", "").replace(")/", ""));
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        date = nextDay.getTime();
        startTime = format.format(date);
        Calendar c = Calendar.getInstance();
        // While the current time is not past the day after the valid end, periods count from the
        // valid end. Otherwise they count from today. The assignment makes c the same object as
        // calendar, so later adds move both.
        if (c.getTimeInMillis() <= date.getTime()) {
            c = calendar;
        }
        // The branch depends on the valid end's day, while the dates count from c. After the 20th,
        // three options begin with the end of the next month. Otherwise four options begin with
        // the end of c's own month.
        if (calendar.get(Calendar.DAY_OF_MONTH) > 20) {
            date = c.getTime();
            options = new String[3];
            // The adds are cumulative, and each is followed by a jump to the month's last day.
            // From a January base this gives the end of February, then April (+2), then July (+3):
            // one, three and six months.
            c.add(Calendar.MONTH, 1);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            date = c.getTime();
            options[0] = "一个月 " + format.format(date);
            // endTime and the first loadPayment use the first option's date, matching the text
            // shown in payToTimeText.
            endTime = format.format(date);
            //加载数据
            loadPayment(format.format(date));
            c.add(Calendar.MONTH, 2);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            date = c.getTime();
            options[1] = "三个月 " + format.format(date);
            c.add(Calendar.MONTH, 3);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            date = c.getTime();
            options[2] = "半年 " + format.format(date);
            payToTimeText.setText(options[0]);
            pickerDialog = new PickerDialog(this, false, null, options);
        } else {
            date = c.getTime();
            options = new String[4];
            // In this branch the first option stays in c's month. From a March base the four
            // options end on the last day of March, April, June and September.
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            date = c.getTime();
            options[0] = "本月 " + format.format(date);
            endTime = format.format(date);
            //加载数据
            loadPayment(format.format(date));
            c.add(Calendar.MONTH, 1);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            date = c.getTime();
            options[1] = "一个月 " + format.format(date);
            c.add(Calendar.MONTH, 2);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            date = c.getTime();
            options[2] = "三个月 " + format.format(date);
            c.add(Calendar.MONTH, 3);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            date = c.getTime();
            options[3] = "半年 " + format.format(date);
            payToTimeText.setText(options[0]);
            pickerDialog = new PickerDialog(this, false, null, options);
        }

        if (pickerDialog != null) {
            pickerDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Each option is "label date", so index 1 of the space split is the
                        // yyyy-MM-dd date. Any failure here, such as an index outside options, is
                        // shown as a toast and leaves the dialog open.
                        String[] split = options[selectedIndex].split(" ");
                        loadPayment(split[1]);
                        endTime = split[1];
                        payToTimeText.setText(options[selectedIndex]);
                        pickerDialog.dismiss();
                    } catch (Throwable e) {
                        ToastUtils.show(PropertyManagementFeeActivity.this, e.getMessage());
                    }
                }

            });
            pickerDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerDialog.dismiss();
                }
            });
            // The picker value is used directly as an index into options.
            pickerDialog.setOnValueChangeListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selectedIndex = newVal;
                }
            });
        }

        payToTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.show();
            }
        });

        // loadPayment has already been started above; both requests show and dismiss the same
        // loading dialog.
        loadFee(lotId);
    }

    /**
     * Uses the stored credentials. A non-zero code shows the server message in a dialog that
     * cannot be cancelled and closes the screen on confirm. Code 0 fills the fee rows and enables
     * submit.
     */
    private void loadFee(int lotID) {
        loadingDialog.show();
        //从缓存中取用户名和密码
        String username = (String) PreferenceUtils.get(this, "User_Name", "");
        String password = (String) PreferenceUtils.get(this, "User_Password", "");
        ParkingApi.getManagementFee("YOUR_APP_ID", username, password, lotID).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        handleFee((FeeBean) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(PropertyManagementFeeActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleFee(FeeBean result) {
                        FeeBean.ResultBeanX resultBeanX = result.getResult();
                        // Set when at least one fee is zero, so the final block fills both rows
                        // only when neither is zero.
                        boolean tag = false;//用来标记是否只显示部分费用
                        if (resultBeanX.getCode() != 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PropertyManagementFeeActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle("温馨提示");
                            builder.setMessage(resultBeanX.getMessage());
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            builder.show();
                        } else {
                            FeeBean.ResultBeanX.ResultBean fee = resultBeanX.getResult();
                            //物业费结果
                            double dMonthlyPrice = fee.getDMonthlyPrice();
                            double dManagementPrice = fee.getDManagementPrice();
                            // For example, monthly 0 and management 50.0 hide the monthly row and
                            // show "50.0". Both zero hide the whole fee section, and a zero
                            // management fee hides only its row.
                            if (dMonthlyPrice == 0.00 && dManagementPrice != 0.00) {//月保费等于0
                                monthlyLayout.setVisibility(View.GONE);
                                managementFeeText.setText(String.valueOf(dManagementPrice));
                                tag = true;
                            }
                            if (dMonthlyPrice == 0.00 && dManagementPrice == 0.00) {//月保费和物业费等于0
                                feeLayout.setVisibility(View.GONE);
                                tag = true;
                            }
                            if (dMonthlyPrice != 0.00 && dManagementPrice == 0.00) {//物业费等于0
                                managementLayout.setVisibility(View.GONE);
                                monthlyFeeText.setText(String.valueOf(dMonthlyPrice));
                                tag = true;
                            }
                            if (!tag) {//月保费和物业费都不等于0
                                managementFeeText.setText(String.valueOf(dManagementPrice));
                                monthlyFeeText.setText(String.valueOf(dMonthlyPrice));

                            }
                            // The button is enabled and turned green only in this success branch.
                            submitButton.setBackground(ContextCompat.getDrawable(PropertyManagementFeeActivity.this, R.drawable.btn_green));
                            submitButton.setEnabled(true);
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * The endTime parameter hides the field of the same name. The request pairs it with the
     * startTime field and does not change endTime itself; callers set that separately.
     */
    private void loadPayment(String endTime) {
        loadingDialog.show();
        String username = (String) PreferenceUtils.get(this, "User_Name", "");
        String password = (String) PreferenceUtils.get(this, "User_Password", "");
        ParkingApi.getPaymentAmount(lotId, startTime, endTime).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handlePayment((PaymentBean) o);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(PropertyManagementFeeActivity.this, "网络异常,请稍后重试");
                loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }

            public void handlePayment(PaymentBean paymentBean) {
                PaymentBean.ResultBean resultBean = paymentBean.getResult();
                try {
                    // A non-zero code leaves the label and amount unchanged. A missing result
                    // object or value throws, and the exception message is shown as a toast.
                    if (resultBean.getCode() == 0) {
                        paymentText.setText(String.valueOf(resultBean.getResult()));
                        amount = resultBean.getResult();
                    }
                } catch (Throwable e) {
                    ToastUtils.show(PropertyManagementFeeActivity.this, e.getMessage());
                }
                // Runs after success or a caught failure, so the loading dialog is always
                // dismissed once a reply arrives.
                loadingDialog.dismiss();
            }
        });
    }

}
