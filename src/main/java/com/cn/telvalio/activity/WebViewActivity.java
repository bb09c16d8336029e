/*
 * Shows a server page in a WebView with a title bar, taking the page path and the title from
 * Intent extras; the back icon closes the screen.
 */
package com.cn.telvalio.activity;

import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;

public class WebViewActivity extends BaseActivity {
	private WebView webView;
	private ImageView back;
	private String url;
	private TextView webTitle;

	@Override
	protected void initUI() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_view);
		webView = (WebView) findViewById(R.id.webView);
		back = (ImageView) findViewById(R.id.web_back);
		webTitle = (TextView) findViewById(R.id.web_title_text);
		// The "URL" extra is a path that ApplicationContext.serverUrl turns into the full address
		// before the WebView loads it.
		url = getIntent().getStringExtra("URL");
		webView.loadUrl(ApplicationContext.serverUrl(url));
		String title = getIntent().getStringExtra("data");
		webTitle.setText(title);
	}

	@Override
	protected void initDom() {

	}

	@Override
	protected void initDate() {
		// The back listener is set in initDate rather than initUI, so it depends on BaseActivity
		// calling initDate after the views are found.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	protected void renderUI() {

	}

	@Override
	protected void refreshDate() {

	}

	@Override
	protected void onBindEvent(boolean bByUser) {

	}

}
