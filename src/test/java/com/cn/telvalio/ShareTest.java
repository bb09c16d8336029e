package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cn.telvalio.activity.AccountInfoActivity;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.dao.UserDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;

import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** My account, plates, my spots and their share schedules, and the share tab. */
public class ShareTest extends AppTest {
	private String phone;

	/** Signs a phone in and opens the home screen, which saves uId, as a user arrives. */
	private void home(String p) throws Exception {
		phone = p;
		signIn(p);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(waitFor(() -> !SharedPreferredUtility.get("uId").equals("")));
	}

	private String as(String form) {
		return "strUserName=" + phone + "&strPassWord=" + MD5Utility.Encrypt(phone) + "&" + form;
	}

	/** Registers a spot on the server for the signed-in phone; returns its id. */
	private long spot(int park, String number, boolean approve) throws Exception {
		post("/park/RegisterParkDetail", as("iParkID=" + park + "&strParkNumber=" + number));
		long id = JSON.parseObject(post("/park/GetMyParkDetail", as(""))).getJSONArray("result").getJSONObject(0).getLongValue("fID");
		if (approve)
			server.shares.approve(id);
		return id;
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void longPress(ListView list, int position) {
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void accountShowsUserSpotsAndPlates() throws Exception {
		home("13800000051");
		post("/car/AddCar", as("strCarNumber=粤A 12345&strCarLabel="));
		long id = spot(1, "A101", true);
		post("/park/SetMyParkShareTime", as("iParkDetailID=" + id + "&strType=周期&strWeek=23&strRemark=&strCost=16"
				+ "&strStartDateTime=2030-01-01 08:00:00&strEndDateTime=2030-01-01 18:00:00"));
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		ListView spots = a.findViewById(R.id.park_detail_list);
		assertTrue(waitFor(() -> spots.getAdapter().getCount() == 1));
		String shown = texts(a.getWindow().getDecorView());
		assertTrue(shown, shown.contains("138xxxx0051") && shown.contains("粤A 12345") && shown.contains("天河城停车场A101")
				&& shown.contains("待租用") && shown.contains("周一,二08:00-18:00"));
		assertEquals(1, ApplicationContext.getDaoSession(a).getParkingScheduleDao().count());
	}

	@Test
	public void avatarFromGalleryIsUploadedAndStored() throws Exception {
		home("13800000052");
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		Uri uri = Uri.parse("content://media/external/images/media/7");
		a.findViewById(R.id.account_info_ico).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		UserDao users = ApplicationContext.getDaoSession(a).getUserDao();
		assertTrue(waitFor(() -> users.loadAll().get(0).getUIcon().startsWith("http:")));
		String url = users.loadAll().get(0).getUIcon();
		assertTrue(ImageIO.read(new URL(url)) != null);
		assertTrue(post("/user/getalluserinfo", as("")).contains(url));
	}

	@Test
	public void avatarFailuresShowTheirMessages() throws Exception {
		home("13800000053");
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		a.findViewById(R.id.account_info_ico).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("拍照失败", toast());
		a.findViewById(R.id.account_info_ico).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		assertEquals("获取系统照片失败", toast());
	}

	@Test
	public void platesAreAddedAndDeletedOnTheAccount() throws Exception {
		home("13800000054");
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		ListView plates = a.findViewById(R.id.plate_number_list);
		a.findViewById(R.id.plate_number_append).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.parklotda_spin1).performClick();
		ListView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.history_listview);
		tap(provinces, 1);
		((EditText) add.findViewById(R.id.parklotda_te1)).setText("12345");
		add.findViewById(R.id.dialog_frame_ok).performClick();
		assertTrue(waitFor(() -> "新增车牌成功".equals(toast())));
		assertEquals("京A 12345 |", texts(plates));
		for (String[] bad : new String[][] { { "1234O", "抱歉，车牌号码不能包含IOio" }, { "123", "车牌号码的位数不正确" }, { "12345", "插入的车牌已经启用" } }) {
			a.findViewById(R.id.plate_number_append).performClick();
			((EditText) add.findViewById(R.id.parklotda_te1)).setText(bad[0]);
			add.findViewById(R.id.dialog_frame_ok).performClick();
			assertTrue(bad[1], waitFor(() -> bad[1].equals(toast())));
		}
		longPress(plates, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(() -> "车牌删除成功".equals(toast())));
		assertEquals(0, plates.getCount());
		assertTrue(post("/user/getalluserinfo", as("")).contains("\"carResult\":[]"));
	}
}
