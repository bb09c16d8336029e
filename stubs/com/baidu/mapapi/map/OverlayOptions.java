// Stand-in for the Baidu Map SDK's OverlayOptions (not served by any registry): options that make an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Marker create(BaiduMap map);
}
