// Stand-in for the Baidu navigation SDK's BaiduNaviManager (not served by any registry): launchNavigator hands
// the listener a Bundle describing the route (keys below), for the app's BNavigatorActivity to show.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Passes the listener at once a Bundle of both points, calcMode and realNavi under the KEY_ names;
 * activity and strategy are ignored and onJumpToDownloader is never called.
 */
public class BaiduNaviManager {
    public static final String KEY_START_NAME = "start_name";
    public static final String KEY_START_LATITUDE = "start_latitude";
    public static final String KEY_START_LONGITUDE = "start_longitude";
    public static final String KEY_END_NAME = "end_name";
    public static final String KEY_END_LATITUDE = "end_latitude";
    public static final String KEY_END_LONGITUDE = "end_longitude";
    public static final String KEY_CALC_MODE = "calc_mode";
    public static final String KEY_REAL_NAVI = "real_navi";

    public interface OnStartNavigationListener {
        void onJumpToNavigator(Bundle configParams);

        void onJumpToDownloader();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int calcMode,
            boolean realNavi, int strategy, OnStartNavigationListener listener) {
        Bundle route = new Bundle();
        route.putString(KEY_START_NAME, start.getName());
        route.putDouble(KEY_START_LATITUDE, start.getLatitude());
        route.putDouble(KEY_START_LONGITUDE, start.getLongitude());
        route.putString(KEY_END_NAME, end.getName());
        route.putDouble(KEY_END_LATITUDE, end.getLatitude());
        route.putDouble(KEY_END_LONGITUDE, end.getLongitude());
        route.putInt(KEY_CALC_MODE, calcMode);
        route.putBoolean(KEY_REAL_NAVI, realNavi);
        listener.onJumpToNavigator(route);
    }
}
