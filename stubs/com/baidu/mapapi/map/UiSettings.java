// Stand-in for the Baidu Map SDK's UiSettings (not served by any registry): map gesture/compass switches.
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean compassEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
