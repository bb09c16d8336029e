// Stand-in for Umeng's UmengUpdateAgent (not served by any registry): never finds an update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
    }
}
