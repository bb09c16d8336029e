/*
 * Tests the park map and list screens, both as two activities that hand picks back through an
 * activity result and as two tabs of one screen, plus a map of a single park. Shared helpers wait
 * for the six markers, tap a marker by the park id in its extras, read the info panel's slide
 * offset after animation time, and open detail and navigation from the panel. Screens run against
 * the test server, whose address comes from the telvalio.server system property, so the test that
 * points it elsewhere sets it back.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.cn.telvalio.activity.BNavigatorActivity;
import com.cn.telvalio.activity.ListParkInfoActivity;
import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.MapParkInfoActivity;
import com.cn.telvalio.activity.ParkDetailActivity;
import com.cn.telvalio.activity.ParkMapActivity;
import com.cn.telvalio.activity.RentParkActivity;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The second map and list screens (two activities, or two tabs of RentParkActivity) and the one-park map. */
public class SearchScreensTest extends AppTest {
	private static BaiduMap map(Activity a) {
		BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
		// Six parks come back for the map. Waiting for every marker keeps a test from acting on a
		// half-loaded map.
		assertTrue(waitFor(() -> map.getMarkers().size() == 6));
		return map;
	}

	private static float panel(Activity a) {
		// Gives the panel's animation a second of main-looper time before reading its offset. A
		// negative offset means the panel has slid up into view.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		return a.findViewById(R.id.mapmove).getTranslationY();
	}

	private static void tap(BaiduMap map, long parkId) {
		// Clicks each marker whose long id extra matches the park id.
		for (Marker m : map.getMarkers())
			if (m.getExtraInfo().getLong("id") == parkId)
				map.clickMarker(m);
	}

	/** The panel's detail button opens the park's detail page, its navigate button the navigator. */
	private static void detailAndNavigate(Activity a, String park) {
		// The detail page fills in after it opens, so its text is polled, while the navigator's
		// text is read at once.
		a.findViewById(R.id.maprela5).performClick();
		Activity d = next();
		assertTrue(d instanceof ParkDetailActivity);
		assertTrue(waitFor(() -> texts(d.getWindow().getDecorView()).startsWith(park)));
		a.findViewById(R.id.maprela6).performClick();
		assertTrue(texts(next().getWindow().getDecorView()).contains("终点：" + park));
	}

