/*
 * Shows nearby parking lots on a map around the user's live location and lets the user pick one
 * for details or navigation. initUI builds the views, starts a location client that reports every
 * second, and registers the marker and map listeners. The first location fix recenters the map and
 * posts one distance-based query. Its result array fills resultJsonArray and, through initOverlay,
 * one marker per park. Tapping a marker, or returning from the list screen, sets chooseJson, moves
 * the highlighted icon via beforeMarker, fills the slide-up panel and toggles ifAleadyMove; each
 * fix is also copied into Constants for the back-to-me button and navigation.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.cn.telvalio.adapter.PopupWindowAdapter;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.cn.telvalio.framework.Constants;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.listener.MyOrientationListener;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.MapUIMove;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.StringUtil;
import com.cn.telvalio.utils.ToastUtility;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The activity itself handles clicks on the panel rows, back button, search box and district
 * label, and touches on the back-to-me and zoom buttons.
 */
public class MapParkInfoActivity extends BaseActivity implements BaiduMap.OnMapClickListener,View.OnClickListener,View.OnTouchListener {
	
	/*-------------------新变量---------------------*/
	View mapMove;
	/**
	 * Text views of the slide-up panel, all filled from chooseJson by initMapWindowInfo.
	 */
	TextView mapParkingName;
	TextView mapParkLotNum;
	TextView mapParkCount;
	TextView mapParkAdrress;
	/**
	 * Clickable panel rows; onClick tells them apart by view id.
	 */
	RelativeLayout mapToDetail;
	RelativeLayout mapToNavi;
	RelativeLayout mapToParking;
	/**
	 * Filled by initOverlay in reverse order of resultJsonArray; onActivityResult finds a marker
	 * here by the id kept in its extra bundle.
	 */
	List<Marker> listMarker = new ArrayList<Marker>(); // 地图上的点集合
	EditText edit_map;// 停车场搜索
	Button backToMe;// 回到用户位置
	ImageButton ac_back;
	TextView fieldChoose;// 选择区域
	Button amplificationButton;
	Button narrowButton;

	/*-------------------org变量-------------------*/
	PopupWindow popuWindow;
	PopupWindowAdapter popupAdapter;
	private ListView popupListView;
	/**
	 * Normal and highlighted marker bitmaps; the highlighted one is moved from marker to marker
	 * through beforeMarker, and both are recycled in onDestroy.
	 */
	BitmapDescriptor markerIcon;
	BitmapDescriptor selectedMarkerIcon;
	/**
	 * Heading in whole degrees from the orientation listener, sent as the direction of each
	 * location fix; stays 100 until the first sensor reading.
	 */
	int mXDirection = 100;
	/**
	 * Coordinates of the last chosen park; a latitude of 0 means none chosen, which onStart checks
	 * before recentering.
	 */
	double latitudeClick = 0;
	double longitudeClick = 0;
	/**
	 * Park record shown in the panel; stays null until a marker tap or a list result selects one.
	 */
	JSONObject chooseJson;
	public MyLocationListenner myListener;
	/**
	 * Parks from the server; each object's fid links it to the marker whose extra id holds the
	 * same value.
	 */
	private JSONArray resultJsonArray = new JSONArray();

	private LocationClient mLocClient;
	private UiSettings mUISettings;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	/**
	 * isFirstLoc gates recentering on a fix and isFirstLocin gates the server query; both go false
	 * after the first fix and both return to true if the query fails.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	boolean isFirstLocin = true;
	boolean isFirstMove = false;

	private String phone;
	private MyOrientationListener myOrientationListener;

	// 地图相关

	Marker beforeMarker = null;
	/**
	 * True while the info panel is slid up into view; decides which way the next slide goes.
	 */
	boolean ifAleadyMove = false;

	// 地图上的按键
	Button locationMode;

