/*
 * Shows the user's active parking rentals and one followed parking lot, reloading both from the
 * server on each resume. onResume sets loadingCount to 2 and fires request() for rentals and
 * getBooking() for the followed lot; each callback decrements the counter, so the shared loading
 * dialog closes only after both have answered. Each path that finds a section empty decrements
 * isNoData, and the empty-state panel forthParth appears only when both sections are empty. Every
 * rental row gets a CountTime thread that steps that row's day/hour/minute values once a minute
 * and posts to myHandler, which redraws the row's remaining-time text.
 */
package com.cn.telvalio.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.BaiduNaviManager.OnStartNavigationListener;
import com.cn.telvalio.R;
import com.cn.telvalio.activity.BNavigatorActivity;
import com.cn.telvalio.activity.ParkInfoActivity;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.Constants;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.model.RentParkDetail;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.AppendDeletDialog;
import com.cn.telvalio.view.ProDialog;
import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.network.Api;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

public class RentParkFragment extends Fragment implements OnClickListener{
	private RelativeLayout firstPart;
	private RelativeLayout first_button1;
	private LinearLayout twoButton1;
	private AppendDeletDialog dialog;
	private AppendDeletDialog bookingDialog;
	private OnClickListener cancelRentPListener;
	/**
	 * Set true only after a successful rentals load; the navigation button also requires a nonzero
	 * Constants.latitude.
	 */
	private boolean isCanNavi=false;
    private ScrollView scrollView;
    private LinearLayout scrollLinearlayout;
    private TextView  bookingDialogText;
    /**
     * Counts success callbacks from request() and getBooking(); when both have arrived it reaches
     * 2, the scroll view jumps to y=180 and the counter resets to 0.
     */
    private int scrollViewFlag=0;
    private TextView parkingName;
    private TextView bookTime;
    private String strCarNumber;
    private String iParkingID;
    private String phone;
    private View.OnClickListener  bookCancelListener;
    private View.OnClickListener  bookConfirmListener;
    /**
     * Written by caculateRemainTime and by every CountTime thread; myHandler computes its own
     * local copy instead of reading this field.
     */
    private boolean isTimeOut;
    private TextView tomorrow;
    private RelativeLayout forthParth;
    /**
     * textViews, day, hour, minute and countTimes are indexed by the same row position as
     * rentParkDetailInfos, so all of them must be rebuilt together.
     */
    private ArrayList<TextView> textViews=new ArrayList<TextView>();
    private ArrayList<RelativeLayout>rentRelativeLayouts=new ArrayList<RelativeLayout>();
    private long[]day;
    private long[]hour;
    private long[]minute;
    private ArrayList<CountTime> countTimes=new ArrayList<CountTime>();
    private RelativeLayout thirdPart;
    private ProDialog loadingDialog;
    private ProDialog singleLoading;
    /**
     * Number of outstanding load requests, set to 2 in onResume and decremented once per callback.
     */
    public int loadingCount;
    private ArrayList<RentParkDetail> rentParkDetailInfos=new ArrayList<RentParkDetail>();
    private boolean isTwoButton1 = false;
    /**
     * One unit per section (rentals, followed lot); reaching 0 shows forthParth. It is reset to 2
     * in onPause and after a rental is cancelled, so each reload counts from scratch.
     */
    public int isNoData=2;
    @Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.i_want_to, container,
				false);
		firstPart=(RelativeLayout) rootView.findViewById(R.id.firstPart);
		thirdPart=(RelativeLayout) rootView.findViewById(R.id.thirdPart);
		first_button1=(RelativeLayout) rootView.findViewById(R.id.first_button1);
		twoButton1=(LinearLayout) rootView.findViewById(R.id.two_button1);
		scrollView=(ScrollView) rootView.findViewById(R.id.scrollView);
		parkingName=(TextView) rootView.findViewById(R.id.parkingName);
		bookTime=(TextView) rootView.findViewById(R.id.bookTime);
		tomorrow=(TextView) rootView.findViewById(R.id.tomorrow);
        forthParth=(RelativeLayout) rootView.findViewById(R.id.forthPart);
		scrollLinearlayout=(LinearLayout) rootView.findViewById(R.id.secondlayouts);
        loadingDialog=new ProDialog(getActivity(), "loading");
        thirdPart.setOnClickListener(this);
        firstPart.setOnClickListener(this);
        first_button1.setOnClickListener(this);
        singleLoading=new ProDialog(getActivity(), "loading");
		// Shared negative action for every rental's end dialog; it dismisses whichever dialog the
		// dialog field holds at that moment.
		cancelRentPListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
			dialog.dismiss();
			}
		};
		bookConfirmListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				endBooking();
			}
		};
		bookCancelListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				bookingDialog.dismiss();
			}
		};
		// The confirmation dialog for the followed lot is built once per view; its confirm button
		// runs endBooking and its cancel button only closes it.
		bookingDialogText=new TextView(getActivity());
		bookingDialogText.setTextSize(20.0f);
		bookingDialogText.setTextColor(Color.BLACK);
		bookingDialogText.setText("\u771f\u7684\u9700\u8981\u53d6\u6d88\u5173\u6ce8\u505c\u8f66\u573a\u5417\uff1f");
		bookingDialog=new AppendDeletDialog(getActivity(), bookingDialogText, bookConfirmListener,bookCancelListener);
		// Read once per view creation; the phone value is sent as the user name and, through
		// MD5Utility.Encrypt, as the password in every request here.
		phone = SharedPreferredUtility.get("uPhone");
		return rootView;
	}
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.firstPart:
			SharedPreferredUtility.put("isFromMain", "false");
			Intent i=new Intent(getActivity(),ParkInfoActivity.class);
			startActivity(i);
			break;
		case R.id.thirdPart:
			// isTwoButton1 tracks whether the followed lot's button bar is open. The 90-pixel
			// scroll is posted so it runs after the visibility change has been laid out.
			if(!isTwoButton1){
				twoButton1.setVisibility(View.VISIBLE);
				isTwoButton1 = true;
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.smoothScrollBy(0, 90);
					}
				});
			}else{
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.smoothScrollBy(0, -90);
					}
				});
				twoButton1.setVisibility(View.GONE);
				isTwoButton1 = false;
			}
			break;
		case R.id.first_button1:
			// Confirming this dialog runs endBooking.
			bookingDialog.show();
		default:
			break;
		}
	}
    
    private void endBooking(){
    	// The preference is cleared before the request is sent, so it stays cleared even if the
    	// server refuses.
    	SharedPreferredUtility.put("isSetFocus", "false");
      singleLoading.show();
      RequestParams params=new RequestParams();
      params.put("strUserName", phone);
      params.put("strPassWord", MD5Utility.Encrypt(phone));
	  ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.DIS_PARK_ATTENTION,params, new AsyncHttpResponseHandler(){
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			JSONObject resultJson =JSON.parseObject(new String(responseBody,"UTF-8"));
	         System.out.println(resultJson);
	         String result=resultJson.getString("result");
	         // This fixed result string sends the user to LoginActivity and finishes the host
	         // activity; the same check appears in every request callback here.
	         if(result.equals("\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef")){
             Intent i=new Intent(getActivity(),LoginActivity.class);
             startActivity(i);
             getActivity().finish();
	         }else if(result.equals("true")){
	        	 ToastUtility.show("\u6210\u529f\u7ed3\u675f\u5173\u6ce8");
	        	 thirdPart.setVisibility(View.GONE);
	        	 first_button1.setVisibility(View.GONE);
	        	 isTwoButton1=false;
	        	 isNoData--;
	 		    if(isNoData==0){
	        		 forthParth.setVisibility(View.VISIBLE);
	        	 }
	        	 // Both dialogs are closed only while the spinner is still showing.
	        	 if(singleLoading.isShowing()){
			      singleLoading.dismiss();
			      bookingDialog.dismiss();
		        	 }
	         }else{
	        	 ToastUtility.show("\u53d6\u6d88\u5931\u8d25");
	        	 if(singleLoading.isShowing()){
				      singleLoading.dismiss();
				      bookingDialog.dismiss();
			        	 }
	         }
		} catch (Exception e) {
			e.printStackTrace();
		      if(singleLoading.isShowing()){
			      singleLoading.dismiss();
			      bookingDialog.dismiss();
			        	 }
		}
		}
		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
            singleLoading.dismiss();
            bookingDialog.dismiss();
		}
	});
    }
    /**
     * index is the row position bound by cancelParkListener. A non-numeric fParkingID throws
     * NumberFormatException before anything is posted.
     */
    private void endHire(int index){
        singleLoading.show();
        RequestParams params=new RequestParams();
        params.put("strUserName", phone);
        params.put("strPassWord", MD5Utility.Encrypt(phone));
        params.put("iParkingID", Integer.parseInt(rentParkDetailInfos.get(index).getfParkingID()));
        params.put("strCarNumber", rentParkDetailInfos.get(index).getFcarnumber());
  	  ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.CANCEL_PARKING,params, new AsyncHttpResponseHandler(){
  		@Override
  		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
  		try {
  		   String result=JSON.parseObject(new String(responseBody,"UTF-8")).getString("result");
  		   System.out.println(result);
           if(result.equals("\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef")){
               Intent i=new Intent(getActivity(),LoginActivity.class);
               startActivity(i);
               getActivity().finish();
  	         }else if(Double.parseDouble(result)>0){
  	        	 ToastUtility.show("\u6210\u529f\u7ed3\u675f\u9884\u8ba2");
  	        	 if(singleLoading.isShowing()){
		        		 singleLoading.dismiss();
  	        	 }
  	        	 // After a successful cancel the counter is reset and onResume is called directly,
  	        	 // which reloads both sections and restarts the loading count.
  	        	 isNoData=2;
  	        	 onResume();
  	         }else if(Integer.parseInt(result)==-1){
  	        	 if(singleLoading.isShowing()){
	        		 singleLoading.dismiss();
	        	 }
  	        	 ToastUtility.show("\u6570\u636e\u66f4\u65b0\u9519\u8bef");
  	         }else if(Integer.parseInt(result)==-2){
  	        	 if(singleLoading.isShowing()){
	        		 singleLoading.dismiss();
	        	 }
  	        	 ToastUtility.show("\u5df2\u7ecf\u5165\u573a\u4e86\u4e0d\u80fd\u53d6\u6d88\u9884\u8ba2");
  	         }else if(Integer.parseInt(result)==-3){
  	        	 if(singleLoading.isShowing()){
	        		 singleLoading.dismiss();
	        	 }
  	        	 ToastUtility.show("\u7cfb\u7edf\u8c03\u7528\u5f02\u5e38");
  	         }
  		} catch (UnsupportedEncodingException e) {
       	 if(singleLoading.isShowing()){
    		 singleLoading.dismiss();
    	 }
  			e.printStackTrace();
  		}
  		}
  		@Override
  		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
          if(singleLoading.isShowing()){
        	  singleLoading.cancel();
          }
  		}
  	});
    }
	   public void onPause() {
		    super.onPause();
		    MobclickAgent.onPageEnd("RentParkFragment"); 
		    // Resetting isNoData here means the next resume counts both sections afresh.
		    isNoData=2;
	        for(int i=0;i<rentParkDetailInfos.size();i++){
	        	// The bounds check covers a countTimes list shorter than the rental list. A
	        	// stopped thread sees the cleared flag only after its current 60-second sleep, so
	        	// it still posts one last message.
	        	if(!(countTimes.size()<(i+1)||countTimes.get(i)==null)){
	     		   countTimes.get(i).flag = false;
	        	}
	        }
	   }
	   public void onResume() {
		    super.onResume();
		    MobclickAgent.onPageStart("RentParkFragment"); 
	    	// This must be set before both requests start, because each of their callbacks
	    	// decrements it.
	    	loadingCount=2;
	    	request();//这里加载数据
			getBooking();
	   }
	 /**
	  * Loads the followed lot and fills the third section, or hides it and uses up one isNoData
	  * unit when there is none.
	  */
	 public void getBooking(){
	       RequestParams params=new RequestParams();
	       params.put("strUserName", phone);
	       params.put("strPassWord", MD5Utility.Encrypt(phone));
		 ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_PARK_ATTENTION,params, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
			try {
				 JSONObject resultJson =JSON.parseObject(new String(responseBody,"UTF-8"));
				 // This tests the serialized JSON text, so the key or any value containing
				 // "result" passes the check. The result value is itself a JSON string that is
				 // parsed again below.
				 if(resultJson.toString().contains("result")){
			         String result=resultJson.getString("result");
				     if(result.equals("\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef")){
				         Intent i=new Intent(getActivity(),LoginActivity.class);
				         startActivity(i);
				         getActivity().finish();
				     }
				     String fName=resultJson.getString("parkname");
				     JSONObject object=JSONObject.parseObject(result);
		             // Server dates look like "/Date(1500000000000)/"; stripping the wrapper
		             // leaves "1500000000000", epoch milliseconds for initBookingData.
		             String fEndDateTime=object.getString("fEndDateTime").replace("/Date(", "").replace(")/", "");
		             String fStartDateTime=object.getString("fStartDateTime").replace("/Date(", "").replace(")/", "");
		         	 initBookingData(fStartDateTime, fEndDateTime, fName);
			         forthParth.setVisibility(View.GONE);
				 }else{
			            // With no result, the followed lot counts as empty.
			            isNoData--;
					    if(isNoData==0){
			        		 forthParth.setVisibility(View.VISIBLE);
			        	 }
			            thirdPart.setVisibility(View.GONE);
				 }
		            loadingCount--;
		            if(loadingCount==0&&loadingDialog.isShowing()){
		            loadingDialog.dismiss();
		             }
		             scrollViewFlag++;
		             if(scrollViewFlag==2){
	                 scrollView.scrollTo(0, 180);
			         scrollViewFlag=0;
			     }
			} catch (Exception e) {
				thirdPart.setVisibility(View.GONE);
	            isNoData--;
			    if(isNoData==0){
	        		 forthParth.setVisibility(View.VISIBLE);
	        	 }
			    loadingCount--;
	            if(loadingCount==0&&loadingDialog.isShowing()){
	            loadingDialog.dismiss();
	             }
				 e.printStackTrace();
			}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				// On network failure only the loading count is released; isNoData is left alone.
				loadingCount--;
	            if(loadingCount==0&&loadingDialog.isShowing()){
	            loadingDialog.dismiss();
	             }
			}
      });
	 }
	 private void initBookingData(String start, String end, String name) {
		 thirdPart.setVisibility(View.VISIBLE);
		 // Both epoch-millisecond strings are formatted as HH:mm in the device's default time
		 // zone; the substrings then pick out the two hour digits and the two minute digits.
		 Date startTime=new Date(Long.parseLong(start));
	     SimpleDateFormat matterStartTime=new SimpleDateFormat("HH:mm");
	     String startTimeText=matterStartTime.format(startTime);
	     Date endTime=new Date(Long.parseLong(end));
	     SimpleDateFormat matterEndTime=new SimpleDateFormat("HH:mm");
	     String endTimeText=matterStartTime.format(endTime);
	     String startHour=startTimeText.substring(0, 2);
	     String startMinute=startTimeText.substring(3, 5);
	     String endHour=endTimeText.substring(0, 2);
	     String endMinute=endTimeText.substring(3, 5);
	     parkingName.setText("  "+name);
	     bookTime.setText(startTimeText+"--"+endTimeText);
		 // an end time not after the start time means the booking ends the next day
		 if(((Integer.parseInt(startHour)>Integer.parseInt(endHour))||((Integer.parseInt(startHour)==Integer.parseInt(endHour))&&(Integer.parseInt(startMinute)>=Integer.parseInt(endMinute))))){
		 tomorrow.setVisibility(View.VISIBLE);
		 }
	}
	private void initData() { 
    // Builds one row per entry in rentParkDetailInfos. Callers must already have cleared textViews
    // and countTimes and sized day/hour/minute, since row i writes to index i of each.
    scrollLinearlayout.removeAllViews();
	for(int i=0;i<rentParkDetailInfos.size();i++){
		  final View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rent_hire, null);
		  final TextView timeText=(TextView)layout.findViewById(R.id.remainTimeText);
		  textViews.add(timeText);
		  TextView locationText=(TextView)layout.findViewById(R.id.location_content);
		  locationText.setText(rentParkDetailInfos.get(i).getfName()+" "+rentParkDetailInfos.get(i).getfNumber());
		  System.out.println(locationText.getText());
		  TextView carNumberText=(TextView)layout.findViewById(R.id.carNumber);
		  carNumberText.setText(rentParkDetailInfos.get(i).getFcarnumber());
		  System.out.println(carNumberText.getText());
	      // The thread starts before caculateRemainTime fills the arrays. Its first pass skips the
	      // arithmetic and sleeps a minute, so the values are set before it first uses them.
	      CountTime countTime=new CountTime(i);
		  countTime.start();
		  countTimes.add(countTime);
		  caculateRemainTime(i);
		  final RelativeLayout layout_rentPark=(RelativeLayout)layout.findViewById(R.id.secondPart);
          rentRelativeLayouts.add(layout_rentPark);
		  final LinearLayout two_button_rentPark=(LinearLayout)layout.findViewById(R.id.two_button);
		  layout_rentPark.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each row toggles on its own button bar's visibility, with no separate flag.
					if(two_button_rentPark.getVisibility()==View.INVISIBLE||two_button_rentPark.getVisibility()==View.GONE){
						two_button_rentPark.setVisibility(View.VISIBLE);
						scrollView.post(new Runnable() {
							@Override
							public void run() {
								scrollView.smoothScrollBy(0, 90);
							}
						});
					}else{
						two_button_rentPark.setVisibility(View.GONE);
						scrollView.post(new Runnable() {
							@Override
							public void run() {
								scrollView.smoothScrollBy(0, -90);
							}
						});
					}
				}
			});
		  // k is a final copy of i so the click listener keeps this row's index.
		  final int k=i;
			final RelativeLayout second_button=(RelativeLayout)layout.findViewById(R.id.second_button);
			second_button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    // Navigation needs a completed rentals load and a nonzero latitude; otherwise
				    // a toast is shown.
				    if(isCanNavi&&Constants.latitude!=0){
				    BeginNavi(k);
				    }else{
				    ToastUtility.show("\u7f51\u7edc\u4e0d\u901a\u7545\uff0c\u5730\u56fe\u672a\u521d\u59cb\u5316\u6210\u529f");
				    }
				}
			});
			final TextView textView=new TextView(getActivity());
			textView.setText("\u786e\u5b9a\u8981\u7ed3\u675f\u5417\uff1f");
			textView.setTextSize(20.0f);
			textView.setTextColor(Color.BLACK);
			// Each row gets its own dialog whose confirm runs endHire(i). The dialog field is
			// reassigned on click so that the shared cancelRentPListener dismisses the one that is
			// open.
			final AppendDeletDialog itemDialog=new AppendDeletDialog(getActivity(), textView, new cancelParkListener(i), cancelRentPListener);
			dialog=itemDialog;
			RelativeLayout cancelButton=(RelativeLayout) layout.findViewById(R.id.first_button);
			cancelButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    dialog=itemDialog;
				    dialog.show();
				}
			});
			scrollLinearlayout.addView(layout);
	}
    }
	    private void caculateRemainTime(int i){
	        long currentTime=System.currentTimeMillis();
	        // The remaining milliseconds are split by integer division and remainder. For example,
	        // 5,400,000 ms gives day 0, hour 1, minute 30. Java keeps the sign on remainders, so
	        // overdue -7,800,000 ms gives day 0, hour -2, minute -10.
	        long remainTime=Long.parseLong(rentParkDetailInfos.get(i).getfParkingEndDateTime())-currentTime;
	        day[i]=remainTime/(1000*60*60*24);
	        remainTime=remainTime%(1000*60*60*24);
	        hour[i]=remainTime/(1000*60*60);
	        remainTime=remainTime%(1000*60*60);
	        minute[i]=remainTime/(1000*60);
	        isTimeOut=(minute[i]<0)||(hour[i]<0)||(day[i]<0);
	       // More than a day left shows a fixed text, and the colour is left unchanged.
	       if(day[i]>0){
	    	   textViews.get(i).setText("\u591a\u4e8e\u4e00\u5929");
	       }
	       else{
			   // Red when overdue, orange when 30 minutes or less remain within the hour, black
			   // otherwise.
			   if(isTimeOut)textViews.get(i).setTextColor(Color.RED);
			   else if((day[i]==0)&&(hour[i]==0)&&(minute[i]<=30))textViews.get(i).setTextColor(Color.rgb(255, 102, 0));
			   else textViews.get(i).setTextColor(Color.BLACK);
		       if(!isTimeOut){
		      	 textViews.get(i).setText(hour[i]+"\u5c0f\u65f6"+" "+minute[i]+"\u5206\u949f");
		        }else if(isTimeOut&&hour[i]==0){
		      	 textViews.get(i).setText(hour[i]+"\u5c0f\u65f6"+" "+minute[i]+"\u5206\u949f");
		        }else if(isTimeOut&&hour[i]<0){
			      	 textViews.get(i).setText(hour[i]+"\u5c0f\u65f6"+" "+Math.abs(minute[i])+"\u5206\u949f");
			    }
	       }
	    }
	    /**
	     * Loads the rental list, keeps only entries with one of two status strings, and rebuilds
	     * the rows; the loading dialog opened here closes when loadingCount reaches 0.
	     */
	    public void request(){
	    	loadingDialog.show();
	    	RequestParams params=new RequestParams();
            params.put("strUserName", phone);
		    params.put("strPassWord", MD5Utility.Encrypt(phone));
	    	ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.QUERY_MY_PARKING,params, new AsyncHttpResponseHandler(){
	    		@Override
	    		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
	    		try {
	    		   String result=JSON.parseObject(new String(responseBody,"UTF-8")).getString("result");
                   System.out.println(result);
	    		   if(result.equals("\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef")){
	    	             Intent i=new Intent(getActivity(),LoginActivity.class);
	    	             startActivity(i);
	    	             getActivity().finish();
	    		   }else{
	    			 // Here the result value is a JSON array encoded as a string.
	    			 JSONArray array=JSONArray.parseArray(result);
                     boolean isKongIn=false;
	    		 	 // Old rows, views and threads are discarded before the rebuild, so row
	    		 	 // indices line up with the new list; clearing each flag lets the old threads
	    		 	 // end.
	    		 	 rentParkDetailInfos.clear();
	    		 	 textViews.clear();
	                 rentRelativeLayouts.clear();
	                 for(int i=0;i<countTimes.size();i++){
	                	 countTimes.get(i).flag = false;
	                 }
	                 countTimes.clear();
	    		 	 for(int i=0;i<array.size();i++){
	    		 		JSONObject object=array.getJSONObject(i);
	    		 		RentParkDetail rentParkDetailInfo=new RentParkDetail();
	    		 		rentParkDetailInfo.setfCostCount(object.getString("fCostCount"));
	    		 		rentParkDetailInfo.setfLatitude(object.getDouble("fLatitude"));
	    		 		rentParkDetailInfo.setfLongtitude(object.getDouble("fLongtitude"));
	    		 		rentParkDetailInfo.setfMobile(object.getString("fMobile"));
	    		 		rentParkDetailInfo.setfName(object.getString("fName"));
	    		 		rentParkDetailInfo.setfNumber(object.getString("fNumber"));
	    		 		rentParkDetailInfo.setfStartDateTime(object.getString("fStartDateTime").replace("/Date(", "").replace(")/", ""));
	    		 		rentParkDetailInfo.setfParkingEndDateTime(object.getString("fParkingEndDateTime").replace("/Date(", "").replace(")/", ""));
	    		 		rentParkDetailInfo.setfParkingID(object.getString("fParkingID"));
	    		 		rentParkDetailInfo.setfPrePayment(object.getString("fPrePayment"));
	    		 		rentParkDetailInfo.setfStatus(object.getString("fStatus"));
	    		 		rentParkDetailInfo.setfUserID(object.getString("fUserID"));
	    		 		rentParkDetailInfo.setFaddress(object.getString("faddress"));
	    		 		rentParkDetailInfo.setFcarid(object.getString("fcarid"));
	    		 		rentParkDetailInfo.setFcarnumber(object.getString("fcarnumber"));
	    		 	    rentParkDetailInfo.setFparkdetailid(object.getString("fparkdetailid"));
	    		 	    rentParkDetailInfo.setFtype(object.getString("ftype"));
	    		 	 // Only entries whose fStatus equals one of these two fixed strings are kept;
	    		 	 // isKongIn records whether any were kept.
	    		 	 if(object.getString("fStatus").equals("\u9884\u7ea6")||object.getString("fStatus").equals("\u8fdb\u573a")){
	    		 		 System.out.println(rentParkDetailInfo.getfStatus());
	    		 		 System.out.println( object.getString("fStatus"));
	    		 		  isKongIn=true;
	                      rentParkDetailInfos.add(rentParkDetailInfo);
	    		 	  }
	    		 	}
	                // The arrays are sized to the kept count, not to the server array, matching
	                // the indices initData uses.
	                day=new long[rentParkDetailInfos.size()];
	                hour=new long[rentParkDetailInfos.size()];
	                minute=new long[rentParkDetailInfos.size()];
	    		 	SharedPreferredUtility.get("isEndHire", "false");
	    		 	if(isKongIn){
	    		 		   System.out.println("where where");
	    		 		   initData();
	    		 		   forthParth.setVisibility(View.GONE);
	    		 	}else{
	    		 		   hideData();
	    		 	}
				            loadingCount--;
				            if(loadingCount==0&&loadingDialog.isShowing()){
				            loadingDialog.dismiss();
				             }
				            isCanNavi=true;
				             scrollViewFlag++;
				             if(scrollViewFlag==2){
			                 scrollView.scrollTo(0, 180);
					         scrollViewFlag=0;
					     }
		    	 }
	    		} catch (Exception e) {
	    			hideData();
		            loadingCount--;
		            if(loadingCount==0&&loadingDialog.isShowing()){
		            loadingDialog.dismiss();
		             }
	    			 e.printStackTrace();
	    		}
	    		}
	    		@Override
	    		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
	    			loadingCount--;
		            if(loadingCount==0&&loadingDialog.isShowing()){
		            loadingDialog.dismiss();
		             }
	    		}
	    	});
	    }
		/**
		 * Clears the rental rows and uses up the rentals' isNoData unit, showing the empty panel
		 * if the followed lot is already gone.
		 */
		private void hideData() {
		    scrollLinearlayout.removeAllViews();
			isNoData--;
			if(isNoData==0){
   		          forthParth.setVisibility(View.VISIBLE);
   	        }
		}
	    public void BeginNavi(int i) {
	    	 double Lat= rentParkDetailInfos.get(i).getfLatitude();
	    	 double Lon= rentParkDetailInfos.get(i).getfLongtitude();
	        // The start point is the current position in Constants and the end point is the
	        // rental's stored coordinates. Both are given longitude first, in the BD09_MC
	        // coordinate type.
	        BNaviPoint p1 = new BNaviPoint(Constants.lontitude,  Constants.latitude, "\u8d77\u70b9",BNaviPoint.CoordinateType.BD09_MC);
	        BNaviPoint p2 = new BNaviPoint(Lon,  Lat, rentParkDetailInfos.get(i).getfName(),BNaviPoint.CoordinateType.BD09_MC);
             BaiduNaviManager.getInstance().launchNavigator(getActivity(), p1, p2, 2, true, 1, 
	                new OnStartNavigationListener() { // \u8ba1\u7b97\u7b97\u8def\u7ebf\u53d1\u8d77\u7684\u56de\u8c03\u63a5\u53e3
	                    
	                    @Override
	                    public void onJumpToNavigator(Bundle configParams) {
	                        // The navigator's config bundle is passed on unchanged to
	                        // BNavigatorActivity.
	                        Intent intent = new Intent(getActivity(), BNavigatorActivity.class);
	                        intent.putExtras(configParams);
	                        startActivity(intent);
	                    }
	                    
	                    @Override
	                    public void onJumpToDownloader() {
	                    }
	                });
	    }
	    /**
	     * The Handler is bound to the thread that created the fragment, so the CountTime threads
	     * update TextViews only through here; msg.what carries the row index.
	     */
	    Handler myHandler = new Handler() {  
		    public void handleMessage(Message msg) {   
		         switch (msg.what) {  
		          default:
		           int i=msg.what;
		           // Skips indexes beyond the current arrays or views; for example, a message for
		           // row 3 after the list shrank to 2 rows.
		           if((day.length<(i+1))||(textViews.size()<(i+1))){
		           }else{
			       // Uses the same colour and text rules as caculateRemainTime, but with a local
			       // overdue flag.
			       boolean isTimeOut=(minute[i]<0)||(hour[i]<0)||(day[i]<0);
			       if(day[i]>0){
		       	      textViews.get(i).setText("\u591a\u4e8e\u4e00\u5929");
		          }
			       else{
					   if(isTimeOut)textViews.get(i).setTextColor(Color.RED);
					   else if((day[i]==0)&&(hour[i]==0)&&(minute[i]<=30))textViews.get(i).setTextColor(Color.rgb(255, 102, 0));
					   else textViews.get(i).setTextColor(Color.BLACK);
			       if(!isTimeOut){
			           textViews.get(i).setText(hour[i]+"\u5c0f\u65f6"+" "+minute[i]+"\u5206\u949f");
			       }else if(isTimeOut&&hour[i]==0){
				           textViews.get(i).setText(hour[i]+"\u5c0f\u65f6"+" "+minute[i]+"\u5206\u949f");
			       }else if(isTimeOut&&hour[i]<0){
					       textViews.get(i).setText(hour[i]+"\u5c0f\u65f6"+" "+Math.abs(minute[i])+"\u5206\u949f");
				   }
			       }
			        System.out.println("\u7ebf\u7a0b\u8c03\u7528");
		           }
		    }   
		    super.handleMessage(msg);   
		 }   
		};
	    /**
	     * One countdown thread per rental row. Each loop (after the first) steps the row's values
	     * down by one minute, sleeps 60 seconds, then posts the row index to myHandler. Every
	     * exception, including an interrupt, is swallowed, so only the flag ends the loop.
	     */
	    class CountTime extends Thread{
	    	/**
	    	 * \u63a7\u5236\u8ba1\u65f6\u6709\u6548\u6027\u7684\u6807\u5fd7
	    	 */
	    	public boolean flag = true;
	        public boolean isFirstCount=true;
	    	int i;
	    	public CountTime(int i){
	    		this.i=i;
	    	}
	         public void run(){
	    	          while(flag){
	    	        	  try {
	    	        		  if(!isFirstCount){
	    	        			  // The next two branches are a normal countdown: take a minute,
	    	        			  // or borrow an hour and set the minute to 59.
	    	        			  if(minute[i]>0){
	    	        				  isTimeOut=false;
	                 	        	  minute[i]=minute[i]-1;
	                 	          }else if(minute[i]==0&&hour[i]>0){
	                 	        	  isTimeOut=false;
	                 	              hour[i]=hour[i]-1;
	                 	              minute[i]=59;
	                 	          }else if((minute[i]==0&&hour[i]==0)&&(day[i]>0)){
	                 	        	  isTimeOut=false;
	                 	              minute[i]=59;
	                 	              hour[i]=23;
	                 	              day[i]=day[i]-1;
	                 	          }else if((day[i]<=0)&&(Math.abs(minute[i])<59)){
	                 	        	    isTimeOut=true;
	                 	                minute[i]=minute[i]-1;
	                 	         }
	                 	         else if(day[i]<=0&&Math.abs(minute[i])==59&&Math.abs(hour[i])<59){
	                 	            	isTimeOut=true;
	                 	                hour[i]=hour[i]-1;
	                 	                minute[i]=0;
	                 	         }else if(day[i]<=0&&Math.abs(minute[i])==59&&Math.abs(hour[i])==59){
	                 	        	    isTimeOut=true;
	                 	                day[i]=day[i]-1;
	                 	                minute[i]=0;
	                 	                hour[i]=0;
	                 	          }
	    	        		  }
	    	        		  sleep(60000);
	                 	       isFirstCount=false;
	    	        	  } catch (Exception e) {
	    				}
	    	        	  Message m=myHandler.obtainMessage(i);  
	    	        	  m.sendToTarget(); 
	    	    	    }
	    	    }
	    }
	    /**
	     * Binds a row index so the item dialog's confirm button ends that row's rental.
	     */
	    private class cancelParkListener implements OnClickListener{
			int i;
			public cancelParkListener(int i){
				this.i=i;
			}
			@Override
			public void onClick(View v) {
				endHire(i);
			}
	    }
}
