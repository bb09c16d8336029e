/*
 * Checks push handling. A notification-opened broadcast in the JPush format starts StartActivity
 * with the alert text, and StartActivity forwards either to the park described in the extras or to
 * the home screen, which shows the alert in a dialog. A second test sets the push id through a
 * system property and follows it from StartActivity's stored preference through captcha login to
 * the server.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.ParkDetailActivity;
import com.cn.telvalio.activity.StartActivity;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** Push notifications: an opened one goes through StartActivity to its park or to home; the push id reaches the server. */
public class PushTest extends AppTest {
	/** Opens a notification as the JPush SDK broadcasts it; returns the screen the start screen sends the user to. */
	private Activity open(String alert, String extras) {
		app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_ALERT, alert)
				.putExtra(JPushInterface.EXTRA_EXTRA, extras));
		// The receiver runs on the main looper, so the looper is idled before reading the started
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app()).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
		assertEquals(alert, start.getStringExtra("notification"));
		ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class, start).setup();
		// After the start screen is built, the network is brought up, and the screen started next
		// is what the start screen forwarded to.
		networkUp();
		Activity next = next();
		c.destroy();
		return next;
	}

	@Test
	public void openedNotificationShowsItsParkOrTheHomeScreenWithItsText() throws Exception {
		signIn("13800000091");
		JSONObject park = JSON.parseObject(post("/park/GetParkListByName", "strUserName=13800000091&strPassWord=" + MD5Utility.Encrypt("13800000091") + "&strName=天河城"))
				.getJSONArray("result").getJSONObject(0);
		// The extras carry the park found by name, with parkID put in as the string 1.
		park.put("parkID", "1");
		Activity detail = open("天河城停车场有空闲车位了", park.toJSONString());
		assertTrue(detail instanceof ParkDetailActivity);
		assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).startsWith("天河城停车场 | ")));

		// Empty extras send the user home, where a dialog repeats the alert.
		assertTrue(open("余额已到账", "{}") instanceof MainActivity);
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).startsWith("提示 | 余额已到账 |")));
	}

	@Test
	public void startSavesThePushIdThatLoginSendsToTheServer() throws Exception {
		System.setProperty("telvalio.pushId", "1A2B3C");
		try {
			Robolectric.buildActivity(StartActivity.class).setup();
			assertEquals("1A2B3C", SharedPreferredUtility.get("pushId"));
			networkUp();
			LoginActivity l = (LoginActivity) next();
			((EditText) l.findViewById(R.id.login_editphone)).setText("13800000092");
			l.findViewById(R.id.login_buttoncaptcha).performClick();
			assertTrue(waitFor(() -> server.lastCode("13800000092") != null));
			((EditText) l.findViewById(R.id.login_editcaptcha)).setText(server.lastCode("13800000092"));
			l.findViewById(R.id.login_loginbutton).performClick();
			assertTrue(next() instanceof MainActivity);
			// The server holds the id in the form login sends it, which differs from the saved
			// string.
			assertEquals("a1a2b3c", server.pushId("13800000092"));
		} finally {
			// Cleared in finally so later tests do not see the id.
			System.clearProperty("telvalio.pushId");
		}
	}
}
