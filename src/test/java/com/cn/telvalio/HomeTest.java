/*
 * Checks the home screen's two tabs and that each tested side-menu row opens its own screen. It
 * also checks that logging out from Setting asks for confirmation and then forces login, and that
 * MyViewFlipper turns a page on a horizontal swipe.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cn.telvalio.activity.AboutUsActivity;
import com.cn.telvalio.activity.AccountInfoActivity;
import com.cn.telvalio.activity.HistoryRecordActivity;
import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.SettingActivity;
import com.cn.telvalio.activity.WalletActivity;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.view.MyViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The home screen, its side menu, and logging out from Setting. */
public class HomeTest extends AppTest {
	@Test
	public void homeShowsBothTabsAndEachMenuRowOpensItsScreen() throws Exception {
		signIn("13800000011");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The stored user id is filled in later, so the test waits for it to become non-empty
		// before reading the screen.
		assertTrue(waitFor(() -> !SharedPreferredUtility.get("uId").equals("")));
		String shown = texts(home.getWindow().getDecorView());
		assertTrue(shown, shown.contains("我要停车") && shown.contains("我要分享"));
		// The two arrays pair by index: each row must open exactly the class at the same position,
		// and the getClass comparison rejects subclasses.
		int[] rows = { R.id.menu_second_layout, R.id.menu_third_layout, R.id.menu_forth_layout, R.id.menu_fifth_layout, R.id.menu_sixth_layout };
		Class<?>[] screens = { AccountInfoActivity.class, HistoryRecordActivity.class, WalletActivity.class, AboutUsActivity.class, SettingActivity.class };
		for (int i = 0; i < rows.length; i++) {
			// A fresh home screen for each row keeps one row's navigation from affecting the next.
			MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
			touch(a.findViewById(rows[i]));
			Activity opened = next();
			assertNotNull(opened);
			assertEquals(screens[i], opened.getClass());
		}
	}

	@Test
	public void logoutAsksThenRequiresLogin() throws Exception {
		signIn("13800000012");
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		a.findViewById(R.id.top_right_text).performClick();
		// The dialog's left button is the one that confirms the logout.
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertEquals("true", SharedPreferredUtility.get("needLogin"));
		assertTrue(next() instanceof LoginActivity);
	}

	@Test
	public void aSwipeAcrossTheFlipperTurnsItsPage() {
		FrameLayout frame = new FrameLayout(app());
		MyViewFlipper flipper = new MyViewFlipper(app(), null);
		flipper.addView(new View(app()));
		flipper.addView(new View(app()));
		frame.addView(flipper);
		// Measuring and laying out the frame at 400 by 200 gives the flipper a size, so the touch
		// points fall inside it.
		frame.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		frame.layout(0, 0, 400, 200);
		// A down at x = 50 and an up at x = 250 100 ms later, with no moves between, make a
		// 200-pixel rightward swipe that must turn the flipper from child 0 to child 1.
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 250, 100, 0));
		assertEquals(1, flipper.getDisplayedChild());
	}
}
