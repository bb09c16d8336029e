package com.cn.telvalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ParkServer;

/** Starts the stand-in server for each test and points the app at it; helpers to wait for the app's HTTP callbacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ParkServer server;

	/** ToastUtility keeps the Application it first saw; each test has a new one. */
	@Before
	public void pointToastsAtThisApp() throws Exception {
		// ToastUtility keeps its Application in the static field context. Without this, toasts
		// would go to an earlier test's Application and ShadowToast would miss them.
		java.lang.reflect.Field f = ToastUtility.class.getDeclaredField("context");
		f.setAccessible(true);
		f.set(null, app());
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 takes any free port. The app reads the server address from the telvalio.server
		// system property.
		server = ParkServer.start(0);
		System.setProperty("telvalio.server", "http://127.0.0.1:" + server.port());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds (the app's HTTP replies arrive on it). */
	protected static boolean waitFor(BooleanSupplier done) {
		// At most 500 rounds of 20 ms, about 10 s, then false; callers assert the result.
		for (int i = 0; i < 500; i++) {
			// HTTP replies are posted to the main looper, which Robolectric runs only when it is
			// idled.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return false;
	}

	/** The activity the app started next, created and resumed, or null when it started none in time. */
	@SuppressWarnings("unchecked")
	protected static Activity next() {
		Intent[] got = new Intent[1];
		// getNextStartedActivity removes the intent from the queue, so each call sees the next
		// started activity.
		waitFor(() -> (got[0] = shadowOf(app()).getNextStartedActivity()) != null);
		if (got[0] == null)
			return null;
		try {
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(got[0].getComponent().getClassName());
			// Built with the same intent, so its extras reach the activity.
			return Robolectric.buildActivity(c, got[0]).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** What the system does when the network is up: the connectivity broadcast StartActivity waits for. */
	protected static void networkUp() {
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** Signs a phone up on the server through its sign-in endpoints and saves it as the app does after login. */
	protected void signIn(String phone) throws Exception {
		post("/user/GetRegisterVCode", "strUserName=" + phone);
		// The password is the MD5 of the phone itself; lastCode reads the code the server issued
		// for that phone.
		post("/user/UseRegister", "strUserName=" + phone + "&strPassWord=" + MD5Utility.Encrypt(phone) + "&strVCode=" + server.lastCode(phone));
		// Only uPhone and needLogin are saved here; uId is saved later, when the home screen
		// loads.
		SharedPreferredUtility.put("uPhone", phone);
		SharedPreferredUtility.put("needLogin", "false");
	}

	/** A form POST to the stand-in server, as the app sends them; returns the reply. */
	protected String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// getInputStream sends the request and throws on an HTTP error status.
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** A finger down and up on a view, for controls that act on touch rather than click (the side menu rows). */
	protected static void touch(View v) {
		// Both events land at (1, 1), inside any laid-out view.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	protected static String toast() {
		// The text of the latest toast, or null if none has been shown since the last reset.
		return ShadowToast.getTextOfLatestToast();
	}

	/** The visible texts of a view tree. */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString().trim();
	}

	private static void collect(View v, StringBuilder sb) {
		// Hidden and gone views are skipped, together with their children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append(" | ");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}
}
