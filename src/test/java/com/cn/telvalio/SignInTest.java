/*
 * Checks where the launcher sends the user and how the login screen behaves. start builds
 * StartActivity, brings the network up and returns the next started activity; the tests compare it
 * with LoginActivity or MainActivity according to saved preferences and connectivity. The login
 * tests drive the phone and code fields, read the code the server last issued through
 * server.lastCode, and check the preferences saved on success. Sms is a content provider under the
 * "sms" authority, so the login screen's SMS observer reads a message whose body the test
 * controls.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.EditText;

import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.StartActivity;
import com.cn.telvalio.activity.WebViewActivity;
import com.cn.telvalio.utils.SharedPreferredUtility;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Start and login: who is sent where, and what the login screen says. */
public class SignInTest extends AppTest {
	private Activity start() {
		Robolectric.buildActivity(StartActivity.class).setup();
		// The network comes up only after StartActivity is set up; next() then returns whatever it
		// launched.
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
		// Mobile data is absent and only Wi-Fi is connected; the user is still sent to login, not
		// away from it.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(start() instanceof LoginActivity);
	}

	@Test
	public void startWithKnownPhoneOpensHomeAndUnknownOpensLogin() throws Exception {
		signIn("13800000001");
		assertTrue(start() instanceof MainActivity);
		// Overwriting the saved phone with one the server doesn't know sends the next start to
		// login.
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
		// A seven-digit phone is refused before any code is requested.
		assertEquals("请输入正确的手机号", toast());

		phone.setText("13800000002");
		a.findViewById(R.id.login_loginbutton).performClick();
		// With a valid phone but an empty code, login stops at a toast.
		assertEquals("验证码不能为空", toast());

		a.findViewById(R.id.login_buttoncaptcha).performClick();
		assertTrue(waitFor(() -> server.lastCode("13800000002") != null));
		// Always picks a code that differs from the real one: 1111 if the server sent 0000,
		// otherwise 0000.
		code.setText("0000".equals(server.lastCode("13800000002")) ? "1111" : "0000");
		a.findViewById(R.id.login_loginbutton).performClick();
		assertTrue(waitFor(() -> "验证码错误".equals(toast())));

		code.setText(server.lastCode("13800000002"));
		a.findViewById(R.id.login_loginbutton).performClick();
		assertTrue(next() instanceof MainActivity);
		assertEquals("13800000002", SharedPreferredUtility.get("uPhone"));
		// A successful login saves the phone and clears the needLogin flag to "false".
		assertEquals("false", SharedPreferredUtility.get("needLogin"));
	}

	/** The phone's SMS store: one message, whose body the test sets; keeps the cursors it hands out. */
	public static class Sms extends ContentProvider {
		/**
		 * Static, so the test can set the body without a handle on the provider instance.
		 */
		static String body;
		/**
		 * Records every cursor handed out, so the test can check that each one was closed.
		 */
		static final List<Cursor> given = new ArrayList<>();

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "address", "body", "type" });
			// One fixed row; type "1" is Android's inbox message type.
			c.addRow(new Object[] { 1, "10690000", body, "1" });
			given.add(c);
			return c;
		}
		/**
		 * The remaining operations do nothing; the login screen only queries.
		 */
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void smsCodeIsFilledInEvenWhenShortAndTheSmsStoreIsLetGoAtDestroy() {
		// The static list outlives a single test, so it is cleared first.
		Sms.given.clear();
		Robolectric.setupContentProvider(Sms.class, "sms");
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		EditText code = (EditText) login.get().findViewById(R.id.login_editcaptcha);
		Uri sms = Uri.parse("content://sms");
		// A four-digit code inside a longer message, and a bare two-digit code, must both be
		// filled in.
		for (String[] m : new String[][] { { "【互助停车】您的验证码是4321，请勿泄露", "4321" }, { "您的验证码是12", "12" } }) {
			Sms.body = m[0];
			// The change notice fires the login screen's observer, which queries the provider
			// again.
			app().getContentResolver().notifyChange(sms, null);
			assertTrue(m[1], waitFor(() -> m[1].equals(code.getText().toString())));
		}
		// Exactly one query per message, and every cursor closed afterwards.
		assertTrue(Sms.given.size() == 2 && Sms.given.stream().allMatch(Cursor::isClosed));
		login.destroy();
		assertTrue(shadowOf(app().getContentResolver()).getContentObservers(sms).isEmpty());
	}

	@Test
	public void serverSaysRegisteredFirstThenLoggedIn() throws Exception {
		post("/user/GetRegisterVCode", "strUserName=13800000003");
		String form = "strUserName=13800000003&strPassWord=" + com.cn.telvalio.utils.MD5Utility.Encrypt("13800000003") + "&strVCode=";
		// The first use of a fresh code registers the phone.
		assertTrue(post("/user/UseRegister", form + server.lastCode("13800000003")).contains("注册成功"));
		post("/user/GetRegisterVCode", "strUserName=13800000003");
		// A second code for the same phone logs in instead of registering again.
		assertTrue(post("/user/UseRegister", form + server.lastCode("13800000003")).contains("登录成功"));
	}

	@Test
	public void protocolLinkOpensItsPage() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		a.findViewById(R.id.login_agreetext).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull(i);
		assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
		// The protocol page is opened by URL, through an extra whose path ends in
		// /Source/protocol.
		assertTrue(i.getStringExtra("URL").endsWith("/Source/protocol"));
	}
}
