/*
 * Shows photos of a parking lot and its surroundings for the id passed in the "parkID" extra.
 * initUI creates both adapters over lists that stay in place, and initEnvironmentPic's async
 * response fills those same lists and notifies the adapters. In "result", the entries at even
 * positions of the '|' split are gallery URLs. "result1" holds URL and caption pairs for the grid.
 * onPause calls gallery.destroy() and onResume calls gallery.resume(), with isTaskRun making the
 * two calls alternate.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.adapter.AdapterGriIma;
import com.cn.telvalio.adapter.ParkPictureAdapter;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.model.GriViewPicture;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.view.MyGallery;
import com.cn.telvalio.network.Api;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ParkEnvironmentActivity extends BaseActivity implements
		View.OnClickListener {

	
	private MyGallery gallery = null;
	private List<String> urls;
	private List<GriViewPicture> griSources;
	private GridView gri;
	private AdapterGriIma gri_ada;
	private ParkPictureAdapter pictureAdapter;
	private String parkid;
	
	private ImageButton back;
	
	private TextView parkText;
	private TextView parkArroundText;
	
	private String phone;
	/**
	 * Starts true because the gallery begins running. onPause acts only when it is true and
	 * onResume only when it is false.
	 */
	private boolean isTaskRun = true;

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_parkimage);
		ApplicationContext.getInstance().addActivity(this);
		// The adapters keep these list objects, so the response must mutate them in place rather
		// than assign new lists, or notifyDataSetChanged shows nothing.
		urls = new ArrayList<String>();
		pictureAdapter = new ParkPictureAdapter(ParkEnvironmentActivity.this,
				urls);

		gallery = (MyGallery) findViewById(R.id.banner_gallery);
		gallery.setAdapter(pictureAdapter);
		gallery.setFocusable(true);
		griSources = new ArrayList<GriViewPicture>();
		gri = (GridView) findViewById(R.id.image_gri);
		gri_ada = new AdapterGriIma(ParkEnvironmentActivity.this, griSources);
		gri.setAdapter(gri_ada);

		parkText = (TextView) findViewById(R.id.parkenvi_parktext);
		parkArroundText = (TextView) findViewById(R.id.parkenvi_arround);
		
		back = (ImageButton) findViewById(R.id.ac_back3);
	}

	@Override
	protected void initDate() {
		parkid = getIntent().getStringExtra("parkID");
		phone = SharedPreferredUtility.get("uPhone");
		initEnvironmentPic();
	}

	@Override
	protected void initDom() {
		back.setOnClickListener(ParkEnvironmentActivity.this);
	}

	@Override
	protected void renderUI() {

	}

	@Override
	protected void onBindEvent(boolean flag) {

	}

	@Override
	protected void refreshDate() {

	}

	private void initEnvironmentPic() {
		// Sends the phone as user name, its MD5 as password, and the park id received as a string.
		RequestParams request = new RequestParams();
		request.add("strUserName", phone);
		request.add("strPassWord", MD5Utility.Encrypt(phone));
		request.add("iParkID", parkid);
		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.post(Api.GET_PARK_PIC, request, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						JSONObject resultObj;
						try {
							resultObj = JSONObject.parseObject(new String(responseBody,
									"UTF-8"));
							String data = resultObj.getString("result");
							String surroundings = resultObj.getString("result1");
							System.out.println(data);
							Log.e("XX", data);
							String[] parkImagrUrl;
							// The credential-error text sends the user to LoginActivity and closes
							// this screen.
							if (!data.equals("用户名或密码错误")) {
								String[] surroundingsSplit;
								// Without a '|' the result is treated as having no pictures, and
								// the gallery list is not cleared in that case.
								if (data.contains("|")) {
									urls.clear();
									parkImagrUrl = data.split("\\|");
									parkText.setText("停车场实景");
								} else {
									parkImagrUrl = new String[0];
									parkText.setText("停车场实景(暂无)");
								}

								// "result1" may be absent; then the grid gets nothing and its
								// label says none are available.
								if (surroundings != null) {
									griSources.clear();
									surroundingsSplit = surroundings.split("\\|");
									parkArroundText.setText("周边环境");
								} else {
									surroundingsSplit = new String[0];
									parkArroundText.setText("周边环境(暂无)");
								}
								// Steps by two, so "a|x|b|y" yields URLs a and b, and the odd
								// entries are skipped.
								for (int i = 0; i < parkImagrUrl.length; i += 2) {
									urls.add(parkImagrUrl[i]); // 加入每一个图片的url
								}
								for (int b = 0; b < surroundingsSplit.length; b++) {
									System.out.println(surroundingsSplit[b]);
								}
								// Pairs each URL with the next entry as its caption. An odd-length
								// list leaves the last caption empty, so "u1|t1|u2" gives (u1, t1)
								// and (u2, "").
								for (int i = 0; i < surroundingsSplit.length; i += 2) {
									GriViewPicture griview = new GriViewPicture();
									griview.setUrl(surroundingsSplit[i]);
									griview.setImgText(i + 1 < surroundingsSplit.length ? surroundingsSplit[i + 1] : "");
									griSources.add(griview);
								}
								pictureAdapter.notifyDataSetChanged();
								gri_ada.notifyDataSetChanged();
							}else{
								startActivity(new Intent(ParkEnvironmentActivity.this,LoginActivity.class));
								finish();
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

					}
				});
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener.
		switch (v.getId()) {
		case R.id.ac_back3:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!isTaskRun){
			gallery.resume();
			isTaskRun = true;
		}		
		MobclickAgent.onPageStart("ParkEnvironmentActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(isTaskRun){
			gallery.destroy();
			isTaskRun = false;
		}
		MobclickAgent.onPageEnd("ParkEnvironmentActivity");
		MobclickAgent.onPause(this);
	}
}
