/*
 * Drives the parking-rating screen under Robolectric against the test server. A parking record is
 * created through OldApi.parked, and the screen is opened for its id. The first test checks what
 * the screen loads, what it refuses to submit, and what the server stores after a submission. The
 * second test checks that another user's record can be neither rated through the form API nor
 * shown, and that a stored phone that no longer matches sends the user to login.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.telvalio.Old.citicism.CriticismActivity;
import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.OldApi;

/** Rating a parking (the other version's CriticismActivity). */
public class CriticismTest extends AppTest {
	/**
	 * The parking id reaches the screen only as the intent extra, and setup() takes the activity
	 * through its start-up lifecycle before it is returned.
	 */
	private static CriticismActivity rate(int parkingId) {
		Intent i = new Intent(app(), CriticismActivity.class).putExtra(CriticismActivity.PARKING_ID_EXTRA, parkingId);
		return Robolectric.buildActivity(CriticismActivity.class, i).setup().get();
	}

	private static String text(CriticismActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void rateAParkingWithStarsTagsAndText() throws Exception {
		signIn("13800000091");
		// Start is 3,600,000 ms, one hour, in the past, so the record has a past start time to
		// show.
		long start = System.currentTimeMillis() - 3_600_000;
		JsonObject parking = OldApi.parked(server, "13800000091", 1, start);
		CriticismActivity a = rate(parking.get("fid").getAsInt());
		// Both the lot name and the first tag are filled in after the screen appears, so the test
		// waits for them before asserting.
		assertTrue(waitFor(() -> text(a, R.id.tv_parkinglot).length() > 0 && text(a, R.id.tag_one).length() > 0));
		assertEquals("天河城停车场", text(a, R.id.tv_parkinglot));
		// The expected date uses the default time zone and the 12-hour hh field, so a 14:05 start
		// must display as 02:05.
		assertEquals(new SimpleDateFormat("MM-dd hh:mm").format(new Date(start)), text(a, R.id.tv_date));
		assertEquals("位置好找", text(a, R.id.tag_one));

		a.findViewById(R.id.commit_comment).performClick();
		assertEquals("要填写综合评论才可以提交~！", toast());

		a.findViewById(R.id.second_star).performClick();
		assertEquals("车位偏窄", text(a, R.id.tag_one));
		assertEquals("", text(a, R.id.tag_three));
		TextView tag = (TextView) a.findViewById(R.id.tag_two);
		tag.performClick();
		assertEquals(a.getColor(R.color.colorTextPrimary), tag.getCurrentTextColor());
		// Two clicks on tag one select it and then clear it, so only tag two's text should be
		// stored as fTags.
		a.findViewById(R.id.tag_one).performClick();
		a.findViewById(R.id.tag_one).performClick();
		((EditText) a.findViewById(R.id.comment_tag)).setText("出口排了十分钟");
		a.findViewById(R.id.commit_comment).performClick();
		assertTrue(waitFor(a::isFinishing));
		assertEquals("订单评论成功", toast());
		// These assertions read the object OldApi.parked returned, so they rely on the server
		// updating that same record; the rate of 2 comes from the second star.
		assertEquals(2, parking.get("fRate").getAsInt());
		assertEquals("排队太久", parking.get("fTags").getAsString());
		assertEquals("出口排了十分钟", parking.get("fDescription").getAsString());
	}

	@Test
	public void onlyTheUsersOwnParkingIsShownAndRated() throws Exception {
		signIn("13800000092");
		signIn("13800000093");
		JsonObject others = OldApi.parked(server, "13800000092", 2, System.currentTimeMillis());
		int id = others.get("fid").getAsInt();
		String me = "strUserName=13800000093&strPassWord=" + MD5Utility.Encrypt("13800000093");
		// Rating another user's parking and sending a rate of 6 for one's own both get an empty
		// result, and the other user's record stays without fRate.
		assertEquals("{\"result\":\"\"}", post("/comment/CommentOrder", me + "&iParkingID=" + id + "&iRate=4"));
		int mine = OldApi.parked(server, "13800000093", 2, System.currentTimeMillis()).get("fid").getAsInt();
		assertEquals("{\"result\":\"\"}", post("/comment/CommentOrder", me + "&iParkingID=" + mine + "&iRate=6"));
		assertFalse(others.has("fRate"));

		CriticismActivity a = rate(id);
		assertTrue(waitFor(() -> toast() != null && toast().contains("没有这条停车记录")));
		assertEquals("", text(a, R.id.tv_parkinglot));

		// A stored phone that is not a signed-in account makes opening the screen route to
		// LoginActivity and set needLogin.
		SharedPreferredUtility.put("uPhone", "13900000099");
		rate(mine);
		assertTrue(next() instanceof LoginActivity);
		assertEquals("true", SharedPreferredUtility.get("needLogin"));
	}
}
