package com.cn.telvalio.preference;

import android.content.Context;

import com.cn.telvalio.utils.ToastUtility;

/** The other version's toasts, shown as the current version's ToastUtility shows them. */
public class ToastUtils {

    public static void show(Context context, String text) {
        // ToastUtility.show takes only the text and shows it with the context it keeps itself, not
        // with the one passed here.
        ToastUtility.show(text);
    }
}
