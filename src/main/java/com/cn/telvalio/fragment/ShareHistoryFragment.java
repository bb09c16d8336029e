/*
 * Shows a paged history list fetched from a remote service, in a pull-to-refresh list with a
 * load-more footer. onCreateView loads page 1, initData sets up the adapter and two listeners, and
 * upData appends later pages. All three requests send the stored phone as user name and its MD5
 * hash as password. All three write to the one histories list the adapter displays, so that list
 * is changed in place, never replaced. count holds the last page requested; a refresh resets it,
 * and a rejected or failed load-more steps it back.
 */
package com.cn.telvalio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.adapter.ShareHistoryAdapter;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.model.ShareHistory;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.DropDownListView;
import com.cn.telvalio.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import org.apache.http.Header;

public class ShareHistoryFragment extends BaseFragment {

	private DropDownListView mDropDownListView;
	/**
	 * The adapter reads this list after initData, so callbacks clear and refill it instead of
	 * assigning a new one.
	 */
	private LinkedList<ShareHistory> histories;
	private ShareHistoryAdapter shareHistoryAdapter;
	private String phone;
	/**
	 * Starts at 1 because the first load and each refresh fetch page 1, so the first bottom click
	 * asks for page 2.
	 */
	private int count=1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_share_history,
				container, false);
		mDropDownListView = (DropDownListView) v
				.findViewById(R.id.share_history_list);
		
		// Read once here and sent as the user name, and in hashed form as the password, in every
		// request below.
		phone = SharedPreferredUtility.get("uPhone");
		// Must run before the request is sent, because the success callback writes to histories
		// and the adapter that initData creates.
		initData();
		
		RequestParams ps = new RequestParams();
		ps.put("strUserName", phone);
		ps.put("strPassWord", MD5Utility.Encrypt(phone));
		ps.put("strPage", 1);
		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.post("http://203.0.113.1:3000/park/GetParkDetailHistory", ps,new AsyncHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							String dataString = new String(responseBody, "UTF-8");
							JSONObject dataJObject = JSON.parseObject(dataString);
							String json = dataJObject.getString("result");
							// A result equal to this fixed message opens LoginActivity and
							// finishes the host activity, with no list update.
							if (json.equals("用户名或密码错误")) {
								startActivity(new Intent(getActivity(), LoginActivity.class));
								getActivity().finish();
								return ;
							}
							
							// Results containing either failure marker only show a toast and leave
							// the list as it was.
							if (json.contains("失败") || json.contains("系统异常")) {
								ToastUtility.show("请求服务器异常，请稍后再试");
								return ;
							}
							Gson gson = new Gson();
							LinkedList<ShareHistory> data = new LinkedList<ShareHistory>();
							// The result field is itself a JSON array string; fastjson parses the
							// outer envelope and Gson decodes this inner array into ShareHistory
							// items.
							data = gson.fromJson(json, new TypeToken<LinkedList<ShareHistory>>() {}.getType());				 		
					 		
					 		histories.clear();
							histories.addAll(data);
							shareHistoryAdapter.notifyDataSetChanged();
						} catch (UnsupportedEncodingException e) {
							ToastUtility.showLong("请求服务器异常，请稍后再试");
							e.printStackTrace();
						}
					}
					
					
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						
					}
				});
		return v;
	}
	/**
	 * Must run after mDropDownListView is found and before any response arrives, since the
	 * handlers use the list and adapter created here.
	 */
	public  void initData() {
		histories = new LinkedList<ShareHistory>();
		shareHistoryAdapter=new ShareHistoryAdapter(getActivity(), histories);
		mDropDownListView.setAdapter(shareHistoryAdapter);
		mDropDownListView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
			@Override
			public void onDropDown() {
				RequestParams ps = new RequestParams();
				ps.put("strUserName", phone);
				ps.put("strPassWord", MD5Utility.Encrypt(phone));
				ps.put("strPage", 1);
				ApplicationContext.getShareInstance().getAsyncHttpClient()
						.post("http://203.0.113.1:3000/park/GetParkDetailHistory", ps,new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
								try {
									String dataString = new String(responseBody, "UTF-8");
									 JSONObject dataJObject = JSON.parseObject(dataString);
									    System.out.println(dataJObject.toString());
								 	String json = dataJObject.getString("result");
								 	if (json.equals("用户名或密码错误")) {
										startActivity(new Intent(getActivity(), LoginActivity.class));
										getActivity().finish();
										return ;
									}
								 	if (json.contains("失败") || json.contains("系统异常")) {
										ToastUtility.showLong("请求服务器异常，请稍后再试");
										// Every exit from the refresh handler closes the drop-down
										// indicator, so the header does not stay in its loading
										// state.
										mDropDownListView.onDropDownComplete();
										return ;
									}
								 	
								 		Gson gson = new Gson();
								 		LinkedList<ShareHistory> data = new LinkedList<ShareHistory>();
								 		data = gson.fromJson(json, new TypeToken<LinkedList<ShareHistory>>() {}.getType());				 		
								 		
								 		histories.clear();
										// A refresh restarts paging: the footer is enabled again
										// and count goes back to 1, so the next bottom click asks
										// for page 2 again.
										mDropDownListView.setHasMore(true);
										mDropDownListView.setOnBottomStyle(true);
										count = 1;
										histories.addAll(data);
										shareHistoryAdapter.notifyDataSetChanged();
										SimpleDateFormat format = new SimpleDateFormat(
												"MM-dd HH:mm:ss");
										// The completion label appends the current time formatted
										// as MM-dd HH:mm:ss.
										mDropDownListView.onDropDownComplete("更新于"+ format.format(new Date()));
										// With four or more rows the list is scrolled up 30
										// pixels, posted so it runs after the adapter change is
										// laid out; shorter lists jump to position 3 instead.
										if (histories.size()>=4) {
											mDropDownListView.post(new Runnable() {
												
												@Override
												public void run() {
													mDropDownListView.scrollBy(0, -30);
												}
											});
										}else {
											mDropDownListView.setSelection(3);
										}
										
									
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
									ToastUtility.showLong("请求服务器异常，请稍后再试");
									mDropDownListView.onDropDownComplete();
								}
							}
							
							@Override
							public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
								mDropDownListView.onDropDownComplete();
								ToastUtility.showLong("请求服务器异常，请稍后再试");
							}
						});

			}
		});
		mDropDownListView.setOnBottomListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The field is advanced before the request so that upData receives the
						// next page number.
						count++;
				         upData(count);
					}
				});
	}
	/**
	 * The count parameter shadows the field, so the rollbacks below name
	 * ShareHistoryFragment.this.count explicitly.
	 */
	public void upData(int count) {
		RequestParams ps = new RequestParams();
		ps.put("strUserName", phone);
		ps.put("strPassWord", MD5Utility.Encrypt(phone));
		ps.put("strPage", count);
		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.post("http://203.0.113.1:3000/park/GetParkDetailHistory", ps,new AsyncHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							String dataString = new String(responseBody, "UTF-8");
							JSONObject dataJObject = JSON.parseObject(dataString);
							String json = dataJObject.getString("result");
							if (json.equals("用户名或密码错误")) {
								startActivity(new Intent(getActivity(), LoginActivity.class));
								getActivity().finish();
								return ;
							}
							
							if (json.contains("失败") || json.contains("系统异常")) {
								ToastUtility.show("请求服务器异常，请稍后再试");
								// Undoes the click's increment so a retry asks for the same page;
								// for example, a rejected page 3 leaves count at 2, and the next
								// click sends 3 again.
								ShareHistoryFragment.this.count--;
								mDropDownListView.onBottomComplete();
								return ;
							}
								Gson gson = new Gson();
								LinkedList<ShareHistory> data = new LinkedList<ShareHistory>();
						 		data = gson.fromJson(json, new TypeToken<LinkedList<ShareHistory>>() {}.getType());			
						 		// New items are added to the end of the list, after those already
						 		// shown.
						 		for (ShareHistory share : data) {
									histories.add(share);
								}
						 		// An empty page is taken as the end of the data and turns off
						 		// further load-more.
						 		if (data.isEmpty()) {
								    mDropDownListView.setHasMore(false);
								}				
						 		shareHistoryAdapter.notifyDataSetChanged();
								// Each path in this handler ends with onBottomComplete so the
								// footer leaves its loading state.
								mDropDownListView.onBottomComplete();
						} catch (UnsupportedEncodingException e) {
							ToastUtility.showLong("请求服务器异常，请稍后再试");
							e.printStackTrace();
							mDropDownListView.onBottomComplete();
						}
					}
					
					
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// A network failure steps the page number back, the same as a rejected
						// result.
						ShareHistoryFragment.this.count--;
						mDropDownListView.onBottomComplete();
						ToastUtility.showLong("请求服务器异常，请稍后再试");
					}
				});

	}

}
