/*
 * Loads the lot's fee records on an io thread, then on the main thread adds one two-line row per
 * record to record_list and shows record_empty when the list is empty. day and row are static and
 * SelfMaintenancePlateActivity also uses them, so changing their output changes that screen too.
 */
package com.cn.telvalio.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.telvalio.Bean.Old.bean.FeeRecordBean;
import com.cn.telvalio.R;
import com.cn.telvalio.network.api.ParkingApi;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;
import com.cn.telvalio.preference.date.DateUtils;

import java.text.SimpleDateFormat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The fee payments of the lot (extra lotID), newest first: lot, amount, the period paid for and its state. */
public class MonthlyPaymentRecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        getSupportActionBar().setTitle("缴费记录");
        final LinearLayout list = (LinearLayout) findViewById(R.id.record_list);
        // Credentials come from preferences, as "" when absent, and a missing lotID extra is sent
        // as -1.
        ParkingApi.getFeeRecords("kp_app_a", (String) PreferenceUtils.get(this, "User_Name", ""), (String) PreferenceUtils.get(this, "User_Password", ""),
                getIntent().getIntExtra("lotID", -1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    FeeRecordBean.ResultBean result = bean.getResult();
                    // A non-zero code shows the server's message, adds no rows and leaves
                    // record_empty as the layout set it.
                    if (result.getCode() != 0) {
                        ToastUtils.show(this, result.getMessage());
                        return;
                    }
                    for (FeeRecordBean.ResultBean.ListBean r : result.getList()) {
                        // The title joins lot name, number, type and the amount after "¥"; the
                        // detail gives the period's start and end days joined by " 至 ", then the
                        // status.
                        row(list, r.getFParkName() + " " + r.getFNumber() + " " + r.getFType() + " ¥" + r.getFMoney(),
                                day(r.getFValidStartDateTime()) + " 至 " + day(r.getFValidEndDateTime()) + " " + r.getFStatus());
                    }
                    findViewById(R.id.record_empty).setVisibility(result.getList().isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> ToastUtils.show(this, "网络异常,请稍后重试"));
    }

    /** A "/Date(ms)/" as yyyy-MM-dd ("" for none). */
    static String day(String date) {
        if (date == null || date.isEmpty()) {
            return "";
        }
        // Strips the wrapper and passes only the digits to DateUtils.toCalendar; for example
        // "/Date(1500000000000)/" becomes "1500000000000".
        return new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.toCalendar(date.replace("/Date(", "").replace(")/", "")).getTime());
    }

    /** Adds a two-line row to the list. */
    static void row(LinearLayout list, String title, String detail) {
        // Inflated with attachToRoot false so the row takes the list's layout params; because of
        // that, it must be added explicitly below.
        View row = LayoutInflater.from(list.getContext()).inflate(android.R.layout.simple_list_item_2, list, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(detail);
        list.addView(row);
    }
}
