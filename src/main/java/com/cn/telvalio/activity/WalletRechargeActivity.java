/*
 * Sends the entered amount to the server, turns the payment parameters in the reply into a WeChat
 * PayReq and hands it to the WeChat SDK. The result comes back through onResp, which only changes
 * the tip text. The api field created in initDate is used both to send the request and to receive
 * the result.
 */
package com.cn.telvalio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.network.Api;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.Header;

/** 钱包充值：向服务器取微信支付参数，交给微信支付，支付结果回到 onResp */
public class WalletRechargeActivity extends BaseActivity implements IWXAPIEventHandler {
	private EditText moneyEdit;
	private Button payButton;
	private TextView tipText;
	private ImageView back;
	private IWXAPI api;

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_wallet_recharge);
		ApplicationContext.getInstance().addActivity(this);
		moneyEdit = (EditText) findViewById(R.id.recharge_money);
		payButton = (Button) findViewById(R.id.recharge_pay);
		tipText = (TextView) findViewById(R.id.recharge_tip);
		back = (ImageView) findViewById(R.id.recharge_back);
	}

	@Override
	protected void initDate() {
		// createWXAPI is given no app id here. handleIntent lets a launching intent that carries a
		// WeChat result reach onResp.
		api = WXAPIFactory.createWXAPI(this, null);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void initDom() {
		// Back closes the screen without sending any request.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String money = moneyEdit.getText().toString().trim();
				// Empty input, or input made only of dots, is rejected before parsing, and so is
				// any amount at or below zero. "0" or "-5" shows the prompt, while "12.5" goes on
				// to the request.
				if (money.replace(".", "").equals("") || Double.parseDouble(money) <= 0) {
					ToastUtility.show("请输入充值金额");
					return;
				}
				String uPhone = SharedPreferredUtility.get("uPhone");
				RequestParams params = new RequestParams();
				params.put("strUserName", uPhone);
				// As in MainActivity's loadUser, the credentials are the stored phone number and
				// its MD5Utility hash; the amount is sent as typed, not as the parsed double.
				params.put("strPassWord", MD5Utility.Encrypt(uPhone));
				params.put("fMoney", money);
				ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_WXPAY_PARAM, params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int i, Header[] headers, byte[] bytes) {
						// A reply without "result" shows a failure toast and sends nothing to
						// WeChat.
						JSONObject result = JSON.parseObject(new String(bytes)).getJSONObject("result");
						if (result == null) {
							ToastUtility.show("获取支付参数失败，请稍后重试");
							return;
						}
						PayReq req = new PayReq();
						// Every PayReq field, the sign included, is copied unchanged from the
						// server's lowercase keys, so no signature is computed in the app.
						req.appId = result.getString("appid");
						req.partnerId = result.getString("partnerid");
						req.prepayId = result.getString("prepayid");
						req.packageValue = result.getString("package");
						req.nonceStr = result.getString("noncestr");
						req.timeStamp = result.getString("timestamp");
						req.sign = result.getString("sign");
						// sendReq only hands the request to WeChat; the outcome arrives later in
						// onResp, not here.
						api.sendReq(req);
					}

					@Override
					public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
						// Network and HTTP errors only show a toast.
						ToastUtility.show("很抱歉 服务器君已挂");
					}
				});
			}
		});
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK counts as success; a cancel or any other error code shows that the balance
		// is unchanged. Neither branch reloads the balance from the server.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			tipText.setText("充值成功");
		} else {
			tipText.setText("支付未完成，余额未变");
		}
	}

	@Override
	protected void renderUI() {
	}

	@Override
	protected void refreshDate() {
	}

	@Override
	protected void onBindEvent(boolean bind) {
	}
}
