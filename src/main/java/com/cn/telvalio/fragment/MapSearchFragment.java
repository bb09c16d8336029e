/*
 * Shows nearby parking lots on a Baidu map inside RentParkActivity and lets the user pick one.
 * onActivityCreated builds the map and starts a location client that reports every second. The
 * first fix centres the map and posts the stored phone number and position to the free-park
 * endpoint, whose reply becomes resultJsonArray and one marker per lot. Tapping a marker, or
 * resuming while the host's ifOpenLayout is set, loads that lot into chooseJson, swaps marker
 * icons and slides the info panel in, and the panel's buttons open details or navigation from
 * chooseJson. onStart/onStop and onPause/onResume pair up to start and stop location, orientation
 * sensing and the map view.
 */
package com.cn.telvalio.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.cn.telvalio.R;
import com.cn.telvalio.activity.BNavigatorActivity;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.ParkDetailActivity;
import com.cn.telvalio.activity.RentParkActivity;
import com.cn.telvalio.adapter.PopupWindowAdapter;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseFragment;
import com.cn.telvalio.framework.Constants;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.listener.MyOrientationListener;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.MapUIMove;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.StringUtil;
import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.network.Api;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Acts as the click listener for the info-panel buttons, back button, search box and district
 * label, and as the touch listener for the locate and zoom buttons.
 */
public class MapSearchFragment extends BaseFragment implements BaiduMap.OnMapClickListener, View.OnClickListener, View.OnTouchListener
{
	View rootView;
	private MapView mMapView;
	ImageButton ac_back;
	private String phone;
	RentParkActivity rentActivity;
	private LocationClient mLocClient;
	/**
	 * Receives fixes from mLocClient; it is created before being registered in onActivityCreated.
	 */
	public MyLocationListenner myListener;
	TextView mapParkingName;//停车场名称
	TextView mapParkLotNum;//可用车位数量
	TextView mapParkAdrress;//停车场地址
	TextView mapParkCount;//停车场收费标准
	View mapMove;
	RelativeLayout mapToDetail,mapToParking,mapToNavi;

	EditText edit_map;
	private UiSettings mUISettings;
	PopupWindowAdapter popupAdapter;
	TextView fieldChoose;

	PopupWindow popuWindow;
	Button backToMe,amplificationButton,narrowButton,locationMode;
	private BaiduMap mBaiduMap;

	/**
	 * Null until the first server reply; each element is one lot, and its fid matches the id extra
	 * of one marker.
	 */
	private JSONArray resultJsonArray;//地图服务器传输
	/**
	 * Filled by initOverlay in the same end-to-start order as the array; onResume searches it by
	 * id.
	 */
	List<Marker> listMarker=new ArrayList<Marker>();
	private ListView popupListView;
	/**
	 * Normal and selected marker icons, shared by every marker and recycled in onDestroy.
	 */
	BitmapDescriptor markerIcon,chosenMarkerIcon;
	private MyLocationConfiguration.LocationMode mCurrentMode;

