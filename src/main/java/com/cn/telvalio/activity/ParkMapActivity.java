/*
 * Shows one parking lot on a Baidu map and starts turn-by-turn navigation to it. initDate parses
 * the lot's JSON from the parkInfomation intent extra. initOverlay then places a marker, centres
 * the map on it and opens an info window with the lot name and a navigate button. BeginNavi routes
 * from the position held in Constants to the lot and opens BNavigatorActivity with the navigator's
 * settings. The lifecycle methods forward pause, resume and destroy to the MapView and report page
 * events to Umeng analytics.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.cn.telvalio.framework.Constants;
import com.umeng.analytics.MobclickAgent;

public class ParkMapActivity extends BaseActivity implements BaiduMap.OnMapClickListener, View.OnClickListener {

	 ImageButton ac_back;
	 JSONObject  parkInfo;
    MapView mMapView = null;
    BaiduMap mBaiduMap;
    // 覆盖物相关
    private Marker mMarkerA;
    /**
     * The marker icon is loaded once when the activity object is created.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.wa_15);
    private InfoWindow mInfoWindow;

    @Override
	protected void initUI() {
		setContentView(R.layout.map_fornavi);
		ApplicationContext.getInstance().addActivity(ParkMapActivity.this);
		ac_back= (ImageButton) findViewById(R.id.ac_back);
		
	}

	@Override
	protected void initDate() {
		mMapView = (MapView) findViewById(R.id.bmapView2);
    	mBaiduMap = mMapView.getMap();
    	// The extra must hold a JSON object with fLatitude, fLongtitude and fName, which
    	// initOverlay and BeginNavi read.
    	parkInfo = JSONObject.parseObject(getIntent().getStringExtra("parkInfomation"));

		// Runs after mBaiduMap and parkInfo are set, since it needs both.
		initOverlay();
	}

	@Override
	protected void initDom() {
		ac_back.setOnClickListener(this);
		
	}

	@Override
	protected void refreshDate() {
		
	}

	@Override
	protected void renderUI() {
		
	}

	@Override
	protected void onBindEvent(boolean arg0) {
		
	}

	 private void initOverlay() {

        // add marker overlay
        LatLng llA = new LatLng(parkInfo.getDouble("fLatitude"), parkInfo.getDouble("fLongtitude"));
        // The marker is drawn at z-index 9 and can be dragged.
        OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
                .zIndex(9).draggable(true);
        mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
        // Zoom level 16 is applied centred on the lot's point.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(llA, 16.0f);
		mBaiduMap.setMapStatus(msu);
        
        LayoutInflater factory = LayoutInflater.from(getApplicationContext());
        final View mapView = factory.inflate(R.layout.overlay2, null);
        TextView overlay = (TextView) mapView.findViewById(R.id.overlay2_text);
        overlay.setText(parkInfo.getString("fName"));
        TextView navigation = (TextView) mapView.findViewById(R.id.overlay2_navi);
        navigation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				BeginNavi();
			}
		});
        // 将信息窗口显示到地图
        mInfoWindow = new InfoWindow(mapView, llA, -47);
        // The window is anchored at the lot's point with a vertical offset of -47 and opened right
        // away; onMapClick hides it again.
        mBaiduMap.showInfoWindow(mInfoWindow);
        
     
    }

    public void BeginNavi() {
        // BNaviPoint takes longitude before latitude, and both endpoints are tagged as BD09_MC
        // coordinates.
        BNaviPoint sNode = new BNaviPoint(Constants.lontitude, Constants.latitude, "起点", BNaviPoint.CoordinateType.BD09_MC);
        BNaviPoint dNode = new BNaviPoint(parkInfo.getDouble("fLongtitude"), parkInfo.getDouble("fLatitude"), parkInfo.getString("fName"), BNaviPoint.CoordinateType.BD09_MC);
        BaiduNaviManager.getInstance().launchNavigator(this, sNode, dNode, 2, //算路方式
                true, //真实导航
                1, //在离线策略
                new BaiduNaviManager.OnStartNavigationListener() { // 跳转监听

                    @Override
                    public void onJumpToNavigator(Bundle configParams) {
                        // The navigator's settings bundle is passed on unchanged to
                        // BNavigatorActivity; the downloader callback below does nothing.
                        Intent intent = new Intent(ParkMapActivity.this, BNavigatorActivity.class);
                        intent.putExtras(configParams);
                        startActivity(intent);

                    }

                    @Override
                    public void onJumpToDownloader() {
                    }
                });
    }
    
    @Override
    protected void onPause() {
        // The MapView is paused before super.onPause and resumed before super.onResume, keeping it
        // in step with the activity.
        mMapView.onPause();
    	super.onPause();
    	MobclickAgent.onPageEnd("ParkMapActivity");
    	MobclickAgent.onPause(this);
    }
    @Override
    protected void onStart() {
    	super.onStart();
    }
    @Override
    protected void onResume() {
    	mMapView.onResume();
    	 Log.v("s","resume");
    	super.onResume();
    	MobclickAgent.onPageStart("ParkMapActivity");
    	MobclickAgent.onResume(this);
    }
    @Override
    protected void onStop() {
    	super.onStop();
    }
    @Override
    protected void onDestroy() {
        // The view is destroyed and the field cleared so it is not used after destruction.
        mMapView.onDestroy();
        mMapView = null;
    	super.onDestroy();
    }

	@Override
	public void onMapClick(LatLng arg0) {
		mBaiduMap.hideInfoWindow();
	}

    @Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.ac_back:
		finish();
		break;
		}
	}
}
