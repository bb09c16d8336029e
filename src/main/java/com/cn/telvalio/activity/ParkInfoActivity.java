/*
 * Shows nearby parking lots as markers on a map and lets the user find lots by district or by
 * name, then open a lot's details, its environment, a lot-choice screen or turn-by-turn
 * navigation. initUI wires every view and starts the location client. The first location fix
 * centres the map and posts one nearby search; its result becomes resultJsonArray, with one marker
 * per park from initOverlay. A marker tap, a tap in either search list, or a result from the
 * detail screen each sets the shared selection state (chooseJson, beforeMarker, indexClick,
 * parkID) and slides the bottom info panel in or out. The list page holds eleven district pages in
 * a ViewPager plus a name-search list, each filled by its own POST request.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.cn.telvalio.adapter.ViewPagerListAdapter;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.cn.telvalio.framework.Constants;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.listener.MyOrientationListener;
import com.cn.telvalio.model.ParkAdapterBean;
import com.cn.telvalio.utils.BitmapUtil;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.MapUIMove;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.HistoryUsedDialog;
import com.cn.telvalio.view.ReLoadDialog;
import com.cn.telvalio.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;

/**
 * Activity holding both the map page and the list page in one layout. It switches between them by
 * toggling the visibility of mapPage and listPage rather than by starting another activity.
 */
