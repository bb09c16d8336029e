// Stand-in for the Baidu Map SDK's Marker (not served by any registry): a marker kept by its BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Position is fixed after creation, while the SDK marker can be moved with setPosition.
 */
public final class Marker {
    private final BaiduMap map;
    private final LatLng position;
    private final Bundle extraInfo;
    private final String title;
    private final int zIndex;
    private BitmapDescriptor icon;

    Marker(BaiduMap map, MarkerOptions o) {
        this.map = map;
        position = o.position;
        extraInfo = o.extraInfo;
        title = o.title;
        zIndex = o.zIndex;
        icon = o.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public String getTitle() {
        return title;
    }

    public int getZIndex() {
        return zIndex;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void remove() {
        map.markers.remove(this);
    }
}
