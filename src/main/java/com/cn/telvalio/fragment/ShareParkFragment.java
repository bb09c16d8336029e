/*
 * Shows the user's parking spaces and their sharing schedules in a pull-to-refresh list. The list
 * is fetched from the server, and each schedule is also cached in a local database. onCreateView
 * builds the list, its header and footer, and reads the user id and phone from shared preferences.
 * onResume and a pull-down both post the same query, upsert every returned schedule into the
 * ParkingSchedule table and replace the list contents. If parsing fails or the network call fails
 * while a user id is stored, the list is rebuilt from local ParkDetail and ParkingSchedule rows
 * instead.
 */
package com.cn.telvalio.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.activity.AccountInfoActivity;
import com.cn.telvalio.activity.AppendDetailActivity;
import com.cn.telvalio.activity.TimeSettingActivity;
import com.cn.telvalio.adapter.ShareAdapter;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.ParkDetail;
import com.cn.telvalio.dao.ParkDetailDao;
import com.cn.telvalio.dao.ParkingSchedule;
import com.cn.telvalio.dao.ParkingScheduleDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.model.ShareAdapterBean;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.AppendDeletDialog;
import com.cn.telvalio.view.ProDialog;
import com.cn.telvalio.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;

/**
 * 分享管理
 */
public class ShareParkFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>{
	
	/**
	 * The adapter is given shareAdapterBeans itself, so refills change that list in place and then
	 * call notifyDataSetChanged.
	 */
	private ShareAdapter shareAdapter;
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	/**
	 * Shared backing list, cleared and refilled by both network handlers and by getDateFromDB.
	 */
	private LinkedList<ShareAdapterBean> shareAdapterBeans;
	private ProDialog loadingDialog;
	private Button shareManage;
	private DaoSession session;
	private String phone;
	/**
	 * A value of 0 means no "uId" was stored; it turns off the offline fallback.
	 */
	private int userId;
	private View.OnClickListener onclicklistener=null;
	private View.OnClickListener cancelListener;
	private AppendDeletDialog dialog;
	private TextView dialogContent;
	private String iCon;
	private float score;
	private float balance;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View shareLayout=inflater.inflate(R.layout.fragment_sharer, container, false);
		
