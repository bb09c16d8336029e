/*
 * Covers a park's detail page reached from the map screen's panel, along with its pictures page
 * and its plan page, each read back as joined texts. mapWithPanel builds the map, waits for its
 * markers and taps the wanted park's marker. The tests then click the panel's layouts and follow
 * next() into the detail, environment or plan screen. Expected prices depend on the current hour,
 * and some tests edit the server's park records to change the day-rate window or the picture
 * lists. Returning from the detail must put the map back on the park, with its panel open.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.ParkDetailActivity;
import com.cn.telvalio.activity.ParkEnvironmentActivity;
import com.cn.telvalio.activity.ParkInfoActivity;
import com.cn.telvalio.activity.ParkLotActivity;
import com.cn.telvalio.activity.ParkPlanActivity;
import com.cn.telvalio.adapter.PopupWindowAdapter;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;

import java.time.LocalTime;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A park's detail page, opened from the map, with its free spots; back returns the park to the map. */
public class ParkDetailTest extends AppTest {
	/** The map screen once its markers are in, with the park's panel opened by tapping its marker. */
	static ParkInfoActivity mapWithPanel(long parkId) {
		// setup() starts the park load; all six markers are awaited before they are searched.
		ParkInfoActivity a = Robolectric.buildActivity(ParkInfoActivity.class).setup().get();
		BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
		assertTrue(waitFor(() -> map.getMarkers().size() == 6));
		// Every marker whose "id" extra equals parkId is clicked; if none matches, no marker is
		// clicked.
		for (Marker m : map.getMarkers())
			if (m.getExtraInfo().getLong("id") == parkId)
				map.clickMarker(m);
		return a;
	}

