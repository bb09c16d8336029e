/*
 * Runs a two-step payment. Tapping pay_wx asks the server, on an io thread, to create an order for
 * the lot and period in the Bundle extra; pay then builds a PayReq from the reply and hands it to
 * WeChat. WeChat's answer comes back through handleIntent to onResp, which either returns result
 * 17 to the caller or shows a tip and keeps the screen open. tipText is a field because only
 * onResp writes to it.
 */
package com.cn.telvalio.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.network.api.ParkingApi;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays a lot's fee through WeChat (extras amount, and Bundle: detail, lotID, startTime, endTime): the server makes the
 * order, WeChat takes the payment; when WeChat answers paid the screen closes with result 17.
 */
public class PaymentCenterActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private TextView tipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_center);
        getSupportActionBar().setTitle("支付中心");
        // The Bundle extra is required: the detail text, lotID, startTime and endTime all come
        // from it. A missing amount extra shows as "¥0.0", because the default double is
        // concatenated as it is.
        final Bundle bundle = getIntent().getBundleExtra("Bundle");
        ((TextView) findViewById(R.id.pay_detail)).setText(bundle.getString("detail"));
        ((TextView) findViewById(R.id.pay_amount)).setText("¥" + getIntent().getDoubleExtra("amount", 0));
        tipText = (TextView) findViewById(R.id.pay_tip);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
        findViewById(R.id.pay_wx).setOnClickListener(v -> ParkingApi.payManagementFee("kp_app_a", (String) PreferenceUtils.get(this, "User_Name", ""),
                (String) PreferenceUtils.get(this, "User_Password", ""), bundle.getInt("lotID"), bundle.getString("startTime"), bundle.getString("endTime"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::pay, e -> ToastUtils.show(this, "网络异常,请稍后重试")));
    }

    private void pay(JsonObject reply) {
        // Expects a reply shaped as result → Code, Message and Result; Code 0 means the order was
        // created, and any other code shows Message instead of paying.
        JsonObject result = reply.getAsJsonObject("result");
        if (result.get("Code").getAsInt() != 0) {
            ToastUtils.show(this, result.get("Message").getAsString());
            return;
        }
        JsonObject order = result.getAsJsonObject("Result");
        // Every field, sign included, is copied as a string from the server's order; the app
        // computes none of them.
        PayReq req = new PayReq();
        req.appId = order.get("appid").getAsString();
        req.partnerId = order.get("partnerid").getAsString();
        req.prepayId = order.get("prepayid").getAsString();
        req.packageValue = order.get("package").getAsString();
        req.nonceStr = order.get("noncestr").getAsString();
        req.timeStamp = order.get("timestamp").getAsString();
        req.sign = order.get("sign").getAsString();
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 17 tells the calling screen that the fee was paid; leaving the screen any other way
            // keeps the default result.
            setResult(17);
            finish();
        } else {
            // Not paid: the screen stays open, and tapping pay_wx again asks the server for a new
            // order.
            tipText.setText("支付未完成，费用未缴");
        }
    }
}
