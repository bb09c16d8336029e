/*
 * Drives the place-search screen with Robolectric: typing a keyword fills its list with a result
 * header and name/address rows, and clicking a row closes the screen with result 222 and the
 * coordinates. Each pick joins a history that a later screen lists, and its rows can be deleted
 * singly or all at once. Tests build up this stored history, so the order of opens and picks
 * within a test matters.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cn.telvalio.Old.friend.search.adapter.PositionSearchActivity;
import com.cn.telvalio.utils.SharedPreferredUtility;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Searching a place and the search history (the other version's PositionSearchActivity). */
public class PositionSearchTest extends AppTest {

	private static PositionSearchActivity open() {
		return Robolectric.buildActivity(PositionSearchActivity.class).setup().get();
	}

	private static ViewGroup list(Activity a) {
		return (ViewGroup) a.findViewById(R.id.position_rv);
	}

	private static void type(Activity a, String keyword) {
		((EditText) a.findViewById(R.id.position_et)).setText(keyword);
	}

	/** The returned latitude and longitude, when the screen closed with result 222. */
	private static String picked(Activity a) {
		assertTrue(a.isFinishing());
		assertEquals(222, shadowOf(a).getResultCode());
		// Both extras default to 0, so a missing coordinate shows as 0.0. For the row picked below
		// this gives 23.119,113.3245.
		return shadowOf(a).getResultIntent().getDoubleExtra("latitude", 0) + "," + shadowOf(a).getResultIntent().getDoubleExtra("longitude", 0);
	}

	@Test
	public void searchAPlaceChooseItAndChooseItAgainFromTheHistory() {
		PositionSearchActivity a = open();
		// A fresh screen with no history yet shows no rows at all, not even a header.
		assertEquals(0, list(a).getChildCount());
		type(a, "天河");
		// Results arrive after the keyword is set, so the test polls rather than asserting at
		// once.
		assertTrue(waitFor(() -> list(a).getChildCount() > 0));
		assertEquals("搜索结果 | 天河城 | 广州市天河区天河路208号 | 花城广场 | 广州市天河区珠江新城花城大道 | 广州东站 | 广州市天河区林和中路 |", texts(list(a)));
		// Child 0 is the header, so child 2 is the second place, 花城广场.
		list(a).getChildAt(2).performClick();
		assertEquals("23.119,113.3245", picked(a));

		PositionSearchActivity again = open();
		// The reopened screen starts from history. The header row holds the clear action, and the
		// earlier pick sits at child 1 with its own delete action.
		assertEquals("历史记录 | 清空 | 花城广场 | 广州市天河区珠江新城花城大道 | 删除 |", texts(list(again)));
		list(again).getChildAt(1).performClick();
		assertEquals("23.119,113.3245", picked(again));
	}

	@Test
	public void aBlankKeywordIsRefusedAndHistoryRowsCanBeDeletedOneOrAll() {
		PositionSearchActivity a = open();
		type(a, "  ");
		a.findViewById(R.id.position_tv).performClick();
		assertEquals("请输入关键字", ((EditText) a.findViewById(R.id.position_et)).getError().toString());
		((EditText) a.findViewById(R.id.position_et)).setError(null);
		((EditText) a.findViewById(R.id.position_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The error is cleared first so that this check shows the keyboard's search action also
		// refuses the blank keyword, not only the button.
		assertEquals("请输入关键字", ((EditText) a.findViewById(R.id.position_et)).getError().toString());

		// The first place is picked twice, and the history below lists it once and first.
		for (String place : new String[] { "广州塔", "北京路", "广州塔" }) {
			PositionSearchActivity s = open();
			type(s, place);
			// Two children: the header and the single matching place.
			assertTrue(waitFor(() -> list(s).getChildCount() == 2));
			list(s).getChildAt(1).performClick();
			assertTrue(s.isFinishing());
		}
		SharedPreferredUtility.put("currentCity", "北京市");
		PositionSearchActivity b = open();
		assertEquals("历史记录 | 清空 | 广州塔 | 广州市海珠区阅江西路222号 | 删除 | 北京路步行街 | 广州市越秀区北京路 | 删除 |", texts(list(b)));
		type(b, "广州塔");
		// With the current city changed, the same keyword finds nothing. Running the main looper's
		// pending work shows the list stays empty rather than filling late.
		assertEquals(0, list(b).getChildCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list(b).getChildCount());
		type(b, "");
		// Clearing the keyword brings the history back. Child 1 is the first history row, and its
		// action deletes just that entry.
		list(b).getChildAt(1).findViewById(R.id.position_action).performClick();
		assertEquals("历史记录 | 清空 | 北京路步行街 | 广州市越秀区北京路 | 删除 |", texts(list(b)));
		// Child 0 is the header, so its action clears every entry, leaving the list empty while
		// the screen stays open.
		list(b).getChildAt(0).findViewById(R.id.position_action).performClick();
		assertEquals(0, list(b).getChildCount());
		assertFalse(b.isFinishing());
	}
}
