// Stand-in for the Baidu location SDK's LocationClient (not served by any registry): on start() it reports one
// fix on the main looper, read from system properties telvalio.lat / telvalio.lng (default: Guangzhou Tianhe)
// and, when an address is asked for, telvalio.city / telvalio.district (default 广州市 / 天河区).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            // One fix only, ignoring scanSpan; the SDK repeats every scanSpan ms when it is at
            // least 1000.
            handler.post(this::report);
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("telvalio.lat", "23.1291")),
                Double.parseDouble(System.getProperty("telvalio.lng", "113.3240")), 30f,
                option.needAddress ? System.getProperty("telvalio.city", "广州市") : null,
                option.needAddress ? System.getProperty("telvalio.district", "天河区") : null);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