	@Test
	public void mapAndListAsTwoScreens() throws Exception {
		signIn("13800000081");
		MapParkInfoActivity a = Robolectric.buildActivity(MapParkInfoActivity.class).setup().get();
		BaiduMap map = map(a);
		tap(map, 1);
		// Tapping park 1's marker fills the panel with its name, address, two counts and the two
		// buttons.
		assertEquals("广州市天河城停车场 | 广州市天河区天河路208号 | 3 | 16 | 详情 | 导航 |", texts(a.findViewById(R.id.mapmove)));

		a.findViewById(R.id.edit_map).performClick();
		ListParkInfoActivity l = (ListParkInfoActivity) next();
		EditText edit = l.findViewById(R.id.edit_list);
		edit.setText("花城");
		ListView byName = l.findViewById(R.id.listsearchbyword);
		// The name filter narrows to one match. Clearing it returns to the district tabs, and the
		// text5 tab finds nothing.
		assertTrue(waitFor(() -> byName.getCount() == 1));
		edit.setText("");
		l.findViewById(R.id.text5).performClick();
		assertTrue(waitFor(() -> "抱歉，没有找到相关的停车场".equals(toast())));
		l.findViewById(R.id.text3).performClick();
		ListView[] yuexiu = new ListView[1];
		// A district's list only appears once its page loads, so the lookup is retried. Its result
		// is kept in a one-element array the lambda can write.
		assertTrue(waitFor(() -> (yuexiu[0] = ParkSearchTest.list(l.findViewById(R.id.vPager), "北京路停车场")) != null));
		yuexiu[0].performItemClick(null, 0, 0);
		assertTrue(l.isFinishing());
		// The result is handed back by hand. The map then shows the chosen park, centres on its
		// latitude and slides the panel up.
		shadowOf(a).receiveResult(new Intent(a, ListParkInfoActivity.class), shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
		assertTrue(texts(a.findViewById(R.id.mapmove)).startsWith("广州市北京路停车场 | 广州市越秀区北京路步行街西侧 | 2 | 12"));
		assertEquals(23.1268, map.getMapStatus().target.latitude, 1e-9);
		assertTrue(panel(a) < 0);
		detailAndNavigate(a, "北京路停车场");
	}

	@Test
	public void theMapScreenTellsAFailedNearbySearchBearsAPickBeforeItAndKeepsToTheUserOnReturn() throws Exception {
		signIn("13800000084");
		// Port 1 on localhost refuses connections, so the nearby search fails with an error toast.
		System.setProperty("telvalio.server", "http://127.0.0.1:1");
		ActivityController<MapParkInfoActivity> c = Robolectric.buildActivity(MapParkInfoActivity.class).setup();
		MapParkInfoActivity a = c.get();
		assertTrue(waitFor(() -> "请求服务器异常，请稍后再试".equals(toast())));
		a.findViewById(R.id.edit_map).performClick();
		// A pick from the list that arrives while no markers are loaded leaves the panel at rest.
		shadowOf(a).receiveResult(new Intent(a, ListParkInfoActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("latitudeClick", 23.1268).putExtra("longitudeClick", 113.2699).putExtra("parkId", 3L));
		assertEquals(0f, panel(a), 0f);
		// Pointing back at the test server and restarting the screen reloads all six markers.
		System.setProperty("telvalio.server", "http://127.0.0.1:" + server.port());
		c.pause().stop().restart().resume();
		map(a);

		ActivityController<MapParkInfoActivity> again = Robolectric.buildActivity(MapParkInfoActivity.class).setup();
		BaiduMap map = map(again.get());
		// On a plain return with no pick, the map centres on the user's position, 23.1291, rather
		// than on a park.
		again.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(23.1291, map.getMapStatus().target.latitude, 1e-9);
	}

	@Test
	public void mapAndListAsTwoTabs() throws Exception {
		signIn("13800000082");
		RentParkActivity r = Robolectric.buildActivity(RentParkActivity.class).setup().get();
		// Here map and list are tabs of one screen, so a pick switches tabs without a result
		// between activities. The main looper is idled after each switch.
		tap(map(r), 3);
		r.findViewById(R.id.edit_map).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		r.findViewById(R.id.text4).performClick();
		ListView[] haizhu = new ListView[1];
		assertTrue(waitFor(() -> (haizhu[0] = ParkSearchTest.list(r.findViewById(R.id.vPager), "江南西停车场")) != null));
		haizhu[0].performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		map(r);
		assertTrue(texts(r.findViewById(R.id.mapmove)).startsWith("广州市江南西停车场"));
		r.findViewById(R.id.edit_map).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) r.findViewById(R.id.edit_list)).setText("花城");
		ListView byName = r.findViewById(R.id.listsearchbyword);
		assertTrue(waitFor(() -> byName.getCount() == 1));
		byName.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		BaiduMap map = map(r);
		assertTrue(texts(r.findViewById(R.id.mapmove)).startsWith("广州市珠江新城花城广场停车场 | 广州市天河区珠江东路花城广场地下 | 2 | 16"));
		// Picking the park found by name centres the map on its latitude, 23.1195.
		assertEquals(23.1195, map.getMapStatus().target.latitude, 1e-9);
		assertTrue(panel(r) < 0);
		detailAndNavigate(r, "珠江新城花城广场停车场");
		// Back from this screen leads to the home screen.
		r.onBackPressed();
		assertTrue(next() instanceof MainActivity);
	}

	@Test
	public void eachSearchScreenSendsAnUnknownUserToLogin() {
		// A phone number that was never signed in: each screen closes itself and opens login.
		SharedPreferredUtility.put("uPhone", "13900000089");
		for (Class<? extends Activity> c : List.of(MapParkInfoActivity.class, ListParkInfoActivity.class, RentParkActivity.class)) {
			Activity a = Robolectric.buildActivity(c).setup().get();
			// The class name labels the failing screen.
			assertTrue(c.getName(), waitFor(a::isFinishing));
			assertTrue(next() instanceof LoginActivity);
		}
	}

	@Test
	public void oneParkOnAMapNavigatesFromItsInfoWindow() throws Exception {
		signIn("13800000083");
		String park = JSON.parseObject(post("/park/GetParkListByName", "strUserName=13800000083&strPassWord=" + MD5Utility.Encrypt("13800000083") + "&strName=江南西"))
				.getJSONArray("result").getString(0);
		// The park's JSON from the search by name is passed as the parkInfomation extra.
		ParkMapActivity a = Robolectric.buildActivity(ParkMapActivity.class, new Intent().putExtra("parkInfomation", park)).setup().get();
		BaiduMap map = ((MapView) a.findViewById(R.id.bmapView2)).getMap();
		// A single marker sits at the park's latitude, with an info window showing its name and a
		// navigate button that opens the navigator with the park as destination.
		assertEquals(1, map.getMarkers().size());
		assertEquals(23.1036, map.getMarkers().get(0).getPosition().latitude, 1e-9);
		assertEquals("江南西停车场 | 导航 |", texts(map.getInfoWindow().getView()));
		map.getInfoWindow().getView().findViewById(R.id.overlay2_navi).performClick();
		Activity navi = next();
		assertTrue(navi instanceof BNavigatorActivity);
		assertTrue(texts(navi.getWindow().getDecorView()).contains("终点：江南西停车场（23.1036, 113.2712）"));
	}
}
