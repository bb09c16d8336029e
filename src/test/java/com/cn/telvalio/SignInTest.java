package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.StartActivity;
import com.cn.telvalio.activity.WebViewActivity;
import com.cn.telvalio.utils.SharedPreferredUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Start and login: who is sent where, and what the login screen says. */
public class SignInTest extends AppTest {
	private Activity start() {
		Robolectric.buildActivity(StartActivity.class).setup();
		networkUp();
		return next();
	}

	@Test
	public void startWithoutSavedLoginOpensLogin() {
		assertTrue(start() instanceof LoginActivity);
	}

	@Test
	public void startOnAWifiOnlyDeviceOpensLogin() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(start() instanceof LoginActivity);
	}

	@Test
	public void startWithKnownPhoneOpensHomeAndUnknownOpensLogin() throws Exception {
		signIn("13800000001");
		assertTrue(start() instanceof MainActivity);
		SharedPreferredUtility.put("uPhone", "13900000009");
		assertTrue(start() instanceof LoginActivity);
	}

	@Test
	public void loginWithTheServersCodeSignsUpThenIn() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText phone = (EditText) a.findViewById(R.id.login_editphone);
		EditText code = (EditText) a.findViewById(R.id.login_editcaptcha);
		phone.setText("1380000");
		a.findViewById(R.id.login_buttoncaptcha).performClick();
		assertEquals("请输入正确的手机号", toast());

		phone.setText("13800000002");
		a.findViewById(R.id.login_loginbutton).performClick();
		assertEquals("验证码不能为空", toast());

		a.findViewById(R.id.login_buttoncaptcha).performClick();
		assertTrue(waitFor(() -> server.lastCode("13800000002") != null));
		code.setText("0000".equals(server.lastCode("13800000002")) ? "1111" : "0000");
		a.findViewById(R.id.login_loginbutton).performClick();
		assertTrue(waitFor(() -> "验证码错误".equals(toast())));

		code.setText(server.lastCode("13800000002"));
		a.findViewById(R.id.login_loginbutton).performClick();
		assertTrue(next() instanceof MainActivity);
		assertEquals("13800000002", SharedPreferredUtility.get("uPhone"));
		assertEquals("false", SharedPreferredUtility.get("needLogin"));
	}

	@Test
	public void serverSaysRegisteredFirstThenLoggedIn() throws Exception {
		post("/user/GetRegisterVCode", "strUserName=13800000003");
		String form = "strUserName=13800000003&strPassWord=" + com.cn.telvalio.utils.MD5Utility.Encrypt("13800000003") + "&strVCode=";
		assertTrue(post("/user/UseRegister", form + server.lastCode("13800000003")).contains("注册成功"));
		post("/user/GetRegisterVCode", "strUserName=13800000003");
		assertTrue(post("/user/UseRegister", form + server.lastCode("13800000003")).contains("登录成功"));
	}

	@Test
	public void protocolLinkOpensItsPage() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		a.findViewById(R.id.login_agreetext).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull(i);
		assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getStringExtra("URL").endsWith("/Source/protocol"));
	}
}