	@Test
	public void detailListsFreeSpotsOpensOneAndReturnsTheParkToTheMap() throws Exception {
		signIn("13800000031");
		Robolectric.buildActivity(MainActivity.class).setup();
		// MainActivity is run first so that uId is stored before the map opens.
		assertTrue(waitFor(() -> !SharedPreferredUtility.get("uId").equals("")));
		ParkInfoActivity map = mapWithPanel(1);
		map.findViewById(R.id.maprela4).performClick();
		ParkDetailActivity d = (ParkDetailActivity) next();
		View page = d.getWindow().getDecorView();
		assertTrue(waitFor(() -> d.findViewById(R.id.parkdetailrecommendrela).getVisibility() == View.VISIBLE));
		int h = LocalTime.now().getHour();
		// This park's day price of 3.0 applies from 08:00 up to but not including 20:00, so at
		// 14:00 price is "3.0" and at 20:30 it is "1.0".
		String price = h >= 8 && h < 20 ? "3.0" : "1.0";
		// The first free spot, B1-023, is listed with its price, and the 2 is the number of
		// further spots hidden behind the expand row.
		assertEquals("天河城停车场 | " + price + " | 15 | 3 | 天河区天河路208号 | 停车场平面图 | 关注此停车场 | 未设置 | B1-023 | 多于1天 | " + price
				+ "元 | 2 | 个其他空闲车位，点击展开 |", texts(page));
		d.findViewById(R.id.parkdetailrela2).performClick();
		LinearLayout more = d.findViewById(R.id.park_scol);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertTrue(texts(more), texts(more).startsWith("B1-024 | 多于1天 | " + price + " | B2-007"));
		// Child 1 of the expanded list is the B2-007 spot, whose lot page must show the park name
		// and the per-15-minute price.
		more.getChildAt(1).performClick();
		Activity lot = next();
		assertTrue(lot instanceof ParkLotActivity);
		assertEquals(1, lot.getIntent().getIntExtra("ParkId", 0));
		String shown = texts(lot.getWindow().getDecorView());
		assertTrue(shown, shown.contains("B2-007") && shown.contains("天河城停车场") && shown.contains(price + "元/15分钟"));

		BaiduMap m = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		// Tapping the map and zooming out hide the panel and change the zoom, so the return has
		// something to restore.
		m.clickMap(m.getMapStatus().target);
		m.setMapStatus(MapStatusUpdateFactory.zoomOut());
		d.findViewById(R.id.ac_back3).performClick();
		assertTrue(d.isFinishing());
		// The detail's result is handed to the map by hand, since Robolectric does not deliver
		// results between activities built separately.
		shadowOf(map).receiveResult(new Intent(map, ParkDetailActivity.class), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		assertEquals(23.1375, m.getMapStatus().target.latitude, 1e-9);
		// After the zoom-out the map must be back at latitude 23.1375 and zoom 16, with the panel
		// up again.
		assertEquals(16f, m.getMapStatus().zoom, 0f);
		assertTrue(ParkSearchTest.panel(map) < 0);
	}

	@Test
	public void picturesGalleryCaptionedGridAndPlan() throws Exception {
		signIn("13800000032");
		ParkInfoActivity map = mapWithPanel(1);
		map.findViewById(R.id.maprela5).performClick();
		Activity env = next();
		GridView grid = env.findViewById(R.id.image_gri);
		// One grid picture and two gallery pictures are expected from park 1's seeded records.
		assertTrue(waitFor(() -> grid.getCount() == 1));
		assertEquals(2, ((Gallery) env.findViewById(R.id.banner_gallery)).getCount());
		assertTrue(texts(env.getWindow().getDecorView()).startsWith("停车场实景 | 周边环境 | 天河路"));

		map.findViewById(R.id.maprela4).performClick();
		next().findViewById(R.id.parkdetail_map).performClick();
		Activity plan = next();
		assertTrue(plan instanceof ParkPlanActivity);
		assertTrue(waitFor(() -> ((LinearLayout) plan.findViewById(R.id.planimages)).getChildCount() == 1));

		// Picture paths and captions alternate, separated by "|", so this value yields two grid
		// entries captioned 云城西路 and 入口.
		server.parks.get(5).addProperty("fArroundPictures", "/Source/img/p6-3.png|云城西路|/Source/img/p6-1.png|入口");
		GridView two = Robolectric.buildActivity(ParkEnvironmentActivity.class, new Intent().putExtra("parkID", "6")).setup().get().findViewById(R.id.image_gri);
		assertTrue(waitFor(() -> two.getCount() == 2));
		// Position 1 is fetched with position 0's view as convertView, to check that a recycled
		// cell takes its own caption.
		assertEquals("入口 |", texts(two.getAdapter().getView(1, two.getAdapter().getView(0, null, two), two)));
		PopupWindowAdapter districts = new PopupWindowAdapter(map);
		// The same recycling check for the district adapter: row 1 must read 越秀区.
		assertEquals("越秀区 |", texts(districts.getView(1, districts.getView(0, null, null), null)));

		// With both picture fields removed, each heading must gain the (暂无) suffix.
		server.parks.get(5).remove("fPictures");
		server.parks.get(5).remove("fArroundPictures");
		env = Robolectric.buildActivity(ParkEnvironmentActivity.class, new Intent().putExtra("parkID", "6")).setup().get();
		TextView heading = env.findViewById(R.id.parkenvi_parktext);
		assertTrue(waitFor(() -> heading.getText().toString().equals("停车场实景(暂无)")));
		assertEquals("周边环境(暂无)", ((TextView) env.findViewById(R.id.parkenvi_arround)).getText().toString());
	}

	@Test
	public void theDayRateHoldsUntilTheDayEndsMinuteOnTheMapAndTheDetail() throws Exception {
		// Waits out minute 59 so the hour cannot roll over mid-test; at 10:42, for example, the
		// window 00:00 to 10:59 still covers now, so 3.0 is expected.
		while (LocalTime.now().getMinute() == 59)
			Thread.sleep(1000);
		LocalTime now = LocalTime.now();
		signIn("13800000033");
		server.parks.get(0).addProperty("fDayStartDateTime", "00:00");
		// The window ends at minute 59 of the current hour, so the day rate must hold on both the
		// map and the detail up to that last minute.
		server.parks.get(0).addProperty("fDayEndDateTime", String.format("%02d:59", now.getHour()));
		ParkInfoActivity map = mapWithPanel(1);
		assertEquals("3.0", ((TextView) map.findViewById(R.id.mapparkcount)).getText().toString());
		map.findViewById(R.id.maprela4).performClick();
		Activity d = next();
		assertTrue(waitFor(() -> d.findViewById(R.id.parkdetailrecommendrela).getVisibility() == View.VISIBLE));
		assertEquals("3.0", ((TextView) d.findViewById(R.id.park_mon)).getText().toString());
	}

	@Test
	public void detailAndPicturesBearRepliesWithoutATariffOrALastCaption() throws Exception {
		signIn("13800000034");
		JSONObject park = JSON.parseObject(post("/park/GetParkListByName", "strUserName=13800000034&strPassWord=" + MD5Utility.Encrypt("13800000034") + "&strName=天河城"))
				.getJSONArray("result").getJSONObject(0);
		// With fid 99, the detail's own request gets a reply without a tariff, and the price must
		// still settle on 4.0.
		park.put("fid", 99);
		Activity d = Robolectric.buildActivity(ParkDetailActivity.class, new Intent().putExtra("parkinfo", park.toString())).setup().get();
		TextView price = d.findViewById(R.id.park_mon);
		assertTrue(waitFor(() -> price.getText().toString().equals("4.0")));

		// The second pair has an empty caption after the last "|", and both pictures must still
		// enter the grid.
		server.parks.get(0).addProperty("fArroundPictures", "/Source/img/p1-3.png|天河路|/Source/img/p1-2.png|");
		Activity env = Robolectric.buildActivity(ParkEnvironmentActivity.class, new Intent().putExtra("parkID", "1")).setup().get();
		GridView grid = env.findViewById(R.id.image_gri);
		assertTrue(waitFor(() -> grid.getCount() == 2));
	}
}
