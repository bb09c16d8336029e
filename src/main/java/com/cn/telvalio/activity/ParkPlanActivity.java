/*
 * Shows the floor-plan images of one car park. initDate reads the park JSON from the
 * parkInfomation extra and the stored phone number, then posts a request to
 * Api.GET_PARK_PLANE_PIC. If the reply reports a credentials error, the user is sent to
 * LoginActivity and this screen closes. Otherwise initView turns the reply's result string into
 * ImageViews inside the planimages layout.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.AQuery;
import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.network.Api;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public class ParkPlanActivity extends BaseActivity{
	 JSONObject jsonObj;
     LinearLayout  linearImages;
     private String phone;
     private AQuery aq;
	@Override
	protected void initUI() {
		setContentView(R.layout.activity_parkplan);
		ApplicationContext.getInstance().addActivity(this);
		linearImages=(LinearLayout) findViewById(R.id.planimages);
	}

	@Override
	protected void initDate() {
		 // getExtras() must be non-null and carry parkInfomation, and that JSON needs a numeric
		 // fid, which is read when the request is built.
		 jsonObj =JSONObject.parseObject(getIntent().getExtras().getString("parkInfomation"));
		 phone=SharedPreferredUtility.get("uPhone");
		 aq=new AQuery(ParkPlanActivity.this);
		 // This comes last because the request reads phone and jsonObj, and the reply handler
		 // loads images through aq.
		 getParkPlanImg();
	}

	@Override
	protected void initDom() {
		
	}

	@Override
	protected void renderUI() {
		
		
	}

	@Override
	protected void refreshDate() {
		
	}

	@Override
	protected void onBindEvent(boolean tobind) {
		
		
	}
	//获取停车场平面图
    private void getParkPlanImg(){
    	RequestParams request = new RequestParams();
		request.put("strUserName", phone);
		// The password sent is the MD5 of the phone number, which is also sent as the user name.
		request.put("strPassWord", MD5Utility.Encrypt(phone));
		request.add("iParkID", jsonObj.getLong("fid")+"");
		ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_PARK_PLANE_PIC,request,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					JSONObject jsonObj=JSONObject.parseObject(new String(responseBody,"UTF-8"));
					// Any result other than the fixed credentials-error text is treated as the
					// image list.
					if( jsonObj.getString("result").equals("用户名或密码错误")){
						startActivity(new Intent(ParkPlanActivity.this,LoginActivity.class));
						ParkPlanActivity.this.finish();
					}else{
						initView( jsonObj.getString("result"));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				
			}
		});
    }
    
    private void  initView(String imgStr){
    	// The string is split on a literal pipe and only even positions are used as URLs, so
    	// "a.png|x|b.png|y" loads a.png and b.png.
    	String[] imgs=imgStr.split("\\|");
    	for(int i=0;i<imgs.length;i+=2){
    		ImageView imageView=new ImageView(ParkPlanActivity.this);
    		imageView.setAdjustViewBounds(true);
    		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE); 
    		System.out.println(imgs[i]);
    		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    	    getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
    	    int mScreenWidth = mDisplayMetrics.widthPixels;
    	    int mScreenHeight = mDisplayMetrics.heightPixels;
    	    // Each image loads asynchronously with memory cache off, file cache on, a target width
    	    // of 200, and ic_launcher as the fallback.
    	    aq.id(imageView).image(imgs[i], false, true, 200, R.drawable.ic_launcher);
    		linearImages.addView(imageView);
    	}
    }
	
}
