/*
 * Collects free-text feedback and posts it to a server. The phone number saved under "uPhone" is
 * read during setup and reused as the user name and, through MD5Utility.Encrypt, as the password
 * field of the request. Tapping the top-right text reads the edit box and rejects empty input with
 * a toast. Otherwise it shows the loading dialog and sends the request; both response callbacks
 * dismiss that dialog, and success also opens AboutUsActivity. Umeng page tracking brackets each
 * visible period.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.ProDialog;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class CommentActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton top_left_btn;
	private ImageButton top_right_btn;
	private TextView top_right_text1;
	private Button commit;
	private EditText editText;
	private RelativeLayout rightLayout;
	private String commentContent;
	private String phone;
	private ProDialog loadingDialog;
	/**
	 * Hides the right-side layout and image button and shows the top-right text, which is the
	 * control wired to submission; the dialog is created once here and reused for every submit.
	 */
	@Override
	protected void initUI() {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment);
		ApplicationContext.getInstance().addActivity(CommentActivity.this);
		commit = (Button)findViewById(R.id.commit);
		editText = (EditText)findViewById(R.id.editText);
		rightLayout = (RelativeLayout)findViewById(R.id.rightLayout);
		rightLayout.setVisibility(View.GONE);
		top_right_btn = (ImageButton)findViewById(R.id.top_right_btn);
		top_right_btn.setVisibility(View.GONE);
		top_right_text1 = (TextView)findViewById(R.id.top_right_text1);
		top_right_text1.setVisibility(View.VISIBLE);
		top_left_btn = (ImageButton)findViewById(R.id.top_left_btn);
		top_left_btn.setImageResource(R.drawable.wa_03);
		top_right_text1.setOnClickListener(this);
		loadingDialog = new ProDialog(this, "请稍候...");

	}

	@Override
	protected void initDate() {
		// Cached in a field, so every later submission sends this same value.
		phone = SharedPreferredUtility.get("uPhone");
	}

	@Override
	protected void initDom() {

	}

	@Override
	protected void onBindEvent(boolean tobind) {
		commit.setOnClickListener(this);
	}

	@Override
	protected void refreshDate() {

	}

	@Override
	protected void renderUI() {

	}
	
	/**
	 * Replaces this screen with AboutUsActivity, finishing this one so Back does not return to it.
	 */
	public void buttonClick(View v) {
		Intent i = new Intent(CommentActivity.this, AboutUsActivity.class);
		startActivity(i);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Start and end calls use the same page name so the analytics library can pair them.
		MobclickAgent.onPageStart("CommentActivity"); 
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CommentActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_right_text1:
			commentContent = editText.getText().toString();
			// Only an empty string is refused; text made only of spaces still has a non-zero
			// length and is sent.
			if(commentContent != null && commentContent.length() != 0){
				// Shown before the request so it stays up for the whole round trip; each callback
				// below dismisses it.
				loadingDialog.show();
				commitComment(commentContent);
			}else
				ToastUtility.show("内容不能为空");
			break;
		}

	}

	private void commitComment(String commentContent) {
		RequestParams params = new RequestParams();
		params.put("strUserName", phone);
		// The password field carries a digest of the phone itself, not a separately entered
		// secret.
		params.put("strPassWord", MD5Utility.Encrypt(phone));
		params.put("strContent", commentContent);
		// The title is always sent empty; only the content varies.
		params.put("strTitle", "");

		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.post("http://203.0.113.10:3000/user/SaveSuggestion",params,
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								// Decodes with the platform default charset; the body is only
								// printed and never inspected, so any success status counts as a
								// successful submission.
								String responseString = new String(responseBody);
								System.out.println(responseString);
								ToastUtility.show("已成功提交，感谢您的宝贵意见");
								loadingDialog.dismiss();
								// Unlike buttonClick, this does not finish CommentActivity, so it
								// stays on the back stack.
								Intent intent = new Intent(CommentActivity.this,AboutUsActivity.class);
								startActivity(intent);
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								// Nothing clears the edit box, so the typed text is still there
								// for a retry.
								loadingDialog.dismiss();
								ToastUtility.show("提交失败，请稍后再试");
							}
						});
	}

}
