/*
 * Fetches the lot's plates on an io thread and, on the main thread, adds one row per plate to
 * record_list through MonthlyPaymentRecordActivity.row, showing record_empty when the list is
 * empty. It shares the record_list layout and the day helper with the fee record screen.
 */
package com.cn.telvalio.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.cn.telvalio.Bean.SelfMaintenancePlateListBean;
import com.cn.telvalio.R;
import com.cn.telvalio.constant.IntentKeys;
import com.cn.telvalio.network.api.ParkingApi;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The plates the lot lets in (extras IntentKeys.LOT_ID and PARK_ID), each with whether and until when it is valid. */
public class SelfMaintenancePlateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        getSupportActionBar().setTitle("自用车牌");
        final LinearLayout list = (LinearLayout) findViewById(R.id.record_list);
        // PARK_ID is passed before LOT_ID, and either extra, when missing, is sent as -1.
        ParkingApi.getLotPlates("kp_app_a", (String) PreferenceUtils.get(this, "User_Name", ""), (String) PreferenceUtils.get(this, "User_Password", ""),
                getIntent().getIntExtra(IntentKeys.PARK_ID, -1), getIntent().getIntExtra(IntentKeys.LOT_ID, -1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    SelfMaintenancePlateListBean.ResultBean result = bean.getResult();
                    // A non-zero code shows the server's message and adds no rows.
                    if (result.getCode() != 0) {
                        ToastUtils.show(this, result.getMessage());
                        return;
                    }
                    for (SelfMaintenancePlateListBean.ResultBean.ListBean plate : result.getList()) {
                        // day gives "" for a null or empty end date, and then the detail is the
                        // validity text alone; otherwise " 至 " and the day are appended to it.
                        String end = MonthlyPaymentRecordActivity.day(plate.getFValidEndDateTime());
                        MonthlyPaymentRecordActivity.row(list, plate.getFPlate(), plate.getFValid() + (end.isEmpty() ? "" : " 至 " + end));
                    }
                    findViewById(R.id.record_empty).setVisibility(result.getList().isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> ToastUtils.show(this, "网络异常,请稍后重试"));
    }
}
