// Stand-in for the Baidu Map SDK's MapStatusUpdate (not served by any registry): a change of centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus s) {
        return new MapStatus(target != null ? target : s.target, Float.isNaN(zoom) ? s.zoom + zoomBy : zoom);
    }
}
