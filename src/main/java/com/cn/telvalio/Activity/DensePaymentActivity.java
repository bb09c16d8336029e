/*
 * Sends a WeChat request from the dense_open button and waits for WeChat's answer in onResp. Only
 * a success answer stores noPasswordType as "1" in preferences and closes the screen.
 */
package com.cn.telvalio.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cn.telvalio.R;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * No-password payment, which NoReservationActivity offers after an application: the user agrees to it in WeChat; when
 * WeChat answers yes, noPasswordType is saved and the screen closes.
 */
public class DensePaymentActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dense_payment);
        getSupportActionBar().setTitle("免密支付");
        api = WXAPIFactory.createWXAPI(this, null);
        // Lets the WeChat SDK parse the intent that started this screen; when that intent carries
        // a WeChat answer, the SDK calls onResp on this handler.
        api.handleIntent(getIntent(), this);
        findViewById(R.id.dense_open).setOnClickListener(v -> {
            PayReq req = new PayReq();
            req.transaction = "nopassword";
            api.sendReq(req);
        });
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // ERR_OK is the only success case; a cancel or any error leaves the preference untouched
        // and the screen open, so the user can tap again.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            PreferenceUtils.put(this, "noPasswordType", "1");
            ToastUtils.show(this, "免密支付已开通");
            finish();
        } else {
            ToastUtils.show(this, "免密支付未开通");
        }
    }
}