@SuppressWarnings("deprecation")
public class ParkInfoActivity extends BaseActivity implements
		BaiduMap.OnMapClickListener, View.OnClickListener, View.OnTouchListener {

	// 地图定义
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Static holder for the park last picked from the history dialog, set in CancelHistory before
	 * the detail screen opens. Because it is static, it outlives this activity instance.
	 */
	public static JSONObject nowPark = null;
	TextView fieldChoose;
	/**
	 * Markers in the same order as resultJsonArray. setOpenLayout searches them by the "id" value
	 * in each marker's extra bundle.
	 */
	List<Marker> listMarker = new ArrayList<Marker>();
	/**
	 * Latest compass heading in whole degrees, written by the orientation listener and passed as
	 * the direction of each location dot. It holds 100 until the first orientation callback
	 * arrives.
	 */
	int mXDirection = 100;
	/**
	 * Target of the last selection. onStart recentres on it whenever the latitude is not 0, so 0
	 * means nothing has been selected yet.
	 */
	double latitudeClick = 0;
	double longitudeClick = 0;
	private MyOrientationListener myOrientationListener;
	public MyLocationListenner myListener;
	private LocationClient mLocClient;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	/**
	 * isFirstLoc makes only the first fix recentre the map, and isFirstLocin makes only the first
	 * fix send the nearby search. onFailure of that search sets both back to true, so the next fix
	 * tries again.
	 */
	boolean isFirstLoc = true;
	boolean isFirstLocin = true;
	boolean isFirstMove = false;
	private UiSettings mUISettings;
	Button locationMode, backToMe, amplificationButton, narrowButton;
	/**
	 * Unselected and selected marker icons, filled in pairs by initOverlay. Index i in both lists
	 * matches index i of resultJsonArray and the "i" extra on the marker.
	 */
	List<BitmapDescriptor> markerIcons = new ArrayList<BitmapDescriptor>();
	List<BitmapDescriptor> selectedMarkerIcons = new ArrayList<BitmapDescriptor>();
	BitmapDescriptor locationIcon;
	/**
	 * indexClick and beforeMarker record the highlighted marker, so that its normal icon from
	 * markerIcons can be restored when another marker is chosen or the map is tapped.
	 */
	int indexClick = 0;
	Marker beforeMarker = null;
	RelativeLayout mapToDetail, mapToParking, mapToNavi;
	TextView ac_back_list;
	ImageButton ac_back_map;
	PopupWindow popuWindow;
	View searchByArea, mapPage, listPage;
	ListView searchByWord;
	View mapMove;
	TextView mapParkingName, mapParkAdrress;
	TextView mapParkLotNum, mapParkCount, mapParkInterval;
	JSONObject chooseJson;
	EditText edit_map;
	/**
	 * True while the bottom panel mapMove is slid up into view. Every slide checks this flag and
	 * flips it, so the panel is never moved twice in the same direction.
	 */
	boolean ifAleadyMove = false;
	private String phone;
	/**
	 * Nearby parks from the first location search, null until that request succeeds. Marker taps
	 * and setOpenLayout read it to find the JSON for a park id.
	 */
	private JSONArray resultJsonArray;
	PopupWindowAdapter popupAdapter;
	private ListView popupListView;
	HistoryUsedDialog dialog;
	private TextView historyUsed;
	/**
	 * Id of the park to highlight, set from a detail-screen result or a list tap and then consumed
	 * by setOpenLayout.
	 */
	private long parkID;

	// 定位模式切换按钮的点击监听器
	View.OnClickListener btnClickListener = new View.OnClickListener() {
		// Cycles the location display mode NORMAL to FOLLOWING to COMPASS and back to NORMAL,
		// relabelling the button each time. initUI hides this button, so the cycle only runs if
		// the button is made visible.
		@Override
		public void onClick(View v) {
			switch (mCurrentMode) {
			case NORMAL: // 普通地图模式
				locationMode.setText("跟随");
				mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
				mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, null)); // 切换模式
				break;
			case FOLLOWING: // 跟随模式
				locationMode.setText("罗盘");
				mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
				mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, null)); // 切换模式
				break;
			case COMPASS: // 罗盘模式
				locationMode.setText("普通");
				mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
				mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, null)); // 切换模式
				break;
			}
		}
	};

	/**
	 * Builds the whole screen in an order the later steps rely on. setContentView comes first so
	 * that findViewById works. phone and edit are assigned before InitViewPager, because
	 * instantiating a page immediately calls getParkByArea, which uses both. InitImageView runs
	 * before InitViewPager because MyOnPageChangeListener reads offset and bmpW when it is
	 * constructed.
	 */
	protected void initUI() {
		setContentView(R.layout.activity_parkinfo);

		// Registers this activity with the application-wide activity list kept by
		// ApplicationContext.
		ApplicationContext.getInstance().addActivity(this);

		mapPage = findViewById(R.id.mapparkinfo);
		listPage = findViewById(R.id.listparkinfo);

		this.locationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.mapicon2);
		// The bottom info panel that marker taps slide up and map taps slide down through
		// MapUIMove.
		mapMove = (RelativeLayout) findViewById(R.id.mapmove);
		mapParkingName = (TextView) findViewById(R.id.mapparkingname);
		mapParkLotNum = (TextView) findViewById(R.id.mapparklotnum);
		mapParkCount = (TextView) findViewById(R.id.mapparkcount);
		mapParkInterval = (TextView) findViewById(R.id.mapparkinterval);
		mapToDetail = (RelativeLayout) findViewById(R.id.maprela5);
		mapToParking = (RelativeLayout) findViewById(R.id.maprela4);
		mapToNavi = (RelativeLayout) findViewById(R.id.maprela6);
		mapParkAdrress = (TextView) findViewById(R.id.mapparkaddress);
		mapToDetail.setOnClickListener(this);
		mapToParking.setOnClickListener(this);
		mapToNavi.setOnClickListener(this);
		fieldChoose = (TextView) findViewById(R.id.ac_location);
		fieldChoose.setOnClickListener(this);
		myListener = new MyLocationListenner();
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

		edit_map = (EditText) findViewById(R.id.edit_map);
		edit_map.setOnTouchListener(this);
		backToMe = (Button) findViewById(R.id.map_backtome);
		backToMe.setOnTouchListener(this);
		amplificationButton = (Button) findViewById(R.id.mapzoom_amplification);
		narrowButton = (Button) findViewById(R.id.mapzoom_narrow);
		amplificationButton.setOnTouchListener(this);
		narrowButton.setOnTouchListener(this);

		mMapView = (MapView) findViewById(R.id.bmapView);
		// 去掉缩放控件
		hideZoomView(mMapView);
		// 地图初始化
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
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置高精度定位模式
		option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
		option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		initOritationListener();
		// Shows the user's position with the locationIcon image in the current mode, NORMAL at
		// this point.
		MyLocationConfiguration config = new MyLocationConfiguration(
				mCurrentMode, true, locationIcon);
		mBaiduMap.setMyLocationConfigeration(config);
		// Fixed starting view at zoom 12, used until the first location fix moves the map to the
		// user at zoom 16.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
				23.124937, 113.306911), 12.0f);
		mBaiduMap.setMapStatus(msu);

		ac_back_map = (ImageButton) findViewById(R.id.ac_back_map);
		ac_back_map.setOnClickListener(this);
		// 初始化地点选择popupwindow
		initPopupWindow();

		// 地图点击事件
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}

			@Override
			public void onMapClick(LatLng point) {

				// Passing a positive height to MapUIMove.slideview moves the panel down, out of
				// view; the marker handler passes the negative height to move it up.
				if (ifAleadyMove) {
					float height = MapUIMove.getHeight(mapMove);
					MapUIMove.slideview(mapMove, 0, height);
					ifAleadyMove = false;
				}
				// 设置正常图标
				if (beforeMarker != null) {
					beforeMarker.setIcon(markerIcons.get(indexClick));
				}
			}
		});
		// 地图标记覆盖物点击事件
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// 查找到点击marker在resultJsonArray中对应的位置
				for (int i = 0; i < resultJsonArray.size(); i++) {
					// Loop index i addresses selectedMarkerIcons directly, because initOverlay
					// built the icons and markers by walking resultJsonArray in this same order.
					if (marker.getExtraInfo().getLong("id") == resultJsonArray
							.getJSONObject(i).getLong("fid")) {
						chooseJson = resultJsonArray.getJSONObject(i);
						latitudeClick = marker.getPosition().latitude;
						longitudeClick = marker.getPosition().longitude;
						if (beforeMarker != null) {
							beforeMarker.setIcon(markerIcons.get(indexClick));
						}
						marker.setIcon(selectedMarkerIcons.get(i));
						indexClick = i;
						beforeMarker = marker;

						// 初始化覆盖物窗口信息
						initMapWindowInfo();

						if (ifAleadyMove == false) {
							float height = MapUIMove.getHeight(mapMove);
							MapUIMove.slideview(mapMove, 0, -height);
							ifAleadyMove = true;
						}
						break;
					}
				}
				return true;
			}
		});

		// 页面地图位置按钮
		locationMode = (Button) findViewById(R.id.location_mode);
		locationMode.setOnClickListener(btnClickListener);
		// The mode-switch button is wired up but hidden.
		locationMode.setVisibility(View.GONE);

		historyUsed = (TextView) findViewById(R.id.history_used);
		historyUsed.setOnClickListener(new HistoryUsed());

		searchByWord = (ListView) findViewById(R.id.listsearchbyword);
		searchByArea = findViewById(R.id.listsearchbyarea);
		edit = (EditText) findViewById(R.id.edit_list);
		editButton = (ImageView) findViewById(R.id.listconfirmbutton);
		editButton.setOnClickListener(new EditButtonClick());
		// Phone number stored at login, used as the user name in every request this activity
		// sends.
		phone = SharedPreferredUtility.get("uPhone");
		ac_back_list = (TextView) findViewById(R.id.ac_back_list);
		ac_back_list.setOnClickListener(this);
		adapterWord = new ViewPagerListAdapter(ParkInfoActivity.this);
		searchByWord.setAdapter(adapterWord);
		// Every keystroke in the list search box triggers a name search through
		// EditTextChangeListener.
		edit.addTextChangedListener(new EditTextChangeListener());
		searchByWord.setOnItemClickListener(new AreaSearchItemClick());

		InitImageView();
		InitTextView();
		InitViewPager();

	}

	/**
	 * Fills the panel from chooseJson with the name, free-space count, address, price and billing
	 * interval. The price uses the day or night rate depending on the current hour and minute.
	 */
	private void initMapWindowInfo() {
		mapParkingName.setText(chooseJson.getString("fCity")
				+ chooseJson.getString("fName"));
		mapParkLotNum.setText(chooseJson.getString("fFreeParkNumber"));
		mapParkAdrress.setText(chooseJson.getString("fCity")
				+ chooseJson.getString("fArea")
				+ chooseJson.getString("fAddress"));
		// Billing interval in seconds, shown in minutes: 900 gives "/15分钟" and 3600 gives "/60分钟".
		int interval = chooseJson.getIntValue("fRechareType");
		mapParkInterval.setText("元/" + interval / 60 + "分钟");

		// 处理得到当前价格
		Date date = new Date();
		// The server sends times as "/Date(<millis>)/". Removing the wrapper leaves the epoch
		// milliseconds for the Date constructor. A value in any other form makes parseLong throw.
		Date fDayStartDateTime = new Date(Long
				.parseLong(chooseJson.getString("fDayStartDateTime")
						.replace("/Date(", "").replace(")/", "")));
		Date fDayEndDateTime = new Date(Long.parseLong(chooseJson.getString(
				"fDayEndDateTime").replace("/Date(", "").replace(")/", "")));
		Date fNightStartDateTime = new Date(
				Long.parseLong(chooseJson.getString("fNightStartDateTime")
						.replace("/Date(", "").replace(")/", "")));
		Date fNightEndDateTime = new Date(Long.parseLong(chooseJson.getString(
				"fNightEndDateTime").replace("/Date(", "").replace(")/", "")));
		double Money;
		// Day rate applies strictly between the start and end hours, or in the start hour from its
		// minute on, or in the end hour before its minute. With day 08:30 to 20:00: 14:10 is day,
		// 08:45 is day, 08:15 is night and 20:15 is night. The night start and end values are
		// parsed but not compared.
		if ((date.getHours() > fDayStartDateTime.getHours() && date.getHours() < fDayEndDateTime
				.getHours())
				|| (date.getHours() == fDayStartDateTime.getHours() && date
						.getMinutes() >= fDayStartDateTime.getMinutes())
				|| (date.getHours() == fDayEndDateTime.getHours() && date
						.getMinutes() < fDayEndDateTime.getMinutes())) {
			Money = Double.parseDouble(chooseJson
					.getString("fDayQuarterCost"));
		} else {
			Money = Double.parseDouble(chooseJson
					.getString("fNightQuarterCost"));
		}
		// 开始计算价格
		if (interval == 900) {
			mapParkCount.setText(String.valueOf(Money));
		} else {
			mapParkCount.setText(String.valueOf(interval / 900 * Money));
		}
	}

	/**
	 * These BaseActivity hooks are left empty; all setup happens in initUI.
	 */
	@Override
	protected void renderUI() {

	}

	@Override
	protected void initDom() {

	}

	@Override
	protected void onBindEvent(boolean tobind) {

	}

	@Override
	protected void initDate() {
	}

	@Override
	protected void refreshDate() {

	}

	/**
	 * 隐藏缩放控制按钮
	 */
	private void hideZoomView(MapView mapView) {
		// Finds the first ZoomControls child that MapView adds and hides it, because the layout
		// supplies its own zoom buttons handled in onTouch.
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

	/**
	 * The map view must be told about pause and resume so that it stops and restarts rendering
	 * with the activity. The analytics page timing pairs with onResume.
	 */
	@Override
	public void onPause() {
		mMapView.onPause();
		MobclickAgent.onPageEnd("MapSearchFragment");
		super.onPause();
	}

	/**
	 * Restarts what onStop shut down: the location layer, the location client and the compass. If
	 * a park was selected earlier, the map recentres on it at zoom 16. Also records "byMap" as the
	 * preferred search habit.
	 */
	@Override
	public void onStart() {
		SharedPreferredUtility.put("searchHabit", "byMap");
		if (!mBaiduMap.isMyLocationEnabled()) {
			mBaiduMap.setMyLocationEnabled(true);
		}
		if (!mLocClient.isStarted()) {
			mLocClient.start();
		}
		myOrientationListener.start();
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
				new LatLng(latitudeClick, longitudeClick), 16.0f);
		if (latitudeClick != 0) {
			mBaiduMap.setMapStatus(msu);
		}
		super.onStart();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		MobclickAgent.onPageStart("MapSearchFragment");
		super.onResume();
	}

	/**
	 * Stops location updates, the location layer and the compass while the activity is not
	 * visible; onStart turns each back on.
	 */
	@Override
	public void onStop() {
		// 关闭定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		myOrientationListener.stop();
		Log.v("s", "stop");
		super.onStop();
	}

	/**
	 * Destroys the map view and sets it to null. onReceiveLocation checks for null and ignores
	 * late fixes after this. The loop recycles both icon lists with one index, which relies on
	 * initOverlay adding them in pairs. Any pending HTTP requests on the shared client are
	 * cancelled so their callbacks do not touch this activity.
	 */
	@Override
	public final void onDestroy() {
		mMapView.onDestroy();
		mMapView = null;
		for (int i = 0; i < markerIcons.size(); i++) {
			markerIcons.get(i).recycle();
			selectedMarkerIcons.get(i).recycle();
		}
		locationIcon.recycle();
		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.cancelAllRequests(true);
		super.onDestroy();
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	/**
	 * Tapping the map hides any info window. The map listener registered in initUI is a separate
	 * anonymous one.
	 */
	@Override
	public void onMapClick(LatLng arg0) {
		mBaiduMap.hideInfoWindow();

	}

	/**
	 * Adds one marker per park in resultJsonArray. For each park it inflates two small layouts
	 * showing the free-space count, one normal and one selected, and turns them into bitmap
	 * descriptors appended to markerIcons and selectedMarkerIcons. The marker's extra bundle
	 * carries the park "fid" as "id" and its index as "i", which marker taps and setOpenLayout use
	 * to find the icons and record again.
	 */
	private void initOverlay() {
		Log.v("initOverlay", "init");
		// add marker overlay
		if (mBaiduMap != null) {
			for (int i = 0; i < resultJsonArray.size(); i++) {
				JSONObject obj = resultJsonArray.getJSONObject(i);
				// 未点击状态
				View view = LayoutInflater.from(ParkInfoActivity.this).inflate(
						R.layout.view_mapicon, null);
				TextView text = (TextView) view
						.findViewById(R.id.mapmarkertext);
				text.setText(obj.getString("fFreeParkNumber"));
				Bitmap bitmap = BitmapUtil.getBitmap(view);
				BitmapDescriptor bit = BitmapDescriptorFactory
						.fromBitmap(bitmap);
				markerIcons.add(bit);
				// The intermediate bitmap is recycled right after the descriptor is built from it.
				bitmap.recycle();
				// 点击状态
				View view1 = LayoutInflater.from(ParkInfoActivity.this)
						.inflate(R.layout.view_mapicon1, null);
				TextView text1 = (TextView) view1
						.findViewById(R.id.mapmarkertext1);
				text1.setText(obj.getString("fFreeParkNumber"));
				Bitmap bitmap1 = BitmapUtil.getBitmap(view1);
				BitmapDescriptor bit1 = BitmapDescriptorFactory
						.fromBitmap(bitmap1);
				selectedMarkerIcons.add(bit1);
				bitmap1.recycle();
				LatLng llA = new LatLng(obj.getDouble("fLatitude"),
						obj.getDouble("fLongtitude"));
				Bundle bu = new Bundle();
				bu.putLong("id", obj.getLong("fid"));
				bu.putInt("i", i);
				// zIndex 9 draws the markers above lower overlays. Markers always start with the
				// unselected icon.
				OverlayOptions ooA = new MarkerOptions().perspective(true)
						.extraInfo(bu).position(llA).icon(bit).zIndex(9)
						.draggable(false).title("" + 0);
				listMarker.add((Marker) (mBaiduMap.addOverlay(ooA)));
			}
		}
	}

	/**
	 * Creates the compass listener. Its callback only stores the heading, which is applied at the
	 * next location fix; onStart and onStop start and stop it.
	 */
	private void initOritationListener() {
		myOrientationListener = new MyOrientationListener(getApplicationContext());
		myOrientationListener
				.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {

					@Override
					public void onOrientationChanged(float x) {
						mXDirection = (int) x;
					}
				});

	}

	/**
	 * Asks the server for the free-space details of the chosen park (chooseJson "fid"). It passes
	 * the first record in "result", plus the optional "result1" price table, to initParkLot. A
	 * credential-error reply opens ReLoadDialog instead. Failures are ignored.
	 */
	private void TurnToParkLot() {
		ToastUtility.show("正在为您筛选合适的车位~~");
		RequestParams params = new RequestParams();
		params.put("strUserName", phone);
		params.put("strPassWord", MD5Utility.Encrypt(phone));
		params.put("iParkID", chooseJson.getInteger("fid"));
		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.post("http://203.0.113.10:3000/park/GetFreeParkDetailList", params,
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								try {
									JSONObject resultJson = JSONObject
											.parseObject(new String(
													responseBody, "UTF-8"));
									// The server reports bad credentials by placing a fixed
									// message string in "result" instead of a JSON array. Every
									// response handler in this activity compares against it before
									// parsing.
									if (resultJson.getString("result").equals(
											"用户名或密码错误")) {
										ReLoadDialog dia = new ReLoadDialog(
												ParkInfoActivity.this);
										dia.show();
									} else {
										// 解析获取到的数据进行显示
										JSONArray jsonArray = JSONArray
												.parseArray(resultJson
														.getString("result"));
										if (resultJson.containsKey("result1")) {
											JSONObject jsonobj = JSONObject
													.parseObject(resultJson
															.getString("result1"));
											initParkLot(jsonArray
													.getJSONObject(0), jsonobj);
										} else {
											initParkLot(jsonArray
													.getJSONObject(0), null);
										}
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {

							}

						});
	}

	/**
	 * Adds "EachHourCost" to the lot JSON and opens ParkLotActivity with it. The cost is the
	 * second "|" field of fCostType times the current rate. That rate defaults to 4 when no price
	 * table came back; otherwise it is chosen day or night exactly as in initMapWindowInfo. For
	 * example, fCostType "x|2" with no table gives 2 × 4 = 8.0. A fCostType without "|" would
	 * throw at index 1.
	 */
	private void initParkLot(JSONObject json, JSONObject table) {
		double Money = 4;
		if (table != null) {
			// 处理得到当前价格
			Date date = new Date();
			Date fDayStartDateTime = new Date(Long.parseLong(table.getString(
					"fDayStartDateTime").replace("/Date(", "").replace(")/", "")));
			Date fDayEndDateTime = new Date(Long.parseLong(table.getString(
					"fDayEndDateTime").replace("/Date(", "").replace(")/", "")));
			Date fNightStartDateTime = new Date(
					Long.parseLong(table.getString("fNightStartDateTime")
							.replace("/Date(", "").replace(")/", "")));
			Date fNightEndDateTime = new Date(Long.parseLong(table.getString(
					"fNightEndDateTime").replace("/Date(", "").replace(")/", "")));

			if ((date.getHours() > fDayStartDateTime.getHours() && date
					.getHours() < fDayEndDateTime.getHours())
					|| (date.getHours() == fDayStartDateTime.getHours() && date
							.getMinutes() >= fDayStartDateTime.getMinutes())
					|| (date.getHours() == fDayEndDateTime.getHours() && date
							.getMinutes() < fDayEndDateTime.getMinutes())) {
				Money = Double.parseDouble(table.getString("fDayQuarterCost"));
			} else {
				Money = Double
						.parseDouble(table.getString("fNightQuarterCost"));
			}
		}
		json.put(
				"EachHourCost",
				Double.parseDouble(json.getString("fCostType").split("\\|")[1])
						* Money);
		Intent intent = new Intent(ParkInfoActivity.this, ParkLotActivity.class);
		intent.putExtra("ParkId", chooseJson.getInteger("fid"));
		intent.putExtra("parklot", json.toString());
		startActivity(intent);
	}

	/**
	 * Routes clicks. The three panel buttons act on chooseJson, the current selection, and open
	 * the environment screen, the detail screen (with request code 1) or navigation. The list
	 * page's back button returns to the map. Both the map back button and the district label go to
	 * MainActivity and finish this one.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.maprela5:
			Intent intent1 = new Intent(ParkInfoActivity.this,
					ParkEnvironmentActivity.class);
			intent1.putExtra("parkID", chooseJson.getString("fid"));
			startActivity(intent1);
			break;
		case R.id.maprela4:
			Intent intent2 = new Intent(ParkInfoActivity.this,
					ParkDetailActivity.class);
			intent2.putExtra("parkinfo", chooseJson.toString());
			startActivityForResult(intent2, 1);
			break;
		case R.id.maprela6:
			BeginNavi();
			break;
		// Leaving the list page clears the search text and returns the pager to the first
		// district. Clearing the text fires EditTextChangeListener, which shows the district pager
		// again.
		case R.id.ac_back_list:
			mapPage.setVisibility(View.VISIBLE);
			listPage.setVisibility(View.GONE);
			// 清空搜索条中的内容
			edit.setText("");
			// 回到ViewPager的第一页
			mPager.setCurrentItem(0);
			break;
		case R.id.ac_back_map:
		case R.id.ac_location:
			Intent i = new Intent(ParkInfoActivity.this, MainActivity.class);
			startActivity(i);
			finish();
			break;
		}
	}

	/**
	 * Only RESULT_OK is handled, without checking requestCode. The detail screen started with code
	 * 1 can return a park's position and id, which setOpenLayout then highlights on the map.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// 获取返回数据，对地图界面进行修改
			latitudeClick = data.getDoubleExtra("latitudeClick", 0);
			longitudeClick = data.getDoubleExtra("longitudeClick", 0);
			parkID = data.getLongExtra("parkId", 0);

			setOpenLayout();
			break;
		}
	}

	/**
	 * 初始化PopupWindow
	 * */
	private void initPopupWindow() {
		// 获取屏幕的高、宽
		WindowManager m = getWindowManager();
		// Builds a full-width popup holding a list with PopupWindowAdapter. The non-null
		// transparent background, together with focusable and outside-touchable, lets a tap
		// outside dismiss the popup. The screen height and width read here are not used
		// afterwards.
		int height = m.getDefaultDisplay().getHeight();
		int width = m.getDefaultDisplay().getWidth();

		View view = getLayoutInflater().inflate(R.layout.popup_window, null);
		popuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupListView = (ListView) view.findViewById(R.id.popuplistview);
		popupAdapter = new PopupWindowAdapter(ParkInfoActivity.this);

		popupListView.setAdapter(popupAdapter);
		popuWindow.setFocusable(true);// 设置PopupWindow可获得焦点
		popuWindow.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
		ColorDrawable cd = new ColorDrawable(0);
		popuWindow.setBackgroundDrawable(cd);
		popuWindow.update();
	}

	/**
	 * Starts navigation from the last fix saved in Constants to the chosen park in chooseJson.
	 * Both points are given to BNaviPoint with longitude first. When the navigator is ready,
	 * onJumpToNavigator opens BNavigatorActivity with the configuration bundle it supplies.
	 */
	public void BeginNavi() {
		// 获得起点与终点
		BNaviPoint p1 = new BNaviPoint(Constants.lontitude,
				Constants.latitude, "起点", BNaviPoint.CoordinateType.BD09_MC);
		BNaviPoint p2 = new BNaviPoint(chooseJson.getDouble("fLongtitude"),
				chooseJson.getDouble("fLatitude"),
				chooseJson.getString("fName"),
				BNaviPoint.CoordinateType.BD09_MC);

		BaiduNaviManager.getInstance().launchNavigator(
				this, // 源Activity
				p1, // 起点（当前位置）
				p2, // 终点（所选停车场）
				2, // 算路方式
				true, // 真实导航
				1, // 在离线策略
				new BaiduNaviManager.OnStartNavigationListener() { // 跳转监听

					@Override
					public void onJumpToNavigator(Bundle configParams) {
						Intent intent = new Intent(ParkInfoActivity.this,
								BNavigatorActivity.class);
						intent.putExtras(configParams);
						startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {
					}
				});
	}

	/**
	 * 根据parkID设置选中覆盖物的图标与底部显示内容
	 * */
	private void setOpenLayout() {
		// Moves the map to latitudeClick/longitudeClick at zoom 16 and highlights the marker whose
		// id equals parkID. If that park is in resultJsonArray, it becomes chooseJson and the
		// panel is filled. Otherwise chooseJson keeps its old value.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
				new LatLng(latitudeClick, longitudeClick), 16.0f);
		mBaiduMap.setMapStatus(msu);

		for (Marker marker : listMarker) {
			// 寻找与parkID相同的覆盖物
			if (marker.getExtraInfo().getLong("id") == parkID) {
				int i = marker.getExtraInfo().getInt("i");
				// When the marker is already highlighted its icon is left alone; this avoids
				// resetting the selected icon to the normal one.
				if (marker != beforeMarker) {
					marker.setIcon(selectedMarkerIcons.get(i));
					if (beforeMarker != null) {
						beforeMarker.setIcon(markerIcons.get(indexClick));
					}
				}
				indexClick = i;
				beforeMarker = marker;
			}
		}

		// 初始化底部信息窗口信息
		if (resultJsonArray != null) {
			for (Object obj : resultJsonArray) {
				JSONObject json = (JSONObject) obj;
				if (json.getLong("fid") == parkID) {
					chooseJson = json;
					initMapWindowInfo();
				}
			}
			// 所选停车场不在附近结果中时收起窗口
			if (ifAleadyMove != (chooseJson != null && chooseJson.getLong("fid") == parkID)) {
				float height = MapUIMove.getHeight(mapMove);
				MapUIMove.slideview(mapMove, 0, ifAleadyMove ? height : -height);
				ifAleadyMove = !ifAleadyMove;
			}
		}
	}

	/**
	 * Gives the three map buttons a pressed look on ACTION_DOWN and acts on ACTION_UP. Returning
	 * false leaves the event unconsumed, so the views' own touch and click handling still runs.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (view.getId()) {
			case R.id.map_backtome:
				backToMe.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.location_pressed));
				break;
			case R.id.mapzoom_amplification:
				amplificationButton.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.zoomin_pressed));
				break;
			case R.id.mapzoom_narrow:
				narrowButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zoomout_pressed));
				break;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			MapStatusUpdate msu = null;
			switch (view.getId()) {
			case R.id.map_backtome:
				backToMe.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.location_selected));
				// 去到用户当前位置
				if (Constants.latitude != 0) {
					msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
							Constants.latitude, Constants.lontitude), 16.0f);
					mBaiduMap.setMapStatus(msu);
				}
				break;
			case R.id.mapzoom_amplification:
				amplificationButton.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.zoomin_selected));
				// Zooms in only at level 18 or below. The zoom-in button is disabled when the
				// truncated level after the step is 18; for example, 17.0 becomes 18 and the
				// button greys out. Each zoom-in re-enables the zoom-out button.
				float zoomLevel = mBaiduMap.getMapStatus().zoom;
				if (zoomLevel <= 18) {
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
					narrowButton.setEnabled(true);
					narrowButton.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.zoomout_selected));
					if ((int) (zoomLevel + 1) == 18) {
						amplificationButton.setEnabled(false);
						amplificationButton.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.zoomin_unselected));
					}
				}
				break;
			case R.id.mapzoom_narrow:
				narrowButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zoomout_selected));
				// Zooms out only at level 4 or above. The zoom-out button is disabled when the
				// starting level truncated after adding 1 is 11, meaning a level from 10.0 up to
				// 11.0 before the step. Each zoom-out re-enables the zoom-in button.
				float zoomOutLevel = mBaiduMap.getMapStatus().zoom;
				if (zoomOutLevel >= 4) {
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
					amplificationButton.setEnabled(true);
					amplificationButton.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.zoomin_selected));
					if ((int) (zoomOutLevel + 1) == 11) {
						narrowButton.setEnabled(false);
						narrowButton.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.zoomout_unselected));
					}
				}
				break;
			// The map page's search box switches to the list page when released. It acts as a
			// button, and nothing typed there is read.
			case R.id.edit_map:
				mapPage.setVisibility(View.GONE);
				listPage.setVisibility(View.VISIBLE);
				break;
			}
		}
		return false;
	}

	/**
	 * Receives each location fix. It updates the location dot, saves the position in Constants and
	 * shows the district in the header. On the first fix only, it centres the map and sends the
	 * nearby-park search.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不再处理新接收的位置
			if (location == null || mMapView == null) {
				return;
			}

			System.out.println(mXDirection + "");
			// 构造定位数据
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(mXDirection) // 此处设置开发者获取到的方向信息，顺时针0-360
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// 设置定位数据
			mBaiduMap.setMyLocationData(locData);
			// 保存当前位置
			Constants.latitude = location.getLatitude();
			Constants.lontitude = location.getLongitude();
			// The district is shown only when the fix carries a city, which happens when address
			// lookup succeeded (setIsNeedAddress(true) in initUI).
			if (location.getCity() != null) {
				fieldChoose.setText(location.getDistrict());
			}
			if (isFirstLoc) {
				// 设置地图跳转到当前位置
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
						new LatLng(location.getLatitude(), location
								.getLongitude()), 16.0f);
				mBaiduMap.setMapStatus(msu);
				// Searches within "200" of the fix. On success the result array replaces
				// resultJsonArray and markers are added. A credential-error reply opens
				// LoginActivity and finishes this activity.
				if (isFirstLocin) {
					phone = SharedPreferredUtility.get("uPhone");
					RequestParams params = new RequestParams();
					params.put("strUserName", phone);
					params.put("strPassWord", MD5Utility.Encrypt(phone));
					params.put("Longtitude", location.getLongitude());
					params.put("Latitude", location.getLatitude());
					params.put("Distant", "200");
					ApplicationContext
							.getShareInstance()
							.getAsyncHttpClient()
							.post("http://203.0.113.10:3000/park/GetFreeParkListByDistance", params,
									new AsyncHttpResponseHandler() {
										@Override
										public void onSuccess(int statusCode,
												Header[] headers,
												byte[] responseBody) {
											try {
												JSONObject resultJson = JSONObject
														.parseObject(new String(
																responseBody,
																"UTF-8"));
												System.out.println(resultJson
														.toString());
												if (resultJson
														.getString("result")
														.equals("用户名或密码错误")) {
													startActivity(new Intent(
															ParkInfoActivity.this,
															LoginActivity.class));
													finish();
												} else {
													Log.e("X2",
															resultJson
																	.toString());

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
										public void onFailure(int arg0,
												Header[] arg1, byte[] arg2,
												Throwable arg3) {
											ToastUtility.show("请求服务器异常，请稍后再试");
											// Resetting both flags lets the next fix, about one
											// second later, recentre the map and send the search
											// again.
											isFirstLoc = isFirstLocin = true;
										}

									});
					// Cleared right after posting, before any reply, so fixes that arrive while
					// the request is in flight do not send duplicates.
					isFirstLocin = false;
				}
				isFirstLoc = false;
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	private ImageView editButton;
	private EditText edit;
	/**
	 * bmpW is the cursor image width and offset is its left margin inside one tab.
	 * MyOnPageChangeListener derives its tab step from both.
	 */
	private int bmpW;
	private List<View> listViews;
	private ImageView cursor;
	private TextView pageTitle1, pageTitle2, pageTitle3, pageTitle4,
			pageTitle5, pageTitle6, pageTitle7, pageTitle8, pageTitle9,
			pageTitle10, pageTitle11;
	private int offset = 0;
	/**
	 * Index of the district page currently shown. onPageSelected updates it, and
	 * ViewPagerItemClick uses it to pick which adapter a tapped row came from.
	 */
	private int currIndex = 0;
	private ViewPager mPager;
	ViewPagerListAdapter adapterPage1, adapterPage2, adapterPage3,
			adapterPage4, adapterPage5, adapterPage6, adapterPage7,
			adapterPage8, adapterPage9, adapterPage10, adapterPage11,
			adapterWord;
	ListView listPage1, listPage2, listPage3, listPage4, listPage5, listPage6,
			listPage7, listPage8, listPage9, listPage10, listPage11;
	/**
	 * Eleven district names, one per ViewPager page and title. The page index selects the name
	 * sent as strArea in getParkByArea.
	 */
	String[] districts = { "天河区", "海珠区", "白云区", "黄埔区", "越秀区", "荔湾区",
			"花都区", "南沙区", "增城区", "从化区", "番禺区" };

	/**
	 * Centres the cursor image within one sixth of the screen width. For example, with a 1080 px
	 * screen and a 60 px icon, offset = (180 - 60) / 2 = 60. The cursor is then hidden, but it is
	 * still animated on page changes.
	 */
	private void InitImageView() {
		cursor = (ImageView) findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.listsearchicon).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		offset = (screenW / 6 - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);

		cursor.setVisibility(View.GONE);
	}

	/**
	 * Area sent by the next getParkByArea call. instantiateItem writes it just before each
	 * request, and the request copies it at once.
	 */
	private String LocalArea = "";

	/**
	 * Serves the eleven prebuilt list views as pages. Each time the pager instantiates a page,
	 * that district's parks are fetched again.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mListViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// LocalArea must be set before getParkByArea, which reads it synchronously into the
			// request. The pager may instantiate neighbouring pages right after, which overwrites
			// the field for their own requests.
			LocalArea = districts[arg1];
			getParkByArea(arg1);
			((ViewPager) arg0).addView(mListViews.get(arg1), 0);
			return mListViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * Latest name-search results and latest district results, each replaced wholesale by Gson
	 * parsing of a response.
	 */
	private LinkedList<ParkAdapterBean> wordBeans = new LinkedList<ParkAdapterBean>();
	private LinkedList<ParkAdapterBean> areaBeans = new LinkedList<ParkAdapterBean>();

	/** 通过地点查询 */
	private void getParkByArea(final int position) {
		// Hides the keyboard, then posts the province, city and area (LocalArea) for one district.
		// The reply goes into the adapter matching the page position captured as final. A
		// credential-error reply opens LoginActivity, an empty list shows a toast, and failures
		// are ignored.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		RequestParams request = new RequestParams();
		request.add("strUserName", phone);
		request.add("strPassWord", MD5Utility.Encrypt(phone));
		request.add("strProvince", "广东省");
		request.add("strCity", "广州市");
		request.add("strArea", LocalArea);
		ApplicationContext.getShareInstance().getAsyncHttpClient()
				.post("http://203.0.113.10:3000/park/GetParkList", request,
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								try {
									JSONObject resultJson = JSONObject
											.parseObject(new String(
													responseBody, "UTF-8"));
									if (resultJson.getString("result").equals(
											"用户名或密码错误")) {
										startActivity(new Intent(
												ParkInfoActivity.this,
												LoginActivity.class));
										finish();
									} else {
										JSONArray resultJsonArray = JSONArray
												.parseArray(resultJson
														.getString("result"));
										System.out.println(resultJsonArray);
										if (resultJsonArray.size() == 0) {
											ToastUtility.show("抱歉，没有找到相关的停车场");
										}
										Gson gson = new Gson();
										areaBeans = gson
												.fromJson(
														resultJsonArray
																.toString(),
														new TypeToken<LinkedList<ParkAdapterBean>>() {
														}.getType());
										// Replies can come back in any order. Choosing the adapter
										// by the captured position, rather than by currIndex,
										// keeps each district's results on its own page.
										if (position == 0) {
											adapterPage1.setData(areaBeans);
											adapterPage1.notifyDataSetChanged();
										} else if (position == 1) {
											adapterPage2.setData(areaBeans);
											adapterPage2.notifyDataSetChanged();
										} else if (position == 2) {
											adapterPage3.setData(areaBeans);
											adapterPage3.notifyDataSetChanged();
										} else if (position == 3) {
											adapterPage4.setData(areaBeans);
											adapterPage4.notifyDataSetChanged();
										} else if (position == 4) {
											adapterPage5.setData(areaBeans);
											adapterPage5.notifyDataSetChanged();
										} else if (position == 5) {
											adapterPage6.setData(areaBeans);
											adapterPage6.notifyDataSetChanged();
										} else if (position == 6) {
											adapterPage7.setData(areaBeans);
											adapterPage7.notifyDataSetChanged();
										} else if (position == 7) {
											adapterPage8.setData(areaBeans);
											adapterPage8.notifyDataSetChanged();
										} else if (position == 8) {
											adapterPage9.setData(areaBeans);
											adapterPage9.notifyDataSetChanged();
										} else if (position == 9) {
											adapterPage10.setData(areaBeans);
											adapterPage10.notifyDataSetChanged();
										} else if (position == 10) {
											adapterPage11.setData(areaBeans);
											adapterPage11.notifyDataSetChanged();
										}
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
							}
						});
	}

	/** 通过text查询 */
	private void getParkByName() {
		// Searches parks by the text in the list search box. Empty text sends nothing and leaves
		// the old results in adapterWord. Because it runs on every keystroke, several replies may
		// be in flight, and the last one to arrive fills the list.
		String str = edit.getText().toString();
		System.out.println(str);
		if (str.length() != 0) {
			RequestParams request = new RequestParams();
			request.add("strUserName", phone);
			request.add("strPassWord", MD5Utility.Encrypt(phone));
			request.add("strName", str);
			ApplicationContext.getShareInstance().getAsyncHttpClient()
					.post("http://203.0.113.10:3000/park/GetParkListByName", request,
							new AsyncHttpResponseHandler() {

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, byte[] responseBody) {
									try {
										JSONObject resultJson = JSONObject
												.parseObject(new String(
														responseBody, "UTF-8"));
										if (resultJson
												.getString("result")
												.equals("用户名或密码错误")) {
											startActivity(new Intent(
													ParkInfoActivity.this,
													LoginActivity.class));
											finish();
										} else {
											JSONArray resultJsonArray = JSONArray
													.parseArray(resultJson
															.getString("result"));
											System.out.println(resultJsonArray
													.toString());
											Gson gson = new Gson();
											wordBeans = gson
													.fromJson(
															resultJsonArray
																	.toString(),
															new TypeToken<LinkedList<ParkAdapterBean>>() {
															}.getType());
										}
										// Runs on the credential-error path too, where wordBeans
										// still holds the previous results.
										adapterWord.setData(wordBeans);
										adapterWord.notifyDataSetChanged();
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers, byte[] responseBody,
										Throwable error) {
								}
							});
		}
	}

	/**
	 * Binds the eleven page titles. Each click selects its page by a fixed index from 0 to 10, in
	 * the same order as districts and the pages.
	 */
	private void InitTextView() {
		pageTitle1 = (TextView) findViewById(R.id.text1);
		pageTitle2 = (TextView) findViewById(R.id.text2);
		pageTitle3 = (TextView) findViewById(R.id.text3);
		pageTitle4 = (TextView) findViewById(R.id.text4);
		pageTitle5 = (TextView) findViewById(R.id.text5);
		pageTitle6 = (TextView) findViewById(R.id.text6);
		pageTitle7 = (TextView) findViewById(R.id.text7);
		pageTitle8 = (TextView) findViewById(R.id.text8);
		pageTitle9 = (TextView) findViewById(R.id.text9);
		pageTitle10 = (TextView) findViewById(R.id.text10);
		pageTitle11 = (TextView) findViewById(R.id.text11);

		pageTitle1.setOnClickListener(new MyOnClickListener(0));
		pageTitle2.setOnClickListener(new MyOnClickListener(1));
		pageTitle3.setOnClickListener(new MyOnClickListener(2));
		pageTitle4.setOnClickListener(new MyOnClickListener(3));
		pageTitle5.setOnClickListener(new MyOnClickListener(4));
		pageTitle6.setOnClickListener(new MyOnClickListener(5));
		pageTitle7.setOnClickListener(new MyOnClickListener(6));
		pageTitle8.setOnClickListener(new MyOnClickListener(7));
		pageTitle9.setOnClickListener(new MyOnClickListener(8));
		pageTitle10.setOnClickListener(new MyOnClickListener(9));
		pageTitle11.setOnClickListener(new MyOnClickListener(10));
	}

	/**
	 * 初始化viewPager
	 */
	private void InitViewPager() {
		// Inflates the same list layout eleven times, each with its own ViewPagerListAdapter and
		// the shared row-click handler, in district order. Then it attaches the pager adapter and
		// page listener. The adapters must exist before setAdapter, because instantiating a page
		// starts a request whose reply writes into them.
		mPager = (ViewPager) findViewById(R.id.vPager);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		View view1 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage1 = (ListView) view1.findViewById(R.id.viewpagelist1);
		adapterPage1 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage1.setAdapter(adapterPage1);
		listPage1.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view1);

		View view2 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage2 = (ListView) view2.findViewById(R.id.viewpagelist1);
		adapterPage2 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage2.setAdapter(adapterPage2);
		listPage2.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view2);
		View view3 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage3 = (ListView) view3.findViewById(R.id.viewpagelist1);
		adapterPage3 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage3.setAdapter(adapterPage3);
		listPage3.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view3);
		View view4 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage4 = (ListView) view4.findViewById(R.id.viewpagelist1);
		adapterPage4 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage4.setAdapter(adapterPage4);
		listPage4.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view4);
		View view5 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage5 = (ListView) view5.findViewById(R.id.viewpagelist1);
		adapterPage5 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage5.setAdapter(adapterPage5);
		listPage5.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view5);
		View view6 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage6 = (ListView) view6.findViewById(R.id.viewpagelist1);
		adapterPage6 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage6.setAdapter(adapterPage6);
		listPage6.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view6);
		View view7 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage7 = (ListView) view7.findViewById(R.id.viewpagelist1);
		adapterPage7 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage7.setAdapter(adapterPage7);
		listPage7.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view7);
		View view8 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage8 = (ListView) view8.findViewById(R.id.viewpagelist1);
		adapterPage8 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage8.setAdapter(adapterPage8);
		listPage8.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view8);
		View view9 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage9 = (ListView) view9.findViewById(R.id.viewpagelist1);
		adapterPage9 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage9.setAdapter(adapterPage9);
		listPage9.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view9);
		View view10 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage10 = (ListView) view10.findViewById(R.id.viewpagelist1);
		adapterPage10 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage10.setAdapter(adapterPage10);
		listPage10.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view10);
		View view11 = LayoutInflater.from(ParkInfoActivity.this).inflate(
				R.layout.listview_viewpager, null);
		listPage11 = (ListView) view11.findViewById(R.id.viewpagelist1);
		adapterPage11 = new ViewPagerListAdapter(ParkInfoActivity.this);
		listPage11.setAdapter(adapterPage11);
		listPage11.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view11);
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 头标点击监听
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Tab step in pixels, computed once when the listener is built: one tab width is offset on
		 * both sides plus the icon. With offset 60 and bmpW 60, one is 180 and page n sits at n ×
		 * 180. Moving from page 2 to page 5, for example, animates from 360 to 900.
		 */
		int one = offset * 2 + bmpW;
		int two = one * 2;
		int three = one * 3;
		int four = one * 4;
		int five = one * 5;
		int six = one * 6;
		int seven = one * 7;
		int eight = one * 8;
		int nine = one * 9;
		int ten = one * 10;
		int eleven = one * 11;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Slides the cursor from the old page's x position to the new one and recolours the
		 * titles: the previous title gets the normal colour and the new one the highlight.
		 * currIndex is updated afterwards so the next change starts from here. The animation keeps
		 * its end position (fill after) and lasts 300 ms.
		 */
		@Override
		public void onPageSelected(int arg0) {
			Animation animation = null;
			switch (arg0) {
			case 0:
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
					pageTitle2.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
					pageTitle3.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, 0, 0, 0);
					pageTitle4.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(four, 0, 0, 0);
					pageTitle5.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 5) {
					animation = new TranslateAnimation(five, 0, 0, 0);
					pageTitle6.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 6) {
					animation = new TranslateAnimation(six, 0, 0, 0);
					pageTitle7.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 7) {
					animation = new TranslateAnimation(seven, 0, 0, 0);
					pageTitle8.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 8) {
					animation = new TranslateAnimation(eight, 0, 0, 0);
					pageTitle9.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 9) {
					animation = new TranslateAnimation(nine, 0, 0, 0);
					pageTitle10.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 10) {
					animation = new TranslateAnimation(ten, 0, 0, 0);
					pageTitle11.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle1.setTextColor(Color.parseColor("#06c1ae"));
				break;
			case 1:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, one, 0, 0);
					pageTitle1.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
					pageTitle3.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, one, 0, 0);
					pageTitle4.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(four, one, 0, 0);
					pageTitle5.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 5) {
					animation = new TranslateAnimation(five, one, 0, 0);
					pageTitle6.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 6) {
					animation = new TranslateAnimation(six, one, 0, 0);
					pageTitle7.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 7) {
					animation = new TranslateAnimation(seven, one, 0, 0);
					pageTitle8.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 8) {
					animation = new TranslateAnimation(eight, one, 0, 0);
					pageTitle9.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 9) {
					animation = new TranslateAnimation(nine, one, 0, 0);
					pageTitle10.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 10) {
					animation = new TranslateAnimation(ten, one, 0, 0);
					pageTitle11.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle2.setTextColor(Color.parseColor("#06c1ae"));
				break;
			case 2:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, two, 0, 0);
					pageTitle1.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
					pageTitle2.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, two, 0, 0);
					pageTitle4.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(four, two, 0, 0);
					pageTitle5.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 5) {
					animation = new TranslateAnimation(five, two, 0, 0);
					pageTitle6.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 6) {
					animation = new TranslateAnimation(six, two, 0, 0);
					pageTitle7.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 7) {
					animation = new TranslateAnimation(seven, two, 0, 0);
					pageTitle8.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 8) {
					animation = new TranslateAnimation(eight, two, 0, 0);
					pageTitle9.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 9) {
					animation = new TranslateAnimation(nine, two, 0, 0);
					pageTitle10.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 10) {
					animation = new TranslateAnimation(ten, two, 0, 0);
					pageTitle11.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle3.setTextColor(Color.parseColor("#06c1ae"));
				break;
			case 3:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, three, 0, 0);
					pageTitle1.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, three, 0, 0);
					pageTitle2.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, three, 0, 0);
					pageTitle3.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(four, three, 0, 0);
					pageTitle5.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 5) {
					animation = new TranslateAnimation(five, three, 0, 0);
					pageTitle6.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 6) {
					animation = new TranslateAnimation(six, three, 0, 0);
					pageTitle7.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 7) {
					animation = new TranslateAnimation(seven, three, 0, 0);
					pageTitle8.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 8) {
					animation = new TranslateAnimation(eight, three, 0, 0);
					pageTitle9.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 9) {
					animation = new TranslateAnimation(nine, three, 0, 0);
					pageTitle10.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 10) {
					animation = new TranslateAnimation(ten, three, 0, 0);
					pageTitle11.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle4.setTextColor(Color.parseColor("#06c1ae"));
				break;
			case 4:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, four, 0, 0);
					pageTitle1.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, four, 0, 0);
					pageTitle2.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, four, 0, 0);
					pageTitle4.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, four, 0, 0);
					pageTitle3.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 5) {
					animation = new TranslateAnimation(five, four, 0, 0);
					pageTitle6.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 6) {
					animation = new TranslateAnimation(six, four, 0, 0);
					pageTitle7.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 7) {
					animation = new TranslateAnimation(seven, four, 0, 0);
					pageTitle8.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 8) {
					animation = new TranslateAnimation(eight, four, 0, 0);
					pageTitle9.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 9) {
					animation = new TranslateAnimation(nine, four, 0, 0);
					pageTitle10.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 10) {
					animation = new TranslateAnimation(ten, four, 0, 0);
					pageTitle11.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle5.setTextColor(Color.parseColor("#06c1ae"));
				break;
			case 5:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, five, 0, 0);
					pageTitle1.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, five, 0, 0);
					pageTitle2.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, five, 0, 0);
					pageTitle3.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, five, 0, 0);
					pageTitle4.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(four, five, 0, 0);
					pageTitle5.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 6) {
					animation = new TranslateAnimation(six, five, 0, 0);
					pageTitle7.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 7) {
					animation = new TranslateAnimation(seven, five, 0, 0);
					pageTitle8.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 8) {
					animation = new TranslateAnimation(eight, five, 0, 0);
					pageTitle9.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 9) {
					animation = new TranslateAnimation(nine, five, 0, 0);
					pageTitle10.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 10) {
					animation = new TranslateAnimation(ten, five, 0, 0);
					pageTitle11.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle6.setTextColor(Color.parseColor("#06c1ae"));
				break;
			case 6:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, six, 0, 0);
					pageTitle1.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, six, 0, 0);
					pageTitle2.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, six, 0, 0);
					pageTitle3.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, six, 0, 0);
					pageTitle4.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(four, six, 0, 0);
					pageTitle5.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 5) {
					animation = new TranslateAnimation(five, six, 0, 0);
					pageTitle6.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 7) {
					animation = new TranslateAnimation(seven, six, 0, 0);
					pageTitle8.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 8) {
					animation = new TranslateAnimation(eight, six, 0, 0);
					pageTitle9.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 9) {
					animation = new TranslateAnimation(nine, six, 0, 0);
					pageTitle10.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 10) {
					animation = new TranslateAnimation(ten, six, 0, 0);
					pageTitle11.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle7.setTextColor(Color.parseColor("#06c1ae"));
				break;
			case 7:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, seven, 0, 0);
					pageTitle1.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, seven, 0, 0);
					pageTitle2.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, seven, 0, 0);
					pageTitle3.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, seven, 0, 0);
					pageTitle4.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(four, seven, 0, 0);
					pageTitle5.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 5) {
					animation = new TranslateAnimation(five, seven, 0, 0);
					pageTitle6.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 6) {
					animation = new TranslateAnimation(six, seven, 0, 0);
					pageTitle7.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 8) {
					animation = new TranslateAnimation(eight, seven, 0, 0);
					pageTitle9.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 9) {
					animation = new TranslateAnimation(nine, seven, 0, 0);
					pageTitle10.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 10) {
					animation = new TranslateAnimation(ten, seven, 0, 0);
					pageTitle11.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle8.setTextColor(Color.parseColor("#06c1ae"));
				break;
			case 8:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, eight, 0, 0);
					pageTitle1.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, eight, 0, 0);
					pageTitle2.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, eight, 0, 0);
					pageTitle3.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, eight, 0, 0);
					pageTitle4.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(four, eight, 0, 0);
					pageTitle5.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 5) {
					animation = new TranslateAnimation(five, eight, 0, 0);
					pageTitle6.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 6) {
					animation = new TranslateAnimation(six, eight, 0, 0);
					pageTitle7.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 7) {
					animation = new TranslateAnimation(seven, eight, 0, 0);
					pageTitle8.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 9) {
					animation = new TranslateAnimation(nine, eight, 0, 0);
					pageTitle10.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 10) {
					animation = new TranslateAnimation(ten, eight, 0, 0);
					pageTitle11.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle9.setTextColor(Color.parseColor("#06c1ae"));
				break;
			case 9:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, nine, 0, 0);
					pageTitle1.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, nine, 0, 0);
					pageTitle2.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, nine, 0, 0);
					pageTitle3.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, nine, 0, 0);
					pageTitle4.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(four, nine, 0, 0);
					pageTitle5.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 5) {
					animation = new TranslateAnimation(five, nine, 0, 0);
					pageTitle6.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 6) {
					animation = new TranslateAnimation(six, nine, 0, 0);
					pageTitle7.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 7) {
					animation = new TranslateAnimation(seven, nine, 0, 0);
					pageTitle8.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 8) {
					animation = new TranslateAnimation(eight, nine, 0, 0);
					pageTitle9.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 10) {
					animation = new TranslateAnimation(ten, nine, 0, 0);
					pageTitle11.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle10.setTextColor(Color.parseColor("#06c1ae"));
				break;
			case 10:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, ten, 0, 0);
					pageTitle1.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, ten, 0, 0);
					pageTitle2.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, ten, 0, 0);
					pageTitle3.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, ten, 0, 0);
					pageTitle4.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(four, ten, 0, 0);
					pageTitle5.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 5) {
					animation = new TranslateAnimation(five, ten, 0, 0);
					pageTitle6.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 6) {
					animation = new TranslateAnimation(six, ten, 0, 0);
					pageTitle7.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 7) {
					animation = new TranslateAnimation(seven, ten, 0, 0);
					pageTitle8.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 8) {
					animation = new TranslateAnimation(eight, ten, 0, 0);
					pageTitle9.setTextColor(Color.parseColor("#515151"));
				} else if (currIndex == 9) {
					animation = new TranslateAnimation(nine, ten, 0, 0);
					pageTitle10.setTextColor(Color.parseColor("#515151"));
				}
				pageTitle11.setTextColor(Color.parseColor("#06c1ae"));
				break;
			}
			currIndex = arg0;
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
		}
	}

	/**
	 * Handles a tap in any district list. It takes the tapped bean from the adapter of the current
	 * page, returns to the map page, resets the search box and pager, and highlights the park
	 * through setOpenLayout.
	 */
	private class ViewPagerItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			ParkAdapterBean bean = new ParkAdapterBean();
			// A row can only be tapped on the visible page, which is currIndex, so currIndex picks
			// the adapter. The bean is read before mPager.setCurrentItem(0) changes currIndex.
			if (currIndex == 0) {
				bean = adapterPage1.getData(arg2);
			} else if (currIndex == 1) {
				bean = adapterPage2.getData(arg2);
			} else if (currIndex == 2) {
				bean = adapterPage3.getData(arg2);
			} else if (currIndex == 3) {
				bean = adapterPage4.getData(arg2);
			} else if (currIndex == 4) {
				bean = adapterPage5.getData(arg2);
			} else if (currIndex == 5) {
				bean = adapterPage6.getData(arg2);
			} else if (currIndex == 6) {
				bean = adapterPage7.getData(arg2);
			} else if (currIndex == 7) {
				bean = adapterPage8.getData(arg2);
			} else if (currIndex == 8) {
				bean = adapterPage9.getData(arg2);
			} else if (currIndex == 9) {
				bean = adapterPage10.getData(arg2);
			} else if (currIndex == 10) {
				bean = adapterPage11.getData(arg2);
			}
			mapPage.setVisibility(View.VISIBLE);
			listPage.setVisibility(View.GONE);
			// 清空搜索条中的内容
			edit.setText("");
			// 回到ViewPager的第一页
			mPager.setCurrentItem(0);
			latitudeClick = bean.getfLatitude();
			longitudeClick = bean.getfLongtitude();
			parkID = bean.getFid();
			setOpenLayout();
		}
	}

	/**
	 * Handles a tap in the name-search list the same way as a district tap, taking the bean from
	 * adapterWord. It reads the bean first, because clearing the text triggers another search that
	 * may replace the adapter's data.
	 */
	private class AreaSearchItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			ParkAdapterBean bean = adapterWord.getData(arg2);
			mapPage.setVisibility(View.VISIBLE);
			listPage.setVisibility(View.GONE);
			// 清空搜索条中的内容
			edit.setText("");
			// 回到ViewPager的第一页
			mPager.setCurrentItem(0);
			latitudeClick = bean.getfLatitude();
			longitudeClick = bean.getfLongtitude();
			parkID = bean.getFid();
			setOpenLayout();
		}
	}

	/** 点击确认按钮的操作方法 */
	private class EditButtonClick implements View.OnClickListener {

		/**
		 * The confirm button runs the same name search that typing already triggers.
		 */
		@Override
		public void onClick(View v) {
			getParkByName();
		}
	}

	/** 导航条中访问历史记录的点击事件 */
	private class HistoryUsed implements View.OnClickListener {
		/**
		 * The history dialog is created on first use and kept, so later opens show the same
		 * instance and its resultArray.
		 */
		@Override
		public void onClick(View v) {
			if (dialog == null) {
				dialog = new HistoryUsedDialog(ParkInfoActivity.this,
						new CancelHistory());
			}
			dialog.show();
		}
	}

	/** 历史记录条目点击：关闭对话框并打开停车场详情 */
	private class CancelHistory implements AdapterView.OnItemClickListener {

		/**
		 * Closes the dialog and opens the detail screen for the tapped history entry with
		 * activityState 1. It also stores that entry in the static nowPark.
		 */
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			dialog.cancel();
			nowPark = dialog.resultArray.getJSONObject(arg2);
			Intent intent = new Intent(ParkInfoActivity.this,
					ParkDetailActivity.class);
			intent.putExtra("parkinfo", dialog.resultArray.getJSONObject(arg2)
					.toString());
			intent.putExtra("activityState", 1);
			startActivity(intent);
		}
	}

	/** 观察EditText内容变化 */
	private class EditTextChangeListener implements TextWatcher {

		/**
		 * Empty text shows the district pager, hides the keyboard and keeps the name list hidden.
		 * Any text shows the name-search list instead. getParkByName is called either way, and it
		 * ignores empty text.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (edit.getText().toString().equals("")) {
				searchByArea.setVisibility(View.VISIBLE);
				searchByWord.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
			} else {
				searchByArea.setVisibility(View.GONE);
				searchByWord.setVisibility(View.VISIBLE);
			}
			getParkByName();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	}
}