	@Override
	protected void initUI() {
		setContentView(R.layout.fragment_map_search);
		ApplicationContext.getInstance().addActivity(this);
		// Icons are built before any marker is added, since initOverlay and the click handlers use
		// them.
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.markericon1);
		selectedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.markericon2);
		mapMove = (RelativeLayout) findViewById(R.id.mapmove);
		mapParkingName = (TextView) findViewById(R.id.mapparkingname);
		mapParkLotNum = (TextView) findViewById(R.id.mapparklotnum);
		mapParkCount = (TextView) findViewById(R.id.mapparkcount);
		mapToDetail = (RelativeLayout) findViewById(R.id.maprela5);
		mapToParking = (RelativeLayout) findViewById(R.id.maprela4);
		mapToNavi = (RelativeLayout) findViewById(R.id.maprela6);
		mapParkAdrress = (TextView) findViewById(R.id.mapparkaddress);
		mapToDetail.setOnClickListener(this);
		mapToParking.setOnClickListener(this);
		mapToNavi.setOnClickListener(this);

		fieldChoose = (TextView) findViewById(R.id.ac_location);
		fieldChoose.setOnClickListener(this);
		// Created here so it exists when it is registered with the location client further down.
		myListener = new MyLocationListenner();
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

		edit_map = (EditText) findViewById(R.id.edit_map);
		edit_map.setOnClickListener(this);

		backToMe = (Button) findViewById(R.id.map_backtome);

		// These buttons only get touch handling: onTouch swaps the pressed look and acts on
		// release.
		backToMe.setOnTouchListener(this);

		amplificationButton = (Button) findViewById(R.id.mapzoom_amplification);
		narrowButton = (Button) findViewById(R.id.mapzoom_narrow);

		amplificationButton.setOnTouchListener(this);
		narrowButton.setOnTouchListener(this);

		mMapView = (MapView) findViewById(R.id.bmapView);

		// mapView隐藏缩放控件
		hideZoomView(mMapView);

		mBaiduMap = mMapView.getMap();

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		mUISettings = mBaiduMap.getUiSettings();
		mUISettings.setCompassEnabled(false);

		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 1000 ms, so onReceiveLocation runs repeatedly, not once.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Must run before onStart, which calls start on the listener created here.
		initOritationListener();
		MyLocationConfiguration config = new MyLocationConfiguration(
				mCurrentMode, true, null);

		mBaiduMap.setMyLocationConfigeration(config);
		// Starting view at zoom 12, used until the first fix moves the map to the user at zoom 16.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
				new LatLng(23.124937, 113.306911), 12.0f);
		mBaiduMap.setMapStatus(msu);
		// 返回按钮
		ac_back = (ImageButton) findViewById(R.id.ac_back_map);
		ac_back.setOnClickListener(this);
		initPopupWindow();
		

		// 地图的行为监听
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng point) {
				// Tapping empty map slides the panel back down by its own height, but only when it
				// is up.
				if (ifAleadyMove) {
					MapUIMove.slideview(mapMove, 0,
							MapUIMove.getHeight(mapMove));
					ifAleadyMove = false;
				}
			}

			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}

		});

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// Linear search for the record whose fid equals the marker's stored id; without a
				// match nothing changes, yet the tap is still consumed by returning true.
				for (int i = 0; i < resultJsonArray.size(); i++) {
					JSONObject temp = resultJsonArray.getJSONObject(i);
					if (marker.getExtraInfo().getLong("id") == temp
							.getLong("fid")) {
						chooseJson = resultJsonArray.getJSONObject(i);
						latitudeClick = marker.getPosition().latitude;
						longitudeClick = marker.getPosition().longitude;
						// Moves the highlight only when a different marker is tapped, so tapping
						// the selected one again leaves the icons as they are.
						if (marker != beforeMarker) {
							marker.setIcon(selectedMarkerIcon);
							if (beforeMarker != null) {
								beforeMarker.setIcon(markerIcon);
							}
						}
						beforeMarker = marker;
						initMapWindowInfo();
						if (!ifAleadyMove) {
							// A negative offset slides the panel up by its own height; the map
							// click handler brings it back with a positive one.
							MapUIMove.slideview(mapMove, 0,
									-MapUIMove.getHeight(mapMove));
							ifAleadyMove = true;
						}
						break;
					}
				}
				return true;
			}
		});
		
		locationMode = (Button)findViewById(R.id.location_mode);
		locationMode.setOnClickListener(btnClickListener);
		// Hidden, so the mode-cycling listener is reached only if this button is shown again.
		locationMode.setVisibility(View.GONE);
		
	}

	/**
	 * Title joins city and name, the address joins city, area and street, and the cost text comes
	 * from StringUtil.CaluParkCost on fType.
	 */
	private void initMapWindowInfo() {
		mapParkingName.setText(chooseJson.getString("fCity")
				+ chooseJson.getString("fName"));
		mapParkLotNum.setText(chooseJson.getString("fFreeParkNumber"));
		mapParkCount.setText(StringUtil.CaluParkCost(chooseJson
				.getString("fType")));
		mapParkAdrress.setText(chooseJson.getString("fCity")
				+ chooseJson.getString("fArea")
				+ chooseJson.getString("fAddress"));
	}

	@Override
	protected void initDom() {

	}

	@Override
	protected void initDate() {

	}

	@Override
	protected void onBindEvent(boolean tobind) {

	}

	@Override
	protected void renderUI() {

	}

	@Override
	protected void refreshDate() {

	}

	// 隐藏
	private void hideZoomView(MapView mapView) {
		// Searches the map view's direct children for its built-in zoom control so that the custom
		// zoom buttons take its place.
		int count = mapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		MobclickAgent
				.onPageEnd("MapSearchFragment"); // 统计页面
		super.onPause();
	}

	@Override
	public void onStart() {
		// Records that the user's last search was by map.
		SharedPreferredUtility.put("searchHabit", "byMap");
		// Undoes onStop, which turns off the location layer and stops the client and the sensor.
		if (!mBaiduMap.isMyLocationEnabled()) {
			mBaiduMap.setMyLocationEnabled(true);
		}
		if (!mLocClient.isStarted()) {
			mLocClient.start();
		}
		myOrientationListener.start();		
		// Returns to the last chosen park at zoom 16 when there is one; a 0 latitude means nothing
		// was chosen.
		MapStatusUpdate msu = MapStatusUpdateFactory
				.newLatLngZoom(new LatLng(latitudeClick, longitudeClick), 16.0f);
		if (latitudeClick != 0) {
			mBaiduMap.setMapStatus(msu);
		}
		super.onStart();
	}

	public void onResume() {
		mMapView.onResume();
		MobclickAgent
				.onPageStart("MapSearchFragment"); // 统计页面
		super.onResume();
	}

	@Override
	public void onStop() {
		// 取消定位
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		
		myOrientationListener.stop();
		Log.v("s", "stop");
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		mMapView.onDestroy();
		// With the map view null, onReceiveLocation returns early for any fix delivered after this
		// point.
		mMapView = null;
		markerIcon.recycle();
		selectedMarkerIcon.recycle();
		// Drops pending HTTP requests, including the park query, when the screen is destroyed.
		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.cancelAllRequests(true);
		super.onDestroy();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	// 点击地图时隐藏信息窗口
	@Override
	public void onMapClick(LatLng point) {
		mBaiduMap.hideInfoWindow();
	}

	// 初始化停车场图标OVERLAYS
	private void initOverlay() {
		Log.v("initOverlay", "init");
		if (mBaiduMap != null) {		
			// Walks results from last to first and adds one fixed marker at zIndex 9 per park. Its
			// fid goes into the extra bundle under "id", which is what marker taps and list
			// results match against.
			for (int i = resultJsonArray.size() - 1; i >= 0; i--) {
				JSONObject obj = resultJsonArray.getJSONObject(i);
				LatLng llA = new LatLng(obj.getDouble("fLatitude"),
						obj.getDouble("fLongtitude"));
				Bundle bu = new Bundle();
				bu.putLong("id", obj.getLong("fid"));
				OverlayOptions ooA = new MarkerOptions().perspective(true)
						.extraInfo(bu).position(llA).icon(markerIcon).zIndex(9)
						.draggable(false);
				Marker mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
				listMarker.add(mMarkerA);
			}
		}
	}

	// 定位
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix, or a map view already released in onDestroy, skips the update.
			if (location == null || mMapView == null)
				return;
			System.out.println(mXDirection + "");
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(mXDirection)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude())
					.build();
			mBaiduMap.setMyLocationData(locData);
			// Shared last position, read by the back-to-me button and used as the navigation start
			// point.
			Constants.latitude = location.getLatitude();
			Constants.lontitude = location.getLongitude();
			if (location.getCity() != null) {
				// The district label changes only when the fix carries a city.
				fieldChoose.setText(location.getDistrict());
			}
			// Only the first fix recenters the map; later fixes just move the location dot.
			if (isFirstLoc) {				
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
						new LatLng(location.getLatitude(), location
								.getLongitude()), 16.0f);
				mBaiduMap.setMapStatus(msu);
				if (isFirstLocin) {
					phone = SharedPreferredUtility.get("uPhone");
					// The query sends the stored phone number, its MD5 digest as password, the fix
					// coordinates and a distance of 200.
					RequestParams params = new RequestParams();
					params.put("strUserName", phone);
					params.put("strPassWord", MD5Utility.Encrypt(phone));
					params.put("Longtitude", location.getLongitude());
					params.put("Latitude", location.getLatitude());
					params.put("Distant", "200");

					ApplicationContext
							.getShareInstance()
							.getAsyncHttpClient()
							.post("http://203.0.113.10:3000/park/GetFreeParkListByDistance",
									params, new AsyncHttpResponseHandler() {
										@Override
										public void onSuccess(int statusCode,
												Header[] headers,
												byte[] responseBody) {
											try {
												JSONObject resultJson = JSONObject
														.parseObject(new String(
																responseBody,
																"UTF-8"));
												System.out
														.println(resultJson
																.toString());

												// A result equal to this exact error text sends the
												// user to login and closes this screen; any other
												// result is parsed as the park array.
												if (resultJson
														.getString("result")
														.equals("用户名或密码错误")) {
													startActivity(new Intent(
															MapParkInfoActivity.this,
															LoginActivity.class));
													finish();
												} else {
													// Replaces the whole result set before markers are
													// built from it.
													resultJsonArray = JSONArray
															.parseArray(resultJson
																	.getString("result"));
													initOverlay();
												}
											} catch (UnsupportedEncodingException e) {
												e.printStackTrace();
											}
										}

										@Override
										public void onFailure(int statusCode,
												Header[] headers,
												byte[] responseBody,
												Throwable error) {
											ToastUtility.show("请求服务器异常，请稍后再试");
											// Resetting both flags makes the next fix, about a
											// second later, recenter the map and send the query
											// again.
											isFirstLoc = isFirstLocin = true;
										}
									});
					// Cleared right after posting, before any reply, so fixes that arrive while
					// the request is pending do not send it again.
					isFirstLocin = false;
				}
				isFirstLoc = false;
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}
	}
	

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.ac_back_map:
			i = new Intent(this, MainActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.edit_map:
			i = new Intent(this, ListParkInfoActivity.class);
			// Request code 1 is shared with the detail screen; onActivityResult tells them apart
			// only by the data returned.
			startActivityForResult(i, 1);
			break;
		case R.id.ac_location:
			// Only opens the district popup; closing is left to the popup's outside-touch
			// handling.
			if (!popuWindow.isShowing()) {
				popuWindow.showAsDropDown(v);
			}
			break;
		case R.id.maprela5:
			i = new Intent(this, ParkDetailActivity.class);
			i.putExtra("activityState", 1);
			// The selected park goes to the detail screen as a JSON string.
			i.putExtra("parkinfo", chooseJson.toString());
			startActivityForResult(i, 1);
			break;
		case R.id.maprela6:
			BeginNavi();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, whichever screen returned; any other result code leaves the
		// map unchanged.
		switch (resultCode) {

		case RESULT_OK:
			// Recenters on the returned coordinates at zoom 16, then highlights the marker and
			// shows the record whose id equals parkId.
			latitudeClick = data.getDoubleExtra("latitudeClick", 0);
			longitudeClick = data.getDoubleExtra("longitudeClick", 0);
			long parkID = data.getLongExtra("parkId", 0);
			MapStatusUpdate msu = MapStatusUpdateFactory
					.newLatLngZoom(new LatLng(latitudeClick, longitudeClick), 16.0f);
			mBaiduMap.setMapStatus(msu);
			for (Marker marker : listMarker) {
				if (marker.getExtraInfo().getLong("id") == parkID) {
					if (marker != beforeMarker) {
						marker.setIcon(selectedMarkerIcon);
						if (beforeMarker != null) {
							beforeMarker.setIcon(markerIcon);
						}

					}
					beforeMarker = marker;
				}
			}
			for (Object obj : resultJsonArray) {
				JSONObject json = (JSONObject) obj;
				if (json.getLong("fid") == parkID) {
					chooseJson = json;
					initMapWindowInfo();
				}
			}
			// 所选停车场不在附近结果中时收起窗口
			if (ifAleadyMove != (chooseJson != null && chooseJson.getLong("fid") == parkID)) {
				MapUIMove.slideview(mapMove, 0, (ifAleadyMove ? 1 : -1) * MapUIMove.getHeight(mapMove));
				ifAleadyMove = !ifAleadyMove;
			}
			break;
		}

	}

	private void initPopupWindow() {
		WindowManager m = getWindowManager();
		m.getDefaultDisplay().getHeight();
		m.getDefaultDisplay().getWidth();
		View view = getLayoutInflater().inflate(R.layout.popup_window, null);
		// Full width, content height, dropped under the district label.
		popuWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		popupListView = (ListView) view.findViewById(R.id.popuplistview);
		popupAdapter = new PopupWindowAdapter(this);
		popupListView.setAdapter(popupAdapter);
		// Focus, outside touch and a transparent non-null background together let a tap outside
		// dismiss the popup.
		popuWindow.setFocusable(true);
		popuWindow.setOutsideTouchable(true);
		ColorDrawable cd = new ColorDrawable(0);
		popuWindow.setBackgroundDrawable(cd);

		/**
		 * 刷新状态
		 */
		popuWindow.update();

	}

	private void initOritationListener() {
		myOrientationListener = new MyOrientationListener(
				getApplicationContext());
		myOrientationListener
				.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
					@Override
					public void onOrientationChanged(float x) {
						// Truncates the float heading to whole degrees for the location data.
						mXDirection = (int) x;
					}
				});
	}

	// 开始导航
	public void BeginNavi() {
		// Start point is the last fix from Constants, end point the selected park; each point is
		// built longitude first, then latitude.
		BNaviPoint p1 = new BNaviPoint(Constants.lontitude, Constants.latitude,
				"起点", BNaviPoint.CoordinateType.BD09_MC);
		BNaviPoint p2 = new BNaviPoint(
				chooseJson.getDouble("fLongtitude"),
				chooseJson.getDouble("fLatitude"),
				chooseJson.getString("fName"), BNaviPoint.CoordinateType.BD09_MC);
		BaiduNaviManager.getInstance().launchNavigator(this, p1, p2, 2, true,
				1,
				new BaiduNaviManager.OnStartNavigationListener() {

					@Override
					public void onJumpToNavigator(Bundle configParams) {
						Intent intent = new Intent(MapParkInfoActivity.this,
								BNavigatorActivity.class);
						// The navigator's settings bundle is passed on unchanged to the navigation
						// screen.
						intent.putExtras(configParams);
						startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {
					}
				});
	}

	@Override
	public boolean onTouch(View gview, MotionEvent event) {
		// Press shows the pressed drawable; the action itself runs on release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (gview.getId()) {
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

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (gview.getId()) {
				case R.id.map_backtome:
					backToMe.setBackgroundDrawable(getResources().getDrawable(R.drawable.location_selected));
					// A latitude still at 0 means no fix has arrived yet, so the map stays where
					// it is.
					if (Constants.latitude == 0) {
						return false;
					}
					MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
							new LatLng(Constants.latitude, Constants.lontitude), 16.0f);
					mBaiduMap.setMapStatus(msu);
					break;
				case R.id.mapzoom_amplification:
					amplificationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomin_selected));
					float zoomLevel = mBaiduMap.getMapStatus().zoom;
					// Above 18 nothing happens. Otherwise it zooms in and re-enables zoom-out;
					// from 17.4, (int)(17.4+1) is 18, so zoom-in is disabled.
					if (zoomLevel > 18) {
						return false;
					}
					MapStatusUpdate msu_amplification = MapStatusUpdateFactory.zoomIn();
					mBaiduMap.setMapStatus(msu_amplification);
					narrowButton.setEnabled(true);
					narrowButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomout_selected));
					if((int)(zoomLevel+1)==18){
						amplificationButton.setEnabled(false);
						amplificationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomin_unselected));
					}
					break;
				case R.id.mapzoom_narrow:
					narrowButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomout_selected));
					float z = mBaiduMap.getMapStatus().zoom;
					// Below 4 nothing happens; otherwise the map zooms out and the zoom-in button
					// is enabled again.
					if (z < 4) {
						return false;
					}
					MapStatusUpdate msu_narrow = MapStatusUpdateFactory.zoomOut();
					mBaiduMap.setMapStatus(msu_narrow);			
					amplificationButton.setEnabled(true);
					amplificationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomin_selected));
					if((int)(z+1)==11){
						narrowButton.setEnabled(false);
						narrowButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoomout_unselected));
					}
					break;
			}			
		}
		// Returns false so each button still handles the event as usual.
		return false;
	}

	/**
	 * Each click moves the location display mode one step, from normal to following to compass and
	 * back to normal, and applies it to the map.
	 */
	View.OnClickListener btnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (mCurrentMode) {// 每次点击切换 
			case NORMAL:
				locationMode.setText("跟随");
				mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
				mBaiduMap
						.setMyLocationConfigeration(new MyLocationConfiguration(
								mCurrentMode, true, null));
				break;
			case FOLLOWING:
				locationMode.setText("罗盘");
				mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
				mBaiduMap
						.setMyLocationConfigeration(new MyLocationConfiguration(
								mCurrentMode, true, null));
				break;
			case COMPASS:
				locationMode.setText("普通");
				mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
				mBaiduMap
						.setMyLocationConfigeration(new MyLocationConfiguration(
								mCurrentMode, true, null));
				break;
			}
		}
	};
	
}
