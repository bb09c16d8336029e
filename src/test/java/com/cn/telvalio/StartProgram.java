package com.cn.telvalio;


import android.app.Activity;
import android.widget.EditText;

import com.cn.telvalio.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ParkServer;

/**
 * The start command (see README): starts the stand-in server, launches the launcher activity under
 * Robolectric with the network up, and prints each screen it lands on. -Dphone=... signs that phone in.
 * Not part of the test run.
 */
public class StartProgram extends AppTest {
	@Override
	public void startServer() throws Exception {
		// Port from -Dtelvalio.port, 3000 by default. The app finds the server through
		// telvalio.server.
		server = ParkServer.start(Integer.getInteger("telvalio.port", 3000));
		System.setProperty("telvalio.server", "http://127.0.0.1:" + server.port());
	}

	@Test
	public void run() {
		Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
		print(a);
		networkUp();
		String phone = System.getProperty("phone");
		boolean signIn = phone != null;
		// Follows screens until none is started; sign-in is done at most once.
		while ((a = next()) != null) {
			print(a);
			if (signIn && a.getClass().getSimpleName().equals("LoginActivity")) {
				((EditText) a.findViewById(R.id.login_editphone)).setText(phone);
				a.findViewById(R.id.login_buttoncaptcha).performClick();
				// The wait's result is ignored; if no code arrives, lastCode gives null and the
				// field is set to it.
				waitFor(() -> server.lastCode(phone) != null);
				((EditText) a.findViewById(R.id.login_editcaptcha)).setText(server.lastCode(phone));
				a.findViewById(R.id.login_loginbutton).performClick();
				signIn = false;
			}
		}
	}

	private static void print(Activity a) {
		System.out.println("== " + a.getClass().getName());
		System.out.println("   " + texts(a.getWindow().getDecorView()));
	}
}
