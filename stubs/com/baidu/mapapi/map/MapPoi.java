// Stand-in for the Baidu Map SDK's MapPoi (not served by any registry): a tapped map POI (callers only receive it).
package com.baidu.mapapi.map;

public final class MapPoi {
}
