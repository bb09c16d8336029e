package com.cn.telvalio.preference;

import android.content.Context;

import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;

/**
 * The other version's saved settings, kept in the current version's SharedPreferredUtility: its User_Name is the
 * saved phone uPhone, and its User_Password is what every request of this version sends, the MD5 of that phone.
 */
public class PreferenceUtils {

    public static Object get(Context context, String key, Object defaultValue) {
        // The password is never read from storage. It is recomputed from uPhone on each call, so
        // it follows the saved phone.
        if (key.equals("User_Password")) {
            return MD5Utility.Encrypt(SharedPreferredUtility.get("uPhone"));
        }
        return SharedPreferredUtility.get(key.equals("User_Name") ? "uPhone" : key, String.valueOf(defaultValue));
    }

    public static void put(Context context, String key, Object value) {
        // Stored as text under the key as given. get reads User_Name from uPhone instead.
        SharedPreferredUtility.put(key, String.valueOf(value));
    }
}