	/**
	 * Latest heading from the orientation sensor in whole degrees, drawn as the direction of the
	 * my-location arrow; 100 until the first sensor reading.
	 */
	int mXDirection = 100;
	/**
	 * Position of the chosen lot; both stay 0 until a marker is tapped or onResume copies them
	 * from the host activity.
	 */
	double latitudeClick=0,longitudeClick=0;
	/**
	 * Cleared on the first fix so the map recentres on the user only once.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	/**
	 * Guards the one-time park request; it is cleared inside the same first-fix branch as
	 * isFirstLoc.
	 */
	boolean isFirstLocin = true;// 是否首次定位
	boolean isFirstMove=false;
	/**
	 * Marker currently drawn with chosenMarkerIcon, kept so the next selection can restore its
	 * normal icon.
	 */
	Marker beforeMarker=null;
	private MyOrientationListener myOrientationListener;//方向感应
	/**
	 * Lot shown in the info panel and read by the detail and navigation buttons.
	 */
	JSONObject chooseJson;
	boolean ifAleadyMove=false;//标识地图信息框是否已经滑动
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Views are looked up later in onActivityCreated, so the inflated root must be kept.
		rootView =  inflater.inflate(R.layout.fragment_map_search, container, false);
		mFragmentManager=getActivity().getSupportFragmentManager();
		// The host is cast to RentParkActivity because its fields and methods are used throughout.
		rentActivity=(RentParkActivity) getActivity();
		return rootView;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) 
	{
	    super.onActivityCreated(savedInstanceState);

	    // Created once so every marker and every selection swap reuses the same two descriptors.
	    markerIcon= BitmapDescriptorFactory.fromResource(R.drawable.markericon1);
	    chosenMarkerIcon= BitmapDescriptorFactory.fromResource(R.drawable.markericon2);
	    mapMove=(RelativeLayout)rootView.findViewById(R.id.mapmove);
	    mapParkingName=(TextView) rootView.findViewById(R.id.mapparkingname);
	    mapParkLotNum=(TextView) rootView.findViewById(R.id.mapparklotnum);
	    mapParkCount=(TextView) rootView.findViewById(R.id.mapparkcount);
	    mapToDetail=(RelativeLayout) rootView.findViewById(R.id.maprela5);
	    mapToParking=(RelativeLayout) rootView.findViewById(R.id.maprela4);
	    mapToNavi=(RelativeLayout) rootView.findViewById(R.id.maprela6);
	    mapParkAdrress=(TextView) rootView.findViewById(R.id.mapparkaddress);
	    mapToDetail.setOnClickListener(this);
	    mapToParking.setOnClickListener(this);
	    mapToNavi.setOnClickListener(this);
	    fieldChoose=(TextView)rootView.findViewById(R.id.ac_location);
	    fieldChoose.setOnClickListener(this);
	    myListener = new MyLocationListenner();
	    mCurrentMode=MyLocationConfiguration.LocationMode.NORMAL;
	    edit_map=(EditText)rootView.findViewById(R.id.edit_map);
	    edit_map.setOnClickListener(this);
		backToMe=(Button) rootView.findViewById(R.id.map_backtome);
		backToMe.setOnTouchListener(this);
		amplificationButton=(Button) rootView.findViewById(R.id.mapzoom_amplification);
		narrowButton=(Button) rootView.findViewById(R.id.mapzoom_narrow);
		amplificationButton.setOnTouchListener(this);
		narrowButton.setOnTouchListener(this);
		mMapView = (MapView)rootView.findViewById(R.id.bmapView);
		// Removes the map's built-in zoom controls; the custom zoom buttons in onTouch replace
		// them.
		hideZoomView(mMapView);
		mBaiduMap = mMapView.getMap();
		// Required for setMyLocationData in the location listener to draw the user's position.
		mBaiduMap.setMyLocationEnabled(true);
	    mUISettings = mBaiduMap.getUiSettings(); 
	    mUISettings.setCompassEnabled(false); 
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener);
		// High-accuracy mode with GPS, bd09ll coordinates to match the LatLng values used on the
		// map, a fix every 1000 ms, and address fields so getCity and getDistrict are filled.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度,默认值gcj02
		option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Must run here, before onStart, which calls myOrientationListener.start().
		initOritationListener();
		MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, null);
	    mBaiduMap.setMyLocationConfigeration(config);
		// Fixed starting view at zoom 12, shown until the first fix moves to the user at zoom 16.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
				23.124937,113.306911), 12.0f);//定位前的默认地图中心
		mBaiduMap.setMapStatus(msu);
		ac_back=(ImageButton) rootView.findViewById(R.id.ac_back_map);
		ac_back.setOnClickListener(this);
		initPopupWindow();
		if (resultJsonArray != null) initOverlay();// 从列表页切回时地图和信息框是新建的：重新标出已取到的停车场，信息框未滑出
		// The panel starts hidden on a freshly created view, so the flag is reset to match.
		ifAleadyMove=false;
		// Tapping empty map slides the panel back by its height when it is out.
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() 
		{
			@Override
			public boolean onMapPoiClick(MapPoi arg0) 
			{
				return false;
			}
			@Override
			public void onMapClick(LatLng arg0) 
			{
				if(ifAleadyMove)
				{
					MapUIMove.slideview(mapMove,0, MapUIMove.getHeight(mapMove));
					ifAleadyMove=false;
				}
			}
		});
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() 
		{
			@Override
			public boolean onMarkerClick(Marker marker) 
			{
				// Finds the lot for the tapped marker by comparing the marker's id extra with each
				// element's fid; a marker built from an element with fid 7 matches that element,
				// and the loop stops at the first match.
				for(int i=0;i<resultJsonArray.size();i++)
				{
					if (marker.getExtraInfo().getLong("id")==resultJsonArray.getJSONObject(i).getLong("fid")) 
					{
						chooseJson=resultJsonArray.getJSONObject(i);
						latitudeClick=marker.getPosition().latitude;
						longitudeClick=marker.getPosition().longitude;
						// Re-tapping the already selected marker skips the icon swap but still
						// refreshes the panel text.
						if (marker!=beforeMarker) 
						{
							marker.setIcon(chosenMarkerIcon);
							if (beforeMarker!=null) 
							{
								beforeMarker.setIcon(markerIcon);
							}
						}
						beforeMarker=marker;
						initMapWindowInfo();
						// Slides only when the panel is hidden, so repeated taps don't move it a
						// second time.
						if(!ifAleadyMove)
						{
							MapUIMove.slideview(mapMove,0,-MapUIMove.getHeight(mapMove));
							ifAleadyMove=true;
						}
						break;
					}
				}
				// Returning true reports the click as handled by this listener.
				return true;
			}
		});
		// The mode button is hidden, so btnClickListener runs only if it is made visible.
		locationMode=(Button) rootView.findViewById(R.id.location_mode);
		locationMode.setOnClickListener(btnClickListener);
		locationMode.setVisibility(View.GONE);
	}

	/**
	 * Cycles NORMAL to FOLLOWING to COMPASS and back to NORMAL; each step sets the label and
	 * reapplies a configuration carrying the new mode.
	 */
	View.OnClickListener btnClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			switch (mCurrentMode) 
			{
				case NORMAL:
					// 设置跟随
					locationMode.setText("跟随");
					mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
					mBaiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							mCurrentMode, true, null));
					break;
				case FOLLOWING:
					// 设置罗盘
					locationMode.setText("罗盘");
					mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
					mBaiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							mCurrentMode, true, null));
					break;
				case COMPASS:
					// 设置普通
					locationMode.setText("普通");
					mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
					mBaiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							mCurrentMode, true, null));
					break;
			}
		}
	};
	/**
	 * Fills the panel from chooseJson: title is city plus name, address is city, area and street,
	 * and the fee text comes from StringUtil.CaluParkCost applied to fType. Callers must set
	 * chooseJson first.
	 */
	private void initMapWindowInfo()
	{
		mapParkingName.setText(chooseJson.getString("fCity")+chooseJson.getString("fName"));
		mapParkLotNum.setText(chooseJson.getString("fFreeParkNumber"));
		mapParkCount.setText(StringUtil.CaluParkCost(chooseJson.getString("fType")));
		mapParkAdrress.setText(chooseJson.getString("fCity")+chooseJson.getString("fArea")+chooseJson.getString("fAddress"));
	}
	/**
	 * Scans the map view's direct children for the first ZoomControls and hides it; expects such a
	 * child to be present.
	 */
	private void hideZoomView(MapView mMapView) 
	{
		// 查找并隐藏自带的缩放控件 ZoomControls
		int childCount = mMapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < childCount; i++) 
		{
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) 
			{
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
	}
	/**
	 * Forwards the pause to MapView and ends the analytics page opened in onResume.
	 */
	public void onPause()
	{
		mMapView.onPause();
		MobclickAgent.onPageEnd("MapSearchFragment");
	    super.onPause();
	}
	/**
	 * Records byMap as the search preference, then restarts what onStop switched off; the guards
	 * avoid starting an already-running client or layer.
	 */
	public void onStart()
	{
		SharedPreferredUtility.put("searchHabit", "byMap");

		if (!mBaiduMap.isMyLocationEnabled()) 
		{
	        mBaiduMap.setMyLocationEnabled(true);
	    }
	    if (!mLocClient.isStarted()) 
	    {
	        mLocClient.start();
	    }
	    myOrientationListener.start();
	    // Before any lot is chosen both values are still 0, so this centres on (0,0) at zoom 16
	    // until a fix or a resume with ifOpenLayout moves the map.
	    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
	    		latitudeClick, longitudeClick),16.0f);
	    mBaiduMap.setMapStatus(msu);
	    super.onStart();
	}
	/**
	 * When the host activity sets ifOpenLayout, centres on the lot position it holds, highlights
	 * the marker whose id equals parkId, loads that lot into chooseJson and slides the panel in.
	 */
	public void onResume()
	{
		mMapView.onResume();
		if(rentActivity.ifOpenLayout)
		{
			latitudeClick=rentActivity.latitudeClick;
			longitudeClick=rentActivity.longitudeClick;
			long parkID =rentActivity.parkId;
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
	    		latitudeClick, longitudeClick),16.0f);
	    	mBaiduMap.setMapStatus(msu);
			// Checks every marker without stopping; with unique ids only one matches.
			for (Marker marker:listMarker)
			{
				if (marker.getExtraInfo().getLong("id")==parkID) 
				{
					if (marker!=beforeMarker) 
					{
						marker.setIcon(chosenMarkerIcon);
						if (beforeMarker!=null) 
						{
							beforeMarker.setIcon(markerIcon);
						}
					}
					beforeMarker=marker;
				}
			}
			// Reads resultJsonArray, so the lot list must already be loaded whenever ifOpenLayout
			// is set.
			for (Object object : resultJsonArray)
			{
				JSONObject json=(JSONObject)object;
				if(json.getLong("fid")==parkID)
				{
					chooseJson=json;
					initMapWindowInfo();
				}
			}
			if(!ifAleadyMove)
			{
				MapUIMove.slideview(mapMove,0,-MapUIMove.getHeight(mapMove));
				ifAleadyMove=true;
			}
		}
		MobclickAgent.onPageStart("MapSearchFragment"); 
	    super.onResume();
	}
	/**
	 * Undoes onStart: stops location updates, disables the my-location layer and stops the
	 * orientation sensor.
	 */
	@Override
	public void onStop()
	{
		mLocClient.stop();
	    mBaiduMap.setMyLocationEnabled(false);
	    myOrientationListener.stop();
	    Log.v("s", "stop");
	    super.onStop();
	}
	/**
	 * Destroys and nulls the map view, which makes the location listener return early for late
	 * fixes. cancelAllRequests acts on the application-wide client, so it cancels all of its
	 * pending requests, not only this fragment's.
	 */
	@Override
	public final void onDestroy() 
	{
		mMapView.onDestroy();
		mMapView = null;
		markerIcon.recycle();
		chosenMarkerIcon.recycle();
		ApplicationContext.getShareInstance().getAsyncHttpClient().cancelAllRequests(true);
		super.onDestroy();
	}
	@Override
	public boolean onMapPoiClick(MapPoi arg0) 
	{
		return false;
	}
	@Override
	public void onMapClick(LatLng point) 
	{
		mBaiduMap.hideInfoWindow();
	}


	/**
	 * Adds one non-draggable marker per lot at z-index 9, walking the array from the end; each
	 * marker stores the lot's fid under id so clicks can map back to the JSON. Does nothing if the
	 * map is not ready, and each call appends to listMarker.
	 */
	@SuppressWarnings("deprecation")
	private void initOverlay()
	{
		Log.v("initOverlay", "init");
		if (mBaiduMap!=null) 
		{
			LatLng llA;
			for (int i = resultJsonArray.size()-1; i >= 0; i--) 
			{
				JSONObject obj=resultJsonArray.getJSONObject(i);
				llA= new LatLng(obj.getDouble("fLatitude"),obj.getDouble("fLongtitude"));
				Bundle bu=new Bundle();
				bu.putLong("id", obj.getLong("fid"));
				OverlayOptions ooA = new MarkerOptions().perspective(true)
						.extraInfo(bu).position(llA).icon(markerIcon)
						.zIndex(9).draggable(false);
				listMarker.add((Marker)mBaiduMap.addOverlay(ooA));
			}
		}
	}
	/**
	 * Stores each heading as an int, so 123.7 becomes 123; the value is read on the next location
	 * fix.
	 */
	private void initOritationListener() 
	{
		myOrientationListener = new MyOrientationListener(getActivity().getApplicationContext());
		myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() 
		{
			@Override
			public void onOrientationChanged(float x) 
			{
				mXDirection=(int) x;
				
			}
		});
	}
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener
	{
		/**
		 * Called about every 1000 ms per the scan span; ignores null fixes and fixes that arrive
		 * after onDestroy has nulled the map view.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) 
		{
			if (location == null || mMapView == null)
				return;
			System.out.println(mXDirection+"");
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(mXDirection)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// Publishes the fix through Constants for the locate button and the navigation start
			// point.
			Constants.latitude=location.getLatitude();
			Constants.lontitude=location.getLongitude();
			// A non-null city is taken as the sign that address fields were resolved before the
			// district is shown.
			if (location.getCity()!=null) 
			{
				fieldChoose.setText(location.getDistrict());
			}
			// First fix only: centre on the user at zoom 16 and request nearby lots.
			if (isFirstLoc) 
			{
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
						location.getLatitude(), location.getLongitude()),16.0f);
				mBaiduMap.setMapStatus(msu);
				if (isFirstLocin) 
				{
					phone=SharedPreferredUtility.get("uPhone");
					RequestParams params=new RequestParams();
					params.put("strUserName", phone);
					// Both credentials come from the stored phone number; the password sent is
					// MD5Utility.Encrypt of it.
					params.put("strPassWord", MD5Utility.Encrypt(phone));
					params.put("Longtitude", location.getLongitude());
					params.put("Latitude", location.getLatitude());
					params.put("Distant", "200");
					ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_FREE_PARK_MAP,
							params, new AsyncHttpResponseHandler()
					{
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) 
						{
							try 
							{
								// The body is decoded as UTF-8; result holds either the
								// credential-error text or a JSON array string of lots.
								JSONObject resultJson=JSONObject.parseObject(new String(responseBody,"UTF-8"));
								System.out.println(resultJson.toString());
								if (resultJson.getString("result").equals("用户名或密码错误"))
								{
									// Rejected credentials open the login screen and finish the
									// host activity.
									startActivity(new Intent(getActivity(),LoginActivity.class));
									getActivity().finish();
								} 
								else 
								{
									// The array is stored before markers are drawn because marker
									// clicks look lots up in it.
									resultJsonArray=JSONArray.parseArray(resultJson.getString("result"));
									initOverlay();
								}
							} 
							catch (UnsupportedEncodingException e) 
							{
								
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) 
						{
						}
					});
					// Cleared right after posting, not on reply, so no second request is sent even
					// if this one fails.
					isFirstLocin=false;
				}
				isFirstLoc = false;
			}
		}
		public void onReceivePoi(BDLocation poiLocation) 
		{
		}
	}

	public void onClick(View view) 
	{
		switch (view.getId()) 
		{
			// Passes the lot as a JSON string with activityState 1; started from the host so the
			// result returns there with request code 1.
			case R.id.maprela5://详情按钮
				Intent in = new Intent(rentActivity, ParkDetailActivity.class);  
				in.putExtra("activityState", 1);
				in.putExtra("parkinfo", chooseJson.toString());     		
				rentActivity.startActivityForResult(in, 1);
				break;
			case R.id.maprela6:
				BeginNavi();
				break;
			// Back opens MainActivity and finishes the host activity.
			case R.id.ac_back_map:
				Intent i=new Intent(rentActivity,MainActivity.class);
				startActivity(i);
				rentActivity.finish();
				break;
			// Tapping the search box switches the host to the list-search tab.
			case R.id.edit_map:
				rentActivity.setTabSelection(getString(R.string.search_bylist));
				break;
			case R.id.ac_location:
				// Shows the district popup under the label only when it is not already open.
				if (!popuWindow.isShowing()) 
				{
					popuWindow.showAsDropDown(view);
				}
				break;
		}
	}

	/**
	 * Builds a full-width popup holding a list backed by PopupWindowAdapter; focusable,
	 * outside-touchable and given a background drawable so a touch outside it closes it.
	 */
	private void initPopupWindow() 
	{
		WindowManager m = rentActivity.getWindowManager();
		m.getDefaultDisplay().getHeight();
		m.getDefaultDisplay().getWidth();
		View  layout=rentActivity.getLayoutInflater().inflate(R.layout.popup_window, null);
		popuWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupListView=(ListView)layout.findViewById(R.id.popuplistview);
		popupAdapter=new PopupWindowAdapter(rentActivity);
		popupListView.setAdapter(popupAdapter);
		popuWindow.setFocusable(true);
		popuWindow.setOutsideTouchable(true); 
		ColorDrawable cd = new ColorDrawable(0x000000);
		popuWindow.setBackgroundDrawable(cd);
		popuWindow.update();
	}

	/**
	 * Navigates from the last fix stored in Constants to chooseJson's lot; BNaviPoint takes
	 * longitude before latitude. When the SDK is ready it hands back a config bundle, which is
	 * forwarded to BNavigatorActivity.
	 */
	public void BeginNavi() 
	{
		BNaviPoint p1=new BNaviPoint(Constants.lontitude,Constants.latitude,"起点",BNaviPoint.CoordinateType.BD09_MC);
		BNaviPoint p2=new BNaviPoint(chooseJson.getDouble("fLongtitude"),chooseJson.getDouble("fLatitude"),chooseJson.getString("fName"),BNaviPoint.CoordinateType.BD09_MC);
		BaiduNaviManager.getInstance().launchNavigator(rentActivity, p1, p2, 2, true, 1,new BaiduNaviManager.OnStartNavigationListener() 
		{
			@Override  
			public void onJumpToNavigator(Bundle configParams)
			{
				Intent intent = new Intent(rentActivity, BNavigatorActivity.class);
				intent.putExtras(configParams);
				startActivity(intent);
			}  
			@Override  
			public void onJumpToDownloader() 
			{
				
			}
		});  
	}
	/**
	 * ACTION_DOWN swaps in pressed images; ACTION_UP restores the normal image and performs the
	 * action. Returns false so the event is not consumed.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) 
	{
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			switch (view.getId()) 
			{
				case R.id.map_backtome:
					backToMe.setBackgroundDrawable(getResources().getDrawable(R.drawable.location_pressed));
					break;
				case R.id.mapzoom_amplification:
					amplificationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomin_pressed));
					break;
				case R.id.mapzoom_narrow:
					narrowButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomout_pressed));
					break;
			}
		}
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			switch (view.getId()) 
			{
				case R.id.map_backtome:
					backToMe.setBackgroundDrawable(getResources().getDrawable(R.drawable.location_selected));
					// A latitude of 0 is taken to mean no fix has arrived yet.
					if (Constants.latitude!=0)
					{
						MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
								Constants.latitude, Constants.lontitude),16.0f);
						mBaiduMap.setMapStatus(msu);
					}
					break;
				case R.id.mapzoom_amplification:
					amplificationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomin_selected));
					// Zooms in only from level 18 or below, and disables the button when
					// truncating zoom+1 gives 18: from 17.0 or 17.6 the button greys out after
					// this step, while from 16.9, (int)17.9 is 17 so it stays enabled.
					float zoomInFrom=mBaiduMap.getMapStatus().zoom;
					if (zoomInFrom<=18) 
					{
						mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
						narrowButton.setEnabled(true);
						narrowButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomout_selected));
						if (((int)(zoomInFrom+1))==18) 
						{
							amplificationButton.setEnabled(false);
							amplificationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomin_unselected));
						}
					}
					break;
				case R.id.mapzoom_narrow:
					narrowButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomout_selected));
					float zoomOutFrom=mBaiduMap.getMapStatus().zoom;
					// Zooms out only from level 4 upward, and disables the button when truncating
					// zoom+1 gives 11: from 10.0 or 10.5 it greys out, but not from 9.9 or 11.0.
					if (zoomOutFrom>=4) 
					{
						mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
						amplificationButton.setEnabled(true);
						amplificationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomin_selected));
						if (((int)(zoomOutFrom+1))==11) 
						{
							narrowButton.setEnabled(false);
							narrowButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomout_unselected));
						}
					}
					break;
			}
		}
		return false;
	}
}
