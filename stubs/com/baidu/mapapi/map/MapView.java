// Stand-in for the Baidu Map SDK's MapView (not served by any registry): a FrameLayout holding a BaiduMap
// and working zoom controls; no map rendering.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ZoomControls zoom = new ZoomControls(context);
        zoom.setOnZoomInClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomIn()));
        zoom.setOnZoomOutClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomOut()));
        addView(zoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.hideInfoWindow();
        map.clear();
    }
}