		// Both dialog buttons do the same thing: they only dismiss the dialog.
		onclicklistener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		};
		cancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		};
		dialogContent = new TextView(getActivity());
		dialogContent.setText("该车位还未通过审核");
		dialog = new AppendDeletDialog(getActivity(), dialogContent, onclicklistener, cancelListener);
		
		shareAdapterBeans=new LinkedList<ShareAdapterBean>();
		
		//通过findViewById()方法实例PullToRefreshListView  
		mPullRefreshListView = (PullToRefreshListView)shareLayout.findViewById(R.id.pull_refresh_list);  

		//设置监听器,当Listview被拉动的时候便会回调此方法   
		mPullRefreshListView.setOnRefreshListener(this);   
		//得到内部的listView对象  
		listView = mPullRefreshListView.getRefreshableView();
		
		/*添加列表头部和底部*/
		View head = View.inflate(getActivity(), R.layout.share_listview_header, null);
		View foot = View.inflate(getActivity(), R.layout.share_listview_footer, null);
		// The header takes list position 0, so click positions include it;
		// parent.getItemAtPosition maps a position back to the right bean.
		listView.addHeaderView(head);
		listView.addFooterView(foot);
		
		loadingDialog = new ProDialog(getActivity(), "loading");
		// Falls back to "0" when no id is stored; a stored value that is not numeric would make
		// parseInt throw.
		userId=Integer.parseInt(SharedPreferredUtility.get("uId", "0"));
		shareAdapter = new ShareAdapter(shareAdapterBeans, getActivity());  
		listView.setAdapter(shareAdapter);
		
		// The session is needed by the request handlers and by getDateFromDB, which first run from
		// onResume after this method returns.
		session = ApplicationContext.getDaoSession(getActivity());
		phone =SharedPreferredUtility.get("uPhone");
		
		// Only wires up clicks here; the first data load happens in onResume.
		initData();
		
		return shareLayout;
	}

	/**
	 * Routes a row tap by row type: header opens account info, footer opens the add-space screen,
	 * and a data row opens time settings unless the space is still under review.
	 */
	private void initData() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header and footer rows are told apart from data rows by the id of the clicked
				// view.
				if(view.getId()==R.id.headerLayout){
					Intent i=new Intent(getActivity(),AccountInfoActivity.class);
					startActivity(i);
				}else if(view.getId()==R.id.footerLayout){
					Intent intent=new Intent(getActivity(), AppendDetailActivity.class);
					// When the user comes back from this screen, onResume runs again and refetches
					// the list.
					startActivityForResult(intent, 3);
				}else{
					// The review state is read from the row's displayed fTime text, not from the
					// bean.
					final ShareAdapter.ViewHolder holder = (ShareAdapter.ViewHolder) view.getTag();
					ShareAdapterBean bean = (ShareAdapterBean) parent.getItemAtPosition(position);
					//未审核的车位不给设置共享
					if(holder.fTime.getText().equals("车位正在审核中")){
						ToastUtility.show("亲 正在审核的车位不能进行分享管理哦");
						
					}else{
						Intent intent = new Intent(getActivity(),TimeSettingActivity.class);
						Bundle bundle = new Bundle();
						// TimeSettingActivity gets the park detail id under the key "detailId".
						bundle.putLong("detailId", bean.getFparkdetailid());
						intent.putExtras(bundle);
						startActivity(intent);
					}
					
				}
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShareParkFragment"); // 统计页面
	}
	@Override
	public void onResume() {
		super.onResume();
		// Starts page tracking here; onPause ends it.
		MobclickAgent.onPageStart("ShareParkFragment"); // 统计页面
		// Refetching on every resume keeps the list current after returning from the add or
		// time-setting screens.
		QueryParkDetailSchedule();
	}
	
	/**
	 * 向服务器请求车位的共享管理数据
	 */
	public void QueryParkDetailSchedule(){
		// Shows the loading dialog, which the success, parse-error and failure paths each dismiss.
		loadingDialog.show();
		final RequestParams params = new RequestParams();
		params.put("strUserName", phone);
		// The password field is sent as MD5Utility.Encrypt of the phone number, not as a
		// user-entered password.
		params.put("strPassWord",MD5Utility.Encrypt(phone));
		ApplicationContext.getShareInstance().getAsyncHttpClient().post("http://203.0.113.10:3000/park/QueryParkDetailSchedule", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					final JSONObject resultJson = JSON.parseObject(new String(responseBody, "UTF-8"));
					System.out.println(resultJson);
					final String result =resultJson.getString("result");
					// An exact match on this message sends the user to login and finishes the host
					// activity.
					if(result.equals("用户名或密码错误")){
						startActivity(new Intent(getActivity(),LoginActivity.class));
						getActivity().finish();
					}else{
							// The server reports errors as text inside "result"; on success,
							// "result" holds a JSON array string of beans.
							if(result.contains("失败") || result.contains("系统异常")){
								ToastUtility.show("请求服务器异常，请稍后再试");
							}else{
								Gson gson=new Gson();
								LinkedList<ShareAdapterBean> data=new LinkedList<ShareAdapterBean>();
								// Gson decodes the string into beans; malformed text throws and is
								// handled by the catch below.
								data= gson.fromJson(result, new TypeToken<LinkedList<ShareAdapterBean>>() {}.getType());
								for (ShareAdapterBean Bean : data) {
									ParkingSchedule schedule=new ParkingSchedule();
									schedule.setSId(Bean.getFid());
									schedule.setSPdId(Bean.getFparkdetailid());
									schedule.setSUId(Bean.getFuserid());
									schedule.setPsType(Bean.getFtype());
									schedule.setPsWeek(Bean.getfWeek());
									if(Bean.getfStartDateTime()!= null){
										// Strips the "/Date(...)/" wrapper, so for example
										// "/Date(86400000)/" becomes 86400000 milliseconds since
										// the epoch.
										String startTimeString = Bean.getfStartDateTime().replace("/Date(", "").replace(")/", "");
										schedule.setPsStartDateTime(new Date(Long.parseLong(startTimeString)));
										// The end time is parsed only when a start time is
										// present; the refresh path checks the two separately.
										String endTimeString = Bean.getfEndDateTime().replace("/Date(", "").replace(")/", "");
										schedule.setPsEndDateTime(new Date(Long.parseLong(endTimeString)));
									}else{
										// When there is no start time, both times default to the
										// current moment.
										schedule.setPsStartDateTime(new Date());
										schedule.setPsEndDateTime(new Date());
									}
									schedule.setPsStatus(Bean.getfStatus());
									schedule.setPsCost(Bean.getFcost());
									schedule.setPsRemark(Bean.getFremark());
									ParkingScheduleDao scheduleDao = session.getParkingScheduleDao();
									// Upserts by server id SId: inserts when no row has that id,
									// otherwise updates the existing row.
									if(scheduleDao.queryBuilder().where(ParkingScheduleDao.Properties.SId.eq(schedule.getSId())).list().isEmpty()){
										scheduleDao.insert(schedule);
									}else{
										scheduleDao.update(schedule);
									}
								}
								// Replaces the contents in place so the adapter's reference stays
								// valid.
								shareAdapterBeans.clear();
								shareAdapterBeans.addAll(data);
								shareAdapter.notifyDataSetChanged();
								// Selects position 2, then nudges the list up by 14 pixels.
								listView.setSelection(2);
								listView.scrollBy(0, -14);
							}
							loadingDialog.dismiss();
					}
				} catch (Exception e) {
					// Any exception while decoding or saving lands here, and the list is shown
					// from the local cache instead.
					loadingDialog.dismiss();
					ToastUtility.showLong("请求服务器异常，请稍后再试");
					// The cache is keyed by user id, so nothing is loaded without a stored id.
					if(userId != 0){
						getDateFromDB();
					}
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Network or HTTP failure: same cache fallback as the parse-error path.
				ToastUtility.showLong("请求服务器失败,请检查网络连接");
				if(userId != 0){
					getDateFromDB();
				}
				loadingDialog.dismiss();
			}
		});
	}
	
	/**
	 * 从数据库读共享管理中显示的信息
	 */
	public void getDateFromDB(){
		// Builds one bean per ParkDetail owned by userId; fStatus starts as "" and stays that way
		// for spaces with no schedules.
		LinkedList<ShareAdapterBean> beans = new LinkedList<ShareAdapterBean>();
		ParkDetailDao detailDao = session.getParkDetailDao();
		ParkingScheduleDao scheduleDao = session.getParkingScheduleDao();
		List<ParkDetail> details = detailDao.queryBuilder().where(ParkDetailDao.Properties.DUId.eq(userId)).list();
		for (ParkDetail parkDetail : details) {
			ShareAdapterBean bean = new ShareAdapterBean();
			bean.setFuserid(userId);
			bean.setFparkdetailid(parkDetail.getPdId());
			bean.setFname(parkDetail.getPdDetail());
			bean.setFnumber(parkDetail.getPdNumber());
			bean.setfDetailtype(parkDetail.getPdStatus());
			bean.setfStatus("");
			List<ParkingSchedule> schedules = scheduleDao.queryBuilder().where(ParkingScheduleDao.Properties.SPdId.eq(parkDetail.getPdId())).list();
			// Each schedule overwrites the bean's schedule fields, so the bean keeps the values of
			// the last row the query returns.
			for (ParkingSchedule parkingSchedule : schedules) {
				bean.setFid(parkingSchedule.getSId());
				bean.setFtype(parkingSchedule.getPsType());
				bean.setfWeek(parkingSchedule.getPsWeek());
				// Rewraps the times in the server's "/Date(ms)/" form, so cached beans look like
				// fetched ones.
				bean.setfStartDateTime("/Date("+parkingSchedule.getPsStartDateTime().getTime()+")/");
				bean.setfEndDateTime("/Date("+parkingSchedule.getPsEndDateTime().getTime()+")/");
				bean.setfStatus(parkingSchedule.getPsStatus());
				bean.setFcost(parkingSchedule.getPsCost());
				bean.setFremark(parkingSchedule.getPsRemark());
			}
			beans.add(bean);
		}
		shareAdapterBeans.clear();
		// After clear, inserting at index 0 is the same as appending.
		shareAdapterBeans.addAll(0, beans);
		shareAdapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Sends the same query as QueryParkDetailSchedule but shows no loading dialog; the pull
		// spinner is stopped with onRefreshComplete instead.
		final RequestParams params = new RequestParams();
		params.put("strUserName", phone);
		params.put("strPassWord", MD5Utility.Encrypt(phone));
		
		ApplicationContext.getShareInstance().getAsyncHttpClient().post("http://203.0.113.10:3000/park/QueryParkDetailSchedule", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					final JSONObject resultJson = JSON.parseObject(new String(responseBody, "UTF-8"));
					Log.e("XX", resultJson.toString());
					final String result =resultJson.getString("result");
						if(result.equals("用户名或密码错误")){
							startActivity(new Intent(getActivity(),LoginActivity.class));
							getActivity().finish();
						}else{
							if(result.contains("失败") || result.contains("系统异常")){
								// On a server-reported error, the spinner stops and no message is
								// shown.
								mPullRefreshListView.onRefreshComplete();
							}else{
								Gson gson=new Gson();
								LinkedList<ShareAdapterBean> data=new LinkedList<ShareAdapterBean>();
								data= gson.fromJson(result, new TypeToken<LinkedList<ShareAdapterBean>>() {}.getType());
								for (ShareAdapterBean Bean : data) {
									ParkingSchedule schedule=new ParkingSchedule();
									schedule.setSId(Bean.getFid());
									schedule.setSPdId(Bean.getFparkdetailid());
									schedule.setSUId(Bean.getFuserid());
									schedule.setPsType(Bean.getFtype());
									schedule.setPsWeek(Bean.getfWeek());
									// Start and end are checked separately here, and each defaults
									// to now on its own when missing.
									if(Bean.getfStartDateTime()!= null){
										String startTimeString = Bean.getfStartDateTime().replace("/Date(", "").replace(")/", "");
										schedule.setPsStartDateTime(new Date(Long.parseLong(startTimeString)));
									}else{
										schedule.setPsStartDateTime(new Date());
									}
									if(Bean.getfEndDateTime()!= null){
										String endTimeString = Bean.getfEndDateTime().replace("/Date(", "").replace(")/", "");
										schedule.setPsEndDateTime(new Date(Long.parseLong(endTimeString)));
									}else{
										schedule.setPsEndDateTime(new Date());
									}
									schedule.setPsStatus(Bean.getfStatus());
									schedule.setPsCost(Bean.getFcost());
									schedule.setPsRemark(Bean.getFremark());
									ParkingScheduleDao scheduleDao = session.getParkingScheduleDao();
									if(scheduleDao.queryBuilder().where(ParkingScheduleDao.Properties.SId.eq(schedule.getSId())).list().isEmpty()){
										scheduleDao.insert(schedule);
									}else{
										scheduleDao.update(schedule);
									}
								}
								shareAdapterBeans.clear();
								shareAdapterBeans.addAll(data);
								shareAdapter.notifyDataSetChanged();
								// Stops the spinner before repositioning the list the same way as
								// the resume path.
								mPullRefreshListView.onRefreshComplete();
								listView.setSelection(2);
								listView.scrollBy(0, -14);
							}
						}
				} catch (Exception e) {
					ToastUtility.showLong("请求服务器异常，请稍后再试");
					// The spinner stops before the cache fallback, so a failed parse never leaves
					// it running.
					mPullRefreshListView.onRefreshComplete();
					if(userId != 0){
						getDateFromDB();
					}
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				ToastUtility.showLong("请求服务器失败,请检查网络连接");
				// Failure path: stop the spinner, then show cached rows if a user id is stored.
				mPullRefreshListView.onRefreshComplete();
				if(userId != 0){
					getDateFromDB();
				}
			}
		});
		
	}
	
	
}
