/*
 * Checks the about-us screen against the test server. Each info row opens a web screen on the
 * server's /Source page. The feedback screen rejects empty text and otherwise submits it.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.telvalio.activity.AboutUsActivity;
import com.cn.telvalio.activity.CommentActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

/** About us: its pages and the feedback screen. */
public class AboutUsTest extends AppTest {
	@Test
	public void eachRowOpensItsServerPageAndFeedbackOpensComment() throws Exception {
		signIn("13800000062");
		AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		int[] rows = { R.id.about_platform, R.id.about_instruction, R.id.about_protocol, R.id.about_contact };
		// Page names pair with rows by index.
		String[] pages = { "platform", "Howtouse", "protocol", "ConnectUs" };
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(rows[i]).performClick();
			Activity web = next();
			// Robolectric's WebView records the URL it was asked to load rather than rendering it.
			String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
			assertEquals("http://127.0.0.1:" + server.port() + "/Source/" + pages[i], url);
			String title = ((TextView) web.findViewById(R.id.web_title_text)).getText().toString();
			// Fetches the page directly and checks that it contains the title the web screen
			// shows; the title is also the failure message.
			assertTrue(title, new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains(title));
		}
		a.findViewById(R.id.about_comment).performClick();
		assertTrue(next() instanceof CommentActivity);
	}

	@Test
	public void feedbackNeedsTextThenIsSavedAndReturnsToAboutUs() throws Exception {
		signIn("13800000063");
		CommentActivity a = Robolectric.buildActivity(CommentActivity.class).setup().get();
		// Submitting with the text box empty only shows a toast.
		a.findViewById(R.id.top_right_text1).performClick();
		assertEquals("内容不能为空", toast());
		((EditText) a.findViewById(R.id.editText)).setText("希望多一些车位");
		a.findViewById(R.id.top_right_text1).performClick();
		// A successful submit opens the about-us screen, checked through the next started
		// activity.
		assertTrue(next() instanceof AboutUsActivity);
		assertEquals("已成功提交，感谢您的宝贵意见", toast());
	}
}
